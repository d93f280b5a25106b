/*
 * Holds typed references to the RelativeLayout root of layout vehicle_list_row and its four
 * required children. Both inflate overloads inflate the layout and pass the root to bind, which
 * looks up each child by id and either builds the binding or throws with the name of the first
 * missing id. Instances are created only through bind, so every field is non-null once an instance
 * exists.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksshared.R;

public final class VehicleListRowBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView vehItemCustName;

    @NonNull
    public final ImageView vehItemIcon;

    @NonNull
    public final TextView vehItemVehDesc;

    @NonNull
    public final TextView vehItemVehFleet;

    private VehicleListRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView vehItemCustName,
            @NonNull ImageView vehItemIcon, @NonNull TextView vehItemVehDesc,
            @NonNull TextView vehItemVehFleet) {
        this.rootView = rootView;
        this.vehItemCustName = vehItemCustName;
        this.vehItemIcon = vehItemIcon;
        this.vehItemVehDesc = vehItemVehDesc;
        this.vehItemVehFleet = vehItemVehFleet;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout params from a parent are not applied, and the row
        // comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned root is the row itself
        // and not the parent; attachment happens below. A true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.vehicle_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up in the fixed order veh_item_cust_name, veh_item_icon,
     * veh_item_veh_desc, veh_item_veh_fleet. The id variable always holds the most recent lookup,
     * so on failure it names the first missing child. rootView must be a RelativeLayout, or the
     * cast at construction throws ClassCastException.
     */
    @NonNull
    public static VehicleListRowBinding bind(@NonNull View rootView) {
        // On the first missing child view, the loop breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.veh_item_cust_name;
            TextView vehItemCustName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vehItemCustName == null) {
                break missingId;
            }

            id = R.id.veh_item_icon;
            ImageView vehItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vehItemIcon == null) {
                break missingId;
            }

            id = R.id.veh_item_veh_desc;
            TextView vehItemVehDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vehItemVehDesc == null) {
                break missingId;
            }

            id = R.id.veh_item_veh_fleet;
            TextView vehItemVehFleet = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vehItemVehFleet == null) {
                break missingId;
            }

            return new VehicleListRowBinding((RelativeLayout) rootView, vehItemCustName, vehItemIcon, vehItemVehDesc,
                    vehItemVehFleet);
        }
        // getResourceName turns the numeric id back into its package:id/entry name for the
        // message, for example ending in id/veh_item_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
