/*
 * Lets the user search parts by name and pick quantities, which are merged into a parts list
 * supplied by the caller. Pressing the search key hides the keyboard and runs doLookup. doLookup
 * first folds the current results' quantities into _parts, then cancels any running PartDownloader
 * and starts a new one behind a progress dialog. finishedComm copies existing quantities from
 * _parts onto the new results and shows them with a LookupPartAdapter. On back, the last edits are
 * merged again and the delegate is told adding has finished.
 */
package com.velnelor.winworksmobile.job;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import com.velnelor.winworksshared.job.Part;

import java.math.BigDecimal;
import java.util.List;

import androidx.appcompat.app.AlertDialog;

public class LookupPartsFragment extends BaseFragment implements IHttpsCommDelegate {

    /**
     * Both this delegate and _parts are set in newInstance. _parts is the caller's list and is
     * edited in place.
     */
    IAddItemDelegate _lookupDelegate;
    List<Part> _parts;
    ListView _resultsList;

    public HttpsAsyncProgressDialog _progressDialog;

    PartDownloader _partDownloader;

    public void commFailed(HttpsAsyncComm comm, String error) {
        _progressDialog.cancel();

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), 0);
        b.setTitle(getActivity().getString(R.string.networkFailed));
        b.setMessage(getActivity().getString(R.string.error) + ' ' + error);
        b.setPositiveButton(android.R.string.yes, null);
        b.setIcon(2131230912);
        b.show();
    }

    /**
     * Empty text does nothing, so the previous results and their quantities stay on screen.
     */
    private void doLookup(String lookupString) {
        if (lookupString.length() == 0) {
            return;
        }

        // Merges before the downloader is replaced; otherwise the edits made to the old results
        // would be lost with them.
        updatePartsToReturn();

        if (_partDownloader != null) {
            _partDownloader.cancel(true);
        }

        _partDownloader = new PartDownloader(this);
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _partDownloader);
        _progressDialog.show();

        _partDownloader.lookupParts(lookupString);
    }

    public static LookupPartsFragment newInstance(IAddItemDelegate lookupDelegate, List<Part> parts) {
        LookupPartsFragment instance = new LookupPartsFragment();

        instance._lookupDelegate = lookupDelegate;
        instance._parts = parts;

        return instance;
    }

    // show the quantities already chosen for parts that appear in the new results
    private void updatePartsToDisplay() {
        for (Part lookupPart : _partDownloader.parts) {
            // contains and indexOf rely on Part.equals, so a result matches a chosen part that
            // equals it, not only the same object.
            if (_parts.contains(lookupPart)) {
                int index = _parts.indexOf(lookupPart);
                lookupPart.qty = _parts.get(index).qty;
            }
        }
    }

    // merge the quantities edited in the current results back into the returned list
    private void updatePartsToReturn() {
        // Example: a result with qty 0 already in _parts removes it, and a result with qty 2
        // already in _parts overwrites its quantity. A result with qty 2 not in _parts is added,
        // and one with qty 0 not in _parts is skipped.
        if (_partDownloader == null) {
            return;
        }

        // Nothing to merge before the first response or when a search found nothing.
        if (_partDownloader.parts == null || _partDownloader.parts.size() == 0) {
            return;
        }

        for (Part lookupPart : _partDownloader.parts) {
            if (_parts.contains(lookupPart)) {
                int index = _parts.indexOf(lookupPart);

                if (lookupPart.qty.equals(BigDecimal.ZERO)) {
                    _parts.remove(index);
                } else {
                    _parts.get(index).qty = lookupPart.qty;
                }
            } else if (lookupPart.qty.compareTo(BigDecimal.ZERO) > 0) {
                _parts.add(lookupPart);
            }
        }
    }

    public void finishedComm(HttpsAsyncComm comm) {
        _progressDialog.cancel();

        updatePartsToDisplay();

        // The adapter shows _partDownloader.parts itself, so quantities edited in the rows land on
        // the objects that updatePartsToReturn reads.
        LookupPartAdapter lookupPartAdapter = new LookupPartAdapter(getActivity(), R.layout.sublet_item, _partDownloader.parts);
        _resultsList.setAdapter(lookupPartAdapter);
    }

    @Override
    public boolean onBackPressed() {
        updatePartsToReturn();

        // Passes null as the item. The chosen parts are already in the list given to newInstance.
        _lookupDelegate.onFinishedAddItem(null);

        return super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        View rootView =  inflater.inflate(R.layout.list_fragment_layout, containerView, false);

        TextView textView = rootView.findViewById(R.id.textViewLabel);
        textView.setText(getString(R.string.partName));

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

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a download still running once the fragment is gone, so its result is not delivered
        // to a destroyed view.
        if (_partDownloader != null) {
            _partDownloader.cancel(true);
            _partDownloader = null;
        }
    }

    public void onMadeVisible() {
        Utils.showKeyboard(getActivity());
    }
}
