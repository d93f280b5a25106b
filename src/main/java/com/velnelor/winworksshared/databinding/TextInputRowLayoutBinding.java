/*
 * Wraps the text_input_row_layout content once it is attached to a parent, exposing the TextView
 * with ID tir_lbl. inflate adds the layout to parent and binds parent itself as the root. bind
 * throws if that TextView is not found under the root.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class TextInputRowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tirLbl;

  private TextInputRowLayoutBinding(@NonNull View rootView, @NonNull TextView tirLbl) {
    this.rootView = rootView;
    this.tirLbl = tirLbl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tir_lbl;
      // A view with this ID that is not a TextView fails the cast with ClassCastException rather
      // than the missing-ID error.
      TextView tirLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tirLbl == null) {
        break missingId;
      }

      return new TextInputRowLayoutBinding(rootView, tirLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.text_input_row_layout;
    // Attaches the inflated views to parent; a second call on the same parent adds another copy.
    inflater.inflate(resId, parent);
    return TextInputRowLayoutBinding.bind(parent);
  }
}
