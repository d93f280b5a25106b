/*
 * Wraps the tab_main layout after it has been inflated straight into a caller's parent. inflate
 * attaches the content and then binds using the parent itself as the root, and bind throws unless
 * both an ImageView and a TextView are found under that root.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class TabMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tabImageView;

  @NonNull
  public final TextView tabTextView;

  private TabMainBinding(@NonNull View rootView, @NonNull ImageView tabImageView,
      @NonNull TextView tabTextView) {
    this.rootView = rootView;
    this.tabImageView = tabImageView;
    this.tabTextView = tabTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainBinding bind(@NonNull View rootView) {
    // On a failed lookup id still holds the ID being searched, so the message reports the first
    // absent view, checking the image before the text.
    int id;
    missingId: {
      id = R.id.tab_image_view;
      ImageView tabImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tabImageView == null) {
        break missingId;
      }

      id = R.id.tab_text_view;
      TextView tabTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      return new TabMainBinding(rootView, tabImageView, tabTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with a named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.tab_main;
    // The two-argument inflate attaches the inflated views to parent, so the binding's root is
    // parent rather than a new view.
    inflater.inflate(resId, parent);
    return TabMainBinding.bind(parent);
  }
}
