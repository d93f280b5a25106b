/*
 * Binds a row layout with a RelativeLayout root and four TextViews. inflate inflates the layout
 * resource, optionally adds it to the given parent, and returns the result of bind. bind looks up
 * the four children by ID in field order. It either returns a binding with all of them set or
 * throws a NullPointerException naming the first absent one.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HistoryLastReportedRowBinding {
    private final RelativeLayout rootView;
    /**
     * Shares both its name and its view ID with the field of the same name in
     * HistoryDisplayRecordRowBinding.
     */
    public final TextView histItemDisplayRecordOdo;
    public final TextView histItemLastReportedDate;
    public final TextView histItemLastReportedElapseTime;
    public final TextView histItemLastReportedName;

    private HistoryLastReportedRowBinding(RelativeLayout rootView, TextView histItemDisplayRecordOdo,
            TextView histItemLastReportedDate, TextView histItemLastReportedElapseTime,
            TextView histItemLastReportedName) {
        this.rootView = rootView;
        this.histItemDisplayRecordOdo = histItemDisplayRecordOdo;
        this.histItemLastReportedDate = histItemLastReportedDate;
        this.histItemLastReportedElapseTime = histItemLastReportedElapseTime;
        this.histItemLastReportedName = histItemLastReportedName;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static HistoryLastReportedRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryLastReportedRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false and addView is called separately. As a result, a null parent
        // with attachToParent true fails at addView rather than in the inflater.
        View root = inflater.inflate(2131492929, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryLastReportedRowBinding bind(View rootView) {
        // missingId follows each lookup. For example, if the date view is absent the message names
        // the second ID, not the first one set here.
        int missingId = 2131296572;
        TextView histItemDisplayRecordOdo = (TextView) ViewBindings.findChildViewById(rootView, 2131296572);
        if (histItemDisplayRecordOdo != null) {
            missingId = 2131296573;
            TextView histItemLastReportedDate = (TextView) ViewBindings.findChildViewById(rootView, 2131296573);
            if (histItemLastReportedDate != null) {
                missingId = 2131296574;
                TextView histItemLastReportedElapseTime = (TextView) ViewBindings.findChildViewById(rootView, 2131296574);
                if (histItemLastReportedElapseTime != null) {
                    missingId = 2131296575;
                    TextView histItemLastReportedName = (TextView) ViewBindings.findChildViewById(rootView, 2131296575);
                    if (histItemLastReportedName != null) {
                        // Casting requires a RelativeLayout root; otherwise ClassCastException is
                        // thrown.
                        return new HistoryLastReportedRowBinding((RelativeLayout) rootView, histItemDisplayRecordOdo,
                                histItemLastReportedDate, histItemLastReportedElapseTime, histItemLastReportedName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
