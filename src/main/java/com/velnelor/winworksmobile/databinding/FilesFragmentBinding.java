/*
 * Binds a files screen: a LinearLayout root holding a back Button and a ListView. inflate creates
 * the layout and forwards its root to bind. bind resolves both children by id and returns the
 * binding, or throws with the name of the first id not found.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnelor.winworksmobile.R;

public final class FilesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button filesBackButton;

  @NonNull
  public final ListView filesList;

  private FilesFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button filesBackButton,
      @NonNull ListView filesList) {
    this.rootView = rootView;
    this.filesBackButton = filesBackButton;
    this.filesList = filesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the LinearLayout root; a given parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.files_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The back button is checked first, so if both views are missing the message names
    // filesBackButton.
    missingId: {
      id = R.id.filesBackButton;
      Button filesBackButton = ViewBindings.findChildViewById(rootView, id);
      if (filesBackButton == null) {
        break missingId;
      }

      id = R.id.filesList;
      ListView filesList = ViewBindings.findChildViewById(rootView, id);
      if (filesList == null) {
        break missingId;
      }

      // Runs only when both views were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FilesFragmentBinding((LinearLayout) rootView, filesBackButton, filesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
