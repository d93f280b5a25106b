/*
 * Binds a row layout with a RelativeLayout root and three TextViews. It can be used through
 * inflate, which inflates the layout and passes it to bind, or through bind on a root already
 * inflated. bind requires all three children, found by ID in field order. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HistoryWoEstRowBinding {
    private final RelativeLayout rootView;
    public final TextView histItemWoEstDate;
    public final TextView histItemWoEstDesc;
    public final TextView histItemWoEstName;

    private HistoryWoEstRowBinding(RelativeLayout rootView, TextView histItemWoEstDate,
            TextView histItemWoEstDesc, TextView histItemWoEstName) {
        this.rootView = rootView;
        this.histItemWoEstDate = histItemWoEstDate;
        this.histItemWoEstDesc = histItemWoEstDesc;
        this.histItemWoEstName = histItemWoEstName;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static HistoryWoEstRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryWoEstRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null; addView attaches the root before
        // bind runs.
        View root = inflater.inflate(2131492931, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryWoEstRowBinding bind(View rootView) {
        // Updated before every lookup so the message reports the view that was not found, for
        // example the third ID when only histItemWoEstName is absent.
        int missingId = 2131296582;
        TextView histItemWoEstDate = (TextView) ViewBindings.findChildViewById(rootView, 2131296582);
        if (histItemWoEstDate != null) {
            missingId = 2131296583;
            TextView histItemWoEstDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131296583);
            if (histItemWoEstDesc != null) {
                missingId = 2131296584;
                TextView histItemWoEstName = (TextView) ViewBindings.findChildViewById(rootView, 2131296584);
                if (histItemWoEstName != null) {
                    // Casting requires a RelativeLayout root; otherwise ClassCastException is
                    // thrown.
                    return new HistoryWoEstRowBinding((RelativeLayout) rootView, histItemWoEstDate, histItemWoEstDesc,
                            histItemWoEstName);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
