/*
 * Binds the inspection_item_fragment layout, rooted in a LinearLayout, to ten required views:
 * three Buttons, a MaterialButton, a comments field, a description, a position text and a
 * thumbnail frame holding an image and a spinner. inflate creates the tree and always finishes in
 * bind. bind resolves each view by id in a fixed order and throws on the first one not found. A
 * returned binding therefore has every field set, and callers work with the views through these
 * fields.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.AutoFitTextView;

/**
 * Each field is typed to the class its id is cast to in bind. Changing a view's class in the
 * layout means changing both the field and the cast, or bind throws a ClassCastException.
 */
public final class InspectionItemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button inspectionItemBtnFail;

  @NonNull
  public final Button inspectionItemBtnPass;

  @NonNull
  public final Button inspectionItemBtnWarn;

  /**
   * The declared type is the custom AutoEditText, not a plain EditText, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final AutoEditText inspectionItemCommentsText;

  @NonNull
  public final AutoFitTextView inspectionItemDescriptionText;

  @NonNull
  public final MaterialButton inspectionItemDoneButton;

  @NonNull
  public final TextView inspectionItemPositionText;

  @NonNull
  public final FrameLayout inspectionItemThumbnailFrame;

  @NonNull
  public final ImageView inspectionItemThumbnailImage;

  @NonNull
  public final ProgressBar inspectionItemThumbnailSpinner;

  /**
   * Private, so instances only come from bind, after all ten lookups have succeeded.
   */
  private InspectionItemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button inspectionItemBtnFail, @NonNull Button inspectionItemBtnPass,
      @NonNull Button inspectionItemBtnWarn, @NonNull AutoEditText inspectionItemCommentsText,
      @NonNull AutoFitTextView inspectionItemDescriptionText,
      @NonNull MaterialButton inspectionItemDoneButton,
      @NonNull TextView inspectionItemPositionText,
      @NonNull FrameLayout inspectionItemThumbnailFrame,
      @NonNull ImageView inspectionItemThumbnailImage,
      @NonNull ProgressBar inspectionItemThumbnailSpinner) {
    this.rootView = rootView;
    this.inspectionItemBtnFail = inspectionItemBtnFail;
    this.inspectionItemBtnPass = inspectionItemBtnPass;
    this.inspectionItemBtnWarn = inspectionItemBtnWarn;
    this.inspectionItemCommentsText = inspectionItemCommentsText;
    this.inspectionItemDescriptionText = inspectionItemDescriptionText;
    this.inspectionItemDoneButton = inspectionItemDoneButton;
    this.inspectionItemPositionText = inspectionItemPositionText;
    this.inspectionItemThumbnailFrame = inspectionItemThumbnailFrame;
    this.inspectionItemThumbnailImage = inspectionItemThumbnailImage;
    this.inspectionItemThumbnailSpinner = inspectionItemThumbnailSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching separately lets both paths share one flow. parent
    // may still be used for layout params.
    View root = inflater.inflate(R.layout.inspection_item_fragment, parent, false);
    // When this flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view; the later views are not searched.
    missingId: {
      id = R.id.inspection_item_btn_fail;
      Button inspectionItemBtnFail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemBtnFail == null) {
        break missingId;
      }

      id = R.id.inspection_item_btn_pass;
      Button inspectionItemBtnPass = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemBtnPass == null) {
        break missingId;
      }

      id = R.id.inspection_item_btn_warn;
      Button inspectionItemBtnWarn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemBtnWarn == null) {
        break missingId;
      }

      // If the view with this id is not an AutoEditText, the cast throws a ClassCastException
      // rather than taking the break path.
      id = R.id.inspection_item_comments_text;
      AutoEditText inspectionItemCommentsText = (AutoEditText) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemCommentsText == null) {
        break missingId;
      }

      id = R.id.inspection_item_description_text;
      AutoFitTextView inspectionItemDescriptionText = (AutoFitTextView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemDescriptionText == null) {
        break missingId;
      }

      // The done button is cast to MaterialButton while the three status buttons above are cast to
      // Button. Each id must match its own type.
      id = R.id.inspection_item_done_button;
      MaterialButton inspectionItemDoneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemDoneButton == null) {
        break missingId;
      }

      id = R.id.inspection_item_position_text;
      TextView inspectionItemPositionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemPositionText == null) {
        break missingId;
      }

      // The thumbnail frame, image and spinner are looked up as separate ids, and each one is
      // required in its own right.
      id = R.id.inspection_item_thumbnail_frame;
      FrameLayout inspectionItemThumbnailFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemThumbnailFrame == null) {
        break missingId;
      }

      id = R.id.inspection_item_thumbnail_image;
      ImageView inspectionItemThumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemThumbnailImage == null) {
        break missingId;
      }

      // This is the last check; passing it means all ten views were found.
      id = R.id.inspection_item_thumbnail_spinner;
      ProgressBar inspectionItemThumbnailSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemThumbnailSpinner == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new InspectionItemFragmentBinding((LinearLayout) rootView, inspectionItemBtnFail,
          inspectionItemBtnPass, inspectionItemBtnWarn, inspectionItemCommentsText,
          inspectionItemDescriptionText, inspectionItemDoneButton, inspectionItemPositionText,
          inspectionItemThumbnailFrame, inspectionItemThumbnailImage,
          inspectionItemThumbnailSpinner);
    }
    // Only reached by a break; getResourceName turns the failed id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
