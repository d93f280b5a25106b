/*
 * Binds a row layout with a RelativeLayout root and six TextViews. Instances come from inflate, or
 * from bind on an existing root. inflate inflates the layout resource, optionally attaches it with
 * addView, and calls bind. bind checks the six children in field order, each lookup nested inside
 * the success of the previous one, so the constructor runs only when all six are non-null. The
 * first missing child causes a NullPointerException whose message carries that child's resource
 * name.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class HistoryRecomRowBinding {
    private final RelativeLayout rootView;
    public final TextView histItemRecomDate;
    public final TextView histItemRecomDesc;
    public final TextView histItemRecomLastPerf;
    public final TextView histItemRecomLastPerfDate;
    public final TextView histItemRecomLastRemDate;
    public final TextView histItemRecomName;

    /**
     * Private; called only from bind, with views already checked to be non-null.
     */
    private HistoryRecomRowBinding(RelativeLayout rootView, TextView histItemRecomDate,
            TextView histItemRecomDesc, TextView histItemRecomLastPerf, TextView histItemRecomLastPerfDate,
            TextView histItemRecomLastRemDate, TextView histItemRecomName) {
        this.rootView = rootView;
        this.histItemRecomDate = histItemRecomDate;
        this.histItemRecomDesc = histItemRecomDesc;
        this.histItemRecomLastPerf = histItemRecomLastPerf;
        this.histItemRecomLastPerfDate = histItemRecomLastPerfDate;
        this.histItemRecomLastRemDate = histItemRecomLastRemDate;
        this.histItemRecomName = histItemRecomName;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attach.
     */
    public static HistoryRecomRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HistoryRecomRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the explicit addView does it when attachToParent is
        // true. That call runs before bind, so if bind throws, the root is still left in parent.
        View root = inflater.inflate(2131492930, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryRecomRowBinding bind(View rootView) {
        // missingId is set before each lookup so it always names the lookup that failed. With the
        // first four found and histItemRecomLastRemDate absent, for example, it holds the fifth ID
        // at the throw.
        int missingId = 2131296576;
        TextView histItemRecomDate = (TextView) ViewBindings.findChildViewById(rootView, 2131296576);
        if (histItemRecomDate != null) {
            missingId = 2131296577;
            TextView histItemRecomDesc = (TextView) ViewBindings.findChildViewById(rootView, 2131296577);
            if (histItemRecomDesc != null) {
                missingId = 2131296578;
                TextView histItemRecomLastPerf = (TextView) ViewBindings.findChildViewById(rootView, 2131296578);
                if (histItemRecomLastPerf != null) {
                    missingId = 2131296579;
                    TextView histItemRecomLastPerfDate = (TextView) ViewBindings.findChildViewById(rootView, 2131296579);
                    if (histItemRecomLastPerfDate != null) {
                        missingId = 2131296580;
                        TextView histItemRecomLastRemDate = (TextView) ViewBindings.findChildViewById(rootView, 2131296580);
                        if (histItemRecomLastRemDate != null) {
                            missingId = 2131296581;
                            TextView histItemRecomName = (TextView) ViewBindings.findChildViewById(rootView, 2131296581);
                            if (histItemRecomName != null) {
                                return new HistoryRecomRowBinding((RelativeLayout) rootView, histItemRecomDate,
                                        histItemRecomDesc, histItemRecomLastPerf, histItemRecomLastPerfDate,
                                        histItemRecomLastRemDate, histItemRecomName);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
