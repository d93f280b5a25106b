/*
 * Builds a typed handle on the vehicle_element_selection_fragment layout: a FrameLayout root that
 * holds one ListView. Both inflate overloads end in bind, which finds the list by ID and throws
 * when it is absent, so every instance holds non-null views.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class VehicleElementSelectionFragmentBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView vehElementList;

    @NonNull
    public static VehicleElementSelectionFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static VehicleElementSelectionFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                 @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed so the inflater can derive layout parameters, but attaching stays
        // false so that the layout root itself comes back for bind. addView then attaches the
        // root, and a true attachToParent needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.vehicle_element_selection_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    private VehicleElementSelectionFragmentBinding(@NonNull FrameLayout rootView, @NonNull ListView vehElementList) {
        this.rootView = rootView;
        this.vehElementList = vehElementList;
    }

    @NonNull
    public static VehicleElementSelectionFragmentBinding bind(@NonNull View view) {
        ListView vehElementList = (ListView) ViewBindings.findChildViewById(view, R.id.veh_element_list);
        if (vehElementList != null) {
            return new VehicleElementSelectionFragmentBinding((FrameLayout) view, vehElementList);
        }
        // Reached only when no child has ID veh_element_list; the message carries that ID's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.veh_element_list)));
    }
}
