package com.velnelor.winworksshared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class InspectionItemPagerBinding implements ViewBinding {
  /**
   * The root is the pager itself, so both fields refer to the same ViewPager.
   */
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager inspectionItemsPager;

  private InspectionItemPagerBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager inspectionItemsPager) {
    this.rootView = rootView;
    this.inspectionItemsPager = inspectionItemsPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   */
  @NonNull
  @CheckResult
  public static InspectionItemPagerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  @CheckResult
  public static InspectionItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching. Attaching happens once below and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.inspection_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static InspectionItemPagerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the inflated root is not a ViewPager. No child lookup is
    // needed.
    ViewPager inspectionItemsPager = (ViewPager) rootView;

    return new InspectionItemPagerBinding((ViewPager) rootView, inspectionItemsPager);
  }
}
