/*
 * Binds the four TextViews of R.layout.lookup_vendor_row, whose root must be a RelativeLayout.
 * Both inflate overloads inflate the row without letting the inflater attach it and then call
 * bind. bind checks the four ids in a fixed nested order and throws at the first one it cannot
 * find. Fields are final and set only through the private constructor, so they are non-null once
 * bind returns.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class LookupVendorRowBinding {
    @NonNull
    public final TextView lookupVendorCityState;
    @NonNull
    public final TextView lookupVendorContact;
    /**
     * The same id, R.id.lookupVendorName, is also looked up by LookupVendorShopRowBinding. Each
     * class searches only the root it is given, so the shared id name does not mix up the two
     * layouts.
     */
    @NonNull
    public final TextView lookupVendorName;
    @NonNull
    public final TextView lookupVendorPhone;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Inflates with no parent, so nothing is attached and the root gets no layout params derived
     * from a parent.
     */
    @NonNull
    public static LookupVendorRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent goes to the inflater only for layout params. attachToRoot stays false so the row
     * root comes back, and addView is then used when attachToParent is true, which needs a
     * non-null viewGroup.
     */
    @NonNull
    public static LookupVendorRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lookup_vendor_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private LookupVendorRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView lookupVendorCityState, @NonNull TextView lookupVendorContact, @NonNull TextView lookupVendorName, @NonNull TextView lookupVendorPhone) {
        this.rootView = rootView;
        this.lookupVendorCityState = lookupVendorCityState;
        this.lookupVendorContact = lookupVendorContact;
        this.lookupVendorName = lookupVendorName;
        this.lookupVendorPhone = lookupVendorPhone;
    }

    /**
     * The lookup order is lookupVendorCityState, lookupVendorContact, lookupVendorName,
     * lookupVendorPhone, with id updated before each. Example: if the city and state view is found
     * but the contact view is not, id is R.id.lookupVendorContact, the name and phone lookups are
     * skipped, and the exception names the contact id.
     */
    @NonNull
    public static LookupVendorRowBinding bind(@NonNull View rootView) {
        int id = R.id.lookupVendorCityState;
        TextView lookupVendorCityState = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupVendorCityState);
        if (lookupVendorCityState != null) {
            id = R.id.lookupVendorContact;
            TextView lookupVendorContact = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupVendorContact);
            if (lookupVendorContact != null) {
                id = R.id.lookupVendorName;
                TextView lookupVendorName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupVendorName);
                if (lookupVendorName != null) {
                    id = R.id.lookupVendorPhone;
                    TextView lookupVendorPhone = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupVendorPhone);
                    if (lookupVendorPhone != null) {
                        // The cast of rootView to RelativeLayout is deferred until all four views
                        // are found. A different root type then throws ClassCastException.
                        return new LookupVendorRowBinding((RelativeLayout) rootView, lookupVendorCityState, lookupVendorContact, lookupVendorName, lookupVendorPhone);
                    }
                }
            }
        }
        // Only reached after a null lookup. getResourceName converts the stored id so the message
        // carries a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
