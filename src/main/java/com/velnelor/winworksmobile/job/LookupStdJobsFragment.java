/*
 * Searches standard tasks or standard sublets, chosen by the flag given to newInstance, and
 * returns the tapped job to a delegate. A search from the keyboard cancels any running
 * JobDownloader and starts a new one behind a progress dialog. finishedComm fills the list with a
 * LookupStdJobAdapter over the downloaded jobs. A row tap hands the job at that position to the
 * delegate and pops this fragment. onDestroy detaches the click listener and cancels any download.
 */
package com.velnelor.winworksmobile.job;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.velnelor.winworksshared.custom_shared.Utils;

import androidx.appcompat.app.AlertDialog;

public class LookupStdJobsFragment extends BaseFragment implements IHttpsCommDelegate {

    IAddItemDelegate _lookupDelegate;
    /**
     * True loads standard tasks and shows their label; false loads standard sublets.
     */
    boolean _getTasks;
    ListView _resultsList;

    JobDownloader _jobDownloader;

    HttpsAsyncProgressDialog _progressDialog;

    public void commFailed(HttpsAsyncComm comm, String error) {
        // The progress dialog is closed first, so the error dialog is not shown behind it.
        _progressDialog.cancel();

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), 0);
        b.setTitle(getActivity().getString(R.string.networkFailed));
        b.setMessage(getActivity().getString(R.string.error) + ' ' + error);
        b.setPositiveButton(android.R.string.yes, null);
        b.setIcon(2131230912);
        b.show();
    }

    private void doLookup(String lookupString) {
        // Empty text sends no request and keeps the current results.
        if (lookupString.length() == 0) {
            return;
        }

        if (_jobDownloader != null) {
            _jobDownloader.cancel(true);
        }

        // Only the latest search's downloader is kept in _jobDownloader, which both finishedComm
        // and the click handler read.
        _jobDownloader = new JobDownloader(this);
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _jobDownloader);
        _progressDialog.show();

        if (_getTasks) {
            _jobDownloader.loadStandardTasks(lookupString);
        } else {
            _jobDownloader.loadStandardSublets(lookupString);
        }
    }

    public static LookupStdJobsFragment newInstance(IAddItemDelegate lookupDelegate, boolean getTasks) {
        LookupStdJobsFragment instance = new LookupStdJobsFragment();

        instance._lookupDelegate = lookupDelegate;
        instance._getTasks = getTasks;

        return instance;
    }

    public void finishedComm(HttpsAsyncComm comm) {
        _progressDialog.cancel();

        LookupStdJobAdapter stdJobAdapter = new LookupStdJobAdapter(getActivity(), R.layout.std_sublet_item,  _jobDownloader.jobs);
        _resultsList.setAdapter(stdJobAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.list_fragment_layout, containerView, false);

        TextView textView = rootView.findViewById(R.id.textViewLabel);
        textView.setText(getString(_getTasks ? R.string.stdTasks : R.string.stdSublets));

        EditText editText = rootView.findViewById(R.id.editTextSearchText);
        editText.setSingleLine();
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.hideKeyboard(getActivity(), v);
                doLookup(v.getText().toString());

                return true;
            }
        });

        _resultsList = rootView.findViewById(R.id.listViewSearchResults);

        _resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes _jobDownloader.jobs, the same list the adapter shows, so
                // the tapped row and the returned job match.
                _lookupDelegate.onFinishedAddItem(_jobDownloader.jobs.get(position));

                getMainActivity().popFragment();
            }
        });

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

    public void onMadeVisible() {
        Utils.showKeyboard(getActivity());
    }
}
