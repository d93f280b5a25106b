/*
 * Binds the current_inspection_list_add_row layout, a LinearLayout root with one title TextView.
 * Both inflate overloads inflate the layout unattached and pass it to bind. bind finds the title
 * by id, throws a NullPointerException naming the resource if it is absent, and wraps root and
 * title in a new binding.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksshared.R;

/**
 * Bindings for an existing layout file. This assumes that the view fields of
 * the layout have been given ids in the XML.
 */
public final class CurrentInspectionListAddRowBinding {
  @NonNull
  private final LinearLayout rootView;

  // Views with IDs are promoted to public fields.
  @NonNull
  public final TextView currentInspectionListAddRowTitle;

  @NonNull
  public static CurrentInspectionListAddRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static CurrentInspectionListAddRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate.
    View view = inflater.inflate(R.layout.current_inspection_list_add_row, parent, false);
    // With attachToParent true a non-null parent is required; the view is added only here.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private CurrentInspectionListAddRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentInspectionListAddRowTitle) {
    this.rootView = rootView;
    this.currentInspectionListAddRowTitle = currentInspectionListAddRowTitle;
  }
  public static CurrentInspectionListAddRowBinding bind(View view) {
    int id;
    // Views will be bound here.

    id = R.id.current_inspection_list_add_row_title;
    // The id is searched among the root's children, so the title must be a descendant, not the
    // root itself.
    TextView currentInspectionListAddRowTitle = (TextView) ViewBindings.findChildViewById(view, id);
    if (currentInspectionListAddRowTitle == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's top element to be a LinearLayout, else a ClassCastException
    // is thrown.
    return new CurrentInspectionListAddRowBinding((LinearLayout) view, currentInspectionListAddRowTitle);
  }

}
