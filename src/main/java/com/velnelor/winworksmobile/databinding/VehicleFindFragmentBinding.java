/*
 * Builds a typed handle on the vehicle_find_fragment layout: a LinearLayout root with four
 * TextInputRow fields, a Button and a TextInputRowWithButton. Each inflate call ends in bind,
 * which looks up the six children by ID one after another and constructs the binding only when all
 * of them are present. As a result, the public fields are never null on a returned instance.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;

public final class VehicleFindFragmentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputRow findVehicleCustNameInput;

    @NonNull
    public final TextInputRow findVehicleCustPhoneInput;

    @NonNull
    public final TextInputRow findVehicleFleetInput;

    @NonNull
    public final TextInputRow findVehicleLicPlateInput;

    @NonNull
    public final Button findVehicleNewVehBtn;

    @NonNull
    public final TextInputRowWithButton findVehicleVinInput;

    @NonNull
    public static VehicleFindFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same object as getRoot_2, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static VehicleFindFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the LinearLayout root that bind
        // casts, while a given parent still supplies layout parameters. A true attachToParent
        // requires a non-null viewGroup for the addView below.
        View root = layoutInflater.inflate(R.layout.vehicle_find_fragment, viewGroup, false);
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
     * Private, so bind is the only place in this class that creates instances, and it does so only
     * after checking every child.
     */
    private VehicleFindFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputRow findVehicleCustNameInput, @NonNull TextInputRow findVehicleCustPhoneInput, @NonNull TextInputRow findVehicleFleetInput, @NonNull TextInputRow findVehicleLicPlateInput, @NonNull Button findVehicleNewVehBtn, @NonNull TextInputRowWithButton findVehicleVinInput) {
        this.rootView = rootView;
        this.findVehicleCustNameInput = findVehicleCustNameInput;
        this.findVehicleCustPhoneInput = findVehicleCustPhoneInput;
        this.findVehicleFleetInput = findVehicleFleetInput;
        this.findVehicleLicPlateInput = findVehicleLicPlateInput;
        this.findVehicleNewVehBtn = findVehicleNewVehBtn;
        this.findVehicleVinInput = findVehicleVinInput;
    }

    @NonNull
    public static VehicleFindFragmentBinding bind(@NonNull View view) {
        // missingId is updated before each lookup, so when the nested checks fall through, it
        // names the first absent child. For example, if the customer name row exists but the phone
        // row does not, the checks stop there, and the exception reports
        // find_vehicle_cust_phone_input even when later IDs are absent too.
        int missingId = R.id.find_vehicle_cust_name_input;
        TextInputRow findVehicleCustNameInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
        if (findVehicleCustNameInput != null) {
            missingId = R.id.find_vehicle_cust_phone_input;
            TextInputRow findVehicleCustPhoneInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
            if (findVehicleCustPhoneInput != null) {
                missingId = R.id.find_vehicle_fleet_input;
                TextInputRow findVehicleFleetInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                if (findVehicleFleetInput != null) {
                    missingId = R.id.find_vehicle_lic_plate_input;
                    TextInputRow findVehicleLicPlateInput = (TextInputRow) ViewBindings.findChildViewById(view, missingId);
                    if (findVehicleLicPlateInput != null) {
                        missingId = R.id.find_vehicle_new_veh_btn;
                        Button findVehicleNewVehBtn = (Button) ViewBindings.findChildViewById(view, missingId);
                        if (findVehicleNewVehBtn != null) {
                            missingId = R.id.find_vehicle_vin_input;
                            // A view that has a matching ID but a different class makes this cast
                            // throw ClassCastException instead of reaching the missing-view
                            // exception.
                            TextInputRowWithButton findVehicleVinInput = (TextInputRowWithButton) ViewBindings.findChildViewById(view, missingId);
                            if (findVehicleVinInput != null) {
                                return new VehicleFindFragmentBinding((LinearLayout) view, findVehicleCustNameInput, findVehicleCustPhoneInput, findVehicleFleetInput, findVehicleLicPlateInput, findVehicleNewVehBtn, findVehicleVinInput);
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the six lookups returned null; getResourceName turns the numeric
        // ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
