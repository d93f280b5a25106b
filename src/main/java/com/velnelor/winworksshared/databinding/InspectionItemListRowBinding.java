/*
 * Binds the inspection_item_list_row layout, rooted in a RelativeLayout, to seven required views
 * and eight optional ones. The required views are the three status buttons, the icon frame with
 * its icon and progress bar, and the title. inflate builds the tree and passes it to bind. bind
 * throws on the first required view it cannot find but stores null for any optional view that is
 * absent. Callers must null-check the @Nullable fields before use, since the constructed binding
 * may hold nulls in any of them.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

public final class InspectionItemListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button inspectionItemListRowBtnCaution;

  @NonNull
  public final Button inspectionItemListRowBtnFail;

  @NonNull
  public final Button inspectionItemListRowBtnPass;

  @Nullable
  public final TextView inspectionItemListRowComments;

  @Nullable
  public final TextView inspectionItemListRowCommentsIndicator;

  @NonNull
  public final ImageView inspectionItemListRowIcon;

  @NonNull
  public final FrameLayout inspectionItemListRowIconFrame;

  @NonNull
  public final ProgressBar inspectionItemListRowIconProgress;

  /**
   * Nullable like the comment views; code that shows this indicator must handle a row where it is
   * missing.
   */
  @Nullable
  public final ImageView inspectionItemListRowImgIndicator;

  /**
   * Optional container. Its presence says nothing about the views inside it, because each of those
   * is looked up separately.
   */
  @Nullable
  public final RelativeLayout inspectionItemListRowLeftFrame;

  /**
   * The thumbnail, its frame and its progress bar are all optional and are checked independently.
   * One may be present while another is null.
   */
  @Nullable
  public final ImageView inspectionItemListRowThumbnail;

  @Nullable
  public final FrameLayout inspectionItemListRowThumbnailFrame;

  @Nullable
  public final ProgressBar inspectionItemListRowThumbnailProgress;

  @NonNull
  public final TextView inspectionItemListRowTitle;

  /**
   * The last optional view; it may be null even when every required view exists.
   */
  @Nullable
  public final RelativeLayout inspectionItemListRowUpperHalf;

  /**
   * Private, so only bind builds instances; it passes null straight through for optional views
   * that were not found.
   */
  private InspectionItemListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button inspectionItemListRowBtnCaution, @NonNull Button inspectionItemListRowBtnFail,
      @NonNull Button inspectionItemListRowBtnPass, @Nullable TextView inspectionItemListRowComments,
      @Nullable TextView inspectionItemListRowCommentsIndicator,
      @NonNull ImageView inspectionItemListRowIcon,
      @NonNull FrameLayout inspectionItemListRowIconFrame,
      @NonNull ProgressBar inspectionItemListRowIconProgress,
      @Nullable ImageView inspectionItemListRowImgIndicator,
      @Nullable RelativeLayout inspectionItemListRowLeftFrame,
      @Nullable ImageView inspectionItemListRowThumbnail,
      @Nullable FrameLayout inspectionItemListRowThumbnailFrame,
      @Nullable ProgressBar inspectionItemListRowThumbnailProgress,
      @NonNull TextView inspectionItemListRowTitle,
      @Nullable RelativeLayout inspectionItemListRowUpperHalf) {
    this.rootView = rootView;
    this.inspectionItemListRowBtnCaution = inspectionItemListRowBtnCaution;
    this.inspectionItemListRowBtnFail = inspectionItemListRowBtnFail;
    this.inspectionItemListRowBtnPass = inspectionItemListRowBtnPass;
    this.inspectionItemListRowComments = inspectionItemListRowComments;
    this.inspectionItemListRowCommentsIndicator = inspectionItemListRowCommentsIndicator;
    this.inspectionItemListRowIcon = inspectionItemListRowIcon;
    this.inspectionItemListRowIconFrame = inspectionItemListRowIconFrame;
    this.inspectionItemListRowIconProgress = inspectionItemListRowIconProgress;
    this.inspectionItemListRowImgIndicator = inspectionItemListRowImgIndicator;
    this.inspectionItemListRowLeftFrame = inspectionItemListRowLeftFrame;
    this.inspectionItemListRowThumbnail = inspectionItemListRowThumbnail;
    this.inspectionItemListRowThumbnailFrame = inspectionItemListRowThumbnailFrame;
    this.inspectionItemListRowThumbnailProgress = inspectionItemListRowThumbnailProgress;
    this.inspectionItemListRowTitle = inspectionItemListRowTitle;
    this.inspectionItemListRowUpperHalf = inspectionItemListRowUpperHalf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionItemListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false defers attaching to the step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.inspection_item_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionItemListRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten by optional lookups too, but a break only ever follows a required lookup.
    // The exception therefore always names a required view.
    missingId: {
      id = R.id.inspection_item_list_row_btn_caution;
      Button inspectionItemListRowBtnCaution = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemListRowBtnCaution == null) {
        break missingId;
      }

      id = R.id.inspection_item_list_row_btn_fail;
      Button inspectionItemListRowBtnFail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemListRowBtnFail == null) {
        break missingId;
      }

      id = R.id.inspection_item_list_row_btn_pass;
      Button inspectionItemListRowBtnPass = (Button) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemListRowBtnPass == null) {
        break missingId;
      }

      // Views without a null check may be absent from this layout.
      id = R.id.inspection_item_list_row_comments;
      // The result is kept even when null; no break follows, so a missing comments view does not
      // stop binding.
      TextView inspectionItemListRowComments = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.inspection_item_list_row_comments_indicator;
      TextView inspectionItemListRowCommentsIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);

      // Required checks resume here. A row missing the icon throws with the icon's id, even if
      // optional views before it were also absent.
      id = R.id.inspection_item_list_row_icon;
      ImageView inspectionItemListRowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemListRowIcon == null) {
        break missingId;
      }

      id = R.id.inspection_item_list_row_icon_frame;
      FrameLayout inspectionItemListRowIconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemListRowIconFrame == null) {
        break missingId;
      }

      id = R.id.inspection_item_list_row_icon_progress;
      ProgressBar inspectionItemListRowIconProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      // Passing this check means the whole icon group of frame, image and progress bar exists.
      if (inspectionItemListRowIconProgress == null) {
        break missingId;
      }

      // The optional lookups below run back to back without checks, so each of these five fields
      // may end up null independently.
      id = R.id.inspection_item_list_row_img_indicator;
      ImageView inspectionItemListRowImgIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.inspection_item_list_row_left_frame;
      RelativeLayout inspectionItemListRowLeftFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.inspection_item_list_row_thumbnail;
      ImageView inspectionItemListRowThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.inspection_item_list_row_thumbnail_frame;
      FrameLayout inspectionItemListRowThumbnailFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

      // If the thumbnail group is missing, all three thumbnail fields are null and binding
      // continues.
      id = R.id.inspection_item_list_row_thumbnail_progress;
      ProgressBar inspectionItemListRowThumbnailProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);

      // The title is the last required view; if it is absent, the exception reports this id.
      id = R.id.inspection_item_list_row_title;
      TextView inspectionItemListRowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionItemListRowTitle == null) {
        break missingId;
      }

      // This is the final lookup. Its id is left in id, but with no break after it, the error path
      // cannot report it.
      id = R.id.inspection_item_list_row_upper_half;
      RelativeLayout inspectionItemListRowUpperHalf = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);

      // The cast requires the root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new InspectionItemListRowBinding((RelativeLayout) rootView,
          inspectionItemListRowBtnCaution, inspectionItemListRowBtnFail, inspectionItemListRowBtnPass,
          inspectionItemListRowComments, inspectionItemListRowCommentsIndicator,
          inspectionItemListRowIcon, inspectionItemListRowIconFrame, inspectionItemListRowIconProgress,
          inspectionItemListRowImgIndicator, inspectionItemListRowLeftFrame,
          inspectionItemListRowThumbnail, inspectionItemListRowThumbnailFrame,
          inspectionItemListRowThumbnailProgress, inspectionItemListRowTitle,
          inspectionItemListRowUpperHalf);
    }
    // Reached only by a break after a required lookup; getResourceName converts that id into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
