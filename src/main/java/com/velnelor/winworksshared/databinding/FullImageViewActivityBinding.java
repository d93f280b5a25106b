/*
 * Binds the error text, image and spinner of the full_image_view_activity layout, rooted in a
 * FrameLayout, to final fields. inflate creates the tree and always hands it to bind. bind
 * resolves the three views in that order and throws as soon as one is missing, so a returned
 * binding never holds a null view.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

public final class FullImageViewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullImageViewErrorText;

  @NonNull
  public final ImageView fullImageViewImage;

  @NonNull
  public final ProgressBar fullImageViewSpinner;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private FullImageViewActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fullImageViewErrorText, @NonNull ImageView fullImageViewImage,
      @NonNull ProgressBar fullImageViewSpinner) {
    this.rootView = rootView;
    this.fullImageViewErrorText = fullImageViewErrorText;
    this.fullImageViewImage = fullImageViewImage;
    this.fullImageViewSpinner = fullImageViewSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullImageViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullImageViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the step below, and parent may still shape the layout
    // params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.full_image_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullImageViewActivityBinding bind(@NonNull View rootView) {
    int id;
    // On each miss, break leaves id set to the id just searched; for example, a tree without the
    // image reports full_image_view_image, and the spinner is not looked up.
    missingId: {
      id = R.id.full_image_view_error_text;
      TextView fullImageViewErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullImageViewErrorText == null) {
        break missingId;
      }

      id = R.id.full_image_view_image;
      ImageView fullImageViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullImageViewImage == null) {
        break missingId;
      }

      id = R.id.full_image_view_spinner;
      ProgressBar fullImageViewSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fullImageViewSpinner == null) {
        break missingId;
      }

      // The root must really be a FrameLayout, or this cast throws a ClassCastException instead of
      // the missing-view error.
      return new FullImageViewActivityBinding((FrameLayout) rootView, fullImageViewErrorText,
          fullImageViewImage, fullImageViewSpinner);
    }
    // Only the break path reaches here; the resource name of the failed id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
