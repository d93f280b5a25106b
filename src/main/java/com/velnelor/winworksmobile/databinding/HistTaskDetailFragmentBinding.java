/*
 * Holds typed references to the views of one inflated layout whose root is a ScrollView: text
 * views, two TextDisplayRow widgets and a ListView. Callers get an instance from inflate, which
 * inflates the layout resource and passes the root to bind, or by calling bind on a view tree that
 * was already inflated. bind looks up each child by ID in a fixed order and builds the object only
 * once every child is found. Otherwise it throws, so a constructed binding never holds a null view
 * field. All fields are final and are set once in the private constructor.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnelor.winworksshared.custom_shared.TextDisplayRow;

public final class HistTaskDetailFragmentBinding {
    /**
     * Root of the layout, stored as its concrete ScrollView type. getRoot returns it as a plain
     * View and getRoot_2 returns it as a ScrollView.
     */
    private final ScrollView rootView;
    public final TextView histTaskDetailDesc;
    public final TextView histTaskDetailDetailedDesc;
    public final TextView histTaskDetailDetailedDescLbl;
    public final TextView histTaskDetailHeader;
    public final TextDisplayRow histTaskDetailHrsDisplay;
    public final TextView histTaskDetailLaborLbl;
    public final ListView histTaskDetailParts;
    public final TextView histTaskDetailPartsLbl;
    public final TextDisplayRow histTaskDetailRateDisplay;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private HistTaskDetailFragmentBinding(ScrollView rootView, TextView histTaskDetailDesc,
            TextView histTaskDetailDetailedDesc, TextView histTaskDetailDetailedDescLbl,
            TextView histTaskDetailHeader, TextDisplayRow histTaskDetailHrsDisplay,
            TextView histTaskDetailLaborLbl, ListView histTaskDetailParts, TextView histTaskDetailPartsLbl,
            TextDisplayRow histTaskDetailRateDisplay) {
        this.rootView = rootView;
        this.histTaskDetailDesc = histTaskDetailDesc;
        this.histTaskDetailDetailedDesc = histTaskDetailDetailedDesc;
        this.histTaskDetailDetailedDescLbl = histTaskDetailDetailedDescLbl;
        this.histTaskDetailHeader = histTaskDetailHeader;
        this.histTaskDetailHrsDisplay = histTaskDetailHrsDisplay;
        this.histTaskDetailLaborLbl = histTaskDetailLaborLbl;
        this.histTaskDetailParts = histTaskDetailParts;
        this.histTaskDetailPartsLbl = histTaskDetailPartsLbl;
        this.histTaskDetailRateDisplay = histTaskDetailRateDisplay;
    }

    /**
     * Returns the same object as getRoot_2, widened to View, for callers that only need a View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ScrollView getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach, so the returned root is not in any hierarchy until
     * the caller adds it.
     */
    public static HistTaskDetailFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistTaskDetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, even when attachToParent is true. The explicit
        // addView below does the attaching, and bind then runs on the same root either way. If
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException. Because addView runs first, a later throw from bind leaves the
        // root already added to parent.
        View root = inflater.inflate(2131492924, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistTaskDetailFragmentBinding bind(View rootView) {
        // missingId is updated just before each lookup, so when a lookup returns null the
        // exception names exactly that ID. For example, if the first three views are found and the
        // header lookup fails, missingId holds the fourth ID when the throw runs.
        int missingId = 2131296591;
        TextView histTaskDetailDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131296591);
        if (histTaskDetailDesc != null) {
            missingId = 2131296592;
            TextView histTaskDetailDetailedDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131296592);
            if (histTaskDetailDetailedDesc != null) {
                missingId = 2131296593;
                TextView histTaskDetailDetailedDescLbl = (TextView) ViewBindings.findChildViewById(rootView, 2131296593);
                if (histTaskDetailDetailedDescLbl != null) {
                    missingId = 2131296594;
                    TextView histTaskDetailHeader = (TextView) ViewBindings.findChildViewById(rootView, 2131296594);
                    if (histTaskDetailHeader != null) {
                        missingId = 2131296595;
                        TextDisplayRow histTaskDetailHrsDisplay = (TextDisplayRow) ViewBindings.findChildViewById(rootView, 2131296595);
                        if (histTaskDetailHrsDisplay != null) {
                            missingId = 2131296596;
                            TextView histTaskDetailLaborLbl = (TextView) ViewBindings.findChildViewById(rootView, 2131296596);
                            if (histTaskDetailLaborLbl != null) {
                                missingId = 2131296597;
                                ListView histTaskDetailParts = (ListView) ViewBindings.findChildViewById(rootView, 2131296597);
                                if (histTaskDetailParts != null) {
                                    missingId = 2131296598;
                                    TextView histTaskDetailPartsLbl = (TextView) ViewBindings.findChildViewById(rootView, 2131296598);
                                    if (histTaskDetailPartsLbl != null) {
                                        missingId = 2131296599;
                                        TextDisplayRow histTaskDetailRateDisplay = (TextDisplayRow) ViewBindings.findChildViewById(rootView, 2131296599);
                                        if (histTaskDetailRateDisplay != null) {
                                            // The cast assumes the inflated root is a ScrollView.
                                            // Any other root type raises ClassCastException here,
                                            // after all children were found.
                                            return new HistTaskDetailFragmentBinding((ScrollView) rootView, histTaskDetailDesc,
                                                    histTaskDetailDetailedDesc, histTaskDetailDetailedDescLbl, histTaskDetailHeader,
                                                    histTaskDetailHrsDisplay, histTaskDetailLaborLbl, histTaskDetailParts, histTaskDetailPartsLbl,
                                                    histTaskDetailRateDisplay);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
