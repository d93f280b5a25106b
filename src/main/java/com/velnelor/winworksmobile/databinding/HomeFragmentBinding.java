/*
 * Gives typed access to the views of R.layout.home_fragment, whose root must be a RelativeLayout
 * holding three Buttons, two TextViews and one plain View. Both inflate methods funnel into bind,
 * which finds the six children by id and throws, naming the first absent one, if any is missing.
 * Otherwise the private constructor fixes the views in final fields that stay non-null for the
 * life of the instance.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class HomeFragmentBinding {
    @NonNull
    public final Button btnHomeSelectVehicle;
    @NonNull
    public final Button btnHomeSysSettings;
    @NonNull
    public final Button btnHomeWorkOrder;
    @NonNull
    public final View homeCenter;
    @NonNull
    public final TextView homeStatusText;
    @NonNull
    public final TextView lblVersion;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parentless shortcut for the three-argument inflate. Nothing is attached, and the inflater
     * has no parent from which to derive layout params for the root.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup goes to the inflater with attachToRoot false so the returned view is the layout
     * root, not the parent. Attaching, when asked for, is done by addView, which needs viewGroup
     * to be non-null when attachToParent is true.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.home_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHomeSelectVehicle, @NonNull Button btnHomeSysSettings, @NonNull Button btnHomeWorkOrder, @NonNull View homeCenter, @NonNull TextView homeStatusText, @NonNull TextView lblVersion) {
        this.rootView = rootView;
        this.btnHomeSelectVehicle = btnHomeSelectVehicle;
        this.btnHomeSysSettings = btnHomeSysSettings;
        this.btnHomeWorkOrder = btnHomeWorkOrder;
        this.homeCenter = homeCenter;
        this.homeStatusText = homeStatusText;
        this.lblVersion = lblVersion;
    }

    /**
     * Same nested lookup pattern as the other bindings: id is reassigned before each find, so it
     * names the view whose lookup failed. Example: if the three buttons are found but homeCenter
     * is not, the message is built from R.id.homeCenter.
     */
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.btnHomeSelectVehicle;
        Button btnHomeSelectVehicle = (Button) ViewBindings.findChildViewById(rootView, R.id.btnHomeSelectVehicle);
        if (btnHomeSelectVehicle != null) {
            id = R.id.btnHomeSysSettings;
            Button btnHomeSysSettings = (Button) ViewBindings.findChildViewById(rootView, R.id.btnHomeSysSettings);
            if (btnHomeSysSettings != null) {
                id = R.id.btnHomeWorkOrder;
                Button btnHomeWorkOrder = (Button) ViewBindings.findChildViewById(rootView, R.id.btnHomeWorkOrder);
                if (btnHomeWorkOrder != null) {
                    id = R.id.homeCenter;
                    // homeCenter is kept as a plain View, so no cast is applied and any view type
                    // under that id is accepted.
                    View homeCenter = ViewBindings.findChildViewById(rootView, R.id.homeCenter);
                    if (homeCenter != null) {
                        id = R.id.homeStatusText;
                        TextView homeStatusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.homeStatusText);
                        if (homeStatusText != null) {
                            id = R.id.lblVersion;
                            TextView lblVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblVersion);
                            if (lblVersion != null) {
                                // The RelativeLayout cast runs only after all six lookups succeed.
                                // A different root type throws ClassCastException instead of the
                                // missing-view error.
                                return new HomeFragmentBinding((RelativeLayout) rootView, btnHomeSelectVehicle, btnHomeSysSettings, btnHomeWorkOrder, homeCenter, homeStatusText, lblVersion);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The numeric id is turned into its resource
        // name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
