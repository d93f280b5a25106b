/*
 * Binds the Material-styled customer-info layout, whose root is a ScrollView. Each
 * TextInputEditText and each TextInputLayout gets its own typed field, alongside a city
 * NumberPicker and a MaterialButton. Views come either from inflate, which creates the layout and
 * passes its root on, or from bind on an existing root. bind checks all twenty child ids in
 * sequence and returns a binding only when every one resolves; a missing view stops it with an
 * exception naming that id. Edit texts and layouts are looked up as separate ids, so a layout
 * lacking either kind fails to bind.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velnelor.winworksmobile.R;

public final class CustomerInfoFragmentM3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText custInfoAddr1;

  /**
   * The TextInputLayout fields are separate from the edit texts, so callers reach each one
   * directly instead of searching the view tree.
   */
  @NonNull
  public final TextInputLayout custInfoAddr1Layout;

  @NonNull
  public final TextInputEditText custInfoAddr2;

  @NonNull
  public final TextInputLayout custInfoAddr2Layout;

  @NonNull
  public final TextInputEditText custInfoCity;

  @NonNull
  public final TextInputLayout custInfoCityLayout;

  /**
   * The only plain framework widget among the children; bind looks it up between the city layout
   * and the email field.
   */
  @NonNull
  public final NumberPicker custInfoCityPicker;

  @NonNull
  public final TextInputEditText custInfoEmail;

  @NonNull
  public final TextInputLayout custInfoEmailLayout;

  @NonNull
  public final TextInputEditText custInfoName;

  @NonNull
  public final TextInputLayout custInfoNameLayout;

  @NonNull
  public final TextInputEditText custInfoPhone;

  @NonNull
  public final TextInputEditText custInfoPhoneDesc;

  @NonNull
  public final TextInputLayout custInfoPhoneDescLayout;

  @NonNull
  public final TextInputLayout custInfoPhoneLayout;

  @NonNull
  public final MaterialButton custInfoPriceTypeBtn;

  @NonNull
  public final TextInputEditText custInfoState;

  @NonNull
  public final TextInputLayout custInfoStateLayout;

  @NonNull
  public final TextInputEditText custInfoZip;

  @NonNull
  public final TextInputLayout custInfoZipLayout;

  /**
   * Private, so instances exist only after bind has confirmed that all twenty views were found.
   */
  private CustomerInfoFragmentM3Binding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText custInfoAddr1, @NonNull TextInputLayout custInfoAddr1Layout,
      @NonNull TextInputEditText custInfoAddr2, @NonNull TextInputLayout custInfoAddr2Layout,
      @NonNull TextInputEditText custInfoCity, @NonNull TextInputLayout custInfoCityLayout,
      @NonNull NumberPicker custInfoCityPicker, @NonNull TextInputEditText custInfoEmail,
      @NonNull TextInputLayout custInfoEmailLayout, @NonNull TextInputEditText custInfoName,
      @NonNull TextInputLayout custInfoNameLayout, @NonNull TextInputEditText custInfoPhone,
      @NonNull TextInputEditText custInfoPhoneDesc,
      @NonNull TextInputLayout custInfoPhoneDescLayout,
      @NonNull TextInputLayout custInfoPhoneLayout,
      @NonNull MaterialButton custInfoPriceTypeBtn, @NonNull TextInputEditText custInfoState,
      @NonNull TextInputLayout custInfoStateLayout, @NonNull TextInputEditText custInfoZip,
      @NonNull TextInputLayout custInfoZipLayout) {
    this.rootView = rootView;
    this.custInfoAddr1 = custInfoAddr1;
    this.custInfoAddr1Layout = custInfoAddr1Layout;
    this.custInfoAddr2 = custInfoAddr2;
    this.custInfoAddr2Layout = custInfoAddr2Layout;
    this.custInfoCity = custInfoCity;
    this.custInfoCityLayout = custInfoCityLayout;
    this.custInfoCityPicker = custInfoCityPicker;
    this.custInfoEmail = custInfoEmail;
    this.custInfoEmailLayout = custInfoEmailLayout;
    this.custInfoName = custInfoName;
    this.custInfoNameLayout = custInfoNameLayout;
    this.custInfoPhone = custInfoPhone;
    this.custInfoPhoneDesc = custInfoPhoneDesc;
    this.custInfoPhoneDescLayout = custInfoPhoneDescLayout;
    this.custInfoPhoneLayout = custInfoPhoneLayout;
    this.custInfoPriceTypeBtn = custInfoPriceTypeBtn;
    this.custInfoState = custInfoState;
    this.custInfoStateLayout = custInfoStateLayout;
    this.custInfoZip = custInfoZip;
    this.custInfoZipLayout = custInfoZipLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfoFragmentM3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInfoFragmentM3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ScrollView root, which is what bind
    // expects; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.customer_info_fragment_m3, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerInfoFragmentM3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so whichever lookup returns null leaves its own id behind for
    // the message. For example, if custInfoCity exists but custInfoCityLayout does not, the first
    // five lookups pass, id becomes R.id.custInfoCityLayout, and the break skips the remaining
    // fourteen.
    missingId: {
      id = R.id.custInfoAddr1;
      TextInputEditText custInfoAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (custInfoAddr1 == null) {
        break missingId;
      }

      id = R.id.custInfoAddr1Layout;
      TextInputLayout custInfoAddr1Layout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoAddr1Layout == null) {
        break missingId;
      }

      id = R.id.custInfoAddr2;
      TextInputEditText custInfoAddr2 = ViewBindings.findChildViewById(rootView, id);
      if (custInfoAddr2 == null) {
        break missingId;
      }

      id = R.id.custInfoAddr2Layout;
      TextInputLayout custInfoAddr2Layout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoAddr2Layout == null) {
        break missingId;
      }

      id = R.id.custInfoCity;
      TextInputEditText custInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (custInfoCity == null) {
        break missingId;
      }

      id = R.id.custInfoCityLayout;
      TextInputLayout custInfoCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoCityLayout == null) {
        break missingId;
      }

      id = R.id.custInfoCityPicker;
      NumberPicker custInfoCityPicker = ViewBindings.findChildViewById(rootView, id);
      if (custInfoCityPicker == null) {
        break missingId;
      }

      id = R.id.custInfoEmail;
      TextInputEditText custInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (custInfoEmail == null) {
        break missingId;
      }

      id = R.id.custInfoEmailLayout;
      TextInputLayout custInfoEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoEmailLayout == null) {
        break missingId;
      }

      id = R.id.custInfoName;
      TextInputEditText custInfoName = ViewBindings.findChildViewById(rootView, id);
      if (custInfoName == null) {
        break missingId;
      }

      id = R.id.custInfoNameLayout;
      TextInputLayout custInfoNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoNameLayout == null) {
        break missingId;
      }

      id = R.id.custInfoPhone;
      TextInputEditText custInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPhone == null) {
        break missingId;
      }

      // The phone description and its layout are checked before custInfoPhoneLayout. If both
      // custInfoPhoneDescLayout and custInfoPhoneLayout are missing, the reported id is
      // custInfoPhoneDescLayout.
      id = R.id.custInfoPhoneDesc;
      TextInputEditText custInfoPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPhoneDesc == null) {
        break missingId;
      }

      id = R.id.custInfoPhoneDescLayout;
      TextInputLayout custInfoPhoneDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPhoneDescLayout == null) {
        break missingId;
      }

      id = R.id.custInfoPhoneLayout;
      TextInputLayout custInfoPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPhoneLayout == null) {
        break missingId;
      }

      id = R.id.custInfoPriceTypeBtn;
      MaterialButton custInfoPriceTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (custInfoPriceTypeBtn == null) {
        break missingId;
      }

      id = R.id.custInfoState;
      TextInputEditText custInfoState = ViewBindings.findChildViewById(rootView, id);
      if (custInfoState == null) {
        break missingId;
      }

      id = R.id.custInfoStateLayout;
      TextInputLayout custInfoStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoStateLayout == null) {
        break missingId;
      }

      id = R.id.custInfoZip;
      TextInputEditText custInfoZip = ViewBindings.findChildViewById(rootView, id);
      if (custInfoZip == null) {
        break missingId;
      }

      id = R.id.custInfoZipLayout;
      TextInputLayout custInfoZipLayout = ViewBindings.findChildViewById(rootView, id);
      if (custInfoZipLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new CustomerInfoFragmentM3Binding((ScrollView) rootView, custInfoAddr1,
          custInfoAddr1Layout, custInfoAddr2, custInfoAddr2Layout, custInfoCity, custInfoCityLayout,
          custInfoCityPicker, custInfoEmail, custInfoEmailLayout, custInfoName, custInfoNameLayout,
          custInfoPhone, custInfoPhoneDesc, custInfoPhoneDescLayout, custInfoPhoneLayout,
          custInfoPriceTypeBtn, custInfoState, custInfoStateLayout, custInfoZip, custInfoZipLayout);
    }
    // Converts the last recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a checked exception, so callers that
    // want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
