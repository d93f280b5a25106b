package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class InspectionTemplateListFragmentBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout. A different root type throws ClassCastException in bind, after
   * the list is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView inspectionListList;

  private InspectionTemplateListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView inspectionListList) {
    this.rootView = rootView;
    this.inspectionListList = inspectionListList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   */
  @NonNull
  @CheckResult
  public static InspectionTemplateListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  @CheckResult
  public static InspectionTemplateListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params but leaves attaching to the
    // explicit addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.inspection_template_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static InspectionTemplateListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup in progress, so a missing list view is named in the exception thrown
    // after the block.
    missingId: {
      id = R.id.inspection_list_list;
      ListView inspectionListList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionListList == null) {
        break missingId;
      }

      return new InspectionTemplateListFragmentBinding((FrameLayout) rootView, inspectionListList);
    }
    // Only reached by breaking out of missingId. A normal lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
