/*
 * Builds a form for creating a vehicle. It has a scannable VIN, a plate, a state prefilled from
 * the server's default, and a customer name that runs a customer search when the keyboard action
 * fires. Found customers are listed under a fixed header row that stands for a non-registered
 * customer. Tapping any row builds a Vehicle from the form and that customer, then pushes it into
 * a detail view. Starting a new search cancels the previous download, and the list adapter and
 * progress dialog are rebound to the new downloader.
 */
package com.velnelor.winworksmobile.vehicle;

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
import com.velnelor.winworksmobile.customer.CustomerDownloader;
import com.velnelor.winworksmobile.customer.CustomerListAdapter;
import com.velnelor.winworksshared.custom_shared.BaseFragmentWithScan;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncProgressDialog;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IVinEventListener;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.VinEventListener;
import com.velnelor.winworksshared.customer.Customer;
import com.velnelor.winworksshared.main.ContextHolder;
import com.velnelor.winworksshared.vehicle.Vehicle;

public class NewVehicleFragment extends BaseFragmentWithScan implements
        AdapterView.OnItemClickListener, IVinEventListener, IHttpsCommDelegate {

    private CustomerListAdapter _customerListAdapter;

    private ListView _listView;
    private View _view;
    private EditText _vinText, _licPlateText, _licStateText;
    private CustomerDownloader _customerDownloader;
    private HttpsAsyncProgressDialog _progressDialog;

    private String _vin, _licPlate, _custName;

    public static NewVehicleFragment newInstance(String vin, String licPlate,
                                                 String custName) {
        // The prefill values are held in plain fields and read once in onCreateView.
        NewVehicleFragment vdf = new NewVehicleFragment();
        vdf._vin = vin;
        vdf._licPlate = licPlate;
        vdf._custName = custName;
        return vdf;
    }

    // region fragment lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_new_vehicle, container, false);

        _listView = _view.findViewById(R.id.listview_vehicle_list);

        TextInputRow textRow;
        TextInputRowWithButton textRowWithButton;

        // The header is added before the adapter and takes list position 0, which shifts every
        // customer row down by one (see onItemClick). Passing true makes the header clickable.
        View v = inflater.inflate(R.layout.custom_list_header, _listView, false);
        TextView tv = v.findViewById(R.id.label_text_row);
        TextView detailText = v.findViewById(R.id.detail_text_row);
        tv.setText(getString(R.string.nonregistered_customer_name));
        detailText.setText(getString(R.string.nonregistered_customer_subtitle));
        v.setBackgroundResource(R.drawable.cell_background2);
        _listView.addHeaderView(v, null, true);

        // The adapter has no downloader until the first search calls setDownloader.
        _customerListAdapter = new CustomerListAdapter(getActivity(),
                R.id.listview_vehicle_list);
        _listView.setAdapter(_customerListAdapter);
        _listView.setOnItemClickListener(this);

        textRowWithButton = (TextInputRowWithButton) _view.findViewById(R.id.new_vehicle_vin_text_with_button);
        _vinText = textRowWithButton.editText;
        textRowWithButton.button.setOnClickListener(view -> startVinScanZBar(NewVehicleFragment.this));

        Utils.initEditText(_vinText, _vin, 0,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxVinLength);

        textRow = (TextInputRow) _view.findViewById(R.id.new_vehicle_license_plate_text);
        _licPlateText = textRow.editText;
        Utils.initEditText(_licPlateText, _licPlate, 8,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxPlateLength);

        textRow = (TextInputRow) _view.findViewById(R.id.license_state_text);
        _licStateText = textRow.editText;
        // The state field is prefilled from the server settings rather than from an argument. The
        // plate and name fields use the values passed to newInstance.
        Utils.initEditText(_licStateText, ContextHolder.getVelnelorContext().getServerSettings().defaultState, 2,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxStateLength);

        textRow = (TextInputRow) _view.findViewById(R.id.new_vehicle_customer_name_text);
        EditText cNameText = textRow.editText;
        Utils.initEditText(cNameText, _custName, 10,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxCustNameLength);
        cNameText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // actionId is not checked, so any editor action on this field, including the search key,
        // searches for the text typed so far.
        cNameText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                downloadCustomerList(v.getText().toString());
                Utils.hideKeyboard(getActivity(), _view);
                return true;
            }
        });
        return _view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any search still running is cancelled and dropped when the fragment is destroyed.
        if (_listView != null)
            _listView.setOnItemClickListener(null);

        if (_customerDownloader != null) {
            _customerDownloader.cancel(true);
            _customerDownloader = null;
        }
    }

    // endregion

    // region data delegates

    private void downloadCustomerList(String name) {
        // Cancelling the previous download means at most one search runs from this screen. The
        // adapter and progress dialog are then tied to the new downloader before the request
        // starts.
        if (_customerDownloader != null)
            _customerDownloader.cancel(true);
        _customerDownloader = new CustomerDownloader(this);
        _customerListAdapter.setDownloader(_customerDownloader);
        _progressDialog = new HttpsAsyncProgressDialog(
                getActivity(), _customerDownloader);
        _progressDialog.show();
        // The request is sent last, after the dialog is showing.
        _customerDownloader.getCustomerList(name);
    }


    @Override
    public void finishedComm(HttpsAsyncComm comm) {
        // reload list, if existing
        _progressDialog.cancel();
        _listView.setAdapter(_customerListAdapter);
    }

    @Override
    public void commFailed(HttpsAsyncComm backgroundComm, String msg) {
        // The progress dialog shows the error and closes itself.
        _progressDialog.displayGenericErrorAndCancel(msg);
    }


    // endregion

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        Customer cust;
        // Position 0 is the header and gives a blank Customer. Any other position n maps to
        // downloader index n - 1, so the row at position 3 is customer 2. Customer rows appear
        // only after a download, so _customerDownloader is set by then.
        if (position == 0)
            cust = new Customer();
        else
            cust = _customerDownloader.objectInListAtIndex(position - 1);

        Utils.hideKeyboard(getActivity(), _view);

        // The form fields are read at tap time. As with a single search match, true is passed to
        // the detail view for a newly built vehicle.
        Vehicle vehicle = new Vehicle(_vinText.getText().toString(),
                _licPlateText.getText().toString(),
                _licStateText.getText().toString(), cust);
        getMainActivity().pushFragment(VehicleDetailFragment.newInstance(vehicle, true));
    }

    // region scan delegate
    @Override
    public void onVinEvent(VinEventListener lis) {
        String msg = lis.getMessage();
        // The VIN field takes the scanned value even on failure, and a non-"success" message is
        // handled as an error.
        _vinText.setText(getVin());
        if (!msg.equals("success"))
            handleVinError(lis);
    }

    // endregion
}
