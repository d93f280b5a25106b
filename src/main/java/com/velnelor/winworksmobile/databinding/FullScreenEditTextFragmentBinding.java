/*
 * Binds a layout made of a FrameLayout root holding a single EditText. inflate creates it and
 * passes the root to bind. bind looks up that one child by id and either returns a binding or
 * throws with its resource name.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnelor.winworksmobile.R;

public final class FullScreenEditTextFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText fullScreenEditTextText;

  private FullScreenEditTextFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText fullScreenEditTextText) {
    this.rootView = rootView;
    this.fullScreenEditTextText = fullScreenEditTextText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenEditTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenEditTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.full_screen_edit_text_fragment, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenEditTextFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    // With a single lookup, any break leaves id as R.id.fullScreenEditTextText, so the message
    // always names that view.
    missingId: {
      id = R.id.fullScreenEditTextText;
      EditText fullScreenEditTextText = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenEditTextText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FullScreenEditTextFragmentBinding((FrameLayout) rootView, fullScreenEditTextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
