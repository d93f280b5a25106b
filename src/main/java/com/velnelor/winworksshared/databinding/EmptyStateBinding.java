/*
 * Binds the empty_state layout: a LinearLayout root with an icon, a title, a message and a
 * MaterialButton action. inflate creates the view hierarchy, and bind looks up the four children
 * by id in the order action, icon, message, title. The first one not found stops binding with a
 * NullPointerException whose text carries that resource name. A successful bind returns a binding
 * whose final fields point at those views.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.velnelor.winworksshared.R;

/**
 * Bindings for an existing layout file. This assumes that the view fields of
 * the layout have been given ids in the XML.
 */
public final class EmptyStateBinding {
  /**
   * Also returned by getRoot; which of the two a caller uses makes no difference.
   */
  @NonNull
  private final LinearLayout rootView;

  // Views with IDs are promoted to public fields.
  @NonNull
  public final MaterialButton emptyStateAction;

  @NonNull
  public final ImageView emptyStateIcon;

  /**
   * Title and message are both TextViews, so the constructor and bind must keep them in matching
   * positions.
   */
  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate.
    View view = inflater.inflate(R.layout.empty_state, parent, false);
    // Only this branch attaches the view, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private EmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton emptyStateAction, @NonNull ImageView emptyStateIcon,
      @NonNull TextView emptyStateMessage, @NonNull TextView emptyStateTitle) {
    this.rootView = rootView;
    this.emptyStateAction = emptyStateAction;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateTitle = emptyStateTitle;
  }
  public static EmptyStateBinding bind(View view) {
    int id;
    // Views will be bound here.

    id = R.id.empty_state_action;
    // The cast means the view with this id must be a MaterialButton or a subclass of it.
    MaterialButton emptyStateAction = (MaterialButton) ViewBindings.findChildViewById(view, id);
    if (emptyStateAction == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.empty_state_icon;
    // Reached only after the action was found, so errors come one at a time in lookup order.
    ImageView emptyStateIcon = (ImageView) ViewBindings.findChildViewById(view, id);
    if (emptyStateIcon == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.empty_state_message;
    TextView emptyStateMessage = (TextView) ViewBindings.findChildViewById(view, id);
    if (emptyStateMessage == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.empty_state_title;
    TextView emptyStateTitle = (TextView) ViewBindings.findChildViewById(view, id);
    if (emptyStateTitle == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Arguments follow the constructor order: root, action, icon, message, title. Swapping message
    // and title would compile but bind them wrongly.
    return new EmptyStateBinding((LinearLayout) view, emptyStateAction, emptyStateIcon,
        emptyStateMessage, emptyStateTitle);
  }

}
