/*
 * Wraps the text_input_row_with_button_layout_m3 content attached to a parent, exposing a
 * MaterialButton, a TextInputEditText, a TextInputLayout and a TextView. inflate puts the layout
 * inside parent and binds parent itself as the root. bind looks the four views up in a fixed order
 * and returns a binding only when all of them are found, so every public field is non-null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class TextInputRowWithButtonLayoutM3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton tirwbBtn;

  @NonNull
  public final TextInputEditText tirwbEditText;

  @NonNull
  public final TextInputLayout tirwbInputLayout;

  @NonNull
  public final TextView tirwbLbl;

  private TextInputRowWithButtonLayoutM3Binding(@NonNull View rootView,
      @NonNull MaterialButton tirwbBtn, @NonNull TextInputEditText tirwbEditText,
      @NonNull TextInputLayout tirwbInputLayout, @NonNull TextView tirwbLbl) {
    this.rootView = rootView;
    this.tirwbBtn = tirwbBtn;
    this.tirwbEditText = tirwbEditText;
    this.tirwbInputLayout = tirwbInputLayout;
    this.tirwbLbl = tirwbLbl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputRowWithButtonLayoutM3Binding bind(@NonNull View rootView) {
    // id is updated before each lookup so the exception names the view that failed; e.g. with
    // tirwb_btn and tirwb_edit_text found but tirwb_input_layout absent, id holds the input-layout
    // ID and tirwb_lbl is never looked up.
    int id;
    missingId: {
      id = R.id.tirwb_btn;
      MaterialButton tirwbBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tirwbBtn == null) {
        break missingId;
      }

      id = R.id.tirwb_edit_text;
      TextInputEditText tirwbEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (tirwbEditText == null) {
        break missingId;
      }

      id = R.id.tirwb_input_layout;
      TextInputLayout tirwbInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tirwbInputLayout == null) {
        break missingId;
      }

      id = R.id.tirwb_lbl;
      TextView tirwbLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tirwbLbl == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root.
      return new TextInputRowWithButtonLayoutM3Binding(rootView, tirwbBtn, tirwbEditText,
          tirwbInputLayout, tirwbLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextInputRowWithButtonLayoutM3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int resId = R.layout.text_input_row_with_button_layout_m3;
    // Attaching happens inside inflate, so there is no attachToParent option; bind then searches
    // parent, which may also hold unrelated views.
    inflater.inflate(resId, parent);
    return TextInputRowWithButtonLayoutM3Binding.bind(parent);
  }
}
