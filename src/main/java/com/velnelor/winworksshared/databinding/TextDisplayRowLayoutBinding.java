/*
 * Wraps the text_display_row_layout content attached to a caller's parent; the binding holds only
 * a root view, since no child views are looked up.
 */
package com.velnelor.winworksshared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class TextDisplayRowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TextDisplayRowLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDisplayRowLayoutBinding bind(@NonNull View rootView) {
    // Only a null check: nothing inside rootView is verified, so any non-null view yields a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextDisplayRowLayoutBinding(rootView);
  }

  @NonNull
  public static TextDisplayRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.text_display_row_layout;
    // The layout is attached to parent, so parent becomes the binding's root.
    inflater.inflate(resId, parent);
    return TextDisplayRowLayoutBinding.bind(parent);
  }
}
