/*
 * Binds the current_inspections_list_fragment layout, a FrameLayout root containing one ListView.
 * inflate builds the view, adding it to the parent only on request. bind finds the ListView by id,
 * fails with a NullPointerException naming the id when it is absent, and returns a binding holding
 * both views.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksshared.R;

/**
 * Bindings for an existing layout file. This assumes that the view fields of
 * the layout have been given ids in the XML.
 */
public final class CurrentInspectionsListFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  // Views with IDs are promoted to public fields.
  @NonNull
  public final ListView currentInspectionsListList;

  @NonNull
  public static CurrentInspectionsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootView, widened to View.
    return this.getRootView();
  }

  @NonNull
  public static CurrentInspectionsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate.
    View view = inflater.inflate(R.layout.current_inspections_list_fragment, parent, false);
    // A null parent with attachToParent true would throw here, so that combination needs a parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  private CurrentInspectionsListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView currentInspectionsListList) {
    this.rootView = rootView;
    this.currentInspectionsListList = currentInspectionsListList;
  }
  public static CurrentInspectionsListFragmentBinding bind(View view) {
    int id;
    // Views will be bound here.

    id = R.id.current_inspections_list_list;
    // The search covers descendants of the root, so the list may sit at any depth inside the
    // FrameLayout.
    ListView currentInspectionsListList = (ListView) ViewBindings.findChildViewById(view, id);
    if (currentInspectionsListList == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast holds only while the layout's top element is a FrameLayout.
    return new CurrentInspectionsListFragmentBinding((FrameLayout) view, currentInspectionsListList);
  }

}
