/*
 * Base for vehicle search screens: subclasses supply the layout in onCreateView and register their
 * input fields with addSearch. A search action on a registered field hides the keyboard and passes
 * the field's key and text to doLookup. doLookup checks VIN input, sends a one-entry search map to
 * a fresh VehicleListDownloader and shows a progress dialog bound to it. The downloader reports
 * back through commFailed or finishedComm, which both close that dialog, and onDestroy cancels any
 * lookup still running.
 */
package com.velnelor.winworksshared.vehicle;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnelor.winworksshared.custom_shared.BaseFragmentWithScan;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.Utils;

import java.util.HashMap;

public class FindVehicleFragment extends BaseFragmentWithScan implements IHttpsCommDelegate {

    private HttpsAsyncProgressDialog _progressDialog;

    protected VehicleListDownloader _vehicleListDownloader;

    protected EditText _vinText;


    /**
     * Null or empty text is ignored without any message. Only the key "vin" gets a format check;
     * other keys are sent as typed.
     */
    private void doLookup(String textBoxName, String text) {
        if ((text == null) || (text.length() == 0))
            return;

        if ("vin".equals(textBoxName) && !validateVin(text)) {
            handleInvalidVin();
            return;
        }

        int capacity = 1;
        HashMap<String, String> searchParams = new HashMap<String, String>(capacity);
        searchParams.put(textBoxName, text);

        // Any earlier lookup is cancelled before the field is replaced, so this fragment holds at
        // most one downloader.
        if (_vehicleListDownloader != null)
            _vehicleListDownloader.cancel(true);

        _vehicleListDownloader = new VehicleListDownloader(this);
        // The dialog wraps the new downloader and is kept in a field because the comm callbacks
        // below close it.
        _progressDialog = new HttpsAsyncProgressDialog(getActivity(), _vehicleListDownloader);
        _progressDialog.show();

        _vehicleListDownloader.lookupVehicles(searchParams);
    }

    public static FindVehicleFragment newInstance() {
        return new FindVehicleFragment();
    }

    public void addSearch(EditText editText, final String textBoxName) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes every editor action, not only the search key, so each one starts
        // a lookup of the field's current text.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.hideKeyboard(getActivity(), getView());
                doLookup(textBoxName, v.getText().toString());
                return true;
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Keyboard is intentionally not shown on focus.
            }
        });
    }

    @Override
    public void commFailed(HttpsAsyncComm sender, String message) {
        // Uses the dialog created by the doLookup call that started this request.
        _progressDialog.displayGenericErrorAndCancel(message);
    }

    @Override
    public void finishedComm(HttpsAsyncComm comm) {
        _progressDialog.cancel();
    }

    public void handleInvalidVin() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Invalid VIN")
                .setMessage("The entered VIN is not valid. Please check the format and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Subclasses must provide their own view
        throw new UnsupportedOperationException("Must be overridden in FindVehicleFragment subclass.");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (_vehicleListDownloader != null) {
            _vehicleListDownloader.cancel(true);
            _vehicleListDownloader = null;
        }
    }

    @Override
    public boolean validateVin(String vin) {
        // A VIN passes only when it has exactly 17 characters, each a letter or digit after
        // upper-casing, and none is I, O or Q. Lowercase input therefore passes, "ABC" fails on
        // length, and a 17-character string containing 'o' fails on the letter rule.
        if ((vin == null) || (vin.length() != 17))
            return false;

        char[] chars = vin.toUpperCase().toCharArray();
        for (char c : chars) {
            if (!(((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9'))) || (c == 'I') || (c == 'O') || (c == 'Q'))
                return false;
        }

        return true;
    }

}
