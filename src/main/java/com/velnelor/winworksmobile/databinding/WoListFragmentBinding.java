/*
 * Typed handle on the wo_list_fragment layout: a FrameLayout root that holds one ListView. Both
 * inflate overloads end in bind, which finds the list by ID and throws when it is absent, so
 * woListList is never null on a returned binding.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class WoListFragmentBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView woListList;

    @NonNull
    public static WoListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static WoListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that the FrameLayout root, not the parent, comes back for bind; a
        // true attachToParent then needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.wo_list_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    private WoListFragmentBinding(@NonNull FrameLayout rootView, @NonNull ListView woListList) {
        this.rootView = rootView;
        this.woListList = woListList;
    }

    @NonNull
    public static WoListFragmentBinding bind(@NonNull View view) {
        // A view with ID wo_list_list that is not a ListView makes this cast throw
        // ClassCastException.
        ListView woListList = (ListView) ViewBindings.findChildViewById(view, R.id.wo_list_list);
        if (woListList != null) {
            return new WoListFragmentBinding((FrameLayout) view, woListList);
        }
        // The message carries the resource name of wo_list_list.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wo_list_list)));
    }
}
