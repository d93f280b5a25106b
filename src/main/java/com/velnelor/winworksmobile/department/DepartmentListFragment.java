/*
 * Shows a picker screen of active departments and hands the one the user taps to the delegate
 * given to newInstance. onCreateView inflates the shared search layout with its search box hidden,
 * wires the row click, and calls doLookup. doLookup shows a progress dialog and starts a
 * DepartmentDownloader with this fragment as its delegate. When the request ends, finishedComm
 * fills the list from the downloader's departments, or commFailed shows an alert; both close the
 * progress dialog first. onDestroy cancels any request still running.
 */
package com.velnelor.winworksmobile.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.BaseFragment;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IAddItemDelegate;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;

import androidx.appcompat.app.AlertDialog;

public class DepartmentListFragment extends BaseFragment implements IHttpsCommDelegate {
    /**
     * Only one download exists at a time: doLookup cancels the previous one before replacing it,
     * and onDestroy clears it.
     */
    DepartmentDownloader _departmentDownloader;
    ListView _resultsList;
    /**
     * The fragment must be built through newInstance, since the row click calls this delegate and
     * nothing else sets it.
     */
    IAddItemDelegate _lookupDelegate;

    HttpsAsyncProgressDialog _progressDialog;
    public void commFailed(HttpsAsyncComm request, String errorMessage){
        _progressDialog.cancel();
        // Theme id 0 makes the builder use the context's default alert dialog theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), 0);
        String title = this.getActivity().getString(R.string.alert);
        builder.setTitle(title);
        builder.setMessage(this.getActivity().getString(R.string.ErrorOccurred) + " " + errorMessage);
        // The button has no listener, so tapping it only closes the dialog.
        builder.setPositiveButton(android.R.string.yes, null);
        builder.setIcon(R.drawable.alert);

        builder.show();
    }

    private void doLookup(){
        // Cancels a request still in flight so its results do not overwrite those of the new one.
        if(_departmentDownloader != null)
            _departmentDownloader.cancel(true);
        _departmentDownloader = new DepartmentDownloader(this);
        _progressDialog = new HttpsAsyncProgressDialog(this.getActivity(), _departmentDownloader);
        _progressDialog.show();
        _departmentDownloader.loadDepartments();
    }

    public static DepartmentListFragment newInstance(IAddItemDelegate lookup_delegate) {
        final DepartmentListFragment instance = new DepartmentListFragment();
        instance._lookupDelegate = lookup_delegate;
        return instance;
    }

    public void finishedComm(HttpsAsyncComm request){
        _progressDialog.cancel();
        // The adapter wraps the same list the click listener indexes, so row position i always
        // matches departments.get(i).
        DepartmentAdapter adapter = new DepartmentAdapter(this.getActivity(), R.layout.department_row, _departmentDownloader.departments);
        _resultsList.setAdapter(adapter);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.searchsimple, container, false);
        ((TextView)v.findViewById(R.id.tvPageName)).setText(getString(R.string.Departments));

        EditText etSearch = v.findViewById(R.id.etSearch);
        // The whole active list is downloaded at once, so the layout's search field has no use
        // here and is hidden and disabled.
        etSearch.setVisibility(View.GONE);
        etSearch.setEnabled(false);

        _resultsList = (ListView)v.findViewById(R.id.listResults);
        _resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                _lookupDelegate.onFinishedAddItem(_departmentDownloader.departments.get(i));
                // After the choice is reported, the fragment is popped so the user returns to the
                // previous screen.
                getMainActivity().popFragment();
            }
        });
        // A fresh lookup starts each time the view is created.
        doLookup();

        return v;
    }

    public void onDestroy(){
        super.onDestroy();
        // Clearing the listener drops the anonymous listener's hold on this fragment.
        if(_resultsList != null)
            _resultsList.setOnItemClickListener(null);
        if(_departmentDownloader != null) {
            _departmentDownloader.cancel(true);
            // Nulling the field lets a later doLookup start without trying to cancel a finished
            // downloader.
            _departmentDownloader = null;
        }
    }
}
