package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class SendLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton sendLogCancel;

  @NonNull
  public final TextView sendLogMsg;

  @NonNull
  public final MaterialButton sendLogOk;

  private SendLogBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton sendLogCancel,
      @NonNull TextView sendLogMsg, @NonNull MaterialButton sendLogOk) {
    this.rootView = rootView;
    this.sendLogCancel = sendLogCancel;
    this.sendLogMsg = sendLogMsg;
    this.sendLogOk = sendLogOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   */
  @NonNull
  public static SendLogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  public static SendLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens exactly once, below. attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.send_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendLogBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order. When several are missing, only the first in the order
    // cancel, msg, ok is reported, because id holds the lookup that failed.
    missingId: {
      id = R.id.send_log_cancel;
      MaterialButton sendLogCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendLogCancel == null) {
        break missingId;
      }

      id = R.id.send_log_msg;
      TextView sendLogMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendLogMsg == null) {
        break missingId;
      }

      id = R.id.send_log_ok;
      MaterialButton sendLogOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendLogOk == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed. A non-RelativeLayout root throws
      // ClassCastException here, not the missing-view exception.
      return new SendLogBinding((RelativeLayout) rootView, sendLogCancel, sendLogMsg, sendLogOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message names the resource of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
