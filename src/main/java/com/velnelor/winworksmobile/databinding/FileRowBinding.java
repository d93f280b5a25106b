/*
 * Binds a file row: a LinearLayout root holding a thumbnail ImageView, a ProgressBar, a
 * description TextView and a second ImageView used as a video play overlay. inflate creates the
 * row and forwards its root to bind. bind looks up the four children in order and returns a
 * binding only when all exist, otherwise throwing with the first missing id's name.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnelor.winworksmobile.R;

public final class FileRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileTnImage;

  @NonNull
  public final ProgressBar fileTnProgress;

  @NonNull
  public final TextView fileTxtDescription;

  /**
   * A separate required view from fileTnImage, so every bound row has both image views, whatever
   * either one shows.
   */
  @NonNull
  public final ImageView fileVideoPlayOverlay;

  private FileRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileTnImage,
      @NonNull ProgressBar fileTnProgress, @NonNull TextView fileTxtDescription,
      @NonNull ImageView fileVideoPlayOverlay) {
    this.rootView = rootView;
    this.fileTnImage = fileTnImage;
    this.fileTnProgress = fileTnProgress;
    this.fileTxtDescription = fileTxtDescription;
    this.fileVideoPlayOverlay = fileVideoPlayOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the row root itself reaches bind, with the parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.file_row, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break carries the missing view's id. For example, if
    // only fileTxtDescription is absent, the image and progress lookups pass, id becomes
    // R.id.fileTxtDescription, and the overlay is never looked up.
    missingId: {
      id = R.id.fileTnImage;
      ImageView fileTnImage = ViewBindings.findChildViewById(rootView, id);
      if (fileTnImage == null) {
        break missingId;
      }

      id = R.id.fileTnProgress;
      ProgressBar fileTnProgress = ViewBindings.findChildViewById(rootView, id);
      if (fileTnProgress == null) {
        break missingId;
      }

      id = R.id.fileTxtDescription;
      TextView fileTxtDescription = ViewBindings.findChildViewById(rootView, id);
      if (fileTxtDescription == null) {
        break missingId;
      }

      id = R.id.fileVideoPlayOverlay;
      ImageView fileVideoPlayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fileVideoPlayOverlay == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new FileRowBinding((LinearLayout) rootView, fileTnImage, fileTnProgress,
          fileTxtDescription, fileVideoPlayOverlay);
    }
    // Resolves the recorded id to a name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
