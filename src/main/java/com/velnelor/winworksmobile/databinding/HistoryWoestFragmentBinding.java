/*
 * Holds typed references to the views of R.layout.history_woest_fragment, whose root must be a
 * ScrollView. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both routes end in bind, which looks up eleven child views by id
 * and throws as soon as one is absent. After that the instance is read-only: every public field is
 * final and set once by the private constructor, so holders reach each view without further
 * lookups or null checks.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;

public final class HistoryWoestFragmentBinding {
    @NonNull
    public final TextView histWoestNoTasks;
    @NonNull
    public final TextView histWoestRi;
    @NonNull
    public final TextView histWoestRiLbl;
    @NonNull
    public final FrameLayout histWoestTaskArea;
    @NonNull
    public final TextView histWoestTaskLbl;
    @NonNull
    public final ListView histWoestTasks;
    /**
     * histWoestTotal is the one field typed as TextDisplayRow. Its cast in bind throws
     * ClassCastException if the layout puts a different view type under that id.
     */
    @NonNull
    public final TextDisplayRow histWoestTotal;
    @NonNull
    public final TextView histWoestTotalNotReadyLbl;
    @NonNull
    public final TextView histWoestVehDesc;
    @NonNull
    public final TextView histWoestWoestDate;
    @NonNull
    public final TextView histWoestWoestName;
    /**
     * Private, so the root is reached only through getRoot. bind casts it to ScrollView, so a
     * layout with a different root type fails there with ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Shortcut for the three-argument form with no parent and no attaching. With a null parent the
     * inflater has nothing from which to build layout params for the root, so the caller must
     * place the view returned by getRoot itself.
     */
    @NonNull
    public static HistoryWoestFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is always told attachToRoot false, even when attachToParent is true, so it
     * returns the layout root rather than the parent. The parent is still passed so the root gets
     * layout params that suit it. Attaching is then done by addView, which needs a non-null
     * viewGroup: with attachToParent true and viewGroup null, this throws NullPointerException
     * before bind runs.
     */
    @NonNull
    public static HistoryWoestFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.history_woest_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after the optional addView, so when attachToParent is true a missing child
        // view throws only after the root is already inside viewGroup.
        return bind(root);
    }

    /**
     * Private, and only bind calls it, after checking each of the eleven child views for null. So
     * any instance holds eleven non-null child views plus the root.
     */
    private HistoryWoestFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView histWoestNoTasks, @NonNull TextView histWoestRi, @NonNull TextView histWoestRiLbl, @NonNull FrameLayout histWoestTaskArea, @NonNull TextView histWoestTaskLbl, @NonNull ListView histWoestTasks, @NonNull TextDisplayRow histWoestTotal, @NonNull TextView histWoestTotalNotReadyLbl, @NonNull TextView histWoestVehDesc, @NonNull TextView histWoestWoestDate, @NonNull TextView histWoestWoestName) {
        this.rootView = rootView;
        this.histWoestNoTasks = histWoestNoTasks;
        this.histWoestRi = histWoestRi;
        this.histWoestRiLbl = histWoestRiLbl;
        this.histWoestTaskArea = histWoestTaskArea;
        this.histWoestTaskLbl = histWoestTaskLbl;
        this.histWoestTasks = histWoestTasks;
        this.histWoestTotal = histWoestTotal;
        this.histWoestTotalNotReadyLbl = histWoestTotalNotReadyLbl;
        this.histWoestVehDesc = histWoestVehDesc;
        this.histWoestWoestDate = histWoestWoestDate;
        this.histWoestWoestName = histWoestWoestName;
    }

    /**
     * Looks up the children in a fixed order, each lookup nested inside the previous null check,
     * and builds the binding only when all are found. id is reassigned before each lookup, so on
     * failure it holds the first id not found. Example: if histWoestNoTasks and histWoestRi are
     * found but histWoestRiLbl is not, control falls through with id equal to R.id.histWoestRiLbl,
     * and the later lookups never run.
     */
    @NonNull
    public static HistoryWoestFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.histWoestNoTasks;
        TextView histWoestNoTasks = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestNoTasks);
        if (histWoestNoTasks != null) {
            id = R.id.histWoestRi;
            TextView histWoestRi = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestRi);
            if (histWoestRi != null) {
                id = R.id.histWoestRiLbl;
                TextView histWoestRiLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestRiLbl);
                if (histWoestRiLbl != null) {
                    id = R.id.histWoestTaskArea;
                    FrameLayout histWoestTaskArea = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.histWoestTaskArea);
                    if (histWoestTaskArea != null) {
                        id = R.id.histWoestTaskLbl;
                        TextView histWoestTaskLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestTaskLbl);
                        if (histWoestTaskLbl != null) {
                            id = R.id.histWoestTasks;
                            ListView histWoestTasks = (ListView) ViewBindings.findChildViewById(rootView, R.id.histWoestTasks);
                            if (histWoestTasks != null) {
                                id = R.id.histWoestTotal;
                                TextDisplayRow histWoestTotal = (TextDisplayRow) ViewBindings.findChildViewById(rootView, R.id.histWoestTotal);
                                if (histWoestTotal != null) {
                                    id = R.id.histWoestTotalNotReadyLbl;
                                    TextView histWoestTotalNotReadyLbl = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestTotalNotReadyLbl);
                                    if (histWoestTotalNotReadyLbl != null) {
                                        id = R.id.histWoestVehDesc;
                                        TextView histWoestVehDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestVehDesc);
                                        if (histWoestVehDesc != null) {
                                            id = R.id.histWoestWoestDate;
                                            TextView histWoestWoestDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestWoestDate);
                                            if (histWoestWoestDate != null) {
                                                id = R.id.histWoestWoestName;
                                                TextView histWoestWoestName = (TextView) ViewBindings.findChildViewById(rootView, R.id.histWoestWoestName);
                                                if (histWoestWoestName != null) {
                                                    // The root is cast to ScrollView only here, after
                                                    // all eleven lookups succeed. A wrong root type
                                                    // therefore surfaces as ClassCastException, not as
                                                    // the missing-view error.
                                                    return new HistoryWoestFragmentBinding((ScrollView) rootView, histWoestNoTasks, histWoestRi, histWoestRiLbl, histWoestTaskArea, histWoestTaskLbl, histWoestTasks, histWoestTotal, histWoestTotalNotReadyLbl, histWoestVehDesc, histWoestWoestDate, histWoestWoestName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name, so the message names the view, such as histWoestRiLbl in the example
        // above.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout and this class must use the same eleven ids. Renaming or removing any one of
        // them in the layout makes every bind call end here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
