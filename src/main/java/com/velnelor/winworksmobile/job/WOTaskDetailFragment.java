/*
 * Edits one task of the work order through a working copy, so the original changes only when the
 * user leaves through back or Done. newInstance pairs the original task (null when adding) with
 * that copy, or with a new task seeded with the context's default labor rate. Each text field
 * writes back to the copy when it loses focus, and lookup and part fragments report back through
 * onFinishedAddItem. Each report starts a background kit download, and its Observer callback
 * replaces the parts, merges duplicates by part number and refreshes the views. Leaving checks
 * that the name is set, then finish writes the copy into the original and adds a new task to the
 * work order's jobs.
 */
package com.velnelor.winworksmobile.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.IAddItemDelegate;
import com.velnelor.winworksshared.custom_shared.IArrayAdapterDelegate;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.ZeroedBigDecimal;
import com.velnelor.winworksshared.job.Part;
import com.velnelor.winworksshared.job.Task;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.ISizeChangedDelegate;

import java.util.Observable;
import java.util.Observer;

import androidx.appcompat.app.AlertDialog;

/**
 * Acts as the delegate for lookup and part fragments, for the parts adapter and for the
 * auto-sizing description field, and as the observer of the kit download.
 */
public class WOTaskDetailFragment extends BaseFragment implements IAddItemDelegate, IArrayAdapterDelegate, ISizeChangedDelegate, Observer {

    /**
     * Null when adding a task; finish either replaces it with the working copy or updates it from
     * that copy.
     */
    private Task _task;
    private EditText _descText;
    private AutoEditText _detailedDescText;
    private PartAdapter _partsAdapter;
    private ListView _partsView;
    private EditText _hrsText;
    private EditText _rateText;
    private Button _addInvPartBtn;
    private Button _addNonInvPartBtn;
    private Button _doneBtn;

    /**
     * All edits land here; leaving through the menu item pops without calling finish, so those
     * edits are dropped.
     */
    private Task _editingTask;
    /**
     * While true, update starts another kit download after each merge, so downloads keep repeating
     * until it is cleared.
     */
    public boolean multKit = false;

    /**
     * Built with this fragment; update reads the merged parts back from it once a download
     * completes.
     */
    final KitDownloader _kitDownloader = new KitDownloader(this);

    /**
     * Returns true only after a non-empty name has been committed through finish; otherwise it
     * shows an alert and returns false, so the Done button keeps the fragment open.
     */
    @Override
    public boolean onBackPressed() {
        // Moving focus to the list fires the focus-loss listener of the field being edited, so
        // hours, rate and detailed description reach the working copy before saving.
        _partsView.requestFocus();
        // In touch mode the list cannot take focus, so the name is also read from its field here.
        _editingTask.name = _descText.getText().toString();

        // Verify at least some data has been entered
        boolean containsData = (_editingTask.name != null && _editingTask.name.length() != 0);

        // A blank name has length 0, so the dialog shows and nothing is written to the work order.
        if (!containsData) {
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), 0);
            String title = getActivity().getString(R.string.app_name);
            b.setTitle(title);
            b.setMessage(getActivity().getString(R.string.task_descrip_error));
            b.setPositiveButton(android.R.string.yes, null);

            b.setIcon(R.drawable.icon);

            b.show();

            return false;
        } else {
            finish();
            return true;
        }
    }

    /**
     * A new task becomes the working copy itself; an existing one is updated in place, so the
     * object already in the jobs list stays the same instance.
     */
    private void finish() {

        if (_task == null) {
            // user tapped add task and filled in or didn't fill in all parts of task detail

            _task = _editingTask;
        } else {
            // user edited and saved an existing task/left behind unsaved changes
            _task.update(_editingTask);
        }

        // a task not yet on the work order gets a new job id and is added to its jobs
        if (!ContextHolder.getVelnelorContext().workOrder.jobs.contains(_task)) {
            // The job id is assigned only on first insertion, decided by the contains check above,
            // which depends on how Task defines equality.
            _task.jobId = ContextHolder.getVelnelorContext().workOrder.getNewJobId();
            ContextHolder.getVelnelorContext().workOrder.jobs.add(_task);
        }
    }

    /**
     * Runs the download on a new thread with the working copy's parts list; the result arrives
     * through update, not as a return value.
     */
    private void kitCompletion() {
        Runnable kitDownload = new Runnable() {

            @Override
            public void run() {
                _kitDownloader.setKitDownloader(_editingTask.parts);
            }
        };

        new Thread(kitDownload).start();
    }

    public WOTaskDetailFragment() {

    }

    /**
     * A null task gets a fresh Task at the default labor rate; otherwise a copy is edited, which
     * is what makes leaving without finish discard changes.
     */
    public static WOTaskDetailFragment newInstance(Task task) {
        WOTaskDetailFragment frag = new WOTaskDetailFragment();
        frag._task = task;
        frag._editingTask = (task == null ? new Task(ContextHolder.getVelnelorContext().defaultLaborRate()) : new Task(task));

        return frag;
    }

    /**
     * Recomputes the parts list height through Utils; called after parts are added, removed or
     * replaced and when the detailed description changes size.
     */
    private void updatePartsHeight() {
        Utils.updateListViewHeight(_partsView, getActivity(), null);
    }

    /**
     * Pushes every working-copy field back into its view, for example after a lookup task was
     * merged in or a kit download changed the parts.
     */
    private void updateUI() {

        _descText.setText(_editingTask.name);
        _detailedDescText.setText(_editingTask.detailedDesc);
        // Uses toPlainString here, while onCreateView formats the same values through
        // ZeroedBigDecimal.displayString.
        _hrsText.setText(_editingTask.laborHours.toPlainString());
        _rateText.setText(_editingTask.laborRate.toPlainString());

        _partsView.setAdapter(_partsAdapter);
        updatePartsHeight();
    }

    @Override
    public void onAutoEditTextSizeChanged() {
        updatePartsHeight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables the options menu, so the back item added in onCreateOptionsMenu is shown.
        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This is the only item added, so onOptionsItemSelected treats any selection as back.
        menu.add(R.string.menu_back);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.task_detail, container, false);
        Button btn_lookupStd = (Button) v.findViewById(R.id.btnLookupStandardTask);
        Button btn_lookupWo = (Button) v.findViewById(R.id.btnLookupWOEstimateTask);
        TextView headerText = (TextView) v.findViewById(R.id.task_detail_header);
        headerText.setText(_editingTask.getHeaderText(getActivity(), ContextHolder.getVelnelorContext().workOrder.getName()));

        // A task that already has a job id cannot be replaced from a lookup, so both lookup
        // buttons are hidden for it.
        if (_editingTask.jobId != null && _editingTask.jobId.length() > 0) {
            btn_lookupStd.setVisibility(View.GONE);
            btn_lookupWo.setVisibility(View.GONE);
        } else {
            btn_lookupStd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The lookup fragments get this fragment as their delegate and hand the chosen
                    // Task to onFinishedAddItem.
                    getMainActivity().pushFragment(LookupStdJobsFragment.newInstance(WOTaskDetailFragment.this, true));
                }
            });

            btn_lookupWo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    getMainActivity().pushFragment(LookupWOEstJobsFragment.newInstance(WOTaskDetailFragment.this, "Task:#AutoShopWebService"));
                }

            });
        }

        TextInputRow r = (TextInputRow) v.findViewById(R.id.task_description);
        _descText = r.editText;
        Utils.initEditText(_descText, _editingTask.name, 12, EditorInfo.TYPE_CLASS_TEXT, Constants.MaxTaskDescLength);

        _descText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    _editingTask.name = _descText.getText().toString();
                }
            }
        });

        _detailedDescText = (AutoEditText) v.findViewById(R.id.detailed_descrip);
        _detailedDescText.setDelegate(WOTaskDetailFragment.this);
        _detailedDescText.setText(_editingTask.detailedDesc);
        _detailedDescText.setMaxHeight(Utils.getMaxVariableElementHeight(getActivity()));
        Utils.makeWrappedViewScrollable(_detailedDescText);

        _detailedDescText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    _editingTask.detailedDesc = _detailedDescText.getText().toString();
                }
            }
        });

        r = (TextInputRow) v.findViewById(R.id.task_labor_hrs);
        _hrsText = r.editText;
        Utils.initEditText(_hrsText, ZeroedBigDecimal.displayString(_editingTask.laborHours), 4, EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL, 0);

        _hrsText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    // Hours and rate are parsed only when focus leaves the field, which is why
                    // onBackPressed moves focus before reading the copy.
                    _editingTask.laborHours = ZeroedBigDecimal.fromString(_hrsText.getText().toString());
                }
            }
        });

        r = (TextInputRow) v.findViewById(R.id.task_labor_rate);
        _rateText = r.editText;
        Utils.initEditText(_rateText, ZeroedBigDecimal.displayString(_editingTask.laborRate), 4, EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL, 0);

        _rateText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    _editingTask.laborRate = ZeroedBigDecimal.fromString(_rateText.getText().toString());
                } else {
                    // When the field gains focus, the cursor goes to the end of its text.
                    _rateText.setSelection(_rateText.length());
                }
            }
        });

        _partsView = (ListView) v.findViewById(R.id.WriteUpLaborList);

        _partsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the part detail hands back the same object, the contains check in
                // onFinishedAddItem keeps it from being added a second time.
                getMainActivity().pushFragment(PartDetailFragment.newInstance(_partsAdapter.getItem(position), WOTaskDetailFragment.this));
            }
        });

        // The adapter is bound to the working copy's parts list; removals come back through
        // onRemovedElement, which resizes the list.
        _partsAdapter = new PartAdapter(getActivity(), R.layout.part_row, _editingTask.parts, true, this);
        _partsView.setAdapter(_partsAdapter);

        _addInvPartBtn = (Button) v.findViewById(R.id.btnAddInventoryPart);
        _addInvPartBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getMainActivity().pushFragment(LookupPartsFragment.newInstance(WOTaskDetailFragment.this, _editingTask.parts));
            }
        });

        _addNonInvPartBtn = (Button) v.findViewById(R.id.btnAddNonInventoryPart);
        _addNonInvPartBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The blank part joins the list only when PartDetailFragment reports it back
                // through onFinishedAddItem.
                getMainActivity().pushFragment(PartDetailFragment.newInstance(new Part(true), WOTaskDetailFragment.this));
            }
        });

        _doneBtn = (Button) v.findViewById(R.id.btnDetTaskDone);
        _doneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Pops only when the name check passed and finish has run; a failed check leaves
                // the alert showing and the fragment open.
                if (onBackPressed()) {
                    getMainActivity().popFragment();
                }
            }
        });

        updatePartsHeight();
        return v;
    }

    @Override
    public void onDestroy() {
        // Only the three button listeners are cleared; the text fields and the list keep theirs.
        super.onDestroy();
        if (_addNonInvPartBtn != null) {
            _addNonInvPartBtn.setOnClickListener(null);
            _addNonInvPartBtn = null;
        }
        if (_addInvPartBtn != null) {
            _addInvPartBtn.setOnClickListener(null);
            _addInvPartBtn = null;
        }
        if (_doneBtn != null) {
            _doneBtn.setOnClickListener(null);
            _doneBtn = null;
        }
    }

    /**
     * A Task from a lookup is merged into the copy and every field is refreshed; a Part is added
     * once, then the list is resized. In every case a kit download follows.
     */
    @Override
    public void onFinishedAddItem(Object item) {
        if (item instanceof Task) {
            _editingTask.update((Task) item);
            updateUI();
        } else if (item instanceof Part) {
            if (!_editingTask.parts.contains(item)) {
                _editingTask.parts.add((Part) item);
            }

            _partsView.setAdapter(_partsAdapter);
            updatePartsHeight();
        }
        kitCompletion();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        getMainActivity().popFragment();
        return true;
    }

    @Override
    public void onRemovedElement() {
        updatePartsHeight();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The downloaded list replaces the copy's parts outright; the adapter created in
        // onCreateView was built with the earlier list.
        _editingTask.parts = _kitDownloader.getParts();

        // merge parts sharing a part number by summing their quantities
        for (int i = 0; i < _editingTask.parts.size(); i++) {
            for (int j = 0; j < _editingTask.parts.size(); j++) {
                if (i != j) {
                    if (_editingTask.parts.get(i).partNumber.equals(_editingTask.parts.get(j).partNumber)) {

                        _editingTask.parts.get(i).qty = _editingTask.parts.get(i).qty.add(_editingTask.parts.get(j).qty);
                        _editingTask.parts.remove(j);
                        // Removing index j slides the next part into j, so stepping back keeps
                        // that part from being skipped. Example: A(2), B(1), A(3) becomes A(5),
                        // B(1) when i is 0 and j is 2.
                        j--;
                    }
                }
            }
        }

        // Starts another download only while multKit is set.
        if (multKit) {
            kitCompletion();
        }
        updateUI();
    }
}
