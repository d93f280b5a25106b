/*
 * Binds the five required child views of the file_fragment layout, whose root is a LinearLayout,
 * to typed final fields. The inflate overloads build the view tree from the layout resource and
 * pass it to bind. bind looks up each child by id in a fixed order and constructs the binding only
 * after all five are found. A caller keeps the returned object, reads views through its fields,
 * and uses getRoot() wherever the whole tree is needed.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

public final class FileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fileViewEditDescription;

  @NonNull
  public final TextView fileViewErrorText;

  @NonNull
  public final ImageView fileViewImage;

  @NonNull
  public final ProgressBar fileViewSpinner;

  @NonNull
  public final ImageView fileViewVideoPlayIcon;

  /**
   * Private, so bind is the only way to get an instance, and every field has already passed its
   * null check.
   */
  private FileFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText fileViewEditDescription, @NonNull TextView fileViewErrorText,
      @NonNull ImageView fileViewImage, @NonNull ProgressBar fileViewSpinner,
      @NonNull ImageView fileViewVideoPlayIcon) {
    this.rootView = rootView;
    this.fileViewEditDescription = fileViewEditDescription;
    this.fileViewErrorText = fileViewErrorText;
    this.fileViewImage = fileViewImage;
    this.fileViewSpinner = fileViewSpinner;
    this.fileViewVideoPlayIcon = fileViewVideoPlayIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching is done just below, so attachToParent set to true requires
    // a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.file_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception, with id still
    // holding the id of the first view not found. Views after that one are never looked up.
    missingId: {
      id = R.id.file_view_edit_description;
      EditText fileViewEditDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (fileViewEditDescription == null) {
        break missingId;
      }

      id = R.id.file_view_error_text;
      TextView fileViewErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileViewErrorText == null) {
        break missingId;
      }

      id = R.id.file_view_image;
      ImageView fileViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileViewImage == null) {
        break missingId;
      }

      id = R.id.file_view_spinner;
      ProgressBar fileViewSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (fileViewSpinner == null) {
        break missingId;
      }

      id = R.id.file_view_video_play_icon;
      ImageView fileViewVideoPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileViewVideoPlayIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FileFragmentBinding((LinearLayout) rootView, fileViewEditDescription,
          fileViewErrorText, fileViewImage, fileViewSpinner, fileViewVideoPlayIcon);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // for example one ending in file_view_spinner, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
