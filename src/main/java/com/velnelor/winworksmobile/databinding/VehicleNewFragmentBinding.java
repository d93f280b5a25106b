/*
 * Builds a typed handle on the vehicle_new_fragment layout: a LinearLayout root with three
 * TextInputRow fields, a ListView and a TextInputRowWithButton. Both inflate overloads end in
 * bind, which resolves the five children by ID in a fixed order. It returns a binding only when
 * all five are found and throws otherwise.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;

public final class VehicleNewFragmentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputRow newVehCustNameInput;

    @NonNull
    public final ListView newVehCustomerList;

    @NonNull
    public final TextInputRow newVehLicPlateInput;

    @NonNull
    public final TextInputRow newVehLicStateInput;

    @NonNull
    public final TextInputRowWithButton newVehVinInput;

    @NonNull
    public static VehicleNewFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Gives back the same object as getRoot_2, typed only as View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static VehicleNewFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater, so this call
        // returns the inflated root for bind instead of the parent. A true flag needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.vehicle_new_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Private; only bind calls it, and only after every lookup has succeeded.
     */
    private VehicleNewFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputRow newVehCustNameInput,
                                      @NonNull ListView newVehCustomerList, @NonNull TextInputRow newVehLicPlateInput, @NonNull TextInputRow newVehLicStateInput, @NonNull TextInputRowWithButton newVehVinInput) {
        this.rootView = rootView;
        this.newVehCustNameInput = newVehCustNameInput;
        this.newVehCustomerList = newVehCustomerList;
        this.newVehLicPlateInput = newVehLicPlateInput;
        this.newVehLicStateInput = newVehLicStateInput;
        this.newVehVinInput = newVehVinInput;
    }

    @NonNull
    public static VehicleNewFragmentBinding bind(@NonNull View view) {
        // Each step records the ID it is about to look up, so a failure reports the first missing
        // child in this order. For example, with the name row and customer list present but
        // new_veh_lic_plate_input absent, the exception names new_veh_lic_plate_input.
        int missingId = R.id.new_veh_cust_name_input;
        TextInputRow newVehCustNameInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
        if (newVehCustNameInput != null) {
            missingId = R.id.new_veh_customer_list;
            ListView newVehCustomerList = (ListView) ViewBindings.findChildViewById(view, missingId);
            if (newVehCustomerList != null) {
                missingId = R.id.new_veh_lic_plate_input;
                TextInputRow newVehLicPlateInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                if (newVehLicPlateInput != null) {
                    missingId = R.id.new_veh_lic_state_input;
                    TextInputRow newVehLicStateInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                    if (newVehLicStateInput != null) {
                        missingId = R.id.new_veh_vin_input;
                        TextInputRowWithButton newVehVinInput = (TextInputRowWithButton) ViewBindings.findChildViewById(view, missingId);
                        if (newVehVinInput != null) {
                            // The root cast throws ClassCastException if bind is handed a view
                            // that is not a LinearLayout.
                            return new VehicleNewFragmentBinding((LinearLayout) view, newVehCustNameInput, newVehCustomerList, newVehLicPlateInput, newVehLicStateInput, newVehVinInput);
                        }
                    }
                }
            }
        }
        // Built from the last recorded missingId via getResourceName, so the message shows the
        // resource name rather than the integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
