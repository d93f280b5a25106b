/*
 * Lists open work orders and opens the one the user picks, either by tapping a row or by typing
 * its number into the header row's dialog. Three HttpsAsyncComm tasks report to the shared
 * callbacks, which tell them apart by identity. The list download refreshes the adapter. A single
 * work order download is routed by its status: a closed order opens in history, any order not
 * self-locked shows a lock alert, and otherwise the order opens. A successful lock override opens
 * the order. The list reloads on visibility and on request, and onDestroy cancels every task.
 */
package com.velnelor.winworksmobile.work_order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksmobile.history.HistoryWOEstFragment;
import com.velnelor.winworksmobile.main.MobileMainActivity;
import com.velnelor.winworksmobile.vehicle.VehicleDetailFragment;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.work_order.WorkOrder;

import androidx.appcompat.app.AlertDialog;

public class WOListFragment extends BaseFragment implements AdapterView.OnItemClickListener, IHttpsCommDelegate
{
    private WOListDownloader _woListDownloader;
    private ListView _lvWOList;
    private View _openWOByNumberRow;
    private HttpsAsyncProgressDialog _progressDialog;
    private WOListAdapter _woListAdapter;
    /**
     * The single-order download. After it finishes, the alert, override and open paths read its
     * workOrder and vehicle.
     */
    private WorkOrderComm _woDownloader;
    private WorkOrderComm _woLockOverrider;

    /**
     * Chooses the message by lock status. For ASWLocked, the holder is shown, with a null holder
     * treated as blank. For MobileLocked, a holder with exactly two "|"-separated parts, such as
     * "a|b", goes to the override dialog instead and returns early. Every other case gets the
     * internal-lock message. Dialogs reached here offer only history or picking another order.
     */
    private void displayLockedAlert()
    {
        String lockMessage = "";
        String title = getMainActivity().getString(R.string.locked_workorder_title);

        if (_woDownloader.workOrder.lockedStatus == Constants.ASWLocked)
        {
            String lockedBy = _woDownloader.workOrder.lockedBy;
            if (lockedBy == null) lockedBy = "";
            lockedBy = lockedBy.trim();
            lockMessage = getMainActivity().getString(R.string.locked_by_mobile_message, _woDownloader.workOrder.getWONumber(), lockedBy);
        } else if (_woDownloader.workOrder.lockedStatus == Constants.MobileLocked)
        {
            String[] split = _woDownloader.workOrder.lockedBy.split("\\|");
            if (split.length == 2)
            {
                lockMessage = getMainActivity().getString(R.string.locked_by_desktop_message, _woDownloader.workOrder.getWONumber(), split[0], split[1]);
                displayOverrideOption(title, lockMessage);
                return;
            }else
                lockMessage = getMainActivity().getString(R.string.locked_internal_message, _woDownloader.workOrder.getWONumber());
        }else
            lockMessage = getMainActivity().getString(R.string.locked_internal_message, _woDownloader.workOrder.getWONumber());


        AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity(), 0);
        builder.setTitle(title); // dialog title
        builder.setMessage(lockMessage); // dialog message
        builder.setPositiveButton(R.string.locked_options_view_history, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        openSelectedWOInHistory();
                    }
                });
        builder.setNegativeButton(R.string.locked_options_pick_new, null);
        builder.setIcon(2131230912); // dialog icon drawable
        builder.show();
    }

    /**
     * Offers three choices: override the lock, view the order in history, or cancel.
     */
    private void displayOverrideOption(String title, String lockMessage)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity(), 0);
        builder.setTitle(title); // dialog title
        builder.setMessage(lockMessage); // dialog message
        builder.setPositiveButton(R.string.locked_options_override,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        attemptLockOverride();
                    }
                });
        DialogInterface.OnClickListener viewHistoryListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                openSelectedWOInHistory();
                            }
                        };
        // neutral button text and listener
        builder.setNeutralButton(builder.getContext().getText(2131886602), viewHistoryListener);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setIcon(2131230912); // dialog icon drawable
        builder.show();
    }

    /**
     * Reassigning the field means an older task no longer matches the identity check in
     * finishedComm. It is also cancelled.
     */
    private void downloadWorkOrder(String woNumber)
    {
        if (_woDownloader != null)
            _woDownloader.cancel(true);
        _woDownloader = new WorkOrderComm(this);
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _woDownloader);
        _progressDialog.show();
        _woDownloader.downloadWorkOrderWithVehicle(woNumber);
    }

    /**
     * Input is limited to numbers. Empty text starts no download, but the keyboard is hidden on
     * either button.
     */
    private void downloadWorkOrderByUserInputWONumber()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
        builder.setTitle(R.string.enter_wo_number);
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input); // dialog content view
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String woNum = input.getText().toString();
                if (woNum.length() > 0)
                    downloadWorkOrder(woNum);
                Utils.hideKeyboard(getActivity(), input);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Utils.hideKeyboard(getActivity(), input);
            }
        });

        Utils.showKeyboard(getActivity(), true);
        builder.show();
    }

    /**
     * If a vehicle is already loaded, confirmation is asked first, because opening an order
     * replaces the shared vehicle and order. The lead text depends on whether a work order is also
     * loaded: a null order gives alt_open_wo_lead.
     */
    private void downloadWorkOrderWithCheck(final boolean userInput, final String woNumber)
    {
        if (ContextHolder.getVelnelorContext().vehicle == null)
            downloadWorkOrder(userInput, woNumber);
        else
        {
            String lead = ContextHolder.getVelnelorContext().workOrder == null ?
                    getString(R.string.alt_open_wo_lead) : getString(R.string.alt_open_estimate_lead);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 0);
            builder.setTitle(R.string.alt_open_title);
            builder.setMessage(lead); // dialog message
            builder.setNegativeButton(R.string.locked_options_pick_new, null);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            downloadWorkOrder(userInput, woNumber);
                        }
                    });
            builder.show();
        }
    }

    private void downloadWorkOrder(final boolean userInput, final String woNumber)
    {
        if (userInput)
            downloadWorkOrderByUserInputWONumber();
        else
            downloadWorkOrder(woNumber);
    }

    /**
     * The override targets the number of the last downloaded order, so _woDownloader must still
     * hold it. Success arrives in finishedComm, which then opens that same order.
     */
    private void attemptLockOverride()
    {
        if (_woLockOverrider != null)
            _woLockOverrider.cancel(true);

        _woLockOverrider = new WorkOrderComm(this);
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _woLockOverrider);
        _progressDialog.show();
        _woLockOverrider.attemptWOLockOverride(_woDownloader.workOrder.getWONumber());
    }

    public static WOListFragment newInstance()
    {
        WOListFragment result = new WOListFragment();
        return result;
    }

    /**
     * Copies the context's current mobile number onto the order, makes the vehicle and order
     * current, pushes vehicle detail onto the vehicle tab without showing it, then switches to the
     * work order tab.
     */
    private void openSelectedWO()
    {
        _woDownloader.workOrder.mobileInt = ContextHolder.getVelnelorContext().curMobileWOInt;
        ContextHolder.getVelnelorContext().resetVehicleAndWO(_woDownloader.vehicle, _woDownloader.workOrder);

        getMainActivity().pushFragmentSilently(VehicleDetailFragment.newInstance(_woDownloader.vehicle, true), getMainActivity().getVehicleTab());
        getMainActivity().requestTab(getMainActivity().getWorkOrderTab());
    }

    private void openSelectedWOInHistory()
    {
        // The order is passed as null here, so the vehicle becomes current with no open order. The
        // order is shown read-only on the history tab, after the vehicle detail is pushed
        // silently.
        ContextHolder.getVelnelorContext().resetVehicleAndWO(_woDownloader.vehicle, null);
        getMainActivity().pushFragmentSilently(VehicleDetailFragment.newInstance(_woDownloader.vehicle, true), getMainActivity().getVehicleTab());
        getMainActivity().pushFragmentSilently(HistoryWOEstFragment.newInstance(_woDownloader.workOrder), ((MobileMainActivity)getMainActivity()).getHistoryAndRecsTab());
        getMainActivity().requestTab(((MobileMainActivity)getMainActivity()).getHistoryAndRecsTab());
    }

    private void refreshWOList()
    {
        // The old downloader is cancelled and emptied so the adapter has nothing stale to read
        // before it is repointed.
        if (_woListDownloader != null)
        {
            _woListDownloader.cancel(true);
            _woListDownloader.clear();
        }

        if (_lvWOList != null)
            _lvWOList.setVisibility(View.INVISIBLE);
        _woListDownloader = new WOListDownloader(this);
        // The adapter points at the new downloader before the request starts, so it reads that
        // downloader's still-null list as empty; the list is told so at once.
        _woListAdapter.setWOListDownloader(_woListDownloader);
        _woListAdapter.notifyDataSetChanged();
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _woListDownloader);
        _progressDialog.show();
        _woListDownloader.getWOList();
    }

    @Override
    public void commFailed(HttpsAsyncComm comm, String errorMessage)
    {
        // This runs for a failure from any of the three tasks, so the list is made visible again
        // whichever one failed.
        _progressDialog.displayErrorAndCancel(errorMessage);
        if (_lvWOList != null)
            _lvWOList.setVisibility(View.VISIBLE);
        _woListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishedComm(HttpsAsyncComm comm)
    {
        _progressDialog.cancel();
        // Tasks are matched by reference against the fields. A task that has been replaced in its
        // field matches none of the branches.
        if (comm == _woListDownloader)
        {
            if (_lvWOList != null)
                _lvWOList.setVisibility(View.VISIBLE);
            _woListAdapter.notifyDataSetChanged();
        } else if (comm == _woDownloader)
        {
            // The closed check comes first, whatever the lock status. After that, any lock status
            // other than SelfLocked shows the alert.
            if (_woDownloader.workOrder.status == Constants.ClosedStatus)
            {
                openSelectedWOInHistory();
            }else if (_woDownloader.workOrder.lockedStatus != Constants.SelfLocked)
            {
                displayLockedAlert();
            }else
                openSelectedWO();
            // This runs after each of the three outcomes of the single-order branch.
            getMainActivity().popVehicleTabToCurrentVehicle();
        } else if (comm == _woLockOverrider)
        {
            openSelectedWO();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        {
            setHasOptionsMenu(true);
            // The adapter is created once per fragment, so it survives view recreation. Each
            // onCreateView attaches it to the new list.
            _woListAdapter = new WOListAdapter(getActivity(), R.id.listView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_work_order_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View listView = inflater.inflate(R.layout.wo_list, container, false);
        _lvWOList = (ListView) listView.findViewById(R.id.listView);

        // The header is inflated with the list as its parent but not attached. It is added as not
        // selectable, so taps reach its own click listener, and data rows start at list position
        // 1.
        _openWOByNumberRow = inflater.inflate(2131493039, _lvWOList, false);
        _lvWOList.addHeaderView(_openWOByNumberRow, null, false);
        _lvWOList.setAdapter(_woListAdapter);
        _lvWOList.setOnItemClickListener(this);
        _openWOByNumberRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                downloadWorkOrderWithCheck(true, "");
            }
        });

        _openWOByNumberRow.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // The returned value tells the framework whether the long press was consumed.
                return getMainActivity().requestGreetingsFragment();
            }
        });

        return listView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (_lvWOList != null)
        {
            _lvWOList.setOnItemClickListener(null);
            _lvWOList.setAdapter(null);
            _lvWOList = null;
        }
        // The adapter's downloader is cleared before the adapter is dropped. onMadeVisible checks
        // the adapter for null, so no refresh starts afterward.
        _woListAdapter.setWOListDownloader(null);
        _woListAdapter = null;

        if (_openWOByNumberRow != null)
        {
            _openWOByNumberRow.setOnClickListener(null);
            _openWOByNumberRow.setOnLongClickListener(null);
            _openWOByNumberRow = null;
        }

        if (_progressDialog != null)
        {
            _progressDialog.cancel();
            _progressDialog = null;
        }

        if (_woListDownloader != null)
        {
            // The list is emptied before the task is cancelled and released.
            _woListDownloader.clear();
            _woListDownloader.cancel(true);
            _woListDownloader = null;
        }

        if (_woDownloader != null)
        {
            _woDownloader.cancel(true);
            _woDownloader = null;
        }

        if (_woLockOverrider != null)
        {
            _woLockOverrider.cancel(true);
            _woLockOverrider = null;
        }
    }

    // have to look at the header offset to make sure that these align
    // on a 0 based list
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // For example, a tap on list position 2 opens objectInListAtIndex(1).
        downloadWorkOrderWithCheck(false, _woListDownloader.objectInListAtIndex(position-1).wONumber);
    }

    @Override
    public void onMadeVisible()
    {
        // Both are non-null only between onCreateView and onDestroy, so a refresh never starts
        // without a list to show.
        if (_woListAdapter != null && _lvWOList != null)
            refreshWOList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            case R.id.action_refresh_wo_list:
                refreshWOList();
                return true;

            case R.id.action_include_estimates_list:
                // The check mark is toggled by hand and stored in the shared options that
                // getWOList sends, then the list reloads with the new setting.
                item.setChecked(!item.isChecked());
                ContextHolder.getVelnelorContext().woListOptions.includeEstimates = item.isChecked();
                refreshWOList();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // The check mark is synced from the shared options each time the menu is prepared, so it
        // matches a value that was changed elsewhere.
        for (int i =0; i < menu.size(); i++)
        {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.action_include_estimates_list)
                item.setChecked(ContextHolder.getVelnelorContext().woListOptions.includeEstimates);
        }
    }
}
