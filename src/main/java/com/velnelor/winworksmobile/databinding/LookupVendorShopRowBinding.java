/*
 * Wraps R.layout.lookup_vendor_shop_row, a FrameLayout root with one required TextView found under
 * R.id.lookupVendorName. inflate creates the row and passes it to bind. bind returns a binding
 * when the TextView exists and otherwise throws a NullPointerException naming that id.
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

public final class LookupVendorShopRowBinding {
    @NonNull
    public final TextView lookupVendorName;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static LookupVendorShopRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so the row root is returned. If attachToParent is true, viewGroup must
     * not be null for addView.
     */
    @NonNull
    public static LookupVendorShopRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lookup_vendor_shop_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private LookupVendorShopRowBinding(@NonNull FrameLayout rootView, @NonNull TextView lookupVendorName) {
        this.rootView = rootView;
        this.lookupVendorName = lookupVendorName;
    }

    /**
     * A single lookup, so the failure path uses R.id.lookupVendorName directly instead of tracking
     * the last id tried.
     */
    @NonNull
    public static LookupVendorShopRowBinding bind(@NonNull View rootView) {
        TextView lookupVendorName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupVendorName);
        if (lookupVendorName != null) {
            // The FrameLayout cast happens only after the TextView is found. A root of another
            // type throws ClassCastException.
            return new LookupVendorShopRowBinding((FrameLayout) rootView, lookupVendorName);
        }
        String missingId = rootView.getResources().getResourceName(R.id.lookupVendorName);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
