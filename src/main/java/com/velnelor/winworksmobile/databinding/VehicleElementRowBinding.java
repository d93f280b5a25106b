/*
 * Binds the vehicle_element_row layout, a FrameLayout root with a single TextView. inflate creates
 * the row and passes its root to bind. bind finds the TextView by id and wraps both in the
 * binding, or throws a NullPointerException naming veh_element_text if that view is absent.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksmobile.R;

public final class VehicleElementRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vehElementText;

  private VehicleElementRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vehElementText) {
    this.rootView = rootView;
    this.vehElementText = vehElementText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleElementRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleElementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row itself; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.vehicle_element_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleElementRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.veh_element_text;
      TextView vehElementText = ViewBindings.findChildViewById(rootView, id);
      if (vehElementText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a FrameLayout.
      return new VehicleElementRowBinding((FrameLayout) rootView, vehElementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
