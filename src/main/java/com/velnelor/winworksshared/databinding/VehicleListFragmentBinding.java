package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class VehicleListFragmentBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout. The cast in bind enforces this after the list is found.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView vehicleListList;

  private VehicleListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView vehicleListList) {
    this.rootView = rootView;
    this.vehicleListList = vehicleListList;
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
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  public static VehicleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.vehicle_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a missing list is reported by resource name after the
    // block.
    missingId: {
      id = R.id.vehicle_list_list;
      ListView vehicleListList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleListList == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here rather than the missing-view
      // exception.
      return new VehicleListFragmentBinding((FrameLayout) rootView, vehicleListList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
