/*
 * Binds the settings_custom_fragment layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent, then calls bind, which looks up four required views by ID and
 * wraps them together with the root. Either a fully populated binding comes back or an exception
 * is thrown, so every public field is non-null once construction succeeds.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;

/**
 * Use the static factory methods to create instances.
 */
public final class SettingsCustomFragmentBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsLblPrivacy;

  /**
   * This view is cast to the custom TextDisplayRow type, so the layout must declare that class or
   * a subclass at this ID.
   */
  @NonNull
  public final TextDisplayRow settingsLblTrackedItems;

  @NonNull
  public final TextDisplayRow settingsLblVersion;

  @NonNull
  public final TextView settingsStatus;

  private SettingsCustomFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsLblPrivacy, @NonNull TextDisplayRow settingsLblTrackedItems,
      @NonNull TextDisplayRow settingsLblVersion, @NonNull TextView settingsStatus) {
    this.rootView = rootView;
    this.settingsLblPrivacy = settingsLblPrivacy;
    this.settingsLblTrackedItems = settingsLblTrackedItems;
    this.settingsLblVersion = settingsLblVersion;
    this.settingsStatus = settingsStatus;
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
  public static SettingsCustomFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Identical to {@link #inflate(LayoutInflater)} but for when this View is used as a part of a
   * layout for a {@link androidx.fragment.app.Fragment} or any other use cases where you will
   * want to manually attach the inflated layout in a {@link ViewGroup} afterward.
   */
  @NonNull
  @CheckResult
  public static SettingsCustomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so parent only
    // supplies layout params here; the explicit addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_custom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @CheckResult
  public static SettingsCustomFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID being tried, so when a lookup fails the message names that view; e.g.
    // if the privacy label is found but settings_lbl_tracked_items is not, id still holds the
    // tracked-items ID.
    int id;
    missingId: {
      id = R.id.settings_lbl_privacy;
      TextView settingsLblPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsLblPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_lbl_tracked_items;
      TextDisplayRow settingsLblTrackedItems = (TextDisplayRow) ViewBindings.findChildViewById(rootView, id);
      if (settingsLblTrackedItems == null) {
        break missingId;
      }

      id = R.id.settings_lbl_version;
      TextDisplayRow settingsLblVersion = (TextDisplayRow) ViewBindings.findChildViewById(rootView, id);
      if (settingsLblVersion == null) {
        break missingId;
      }

      id = R.id.settings_status;
      TextView settingsStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsStatus == null) {
        break missingId;
      }

      return new SettingsCustomFragmentBinding((LinearLayout) rootView, settingsLblPrivacy,
          settingsLblTrackedItems, settingsLblVersion, settingsStatus);
    }
    // Reached only via break; getResourceName turns the numeric ID into its readable resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
