/*
 * Wraps one row of the wo_job_row layout: a RelativeLayout root and five TextView children.
 * Callers either inflate a row, which runs bind, or call bind on an existing row view, and then
 * read the TextViews through the public fields. bind checks the five IDs in order and throws if
 * any of them is missing.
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

public final class WoJobRowBinding {
    /**
     * Kept private; getRoot_2 returns it as RelativeLayout, and getRoot returns the same object as
     * View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView woJobRowDelete;

    @NonNull
    public final TextView woJobRowPrice;

    @NonNull
    public final TextView woJobRowPriceLbl;

    @NonNull
    public final TextView woJobRowSubIndicator;

    @NonNull
    public final TextView woJobRowTitle;

    /**
     * No parent is passed, so the row is inflated without parent-derived layout parameters.
     */
    @NonNull
    public static WoJobRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static WoJobRowBinding inflate(@NonNull LayoutInflater layoutInflater,
                                          @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attaching off gives the root parent-derived layout parameters
        // while returning the row itself for bind. Attaching is done separately, and a true
        // attachToParent needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.wo_job_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    private WoJobRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView woJobRowDelete, @NonNull TextView woJobRowPrice, @NonNull TextView woJobRowPriceLbl, @NonNull TextView woJobRowSubIndicator, @NonNull TextView woJobRowTitle) {
        this.rootView = rootView;
        this.woJobRowDelete = woJobRowDelete;
        this.woJobRowPrice = woJobRowPrice;
        this.woJobRowPriceLbl = woJobRowPriceLbl;
        this.woJobRowSubIndicator = woJobRowSubIndicator;
        this.woJobRowTitle = woJobRowTitle;
    }

    @NonNull
    public static WoJobRowBinding bind(@NonNull View view) {
        // Tracks the ID being resolved so that the throw names the first missing child. For
        // example, if wo_job_row_delete and wo_job_row_price resolve but wo_job_row_price_lbl does
        // not, the message names wo_job_row_price_lbl, and the last two IDs are never looked up.
        int missingId = R.id.wo_job_row_delete;
        TextView woJobRowDelete = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (woJobRowDelete != null) {
            missingId = R.id.wo_job_row_price;
            TextView woJobRowPrice = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (woJobRowPrice != null) {
                missingId = R.id.wo_job_row_price_lbl;
                TextView woJobRowPriceLbl = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (woJobRowPriceLbl != null) {
                    missingId = R.id.wo_job_row_sub_indicator;
                    TextView woJobRowSubIndicator = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (woJobRowSubIndicator != null) {
                        missingId = R.id.wo_job_row_title;
                        TextView woJobRowTitle = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (woJobRowTitle != null) {
                            // The root cast throws ClassCastException if the given view is not a
                            // RelativeLayout.
                            return new WoJobRowBinding((RelativeLayout) view, woJobRowDelete, woJobRowPrice, woJobRowPriceLbl, woJobRowSubIndicator, woJobRowTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
