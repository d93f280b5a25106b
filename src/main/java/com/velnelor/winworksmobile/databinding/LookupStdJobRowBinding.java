/*
 * Holds the three TextViews of R.layout.lookup_std_job_row under a RelativeLayout root. Inflation
 * goes through the inflate overloads and then bind, which checks the three ids in order and stops
 * at the first one not found. The private constructor is reached only from bind, so a returned
 * instance has every field filled.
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

public final class LookupStdJobRowBinding {
    @NonNull
    public final TextView woLookupStdJobRowPrice;
    @NonNull
    public final TextView woLookupStdJobRowPriceLbl;
    @NonNull
    public final TextView woLookupStdJobRowTitle;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * No parent and no attaching. The caller places the view from getRoot wherever it is needed.
     */
    @NonNull
    public static LookupStdJobRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is called with attachToRoot false so it returns the row root. The optional
     * addView then attaches it, and throws NullPointerException if attachToParent is true while
     * viewGroup is null.
     */
    @NonNull
    public static LookupStdJobRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lookup_std_job_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private LookupStdJobRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView woLookupStdJobRowPrice, @NonNull TextView woLookupStdJobRowPriceLbl, @NonNull TextView woLookupStdJobRowTitle) {
        this.rootView = rootView;
        this.woLookupStdJobRowPrice = woLookupStdJobRowPrice;
        this.woLookupStdJobRowPriceLbl = woLookupStdJobRowPriceLbl;
        this.woLookupStdJobRowTitle = woLookupStdJobRowTitle;
    }

    /**
     * Checks woLookupStdJobRowPrice, then woLookupStdJobRowPriceLbl, then woLookupStdJobRowTitle,
     * updating id before each lookup. Example: if the price view is found but its label is not, id
     * is left at R.id.woLookupStdJobRowPriceLbl, the title is never looked up, and that id goes
     * into the message.
     */
    @NonNull
    public static LookupStdJobRowBinding bind(@NonNull View rootView) {
        int id = R.id.woLookupStdJobRowPrice;
        TextView woLookupStdJobRowPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.woLookupStdJobRowPrice);
        if (woLookupStdJobRowPrice != null) {
            id = R.id.woLookupStdJobRowPriceLbl;
            TextView woLookupStdJobRowPriceLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.woLookupStdJobRowPriceLbl);
            if (woLookupStdJobRowPriceLbl != null) {
                id = R.id.woLookupStdJobRowTitle;
                TextView woLookupStdJobRowTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.woLookupStdJobRowTitle);
                if (woLookupStdJobRowTitle != null) {
                    // The root is cast to RelativeLayout only after all three views are found. A
                    // root of another type throws ClassCastException.
                    return new LookupStdJobRowBinding((RelativeLayout) rootView, woLookupStdJobRowPrice, woLookupStdJobRowPriceLbl, woLookupStdJobRowTitle);
                }
            }
        }
        // Reached only on a null lookup. The resource name of the last id tried is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
