/*
 * Binds a row layout with a RelativeLayout root and three TextViews. Either inflate it, optionally
 * adding it to a parent, or call bind on an existing root. bind requires all three views, looking
 * them up in declared order. It stops at the first absent one with a NullPointerException that
 * names its resource.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HistoryDisplayRecordRowBinding {
    private final RelativeLayout rootView;
    public final TextView histItemDisplayRecordDate;
    public final TextView histItemDisplayRecordDetailPerformed;
    public final TextView histItemDisplayRecordOdo;

    private HistoryDisplayRecordRowBinding(RelativeLayout rootView, TextView histItemDisplayRecordDate,
            TextView histItemDisplayRecordDetailPerformed, TextView histItemDisplayRecordOdo) {
        this.rootView = rootView;
        this.histItemDisplayRecordDate = histItemDisplayRecordDate;
        this.histItemDisplayRecordDetailPerformed = histItemDisplayRecordDetailPerformed;
        this.histItemDisplayRecordOdo = histItemDisplayRecordOdo;
    }

    /**
     * getRoot and getRoot_2 return the same stored root; only the static return type differs.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the row is created detached, for the caller to
     * place.
     */
    public static HistoryDisplayRecordRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryDisplayRecordRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131492927, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryDisplayRecordRowBinding bind(View rootView) {
        // missingId always holds the ID of the lookup currently running. A null result at the
        // second lookup, for example, leaves the second ID for the message.
        int missingId = 2131296570;
        TextView histItemDisplayRecordDate = (TextView) ViewBindings.findChildViewById(rootView, 2131296570);
        if (histItemDisplayRecordDate != null) {
            missingId = 2131296571;
            TextView histItemDisplayRecordDetailPerformed = (TextView) ViewBindings.findChildViewById(rootView, 2131296571);
            if (histItemDisplayRecordDetailPerformed != null) {
                missingId = 2131296572;
                // This is the same view ID as the first lookup in HistoryLastReportedRowBinding,
                // which binds it under the same field name.
                TextView histItemDisplayRecordOdo = (TextView) ViewBindings.findChildViewById(rootView, 2131296572);
                if (histItemDisplayRecordOdo != null) {
                    return new HistoryDisplayRecordRowBinding((RelativeLayout) rootView, histItemDisplayRecordDate,
                            histItemDisplayRecordDetailPerformed, histItemDisplayRecordOdo);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
