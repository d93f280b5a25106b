/*
 * Runs the screen for editing the current work order, which lives in the shared context from
 * ContextHolder and is read and written directly rather than copied. onCreateView only builds
 * views and wires listeners; onMadeVisible binds them to the work order and creates a blank one if
 * none exists. Uploading goes through WorkOrderComm, and inspection lookup goes through
 * InspectionListDownloader. Both report back to commFailed and finishedComm, which tell the two
 * apart by the comm's type. The Inspections menu path checks permissions first, and the permission
 * result callback re-enters that path once a request is granted.
 */
package com.velnelor.winworksmobile.work_order;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.job.WOJobAdapter;
import com.velnelor.winworksmobile.job.WOSubletDetailFragment;
import com.velnelor.winworksmobile.job.WOTaskDetailFragment;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IArrayAdapterDelegate;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.UploadFeedbackHelper;
import com.velnelor.winworksshared.custom_shared.UploaderProgressDialog;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.inspections.CurrentInspectionsListFragment;
import com.velnelor.winworksshared.inspections.InspectionFragment;
import com.velnelor.winworksshared.inspections.InspectionListDownloader;
import com.velnelor.winworksshared.inspections.InspectionListFragment;
import com.velnelor.winworksshared.job.Job;
import com.velnelor.winworksshared.job.Sublet;
import com.velnelor.winworksshared.job.Task;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.ISizeChangedDelegate;
import com.velnelor.winworksshared.work_order.WorkOrder;

import java.text.DecimalFormat;

import androidx.appcompat.app.AlertDialog;

public class WorkOrderFragment extends BaseFragment implements IHttpsCommDelegate, IArrayAdapterDelegate, ISizeChangedDelegate
{
    private TextView _mainTitle;
    private AutoEditText _riText;
    private Button _addTaskBtn;
    private Button _addSubletBtn;
    private Button _uploadBtn;


    private ListView _jobsView;
    private WOJobAdapter _jobsAdapter;
    private UploaderProgressDialog _progressDialog;
    private UploadFeedbackHelper _uploadFeedback;

    private EditText _odoText;
    private TextWatcher _odoTextWatcher;
    private HttpsAsyncProgressDialog                            _inspectionListProgressDialog;




    public static WorkOrderFragment newInstance()
    {
        WorkOrderFragment fragment = new WorkOrderFragment();
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Called whenever the repair-instructions field changes size or a job row is removed, so the
     * list's height keeps following its content and the field above it.
     */
    private void updateTasksHeight()
    {
        Utils.updateListViewHeight(_jobsView, getActivity(), _riText);
    }

    @Override
    public void onAutoEditTextSizeChanged()
    {
        updateTasksHeight();
    }

    /**
     * Adapter callback. Once a job is gone, both the list height and the totals are stale, since
     * the totals are read from the work order's jobs, so both are refreshed.
     */
    @Override
    public void onRemovedElement()
    {
        updateTasksHeight();
        updateTotalsUI(getView());
    }



    /**
     * A null task, as passed by the Add Task button, opens the detail screen for a new task;
     * otherwise the given task is edited.
     */
    private void addEditTask(Task jobToEdit)
    {
        getMainActivity().pushFragment(WOTaskDetailFragment.newInstance(jobToEdit));
    }
    private void addEditSublet(Sublet jobToEdit)
    {
        getMainActivity().pushFragment(WOSubletDetailFragment.newInstance(jobToEdit));
    }

    private void initWODependentUI(View contentView)
    {
        _mainTitle = (TextView) contentView.findViewById(R.id.woMainTitle);
        _mainTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the status. The estimate status goes to 1 and any other status goes to
                // 0, then the name is re-read so the title shows the new state. The title only
                // responds while it is clickable; see updateWODependentUI.
                if (ContextHolder.getVelnelorContext().workOrder.status == Constants.EstimateStatus)
                {
                    ContextHolder.getVelnelorContext().workOrder.setStatusAndHistoryType(1);
                }
                else
                {
                    ContextHolder.getVelnelorContext().workOrder.setStatusAndHistoryType(0);
                }
                _mainTitle.setText(ContextHolder.getVelnelorContext().workOrder.getName());
            }
        });

        _riText = (AutoEditText) contentView.findViewById(R.id.woRIText);
        // Caps the auto-growing field at Utils' limit for variable elements, so long instructions
        // stop growing the field and the jobs list below stays reachable.
        _riText.setMaxHeight(Utils.getMaxVariableElementHeight(getActivity()));
        Utils.makeWrappedViewScrollable(_riText);

        _riText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, boolean hasFocus)
            {
                // Instructions are written back to the shared work order only when the field loses
                // focus, and again just before upload. The null check is there because
                // onMadeVisible treats a missing work order as possible.
                if (!hasFocus && ContextHolder.getVelnelorContext().workOrder != null)
                {
                    ContextHolder.getVelnelorContext().workOrder.repairInstructions = _riText.getText().toString();
                    Utils.hideKeyboard(getActivity(), _riText);
                }
            }
        });

        updateWODependentUI(contentView);

        _riText.setText(ContextHolder.getVelnelorContext().workOrder.repairInstructions);
        _riText.setDelegate(this);
    }

    /**
     * Each total row is filled straight from the work order's getters. contentView must be the
     * inflated wo_layout, since the four rows are looked up by id inside it.
     */
    private void updateTotalsUI(View contentView)
    {
        TextDisplayRow row;
        row = (TextDisplayRow)contentView.findViewById(R.id.woLaborTotal);
        row.displayText.setText(ContextHolder.getVelnelorContext().workOrder.getLaborTotal());

        row = (TextDisplayRow)contentView.findViewById(R.id.woPartsTotal);
        row.displayText.setText(ContextHolder.getVelnelorContext().workOrder.getPartsTotal());

        row = (TextDisplayRow)contentView.findViewById(R.id.woSubletTotal);
        row.displayText.setText(ContextHolder.getVelnelorContext().workOrder.getSubletTotal());

        row = (TextDisplayRow)contentView.findViewById(R.id.woSubTotal);
        row.displayText.setText(ContextHolder.getVelnelorContext().workOrder.getSubtotal());
    }

    private void updateWODependentUI(View contentView)
    {
        _mainTitle.setText(ContextHolder.getVelnelorContext().workOrder.getName());
        // Status can be toggled only while the work order number is "-1". The inspection code uses
        // the same "-1" test to tell an unnumbered work order from one that has a number.
        _mainTitle.setClickable(ContextHolder.getVelnelorContext().workOrder.getWONumber().equalsIgnoreCase("-1"));

        updateTotalsUI(contentView);

        updateTasksHeight();
    }

    private void initJobsView()
    {
        _jobsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position i indexes workOrder.jobs directly. That is the same list the adapter
                // was built on in onMadeVisible, so rows and jobs line up. Every job that is not a
                // Task is assumed to be a Sublet.
                Job job = ContextHolder.getVelnelorContext().workOrder.jobs.get(i);
                if (job instanceof Task)
                {
                    addEditTask((Task) job);
                }
                else
                {
                    addEditSublet((Sublet) job);
                }
            }
        });
        Utils.makeWrappedViewScrollable(_jobsView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only views and listeners are set up here. Binding to the work order waits for
        // onMadeVisible, which needs getView() to be non-null.
        View contentView = inflater.inflate(R.layout.wo_layout, container, false);

        _uploadBtn = (Button)contentView.findViewById(R.id.woUploadBtn);
        _uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view)
            {
                Utils.hideKeyboard(getActivity(), getView());
                // Copied here as well because the focus listener only saves on focus loss, and
                // tapping the button may not have caused one.
                ContextHolder.getVelnelorContext().workOrder.repairInstructions = _riText.getText().toString();
                upload();
            }
        });

        _uploadFeedback = new UploadFeedbackHelper(getActivity(), contentView);

        TextInputRow row = (TextInputRow) contentView.findViewById(R.id.woOdoLayout);
        _odoText = row.editText;
        // The field starts with the current odometer, formatted with grouping, and input is
        // limited to Constants.MaxOdometerLength characters.
        Utils.initEditText(_odoText, getUpdatedOdometerText(), 5, 146, Constants.MaxOdometerLength);


        _odoText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The setText below fires afterTextChanged again. This flag makes that nested call
                // return at once instead of reformatting endlessly.
                if (_currentlyUpdatingOdoText)
                {
                    return;
                }

                _currentlyUpdatingOdoText = true;

                // An empty field stores 0. Otherwise the grouping commas are stripped before
                // parsing, which accepts only an optional sign and digits. For example, typing 6
                // after "12,345" gives "12,3456", which is stored as 123456 and shown again as
                // "123,456".
                if (editable.toString().equalsIgnoreCase(""))
                {
                    ContextHolder.getVelnelorContext().vehicle.odometer = 0;
                }
                else
                {
                    ContextHolder.getVelnelorContext().vehicle.odometer = Integer.parseInt(editable.toString().replace(",",""));
                }

                // Re-formats from the stored value, so a 0 shows as an empty field. The cursor is
                // moved to the end because setText resets the selection.
                String str = getUpdatedOdometerText();
                _odoText.setText(str);
                _odoText.setSelection(str.length());

                _currentlyUpdatingOdoText = false;
            }
        });



        _addTaskBtn = (Button) contentView.findViewById(R.id.woAddTaskBtn);
        _addTaskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                addEditTask(null);
            }
        });

        _addSubletBtn = (Button) contentView.findViewById(R.id.woAddSubletBtn);
        _addSubletBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                addEditSublet(null);
            }
        });

        _jobsView = (ListView) contentView.findViewById(R.id.woJobsListView);
        initJobsView();

        return contentView;
    }




    @Override
    public void onDestroy()
    {
        // Drops listeners, the adapter and view references so callbacks no longer hold the views
        // or this fragment, and cancels any open progress dialog.
        super.onDestroy();

        if (_mainTitle != null)
        {
            _mainTitle.setOnClickListener(null);
            _mainTitle = null;
        }

        if (_riText != null)
        {
            _riText.setOnFocusChangeListener(null);
            _riText.setDelegate(null);
            _riText = null;
        }

        if (_addTaskBtn != null)
        {
            _addTaskBtn.setOnClickListener(null);
            _addTaskBtn = null;
        }

        if (_addSubletBtn != null)
        {
            _addSubletBtn.setOnClickListener(null);
            _addSubletBtn = null;
        }

        if (_uploadBtn != null)
        {
            _uploadBtn.setOnClickListener(null);
            _uploadBtn = null;
        }

        if (_jobsView != null)
        {
            _jobsView.setOnItemClickListener(null);
            _jobsView.setAdapter(null);
            _jobsView = null;
        }
        _jobsAdapter = null;

        if (_odoTextWatcher != null && _odoText != null)
        {
            _odoText.removeTextChangedListener(_odoTextWatcher);
        }
        _odoText = null;
        _odoTextWatcher = null;

        if (_progressDialog != null)
        {
            _progressDialog.cancel();
            _progressDialog = null;
        }

        if (_inspectionListProgressDialog != null)
        {
            _inspectionListProgressDialog.cancel();
            _inspectionListProgressDialog = null;
        }
    }

    private void upload()
    {
        // The button stays disabled until finishedComm or commFailed enables it again, so only one
        // upload of the work order is started at a time. The result arrives in one of those two
        // callbacks.
        WorkOrder workOrderToUpload = ContextHolder.getVelnelorContext().workOrder;
        String woName = workOrderToUpload.getName();
        _uploadFeedback.showUploadInProgress(woName);
        if (_uploadBtn !=null) _uploadBtn.setEnabled(false);

        WorkOrderComm comm = new WorkOrderComm(this);

        _progressDialog = new UploaderProgressDialog(getActivity());
        _progressDialog.show();

        getMainActivity().popVehicleTabToCurrentVehicle();

        comm.upload(workOrderToUpload, ContextHolder.getVelnelorContext().vehicle);
    }

    @Override
    public void commFailed(HttpsAsyncComm comm, String errorMessage)
    {
        // Only two comm kinds are started here, so anything that is not a WorkOrderComm is handled
        // as the inspection download. Retry re-runs upload(), which reads the work order from the
        // shared context again.
        if (comm instanceof WorkOrderComm)
        {
            if (_progressDialog != null) _progressDialog.cancel();
            WorkOrder workOrderToUpload = ContextHolder.getVelnelorContext().workOrder;
            // Falls back to a fixed label when the shared work order is gone.
            String woName = workOrderToUpload != null ? workOrderToUpload.getName() : "Work Order";
            _uploadFeedback.showUploadFailure(woName, errorMessage, new UploadFeedbackHelper.OnRetryListener()
            {
                @Override
                public void onRetry()
                {
                    upload();
                }
            });
            if (_uploadBtn != null) _uploadBtn.setEnabled(true);
        }
        else
        {
            _inspectionListProgressDialog.cancel();
            String messageString = getActivity().getString(R.string.inspection_fail_message, errorMessage);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
            builder.setTitle(getActivity().getString(R.string.error_message_title));
            builder.setMessage(messageString);
            builder.setPositiveButton(android.R.string.yes, null);
            builder.setIcon(R.drawable.alert_icon);
            builder.show();
        }
    }

    @Override
    public void finishedComm(HttpsAsyncComm comm)
    {
        if (comm instanceof WorkOrderComm)
        {
            if (_progressDialog != null) _progressDialog.cancel();

            // The number is read from the comm's own work order, the object that was sent. The
            // shared work order is reset last, after the feedback has used that object's name.
            WorkOrderComm wocomm = (WorkOrderComm)comm;

            String woName = wocomm.workOrder.getWONumber();
            WorkOrder workOrderToUpload = wocomm.workOrder;
            _uploadFeedback.showUploadSuccessWithId(workOrderToUpload.getName(), woName);
            if (_uploadBtn != null) _uploadBtn.setEnabled(true);
            ContextHolder.getVelnelorContext().resetWorkOrder(null, woName);
        }
        else
        {
            _inspectionListProgressDialog.cancel();
            // Every non-WorkOrderComm result comes from downloadInspections, hence this cast.
            InspectionListDownloader downloader = (InspectionListDownloader)comm;
            handleReturnFromInspectionDownload(downloader);

        }
    }

    @Override
    public void onMadeVisible()
    {
        // Returns early when the view has not been created yet, since every step below looks views
        // up inside it.
        View thisView = getView();
        if (thisView == null)
        {
            return;
        }

        if (ContextHolder.getVelnelorContext().workOrder == null)
        {
            ContextHolder.getVelnelorContext().initNewWO();
        }
        // The adapter is created once, on the jobs list of the work order current at that moment,
        // and is re-attached on later visits.
        if (_jobsAdapter == null)
        {
            _jobsAdapter = new WOJobAdapter(getActivity(), R.layout.view_content_text_item, ContextHolder.getVelnelorContext().workOrder.jobs, this);
        }
        _jobsView.setAdapter(_jobsAdapter);

        // Runs on every visit, so the title, totals and instruction text are reloaded from the
        // work order each time the screen is shown.
        initWODependentUI(thisView);

        TextView wovLabel = (TextView) thisView.findViewById(R.id.woVehicleTV);
        wovLabel.setText(ContextHolder.getVelnelorContext().vehicle.customer.getDisplayName());
        wovLabel = (TextView) thisView.findViewById(R.id.woVehicleDescTV);
        wovLabel.setText(ContextHolder.getVelnelorContext().vehicle.getDescription());
    }

    private boolean _currentlyUpdatingOdoText = false;





    /**
     * Returns "" for zero or a negative value. Otherwise it groups by thousands, so 1234567
     * becomes "1,234,567".
     */
    private String getUpdatedOdometerText()
    {
        String odoStr = "";
        if (ContextHolder.getVelnelorContext().vehicle.odometer > 0)
        {
            DecimalFormat myFormatter = new DecimalFormat( "#,###,###" );
            odoStr = myFormatter.format(ContextHolder.getVelnelorContext().vehicle.odometer);
        }

        return odoStr;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Inspections item is handled here; every other item goes to the superclass.
        switch (item.getItemId())
        {
            case R.id.main_menu_inspections:
                menuInspectionTapped();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.wo_menu, menu);
    }

    /**
     * Does nothing further until every permission that checkProperPermissions looks at is granted.
     * An unnumbered ("-1") work order that already holds an inspection at index 0 reopens it
     * locally, as a list when the server's multiWOInsp setting is on and as a single inspection
     * otherwise. A numbered work order drops its local inspections. In every other case the list
     * is fetched from the server.
     */
    private void menuInspectionTappedAndAuthorized()
    {
        if (checkProperPermissions())
        {
            WorkOrder currentWorkOrder = ContextHolder.getVelnelorContext().workOrder;
            if (currentWorkOrder.getWONumber().equalsIgnoreCase("-1"))
            {
                if (currentWorkOrder.getInspectionAtIndex(0) != null)
                {
                    if (ContextHolder.getVelnelorContext().getServerSettings().multiWOInsp)
                    {
                        getMainActivity().pushFragment(CurrentInspectionsListFragment.newInstance(true));
                    }
                    else
                    {
                        openSingleInspection(currentWorkOrder);
                    }
                    return;
                }
            }
            else
            {
                currentWorkOrder.dropInspections();
            }
            //no existing inspection, ask server
            downloadInspections();
        }
    }
    private void openSingleInspection(WorkOrder workOrderToUse)
    {
        // Requires a non-null inspection at index 0. The last argument is true when the work order
        // already has a server number.
        workOrderToUse.getInspectionAtIndex(0).prepareForChanges(false);

        getMainActivity().pushFragment(InspectionFragment.newInstance(true, 0, !workOrderToUse.getWONumber().equals("-1")));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Every result in the group must be granted before re-entry. A denial does nothing.
        boolean allGranted = grantResults.length > 0;
        // A request that returns no results is left not granted by the length check above.
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                allGranted = false;
            }
        }
        if (allGranted)
        {
            // Both request codes re-enter the menu flow. That flow checks again and may issue the
            // next request, so granting the camera leads straight on to the media or storage
            // request.
            if (requestCode == 0 || requestCode == 2)
            {
                menuInspectionTappedAndAuthorized();
            }
        }
    }


    /**
     * Checks the camera first. On Android 13 and later it then checks both media-read permissions;
     * on older versions it checks external-storage write instead. At most one request is issued
     * per call, and it returns true only when the permissions checked are all granted.
     */
    private boolean checkProperPermissions()
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
        {
            requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
            return false;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED ||
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_DENIED)
            {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 2);
                return false;
            }
        }
        else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
        {
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            return false;
        }

        return true;
    }
    private void menuInspectionTapped()
    {
        menuInspectionTappedAndAuthorized();
    }

    private void downloadInspections()
    {
        // Cancels any earlier dialog before the field is replaced by the new one.
        if (_inspectionListProgressDialog != null)
        {
            _inspectionListProgressDialog.cancel();
        }

        InspectionListDownloader downloader = new InspectionListDownloader(this);
        _inspectionListProgressDialog = new HttpsAsyncProgressDialog(getActivity(), downloader);
        _inspectionListProgressDialog.show();
        // The lookup uses the current number, which is "-1" for a work order that has not been
        // numbered yet.
        downloader.downloadInspectionsByWONumber(ContextHolder.getVelnelorContext().workOrder.getWONumber());
    }


    private void handleReturnFromInspectionDownload(InspectionListDownloader downloader)
    {
        // An empty list shows an error. Only the first item decides the branch. If it is a
        // template, the whole list is offered for choosing. Otherwise, with multiWOInsp on, all
        // downloaded inspections replace the work order's; with it off, only the first is attached
        // at index 0 and opened.
        if (downloader.countOfList() == 0)
        {
            String messageString = getString(R.string.inspection_not_present_error_msg);
            displayErrorMessage(messageString);
        }
        else
        {
            if (downloader.objectInListAtIndex(0).isTemplate)
            {
                getMainActivity().pushFragment(InspectionListFragment.newInstance(downloader.getInspections(), true, !ContextHolder.getVelnelorContext().workOrder.getWONumber().equals("-1")));
            }
            else
            {
                if (ContextHolder.getVelnelorContext().getServerSettings().multiWOInsp)
                {
                    //connect to current inspection list
                    ContextHolder.getVelnelorContext().workOrder.overwriteInspections(downloader.getInspections());
                    getMainActivity().pushFragment(CurrentInspectionsListFragment.newInstance(true));
                }
                else
                {
                    WorkOrder workOrder = ContextHolder.getVelnelorContext().workOrder;
                    workOrder.setInspection(downloader.objectInListAtIndex(0), 0);
                    openSingleInspection(workOrder);
                }
            }
        }
    }

    /**
     * Builds the same alert as the inspection branch of commFailed. The positive button has no
     * listener, so it only dismisses the dialog.
     */
    private void displayErrorMessage(String mainMessage)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
        builder.setTitle(getActivity().getString(R.string.error_message_title));
        builder.setMessage(mainMessage);
        builder.setPositiveButton(android.R.string.yes, null);
        builder.setIcon(R.drawable.alert_icon);
        builder.show();
    }

}
