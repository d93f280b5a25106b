/*
 * Binds the inspection_fragment layout, rooted in a LinearLayout, to three fields: a done button,
 * a list of inspection items and a name text. inflate builds the tree and passes it to bind. bind
 * resolves each view by id in order and throws if any is absent, so the fields are never null.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.AutoFitTextView;

public final class InspectionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton inspectionDoneButton;

  @NonNull
  public final ListView inspectionListInspectionItems;

  @NonNull
  public final AutoFitTextView inspectionTextName;

  /**
   * Private, so every instance comes from bind after all three views were found.
   */
  private InspectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton inspectionDoneButton,
      @NonNull ListView inspectionListInspectionItems, @NonNull AutoFitTextView inspectionTextName) {
    this.rootView = rootView;
    this.inspectionDoneButton = inspectionDoneButton;
    this.inspectionListInspectionItems = inspectionListInspectionItems;
    this.inspectionTextName = inspectionTextName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from adding the view; the optional addView below does that.
    // It needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inspection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view just searched, which is what the
    // exception names.
    missingId: {
      id = R.id.inspection_done_button;
      // The cast to MaterialButton assumes the view with this id has that type; a view of another
      // class throws a ClassCastException, not the missing-view error.
      MaterialButton inspectionDoneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (inspectionDoneButton == null) {
        break missingId;
      }

      id = R.id.inspection_list_inspection_items;
      ListView inspectionListInspectionItems = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionListInspectionItems == null) {
        break missingId;
      }

      id = R.id.inspection_text_name;
      // The same rule holds for the AutoFitTextView cast: the id must resolve to that custom class
      // or a subclass.
      AutoFitTextView inspectionTextName = (AutoFitTextView) ViewBindings.findChildViewById(rootView, id);
      if (inspectionTextName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new InspectionFragmentBinding((LinearLayout) rootView, inspectionDoneButton,
          inspectionListInspectionItems, inspectionTextName);
    }
    // Reached only by break; the int id becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
