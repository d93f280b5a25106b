/*
 * Wraps the text_input_row_layout_m3 content attached to a parent, exposing a Material
 * TextInputEditText, a TextInputLayout and a TextView. inflate inflates into parent and binds
 * parent as the root. bind looks the three views up in a fixed order and builds the binding only
 * if all of them are present; otherwise it throws, naming the first absent ID.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class TextInputRowLayoutM3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText tirEditText;

  @NonNull
  public final TextInputLayout tirInputLayout;

  @NonNull
  public final TextView tirLbl;

  private TextInputRowLayoutM3Binding(@NonNull View rootView,
      @NonNull TextInputEditText tirEditText, @NonNull TextInputLayout tirInputLayout,
      @NonNull TextView tirLbl) {
    this.rootView = rootView;
    this.tirEditText = tirEditText;
    this.tirInputLayout = tirInputLayout;
    this.tirLbl = tirLbl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputRowLayoutM3Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; e.g. if the edit text is found but tir_input_layout is
    // not, the break leaves id at that ID, the message names it, and tir_lbl is never searched.
    int id;
    missingId: {
      id = R.id.tir_edit_text;
      TextInputEditText tirEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tirEditText == null) {
        break missingId;
      }

      id = R.id.tir_input_layout;
      TextInputLayout tirInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tirInputLayout == null) {
        break missingId;
      }

      id = R.id.tir_lbl;
      TextView tirLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tirLbl == null) {
        break missingId;
      }

      return new TextInputRowLayoutM3Binding(rootView, tirEditText, tirInputLayout, tirLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputRowLayoutM3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and becomes the binding's root;
    // the @NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.text_input_row_layout_m3;
    inflater.inflate(resId, parent);
    return TextInputRowLayoutM3Binding.bind(parent);
  }
}
