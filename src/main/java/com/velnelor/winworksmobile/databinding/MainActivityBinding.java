/*
 * Binds the two children of R.layout.main_activity, a BottomNavigationView and a CustomViewPager,
 * under a LinearLayout root. The inflate overloads inflate the layout without letting the inflater
 * attach it, then call bind. bind finds bottomNavigation first and then mainPager, and throws
 * naming whichever id is not found first. The private constructor is reached only from bind, so
 * both fields are non-null in any instance.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.CustomViewPager;

public final class MainActivityBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final CustomViewPager mainPager;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Parentless inflate. The returned binding's root is not attached anywhere until the caller
     * places getRoot.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater gets attachToRoot false so the LinearLayout root is returned. The optional
     * addView needs a non-null viewGroup when attachToParent is true.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.main_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull CustomViewPager mainPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.mainPager = mainPager;
    }

    /**
     * Two-step lookup: id becomes R.id.mainPager only after bottomNavigation is found. So if
     * bottomNavigation is missing, the message names R.id.bottomNavigation and mainPager is never
     * searched.
     */
    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        int id = R.id.bottomNavigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.bottomNavigation);
        if (bottomNavigation != null) {
            id = R.id.mainPager;
            CustomViewPager mainPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, R.id.mainPager);
            if (mainPager != null) {
                // Both children are found before the root is cast to LinearLayout. A different
                // root type throws ClassCastException here.
                return new MainActivityBinding((LinearLayout) rootView, bottomNavigation, mainPager);
            }
        }
        // Reached only on a failed lookup. The resource name of the stored id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
