/*
 * Wraps the row layout R.layout.lookup_department_row, whose root must be a FrameLayout with one
 * required TextView. The inflate methods create the row and hand its root to bind. bind finds the
 * TextView by id and either builds the binding or throws a NullPointerException that names the
 * missing id.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class LookupDepartmentRowBinding {
    @NonNull
    public final TextView lookupDepartmentRowDepartmentName;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static LookupDepartmentRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false in the inflater call so the row root itself is returned. When
     * attachToParent is true, viewGroup must be non-null for addView to succeed.
     */
    @NonNull
    public static LookupDepartmentRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lookup_department_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private LookupDepartmentRowBinding(@NonNull FrameLayout rootView, @NonNull TextView lookupDepartmentRowDepartmentName) {
        this.rootView = rootView;
        this.lookupDepartmentRowDepartmentName = lookupDepartmentRowDepartmentName;
    }

    /**
     * With only one required view there is no running id variable, and the failure path names
     * R.id.lookupDepartmentRowDepartmentName directly.
     */
    @NonNull
    public static LookupDepartmentRowBinding bind(@NonNull View rootView) {
        TextView lookupDepartmentRowDepartmentName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupDepartmentRowDepartmentName);
        if (lookupDepartmentRowDepartmentName != null) {
            // The FrameLayout cast runs only after the TextView is found, so a wrong root type
            // yields ClassCastException rather than the missing-view error.
            return new LookupDepartmentRowBinding((FrameLayout) rootView, lookupDepartmentRowDepartmentName);
        }
        String missingId = rootView.getResources().getResourceName(R.id.lookupDepartmentRowDepartmentName);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
