package com.velnelor.winworksshared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Use the static factory methods to create instances.
 */
public final class SystemSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is kept. This layout binds no child views.
   */
  private SystemSettingsActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout.
   */
  @NonNull
  @CheckResult
  public static SystemSettingsActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  @CheckResult
  public static SystemSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but no attachment. attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.system_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static SystemSettingsActivityBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SystemSettingsActivityBinding((LinearLayout) rootView);
  }
}
