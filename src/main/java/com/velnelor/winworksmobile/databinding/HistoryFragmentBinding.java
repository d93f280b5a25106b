/*
 * Binds a screen layout with a LinearLayout root holding six Button fields, one ImageButton and a
 * ListView. inflate inflates the layout resource and passes the root to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind fetches the eight children by ID in a fixed
 * sequence, each only after the one before was found. It builds the binding only when all are
 * present, so no field of a returned binding is null. A missing child ends the method with a
 * NullPointerException naming that child's resource.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class HistoryFragmentBinding {
    /**
     * Kept private and typed as LinearLayout. getRoot_2 exposes that type, and getRoot returns the
     * same object as a View.
     */
    private final LinearLayout rootView;
    /**
     * Typed as Button, so the cast in bind accepts any view that is a Button or a subclass of it.
     */
    public final Button histClrRadioBtn;
    public final Button histCrRadioBtn;
    public final Button histCshRadioBtn;
    public final Button histEstRadioBtn;
    public final Button histRecomRadioBtn;
    public final ImageButton histRefreshBtn;
    public final Button histWoRadioBtn;
    public final ListView historyList;

    private HistoryFragmentBinding(LinearLayout rootView, Button histClrRadioBtn, Button histCrRadioBtn,
            Button histCshRadioBtn, Button histEstRadioBtn, Button histRecomRadioBtn, ImageButton histRefreshBtn,
            Button histWoRadioBtn, ListView historyList) {
        this.rootView = rootView;
        this.histClrRadioBtn = histClrRadioBtn;
        this.histCrRadioBtn = histCrRadioBtn;
        this.histCshRadioBtn = histCshRadioBtn;
        this.histEstRadioBtn = histEstRadioBtn;
        this.histRecomRadioBtn = histRecomRadioBtn;
        this.histRefreshBtn = histRefreshBtn;
        this.histWoRadioBtn = histWoRadioBtn;
        this.historyList = historyList;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static HistoryFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root. When attachToParent is true, addView adds it
        // before bind runs, so a bind that throws leaves the root already in parent. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(2131492928, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryFragmentBinding bind(View rootView) {
        // Lookups follow the field order, and missingId is reset before each one so the message
        // names whichever child was not found. For example, if the first five Buttons exist but
        // histRefreshBtn does not, the message carries the ImageButton's ID.
        int missingId = 2131296566;
        Button histClrRadioBtn = (Button) ViewBindings.findChildViewById(rootView, 2131296566);
        if (histClrRadioBtn != null) {
            missingId = 2131296567;
            Button histCrRadioBtn = (Button) ViewBindings.findChildViewById(rootView, 2131296567);
            if (histCrRadioBtn != null) {
                missingId = 2131296568;
                Button histCshRadioBtn = (Button) ViewBindings.findChildViewById(rootView, 2131296568);
                if (histCshRadioBtn != null) {
                    missingId = 2131296569;
                    Button histEstRadioBtn = (Button) ViewBindings.findChildViewById(rootView, 2131296569);
                    if (histEstRadioBtn != null) {
                        missingId = 2131296589;
                        Button histRecomRadioBtn = (Button) ViewBindings.findChildViewById(rootView, 2131296589);
                        if (histRecomRadioBtn != null) {
                            missingId = 2131296590;
                            ImageButton histRefreshBtn = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296590);
                            if (histRefreshBtn != null) {
                                missingId = 2131296600;
                                Button histWoRadioBtn = (Button) ViewBindings.findChildViewById(rootView, 2131296600);
                                if (histWoRadioBtn != null) {
                                    missingId = 2131296612;
                                    ListView historyList = (ListView) ViewBindings.findChildViewById(rootView, 2131296612);
                                    if (historyList != null) {
                                        // The root cast assumes a LinearLayout; any other root
                                        // type throws ClassCastException.
                                        return new HistoryFragmentBinding((LinearLayout) rootView, histClrRadioBtn,
                                                histCrRadioBtn, histCshRadioBtn, histEstRadioBtn, histRecomRadioBtn,
                                                histRefreshBtn, histWoRadioBtn, historyList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
