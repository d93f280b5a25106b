/*
 * Binds a header layout with a RelativeLayout root that holds one ImageView and two TextViews.
 * inflate inflates the layout and hands the root to bind. bind finds the three children by ID in
 * order and throws a NullPointerException naming the first one absent, so every public field of a
 * constructed binding is non-null.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HistoryCarfaxHeaderBinding {
    private final RelativeLayout rootView;
    public final ImageView histCarfaxHeaderIcon;
    public final TextView histCarfaxHeaderName;
    public final TextView histCarfaxHeaderProvided;

    private HistoryCarfaxHeaderBinding(RelativeLayout rootView, ImageView histCarfaxHeaderIcon,
            TextView histCarfaxHeaderName, TextView histCarfaxHeaderProvided) {
        this.rootView = rootView;
        this.histCarfaxHeaderIcon = histCarfaxHeaderIcon;
        this.histCarfaxHeaderName = histCarfaxHeaderName;
        this.histCarfaxHeaderProvided = histCarfaxHeaderProvided;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static HistoryCarfaxHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryCarfaxHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach the root. When attaching is asked for, addView does it
        // before bind, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131492925, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryCarfaxHeaderBinding bind(View rootView) {
        // Tracks the ID currently being looked up. If the icon is found but the name is not, the
        // exception reports the second ID rather than the first.
        int missingId = 2131296562;
        ImageView histCarfaxHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296562);
        if (histCarfaxHeaderIcon != null) {
            missingId = 2131296563;
            TextView histCarfaxHeaderName = (TextView) ViewBindings.findChildViewById(rootView, 2131296563);
            if (histCarfaxHeaderName != null) {
                missingId = 2131296564;
                TextView histCarfaxHeaderProvided = (TextView) ViewBindings.findChildViewById(rootView, 2131296564);
                if (histCarfaxHeaderProvided != null) {
                    // Casting rootView assumes a RelativeLayout root; any other root class fails
                    // with ClassCastException.
                    return new HistoryCarfaxHeaderBinding((RelativeLayout) rootView, histCarfaxHeaderIcon,
                            histCarfaxHeaderName, histCarfaxHeaderProvided);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
