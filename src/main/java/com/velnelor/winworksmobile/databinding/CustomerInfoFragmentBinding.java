/*
 * Wraps the customer-info layout in one object that holds a typed, non-null reference to each view
 * it needs: a LinearLayout root, several text fields, a city NumberPicker and a price-type button.
 * Callers either go through inflate, which creates the layout and hands its root to bind, or pass
 * an existing root straight to bind. bind looks up every required child by id in a fixed order. It
 * builds the object only when all of them are found, and otherwise throws an exception naming the
 * first absent id. Every field is final, so a binding keeps the views it was built with.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnelor.winworksmobile.R;

public final class CustomerInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText custInfoAddr1;

  @NonNull
  public final EditText custInfoAddr2;

  @NonNull
  public final EditText custInfoCity;

  @NonNull
  public final NumberPicker custInfoCityPicker;

  @NonNull
  public final EditText custInfoEmail;

  @NonNull
  public final EditText custInfoName;

  @NonNull
  public final EditText custInfoPhone;

  @NonNull
  public final EditText custInfoPhoneDesc;

  @NonNull
  public final Button custInfoPriceTypeBtn;

  @NonNull
  public final EditText custInfoState;

  @NonNull
  public final EditText custInfoZip;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private CustomerInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText custInfoAddr1, @NonNull EditText custInfoAddr2,
      @NonNull EditText custInfoCity, @NonNull NumberPicker custInfoCityPicker,
      @NonNull EditText custInfoEmail, @NonNull EditText custInfoName,
      @NonNull EditText custInfoPhone, @NonNull EditText custInfoPhoneDesc,
      @NonNull Button custInfoPriceTypeBtn, @NonNull EditText custInfoState,
      @NonNull EditText custInfoZip) {
    this.rootView = rootView;
    this.custInfoAddr1 = custInfoAddr1;
    this.custInfoAddr2 = custInfoAddr2;
    this.custInfoCity = custInfoCity;
    this.custInfoCityPicker = custInfoCityPicker;
    this.custInfoEmail = custInfoEmail;
    this.custInfoName = custInfoName;
    this.custInfoPhone = custInfoPhone;
    this.custInfoPhoneDesc = custInfoPhoneDesc;
    this.custInfoPriceTypeBtn = custInfoPriceTypeBtn;
    this.custInfoState = custInfoState;
    this.custInfoZip = custInfoZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root itself rather
    // than the parent, while a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.customer_info_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerInfoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on a break id holds exactly the missing view's
    // id. For example, if only custInfoCity is absent, both address lookups pass, id becomes
    // R.id.custInfoCity, its lookup returns null, and the break skips every later lookup.
    missingId: {
      id = R.id.custInfoAddr1;
      EditText custInfoAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (custInfoAddr1 == null) {
        break missingId;
      }

      id = R.id.custInfoAddr2;
      EditText custInfoAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (custInfoAddr2 == null) {
        break missingId;
      }

      id = R.id.custInfoCity;
      EditText custInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (custInfoCity == null) {
        break missingId;
      }

      id = R.id.custInfoCityPicker;
      NumberPicker custInfoCityPicker = ViewBindings.findChildViewById(rootView, id);
      if (custInfoCityPicker == null) {
        break missingId;
      }

      id = R.id.custInfoEmail;
      EditText custInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (custInfoEmail == null) {
        break missingId;
      }

      id = R.id.custInfoName;
      EditText custInfoName = ViewBindings.findChildViewById(rootView, id);
      if (custInfoName == null) {
        break missingId;
      }

      id = R.id.custInfoPhone;
      EditText custInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPhone == null) {
        break missingId;
      }

      id = R.id.custInfoPhoneDesc;
      EditText custInfoPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPhoneDesc == null) {
        break missingId;
      }

      id = R.id.custInfoPriceTypeBtn;
      Button custInfoPriceTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPriceTypeBtn == null) {
        break missingId;
      }

      id = R.id.custInfoState;
      EditText custInfoState = ViewBindings.findChildViewById(rootView, id);
      if (custInfoState == null) {
        break missingId;
      }

      id = R.id.custInfoZip;
      EditText custInfoZip = ViewBindings.findChildViewById(rootView, id);
      if (custInfoZip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new CustomerInfoFragmentBinding((LinearLayout) rootView, custInfoAddr1, custInfoAddr2,
          custInfoCity, custInfoCityPicker, custInfoEmail, custInfoName, custInfoPhone,
          custInfoPhoneDesc, custInfoPriceTypeBtn, custInfoState, custInfoZip);
    }
    // Resolves the recorded id to its resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
