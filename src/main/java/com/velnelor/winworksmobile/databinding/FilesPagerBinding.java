/*
 * Binds a layout whose only view is a ViewPager at its root. No child lookup is made: bind checks
 * for null, casts, and stores the same view as both the root and filesPager.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velnelor.winworksmobile.R;

public final class FilesPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager filesPager;

  private FilesPagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager filesPager) {
    this.rootView = rootView;
    this.filesPager = filesPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.files_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesPagerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null succeeds, so without
    // this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The pager is the root itself, so both fields refer to one object. A root that is not a
    // ViewPager throws ClassCastException here.
    ViewPager filesPager = (ViewPager) rootView;

    return new FilesPagerBinding((ViewPager) rootView, filesPager);
  }
}
