/*
 * Binds a layout whose FrameLayout root holds a single TextView. inflate inflates the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind either returns the
 * binding or throws a NullPointerException naming the missing view.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class HistoryCarfaxRecallFooterBinding {
    private final FrameLayout rootView;
    public final TextView histCarfaxRecallFooterText;

    private HistoryCarfaxRecallFooterBinding(FrameLayout rootView, TextView histCarfaxRecallFooterText) {
        this.rootView = rootView;
        this.histCarfaxRecallFooterText = histCarfaxRecallFooterText;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    public static HistoryCarfaxRecallFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryCarfaxRecallFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false for attaching. When attachToParent is true, parent.addView
        // attaches the root instead, and a null parent then throws NullPointerException.
        View root = inflater.inflate(2131492926, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one child there is no missingId variable; the same ID appears in both the lookup
     * and the error message.
     */
    public static HistoryCarfaxRecallFooterBinding bind(View rootView) {
        TextView histCarfaxRecallFooterText = (TextView) ViewBindings.findChildViewById(rootView, 2131296565);
        if (histCarfaxRecallFooterText != null) {
            return new HistoryCarfaxRecallFooterBinding((FrameLayout) rootView, histCarfaxRecallFooterText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131296565)));
    }
}
