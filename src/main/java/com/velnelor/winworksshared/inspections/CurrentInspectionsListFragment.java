/*
 * Lists the current inspections of either the work order or the vehicle held in the shared
 * context, with a fixed add row at the top. Tapping an inspection stages its changes and opens it
 * for editing. Tapping the add row starts a template download behind a progress dialog, and the
 * downloader reports back through finishedComm or commFailed. The link flag comes from the
 * fragment arguments in onCreate and decides which inspection list is read and whether inspections
 * count as directly uploadable.
 */
package com.velnelor.winworksshared.inspections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.main.ContextHolder;

import java.util.ArrayList;
import java.util.List;

// Fragment that shows the list of current inspections related to a work order or to the current vehicle.
public class CurrentInspectionsListFragment extends BaseFragment implements AdapterView.OnItemClickListener, IHttpsCommDelegate {
    private boolean _isLinkedToWorkOrder = false;  // if true, the information is loaded from the current work order.

    /**
     * A new downloader is created for each template request, and finishedComm reads the downloaded
     * inspections from it.
     */
    private InspectionListDownloader _templatesDownloader;
    private HttpsAsyncProgressDialog _templatesSpinner;

    /**
     * The flag travels in the arguments bundle so it survives when the fragment is recreated, and
     * onCreate reads it back.
     */
    public static CurrentInspectionsListFragment newInstance(boolean isLinkedToWorkOrder) {
        CurrentInspectionsListFragment fragment = new CurrentInspectionsListFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("ExtraIsLinkedToWorkOrder", isLinkedToWorkOrder);
        fragment.setArguments(arguments);

        return fragment;
    }

    public CurrentInspectionsListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            _isLinkedToWorkOrder = getArguments().getBoolean("ExtraIsLinkedToWorkOrder");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        View currentInspectionsFragmentView = layoutInflater.inflate(R.layout.current_inspections_list_fragment, parent, false);

        ListView currentInspectionsListView = currentInspectionsFragmentView.findViewById(R.id.current_inspections_list_list);

        // The add row is a header at list position 0, so every inspection appears one position
        // after its index in the inspection list. onItemClick relies on this offset.
        View row = layoutInflater.inflate(R.layout.current_inspection_list_add_row, currentInspectionsListView, false);
        row.setBackgroundResource(R.drawable.row_white);
        currentInspectionsListView.addHeaderView(row, null, true);
        CurrentInspectionsListAdapter adapter = new CurrentInspectionsListAdapter(getActivity(), R.id.current_inspections_list_list, getInspections());
        currentInspectionsListView.setAdapter(adapter);
        currentInspectionsListView.setOnItemClickListener(this);

        return currentInspectionsFragmentView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, @NonNull View view, int positionInListView, long id) {
        // Position 0 is the add row. For example, a tap at position 3 opens the inspection at
        // index 2.
        if (positionInListView == 0) {
            getTemplates();
        } else {
            Inspection inspection = getInspections().get(positionInListView - 1);
            // A global snapshot is taken before editing so the changes can later be committed or
            // abandoned as a whole.
            inspection.prepareForChanges(false);
            getMainActivity().pushFragment(InspectionFragment.newInstance(_isLinkedToWorkOrder, positionInListView - 1, getIsDirectUploadable()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This uses the arguments bundle set by newInstance, and writing the flag back keeps it
        // there for recreation.
        getArguments().putBoolean("ExtraIsLinkedToWorkOrder", _isLinkedToWorkOrder);
    }

    /**
     * The work order's list is used only when the fragment is linked and a work order exists.
     * Otherwise the vehicle's list is used, and a new empty list when there is neither.
     */
    private List<Inspection> getInspections() {
        if (_isLinkedToWorkOrder && ContextHolder.getVelnelorContext().workOrder != null) {
            return ContextHolder.getVelnelorContext().workOrder.getInspections();
        } else if (ContextHolder.getVelnelorContext().vehicle != null) {
            return ContextHolder.getVelnelorContext().vehicle.getInspections();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * With a linked work order, inspections are uploadable unless its number is -1. Otherwise the
     * result is true as soon as any inspection has a work order number that is non-empty and is
     * neither -1 nor 0000000. For example, numbers null, -1 and 12345 give true at the third.
     */
    private boolean getIsDirectUploadable() {
        if (_isLinkedToWorkOrder && ContextHolder.getVelnelorContext().workOrder != null) {
            return !ContextHolder.getVelnelorContext().workOrder.getWONumber().equals("-1");
        } else {
            List<Inspection>  inspectionList = getInspections();
            if (inspectionList != null && !inspectionList.isEmpty()) {
                for (Inspection inspection : inspectionList) {
                    String woNumber = inspection.getWorkOrderNumber();
                    if (woNumber != null && woNumber.length() > 0 &&
                            !woNumber.equalsIgnoreCase("-1") &&
                            !woNumber.equalsIgnoreCase("0000000")) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private void getTemplates() {
        // Any dialog left from an earlier request is cancelled before the downloader and the
        // dialog are replaced, so only the latest request is on screen.
        if (_templatesSpinner != null) {
            _templatesSpinner.cancel();
        }
        _templatesDownloader = new InspectionListDownloader(this);
        _templatesSpinner = new HttpsAsyncProgressDialog(getMainActivity(), _templatesDownloader);
        _templatesSpinner.show();
        _templatesDownloader.downloadTemplates();
    }

    @Override
    public void finishedComm(HttpsAsyncComm communicator) {
        // The spinner closes first. Then either the template list is pushed, or, when nothing was
        // downloaded, a notice with a single acknowledge button is shown.
        _templatesSpinner.cancel();

        if (_templatesDownloader.getInspections().size() > 0) {
            InspectionListFragment fragment = InspectionListFragment.newInstance(_templatesDownloader.getInspections(), _isLinkedToWorkOrder, getIsDirectUploadable());
            getMainActivity().pushFragment(fragment);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(getMainActivity(), R.style.AppTheme_AlertDialog);
            alert.setTitle(R.string.notice_dialog_title);
            alert.setMessage(R.string.inspection_list_download_empty);
            alert.setPositiveButton(android.R.string.yes, null);
            alert.setIcon(R.drawable.ic_dialog_info);
            alert.show();
        }
    }

    @Override
    public void commFailed(HttpsAsyncComm communicator, String errorDescription) {
        // The error description is formatted into the download error message, which the progress
        // dialog shows as it closes.
        _templatesSpinner.displayErrorAndCancel(getString(R.string.inspection_list_download_error, errorDescription));
    }
}
