/*
 * Wraps one wo_list_row item: a RelativeLayout root with five TextView children. inflate creates
 * the row and passes it to bind, while bind alone can wrap a row view that already exists. Either
 * way, the five TextViews are resolved by ID, and a binding is returned only if all of them are
 * found.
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

public final class WoListRowBinding {
    /**
     * Private root; getRoot and getRoot_2 both return it, typed as View and as RelativeLayout
     * respectively.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView woListCustName;

    @NonNull
    public final TextView woListStatus;

    @NonNull
    public final TextView woListVehDesc;

    @NonNull
    public final TextView woListWoDate;

    @NonNull
    public final TextView woListWoName;

    @NonNull
    public static WoListRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static WoListRowBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so it hands back the row root that bind casts, while
        // a given parent still shapes its layout parameters. A true attachToParent needs a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.wo_list_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Private and reached only from bind, after every lookup has succeeded.
     */
    private WoListRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView woListCustName, @NonNull TextView woListStatus, @NonNull TextView woListVehDesc, @NonNull TextView woListWoDate, @NonNull TextView woListWoName) {
        this.rootView = rootView;
        this.woListCustName = woListCustName;
        this.woListStatus = woListStatus;
        this.woListVehDesc = woListVehDesc;
        this.woListWoDate = woListWoDate;
        this.woListWoName = woListWoName;
    }

    @NonNull
    public static WoListRowBinding bind(@NonNull View view) {
        // missingId tracks the ID of the current lookup. For example, if wo_list_cust_name,
        // wo_list_status and wo_list_veh_desc resolve but wo_list_wo_date does not, the throw
        // names wo_list_wo_date, and wo_list_wo_name is never checked.
        int missingId = R.id.wo_list_cust_name;
        TextView woListCustName = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (woListCustName != null) {
            missingId = R.id.wo_list_status;
            TextView woListStatus = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (woListStatus != null) {
                missingId = R.id.wo_list_veh_desc;
                TextView woListVehDesc = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (woListVehDesc != null) {
                    missingId = R.id.wo_list_wo_date;
                    TextView woListWoDate = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (woListWoDate != null) {
                        missingId = R.id.wo_list_wo_name;
                        TextView woListWoName = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (woListWoName != null) {
                            // Throws ClassCastException if the wrapped view is not a
                            // RelativeLayout.
                            return new WoListRowBinding((RelativeLayout) view, woListCustName, woListStatus, woListVehDesc, woListWoDate, woListWoName);
                        }
                    }
                }
            }
        }
        // getResourceName renders the recorded missingId as its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
