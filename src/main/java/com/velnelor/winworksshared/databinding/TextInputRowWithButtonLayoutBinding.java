/*
 * Wraps the text_input_row_with_button_layout content attached to a parent, exposing a
 * MaterialButton and a TextView. inflate adds the layout into parent and binds parent as the root,
 * so getRoot returns the caller's own container. bind checks the button first, then the TextView,
 * and throws naming the first one that is missing.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class TextInputRowWithButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton tirwbBtn;

  @NonNull
  public final TextView tirwbLbl;

  private TextInputRowWithButtonLayoutBinding(@NonNull View rootView,
      @NonNull MaterialButton tirwbBtn, @NonNull TextView tirwbLbl) {
    this.rootView = rootView;
    this.tirwbBtn = tirwbBtn;
    this.tirwbLbl = tirwbLbl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputRowWithButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tirwb_btn;
      // The cast assumes the view with this ID is a MaterialButton; any other view type throws
      // ClassCastException, not the missing-ID exception.
      MaterialButton tirwbBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tirwbBtn == null) {
        break missingId;
      }

      id = R.id.tirwb_lbl;
      TextView tirwbLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tirwbLbl == null) {
        break missingId;
      }

      return new TextInputRowWithButtonLayoutBinding(rootView, tirwbBtn, tirwbLbl);
    }
    // Only reached through break, with id holding the ID that was not found; getResourceName
    // renders it readably for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputRowWithButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.text_input_row_with_button_layout;
    inflater.inflate(resId, parent);
    return TextInputRowWithButtonLayoutBinding.bind(parent);
  }
}
