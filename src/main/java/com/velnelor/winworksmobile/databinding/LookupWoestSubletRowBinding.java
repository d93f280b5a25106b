/*
 * Binds the seven TextViews of R.layout.lookup_woest_sublet_row under a RelativeLayout root. Both
 * inflate overloads inflate the row without letting the inflater attach it, optionally add it to a
 * parent, and then call bind. bind walks the seven ids in a fixed nested order, recording each id
 * before its lookup so a failure can name the first absent view. Only when all seven are found
 * does the private constructor store them, together with the root, in final fields that getRoot
 * and callers read directly.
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

public final class LookupWoestSubletRowBinding {
    @NonNull
    public final TextView lookupWoestSubletName;
    @NonNull
    public final TextView lookupWoestSubletPrice;
    @NonNull
    public final TextView lookupWoestSubletPriceLbl;
    @NonNull
    public final TextView lookupWoestSubletVendor;
    @NonNull
    public final TextView lookupWoestSubletVendorLbl;
    @NonNull
    public final TextView lookupWoestSubletWoestDate;
    @NonNull
    public final TextView lookupWoestSubletWoestName;
    /**
     * Kept private and exposed through getRoot. Its RelativeLayout type depends on the cast in
     * bind succeeding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parentless inflate. The row is not attached, and layout params tied to a parent are not set
     * on the root.
     */
    @NonNull
    public static LookupWoestSubletRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater always gets attachToRoot false so it hands back the row root rather than
     * viewGroup. When attachToParent is true, addView attaches it, and a null viewGroup then
     * throws NullPointerException before bind is reached.
     */
    @NonNull
    public static LookupWoestSubletRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lookup_woest_sublet_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, and called only from bind after every lookup has returned non-null, so each of the
     * seven fields is a real view.
     */
    private LookupWoestSubletRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView lookupWoestSubletName, @NonNull TextView lookupWoestSubletPrice, @NonNull TextView lookupWoestSubletPriceLbl, @NonNull TextView lookupWoestSubletVendor, @NonNull TextView lookupWoestSubletVendorLbl, @NonNull TextView lookupWoestSubletWoestDate, @NonNull TextView lookupWoestSubletWoestName) {
        this.rootView = rootView;
        this.lookupWoestSubletName = lookupWoestSubletName;
        this.lookupWoestSubletPrice = lookupWoestSubletPrice;
        this.lookupWoestSubletPriceLbl = lookupWoestSubletPriceLbl;
        this.lookupWoestSubletVendor = lookupWoestSubletVendor;
        this.lookupWoestSubletVendorLbl = lookupWoestSubletVendorLbl;
        this.lookupWoestSubletWoestDate = lookupWoestSubletWoestDate;
        this.lookupWoestSubletWoestName = lookupWoestSubletWoestName;
    }

    /**
     * Lookup order is lookupWoestSubletName, lookupWoestSubletPrice, lookupWoestSubletPriceLbl,
     * lookupWoestSubletVendor, lookupWoestSubletVendorLbl, lookupWoestSubletWoestDate,
     * lookupWoestSubletWoestName. Example: if the first four are found but
     * lookupWoestSubletVendorLbl is not, id holds R.id.lookupWoestSubletVendorLbl, the last two
     * lookups never run, and the message names that id.
     */
    @NonNull
    public static LookupWoestSubletRowBinding bind(@NonNull View rootView) {
        int id = R.id.lookupWoestSubletName;
        TextView lookupWoestSubletName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletName);
        if (lookupWoestSubletName != null) {
            id = R.id.lookupWoestSubletPrice;
            TextView lookupWoestSubletPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletPrice);
            if (lookupWoestSubletPrice != null) {
                id = R.id.lookupWoestSubletPriceLbl;
                TextView lookupWoestSubletPriceLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletPriceLbl);
                if (lookupWoestSubletPriceLbl != null) {
                    id = R.id.lookupWoestSubletVendor;
                    TextView lookupWoestSubletVendor = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletVendor);
                    if (lookupWoestSubletVendor != null) {
                        id = R.id.lookupWoestSubletVendorLbl;
                        TextView lookupWoestSubletVendorLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletVendorLbl);
                        if (lookupWoestSubletVendorLbl != null) {
                            id = R.id.lookupWoestSubletWoestDate;
                            TextView lookupWoestSubletWoestDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletWoestDate);
                            if (lookupWoestSubletWoestDate != null) {
                                id = R.id.lookupWoestSubletWoestName;
                                TextView lookupWoestSubletWoestName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestSubletWoestName);
                                if (lookupWoestSubletWoestName != null) {
                                    // The root is cast to RelativeLayout only here, after all
                                    // seven succeed. A wrong root type throws ClassCastException
                                    // instead of the missing-view exception.
                                    return new LookupWoestSubletRowBinding((RelativeLayout) rootView, lookupWoestSubletName, lookupWoestSubletPrice, lookupWoestSubletPriceLbl, lookupWoestSubletVendor, lookupWoestSubletVendorLbl, lookupWoestSubletWoestDate, lookupWoestSubletWoestName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The last id assigned is the one missing, and
        // getResourceName turns it into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout must keep all seven ids. Dropping or renaming one makes every bind of this
        // row throw here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
