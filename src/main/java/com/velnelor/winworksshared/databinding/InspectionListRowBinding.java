package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class InspectionListRowBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout. The cast in bind enforces this only after the title view is
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inspectionListRowTitle;

  private InspectionListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inspectionListRowTitle) {
    this.rootView = rootView;
    this.inspectionListRowTitle = inspectionListRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   */
  @NonNull
  @CheckResult
  public static InspectionListRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  @CheckResult
  public static InspectionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true with a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.inspection_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static InspectionListRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break leaves that id for the error
    // message after the block.
    missingId: {
      id = R.id.inspection_list_row_title;
      TextView inspectionListRowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionListRowTitle == null) {
        break missingId;
      }

      return new InspectionListRowBinding((LinearLayout) rootView, inspectionListRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
