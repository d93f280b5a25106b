/*
 * Wraps the wo_list_open_by_number_row layout, whose only bound view is its FrameLayout root; no
 * children are looked up. inflate and bind both produce a binding that exposes just that root
 * through getRoot and getRoot_2.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class WoListOpenByNumberRowBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static WoListOpenByNumberRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public static WoListOpenByNumberRowBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                       @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.wo_list_open_by_number_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    private WoListOpenByNumberRowBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static WoListOpenByNumberRowBinding bind(@NonNull View view) {
        // The @NonNull annotation is not enforced at run time, so this explicit check turns a null
        // argument into a NullPointerException with the message rootView. A non-null view that is
        // not a FrameLayout fails the cast instead.
        if (view != null) {
            return new WoListOpenByNumberRowBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
