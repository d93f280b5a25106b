/*
 * Lists estimate jobs of a given type for the current vehicle and returns the tapped job to a
 * delegate. Nothing is typed: onCreateView hides the search field, wires the row click and calls
 * doLookup at once, which loads the jobs behind a progress dialog. When the job type is the task
 * type string, finishedComm uses the task adapter and the label reads tasks. Any other type gets
 * the sublet adapter and the sublets label. A tap passes the job at that position to the delegate
 * and pops the fragment.
 */
package com.velnelor.winworksmobile.job;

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

public class LookupWOEstJobsFragment extends BaseFragment implements IHttpsCommDelegate {

    IAddItemDelegate _lookupDelegate;
    /**
     * Sent to the server as the job type. It also selects the adapter and the label.
     */
    String _jobType;
    ListView _resultsList;

    JobDownloader _jobDownloader;

    HttpsAsyncProgressDialog _progressDialog;

    public void commFailed(HttpsAsyncComm comm, String error) {
        _progressDialog.cancel();

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), 0);
        b.setTitle(getActivity().getString(R.string.networkFailed));
        b.setMessage(getActivity().getString(R.string.error) + ' ' + error);
        b.setPositiveButton(android.R.string.yes, null);
        b.setIcon(2131230912);
        b.show();
    }

    private void doLookup() {
        // Cancels a download still running before a new one replaces it in the field.
        if (_jobDownloader != null) {
            _jobDownloader.cancel(true);
        }

        _jobDownloader = new JobDownloader(this);
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _jobDownloader);
        _progressDialog.show();

        _jobDownloader.loadWOEstJobs(_jobType);
    }

    public static LookupWOEstJobsFragment newInstance(IAddItemDelegate lookupDelegate, String jobType) {
        LookupWOEstJobsFragment instance = new LookupWOEstJobsFragment();

        instance._lookupDelegate = lookupDelegate;
        instance._jobType = jobType;

        return instance;
    }

    public void finishedComm(HttpsAsyncComm comm) {
        LookupWOEstJobAdapter lookupWOEstJobAdapter;

        _progressDialog.cancel();

        // The task type gets rows with hours and part counts. Any other type uses the sublet
        // adapter, which casts each item to Sublet.
        if (_jobType.equalsIgnoreCase("Task:#AutoShopWebService")) {
            lookupWOEstJobAdapter = new LookupWOEstTaskAdapter(getActivity(), R.layout.sublet_estimate_item, _jobDownloader.jobs);
        } else {
            lookupWOEstJobAdapter = new LookupWOEstSubletAdapter(getActivity(), R.layout.wo_estimate_sublet_item, _jobDownloader.jobs);
        }

        _resultsList.setAdapter(lookupWOEstJobAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.list_fragment_layout, containerView, false);

        TextView textView = rootView.findViewById(R.id.textViewLabel);
        textView.setText(getString(_jobType.equals("Task:#AutoShopWebService") ? R.string.tasks : R.string.stdSublets));

        // no search text here: the jobs are loaded for the current vehicle right away
        EditText editText = rootView.findViewById(R.id.editTextSearchText);
        editText.setVisibility(View.GONE);
        editText.setEnabled(false);

        _resultsList = rootView.findViewById(R.id.listViewSearchResults);

        _resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                _lookupDelegate.onFinishedAddItem(_jobDownloader.jobs.get(position));

                getMainActivity().popFragment();
            }
        });

        // Runs last, after _resultsList and its click listener exist, so finishedComm has a list
        // to fill.
        doLookup();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Checked for null because onDestroy can run without onCreateView having set the list.
        if (_resultsList != null) {
            _resultsList.setOnItemClickListener(null);
        }

        if (_jobDownloader != null) {
            _jobDownloader.cancel(true);
            _jobDownloader = null;
        }
    }
}
