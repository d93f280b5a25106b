/*
 * Shows a vehicle search screen with five text fields, each registered with the superclass search
 * through addSearch under its own key, plus a button that scans a VIN. When the superclass's
 * vehicle list download finishes, a single match opens straight into a detail view, and any other
 * count opens a list screen that carries the typed VIN, plate and customer name. A separate button
 * opens the new vehicle form prefilled with those same three fields.
 */
package com.velnelor.winworksmobile.vehicle;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.Constants;
import com.velnelor.winworksshared.custom_shared.HttpsAsyncComm;
import com.velnelor.winworksshared.custom_shared.IHttpsCommDelegate;
import com.velnelor.winworksshared.custom_shared.IVinEventListener;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;
import com.velnelor.winworksshared.custom_shared.Utils;
import com.velnelor.winworksshared.custom_shared.VinEventListener;
import com.velnelor.winworksshared.vehicle.FindVehicleFragment;

public class MobileFindVehicleFragment extends FindVehicleFragment
        implements IHttpsCommDelegate, IVinEventListener {

    /**
     * These are kept as fields because finishedComm and the lookup button read them after the view
     * is built. The fleet and phone fields are only searched, so they stay local.
     */
    private EditText _licPlateText;
    private EditText _customerNameText;

    public static MobileFindVehicleFragment newInstance() {
        return new MobileFindVehicleFragment();
    }

    @Override
    public void onVinEvent(VinEventListener lis) {
        String msg = lis.getMessage();
        // The VIN field takes getVin() whether or not the scan succeeded. Any message other than
        // "success" is then passed to handleVinError.
        _vinText.setText(getVin());
        if (!msg.equals("success"))
            handleVinError(lis);
    }

    @Override
    public void finishedComm(HttpsAsyncComm comm) {
        // The superclass handles the result first. Only results from the vehicle list downloader
        // lead to navigation here.
        super.finishedComm(comm);
        if (comm == _vehicleListDownloader) {
            // For example, one match pushes a detail view of that vehicle, while zero or three
            // matches push the list screen.
            if (_vehicleListDownloader.countOfList() == 1){
                getMainActivity().pushFragment(VehicleDetailFragment.newInstance(
                        _vehicleListDownloader.objectInListAtIndex(0), true));
            }
            else
                getMainActivity().pushFragment(VehicleListFragment.newInstance(
                        _vehicleListDownloader,
                        _vinText.getText().toString(),
                        _licPlateText.getText().toString(),
                        _customerNameText.getText().toString()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_find_vehicle, container, false);

        TextInputRowWithButton textRow;
        TextInputRow textRowSimple;

        textRow = (TextInputRowWithButton) view.findViewById(R.id.vin_text_with_button);
        // The scan result comes back through onVinEvent, because this fragment is passed as the
        // listener.
        textRow.button.setOnClickListener(view1 -> startVinScanZBar(MobileFindVehicleFragment.this));

        _vinText = textRow.editText;
        Utils.initEditText(_vinText, "", 0,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxVinLength);
        // The search keys are plain strings, one for each field registered below.
        addSearch(_vinText, "vin");

        textRowSimple = (TextInputRow) view.findViewById(R.id.license_plate_text);
        _licPlateText = textRowSimple.editText;
        Utils.initEditText(_licPlateText, "", 10,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxPlateLength);
        addSearch(_licPlateText, "licPlate");

        textRowSimple = (TextInputRow) view.findViewById(R.id.fleet_num_text);
        EditText fleetText = textRowSimple.editText;
        Utils.initEditText(fleetText, "", 10,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxFleetLength);
        addSearch(fleetText, "fleet");

        textRowSimple = (TextInputRow) view.findViewById(R.id.customer_name_text);
        _customerNameText = textRowSimple.editText;
        Utils.initEditText(_customerNameText, "", 10,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxCustNameLength);
        addSearch(_customerNameText, "name");

        textRowSimple = (TextInputRow) view.findViewById(R.id.customer_phone_text);
        EditText phoneText = textRowSimple.editText;
        Utils.initEditText(phoneText, "", 10,
                InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, Constants.MaxCustPhoneLength);
        addSearch(phoneText, "phone");

        Button btnCustomerLookup = (Button) view.findViewById(R.id.btn_customer_lookup);
        btnCustomerLookup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three fields are read at tap time, so the form receives whatever the
                        // user has typed so far, including empty strings.
                        Utils.hideKeyboard(getActivity(), getView());
                        getMainActivity().pushFragment(NewVehicleFragment
                                .newInstance(_vinText.getText().toString(),
                                        _licPlateText.getText().toString(),
                                        _customerNameText.getText().toString()));

                    }
                }
        );

        return view;
    }
}
