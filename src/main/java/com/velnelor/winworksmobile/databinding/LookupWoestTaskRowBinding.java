/*
 * Binds the seven TextViews of R.layout.lookup_woest_task_row, whose root must be a
 * RelativeLayout. inflate inflates the row without attaching it through the inflater, optionally
 * adds it to a parent with addView, then calls bind. bind looks up the seven ids in a fixed nested
 * order and builds the binding only if none is missing; otherwise it throws, naming the first
 * absent view. The resulting fields are final and non-null, so callers can set text on them
 * directly without checks.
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

public final class LookupWoestTaskRowBinding {
    @NonNull
    public final TextView lookupWoestJobLbrHrsLbl;
    @NonNull
    public final TextView lookupWoestJobNumPartsLbl;
    @NonNull
    public final TextView lookupWoestTaskLaborHrs;
    @NonNull
    public final TextView lookupWoestTaskName;
    @NonNull
    public final TextView lookupWoestTaskNumParts;
    @NonNull
    public final TextView lookupWoestTaskWoestDate;
    @NonNull
    public final TextView lookupWoestTaskWoestName;
    /**
     * Private, and read only through getRoot. bind casts it to RelativeLayout, so the layout root
     * must be of that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * No parent: nothing is attached, and the root gets no parent-derived layout params.
     */
    @NonNull
    public static LookupWoestTaskRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so the inflater returns the row root. addView attaches it only when
     * attachToParent is true, and it needs a non-null viewGroup to do so.
     */
    @NonNull
    public static LookupWoestTaskRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.lookup_woest_task_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Only bind calls this, after each of the seven lookups has succeeded.
     */
    private LookupWoestTaskRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView lookupWoestJobLbrHrsLbl, @NonNull TextView lookupWoestJobNumPartsLbl, @NonNull TextView lookupWoestTaskLaborHrs, @NonNull TextView lookupWoestTaskName, @NonNull TextView lookupWoestTaskNumParts, @NonNull TextView lookupWoestTaskWoestDate, @NonNull TextView lookupWoestTaskWoestName) {
        this.rootView = rootView;
        this.lookupWoestJobLbrHrsLbl = lookupWoestJobLbrHrsLbl;
        this.lookupWoestJobNumPartsLbl = lookupWoestJobNumPartsLbl;
        this.lookupWoestTaskLaborHrs = lookupWoestTaskLaborHrs;
        this.lookupWoestTaskName = lookupWoestTaskName;
        this.lookupWoestTaskNumParts = lookupWoestTaskNumParts;
        this.lookupWoestTaskWoestDate = lookupWoestTaskWoestDate;
        this.lookupWoestTaskWoestName = lookupWoestTaskWoestName;
    }

    /**
     * The order is lookupWoestJobLbrHrsLbl, lookupWoestJobNumPartsLbl, lookupWoestTaskLaborHrs,
     * lookupWoestTaskName, lookupWoestTaskNumParts, lookupWoestTaskWoestDate,
     * lookupWoestTaskWoestName, with id updated before each lookup. Example: if both label views
     * are found but lookupWoestTaskLaborHrs is not, id is R.id.lookupWoestTaskLaborHrs, the
     * remaining four lookups are skipped, and the exception names that id.
     */
    @NonNull
    public static LookupWoestTaskRowBinding bind(@NonNull View rootView) {
        int id = R.id.lookupWoestJobLbrHrsLbl;
        TextView lookupWoestJobLbrHrsLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestJobLbrHrsLbl);
        if (lookupWoestJobLbrHrsLbl != null) {
            id = R.id.lookupWoestJobNumPartsLbl;
            TextView lookupWoestJobNumPartsLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestJobNumPartsLbl);
            if (lookupWoestJobNumPartsLbl != null) {
                id = R.id.lookupWoestTaskLaborHrs;
                TextView lookupWoestTaskLaborHrs = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestTaskLaborHrs);
                if (lookupWoestTaskLaborHrs != null) {
                    id = R.id.lookupWoestTaskName;
                    TextView lookupWoestTaskName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestTaskName);
                    if (lookupWoestTaskName != null) {
                        id = R.id.lookupWoestTaskNumParts;
                        TextView lookupWoestTaskNumParts = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestTaskNumParts);
                        if (lookupWoestTaskNumParts != null) {
                            id = R.id.lookupWoestTaskWoestDate;
                            TextView lookupWoestTaskWoestDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestTaskWoestDate);
                            if (lookupWoestTaskWoestDate != null) {
                                id = R.id.lookupWoestTaskWoestName;
                                TextView lookupWoestTaskWoestName = (TextView) ViewBindings.findChildViewById(rootView, R.id.lookupWoestTaskWoestName);
                                if (lookupWoestTaskWoestName != null) {
                                    // The RelativeLayout cast runs only after all seven lookups
                                    // succeed. A root of another type fails with
                                    // ClassCastException rather than the missing-view error.
                                    return new LookupWoestTaskRowBinding((RelativeLayout) rootView, lookupWoestJobLbrHrsLbl, lookupWoestJobNumPartsLbl, lookupWoestTaskLaborHrs, lookupWoestTaskName, lookupWoestTaskNumParts, lookupWoestTaskWoestDate, lookupWoestTaskWoestName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The id recorded last is the missing one,
        // turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The class and the layout must agree on all seven ids. Removing or renaming any one of
        // them makes every bind of this row end in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
