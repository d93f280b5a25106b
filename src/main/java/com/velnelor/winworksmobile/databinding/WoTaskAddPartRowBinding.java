/*
 * Wraps the wo_task_add_part_row layout, whose FrameLayout root has no child views bound by id, so
 * bind only checks the root and casts it.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;

public final class WoTaskAddPartRowBinding {
  @NonNull
  private final FrameLayout rootView;

  private WoTaskAddPartRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoTaskAddPartRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoTaskAddPartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wo_task_add_part_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoTaskAddPartRowBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time and a null would pass the cast unchanged, so this check
    // is what keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new WoTaskAddPartRowBinding((FrameLayout) rootView);
  }
}
