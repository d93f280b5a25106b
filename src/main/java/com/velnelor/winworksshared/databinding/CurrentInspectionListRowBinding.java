/*
 * Binds the current_inspection_list_row layout: a LinearLayout root holding a date TextView and a
 * title TextView. Either inflate overload inflates the layout and hands it to bind. bind looks up
 * the date first and then the title, throws at the first id not found, and stores all three views
 * in final fields.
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
public final class CurrentInspectionListRowBinding {
  @NonNull
  private final LinearLayout rootView;

  // Views with IDs are promoted to public fields.
  @NonNull
  public final TextView currentInspectionListRowDate;

  @NonNull
  public final TextView currentInspectionListRowTitle;

  /**
   * Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static CurrentInspectionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static CurrentInspectionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate.
    View view = inflater.inflate(R.layout.current_inspection_list_row, parent, false);
    // Inflation always passes false; a true attachToParent is handled here by addView and needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private CurrentInspectionListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentInspectionListRowDate,
      @NonNull TextView currentInspectionListRowTitle) {
    this.rootView = rootView;
    this.currentInspectionListRowDate = currentInspectionListRowDate;
    this.currentInspectionListRowTitle = currentInspectionListRowTitle;
  }
  public static CurrentInspectionListRowBinding bind(View view) {
    int id;
    // Views will be bound here.

    id = R.id.current_inspection_list_row_date;
    // If the date is missing the title is never looked up, so only one missing id is reported.
    TextView currentInspectionListRowDate = (TextView) ViewBindings.findChildViewById(view, id);
    if (currentInspectionListRowDate == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reassigned so the error path below names the title resource.
    id = R.id.current_inspection_list_row_title;
    TextView currentInspectionListRowTitle = (TextView) ViewBindings.findChildViewById(view, id);
    if (currentInspectionListRowTitle == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Date and title share the TextView type, so their order here must match the constructor's
    // parameters or the fields swap silently.
    return new CurrentInspectionListRowBinding((LinearLayout) view, currentInspectionListRowDate, currentInspectionListRowTitle);
  }

}
