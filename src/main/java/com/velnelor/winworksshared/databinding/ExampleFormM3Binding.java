/*
 * Binds the example_form_m3 layout, a ScrollView root holding a form. The form has five text
 * fields each wrapped in a TextInputLayout, a dropdown with its own wrapper, three checkboxes, a
 * radio group with three buttons, two switches, and submit and cancel buttons. Both inflate
 * overloads inflate the layout and send it to bind, which finds all twenty-three child views by id
 * in a fixed order and throws a NullPointerException at the first one missing. The private
 * constructor then stores them in public final fields for callers to use.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velnelor.winworksshared.R;

/**
 * Bindings for an existing layout file. This assumes that the view fields of
 * the layout have been given ids in the XML.
 */
public final class ExampleFormM3Binding {
  /**
   * Root of the inflated form; getRoot and getRootView both return it, and the cast in bind needs
   * the layout's top element to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  // Views with IDs are promoted to public fields.
  @NonNull
  public final MaterialButton exampleCancelButton;

  /**
   * Three separate checkboxes with no shared group; the binding holds no checked state, so read
   * isChecked from each view when needed.
   */
  @NonNull
  public final MaterialCheckBox exampleCheckbox1;

  @NonNull
  public final MaterialCheckBox exampleCheckbox2;

  @NonNull
  public final MaterialCheckBox exampleCheckbox3;

  /**
   * The dropdown's text view, bound apart from its exampleDropdownLayout wrapper; the options and
   * typed text live on this view, while the wrapper is a TextInputLayout.
   */
  @NonNull
  public final AutoCompleteTextView exampleDropdown;

  @NonNull
  public final TextInputLayout exampleDropdownLayout;

  /**
   * Each text field has two fields here: the TextInputEditText holding the text, and the
   * TextInputLayout around it, which is where Material shows hint and error text.
   */
  @NonNull
  public final TextInputEditText exampleEmail;

  @NonNull
  public final TextInputLayout exampleEmailLayout;

  @NonNull
  public final TextInputEditText exampleName;

  @NonNull
  public final TextInputLayout exampleNameLayout;

  @NonNull
  public final TextInputEditText exampleNotes;

  @NonNull
  public final TextInputLayout exampleNotesLayout;

  /**
   * A plain TextInputEditText like the other text fields; this class sets no input type on it and
   * only holds the reference.
   */
  @NonNull
  public final TextInputEditText examplePassword;

  @NonNull
  public final TextInputLayout examplePasswordLayout;

  @NonNull
  public final TextInputEditText examplePhone;

  @NonNull
  public final TextInputLayout examplePhoneLayout;

  /**
   * The group is bound alongside its three buttons, so a caller can compare
   * getCheckedRadioButtonId with the getId of exampleRadioLow, exampleRadioMedium or
   * exampleRadioHigh.
   */
  @NonNull
  public final RadioGroup exampleRadioGroup;

  @NonNull
  public final MaterialRadioButton exampleRadioHigh;

  @NonNull
  public final MaterialRadioButton exampleRadioLow;

  @NonNull
  public final MaterialRadioButton exampleRadioMedium;

  /**
   * Submit and cancel buttons are exposed without listeners; callers attach click handling
   * themselves.
   */
  @NonNull
  public final MaterialButton exampleSubmitButton;

  /**
   * Two independent switches, each read or set through its own field.
   */
  @NonNull
  public final SwitchMaterial exampleSwitch1;

  @NonNull
  public final SwitchMaterial exampleSwitch2;

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ExampleFormM3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // Same object as getRootView, returned as a plain View.
    return this.getRootView();
  }

  /**
   * Passing the parent while inflating with attach false lets the root take LayoutParams from that
   * parent; adding it is left to the attachToParent check below.
   */
  @NonNull
  public static ExampleFormM3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate.
    View view = inflater.inflate(R.layout.example_form_m3, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    // bind does the lookups, so inflating and binding an already built view share one path.
    return bind(view);
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Only stores the references; every field is final, so a binding always points at the views of
   * one inflation.
   */
  private ExampleFormM3Binding(@NonNull ScrollView rootView,
      @NonNull MaterialButton exampleCancelButton, @NonNull MaterialCheckBox exampleCheckbox1,
      @NonNull MaterialCheckBox exampleCheckbox2, @NonNull MaterialCheckBox exampleCheckbox3,
      @NonNull AutoCompleteTextView exampleDropdown,
      @NonNull TextInputLayout exampleDropdownLayout, @NonNull TextInputEditText exampleEmail,
      @NonNull TextInputLayout exampleEmailLayout, @NonNull TextInputEditText exampleName,
      @NonNull TextInputLayout exampleNameLayout, @NonNull TextInputEditText exampleNotes,
      @NonNull TextInputLayout exampleNotesLayout, @NonNull TextInputEditText examplePassword,
      @NonNull TextInputLayout examplePasswordLayout, @NonNull TextInputEditText examplePhone,
      @NonNull TextInputLayout examplePhoneLayout, @NonNull RadioGroup exampleRadioGroup,
      @NonNull MaterialRadioButton exampleRadioHigh, @NonNull MaterialRadioButton exampleRadioLow,
      @NonNull MaterialRadioButton exampleRadioMedium,
      @NonNull MaterialButton exampleSubmitButton, @NonNull SwitchMaterial exampleSwitch1,
      @NonNull SwitchMaterial exampleSwitch2) {
    this.rootView = rootView;
    this.exampleCancelButton = exampleCancelButton;
    this.exampleCheckbox1 = exampleCheckbox1;
    this.exampleCheckbox2 = exampleCheckbox2;
    this.exampleCheckbox3 = exampleCheckbox3;
    this.exampleDropdown = exampleDropdown;
    this.exampleDropdownLayout = exampleDropdownLayout;
    this.exampleEmail = exampleEmail;
    this.exampleEmailLayout = exampleEmailLayout;
    this.exampleName = exampleName;
    this.exampleNameLayout = exampleNameLayout;
    this.exampleNotes = exampleNotes;
    this.exampleNotesLayout = exampleNotesLayout;
    this.examplePassword = examplePassword;
    this.examplePasswordLayout = examplePasswordLayout;
    this.examplePhone = examplePhone;
    this.examplePhoneLayout = examplePhoneLayout;
    this.exampleRadioGroup = exampleRadioGroup;
    this.exampleRadioHigh = exampleRadioHigh;
    this.exampleRadioLow = exampleRadioLow;
    this.exampleRadioMedium = exampleRadioMedium;
    this.exampleSubmitButton = exampleSubmitButton;
    this.exampleSwitch1 = exampleSwitch1;
    this.exampleSwitch2 = exampleSwitch2;
  }
  /**
   * Also usable on a view inflated elsewhere, such as by a fragment, as long as it is this
   * layout's ScrollView root.
   */
  public static ExampleFormM3Binding bind(View view) {
    int id;
    // Views will be bound here.

    id = R.id.example_cancel_button;
    // Lookups run in alphabetical order of field name; the first id not found throws, so later
    // missing ids show up only after earlier ones are fixed.
    MaterialButton exampleCancelButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
    if (exampleCancelButton == null) {
      String missingId = view.getResources().getResourceName(id);
      // getResourceName gives the full package:type/entry name, so the message identifies the
      // missing id in the layout XML.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_checkbox_1;
    // Each cast requires the view with that id to be of the declared type, or a ClassCastException
    // is thrown.
    MaterialCheckBox exampleCheckbox1 = (MaterialCheckBox) ViewBindings.findChildViewById(view, id);
    if (exampleCheckbox1 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_checkbox_2;
    MaterialCheckBox exampleCheckbox2 = (MaterialCheckBox) ViewBindings.findChildViewById(view, id);
    if (exampleCheckbox2 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_checkbox_3;
    MaterialCheckBox exampleCheckbox3 = (MaterialCheckBox) ViewBindings.findChildViewById(view, id);
    if (exampleCheckbox3 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_dropdown;
    // The dropdown text view is looked up before its wrapper, following the alphabetical order.
    AutoCompleteTextView exampleDropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(view, id);
    if (exampleDropdown == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_dropdown_layout;
    // Wrapper and inner field are separate lookups; findChildViewById searches the whole subtree
    // under each child of the root, so nesting depth does not matter.
    TextInputLayout exampleDropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
    if (exampleDropdownLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_email;
    TextInputEditText exampleEmail = (TextInputEditText) ViewBindings.findChildViewById(view, id);
    if (exampleEmail == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_email_layout;
    TextInputLayout exampleEmailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
    if (exampleEmailLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_name;
    TextInputEditText exampleName = (TextInputEditText) ViewBindings.findChildViewById(view, id);
    if (exampleName == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_name_layout;
    TextInputLayout exampleNameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
    if (exampleNameLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_notes;
    TextInputEditText exampleNotes = (TextInputEditText) ViewBindings.findChildViewById(view, id);
    if (exampleNotes == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_notes_layout;
    TextInputLayout exampleNotesLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
    if (exampleNotesLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_password;
    // Same pattern as the other text fields: the edit text first, then its layout.
    TextInputEditText examplePassword = (TextInputEditText) ViewBindings.findChildViewById(view, id);
    if (examplePassword == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_password_layout;
    TextInputLayout examplePasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
    if (examplePasswordLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_phone;
    TextInputEditText examplePhone = (TextInputEditText) ViewBindings.findChildViewById(view, id);
    if (examplePhone == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_phone_layout;
    TextInputLayout examplePhoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
    if (examplePhoneLayout == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_radio_group;
    // The group and each button are looked up from the root, not from the group, so the buttons
    // only need to sit somewhere below the root.
    RadioGroup exampleRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
    if (exampleRadioGroup == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_radio_high;
    // The radio buttons are checked alphabetically, high before low before medium.
    MaterialRadioButton exampleRadioHigh = (MaterialRadioButton) ViewBindings.findChildViewById(view, id);
    if (exampleRadioHigh == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_radio_low;
    MaterialRadioButton exampleRadioLow = (MaterialRadioButton) ViewBindings.findChildViewById(view, id);
    if (exampleRadioLow == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_radio_medium;
    MaterialRadioButton exampleRadioMedium = (MaterialRadioButton) ViewBindings.findChildViewById(view, id);
    if (exampleRadioMedium == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_submit_button;
    // Submit and cancel are both MaterialButtons, so only their ids tell them apart.
    MaterialButton exampleSubmitButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
    if (exampleSubmitButton == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_switch_1;
    SwitchMaterial exampleSwitch1 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
    if (exampleSwitch1 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.example_switch_2;
    // Last lookup; reaching the constructor below means all twenty-three views were found.
    SwitchMaterial exampleSwitch2 = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
    if (exampleSwitch2 == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Arguments must follow the constructor's parameter order; many share a type, so swapping two
    // checkboxes or two edit texts would compile and bind the wrong views.
    return new ExampleFormM3Binding((ScrollView) view, exampleCancelButton, exampleCheckbox1,
        exampleCheckbox2, exampleCheckbox3, exampleDropdown, exampleDropdownLayout, exampleEmail,
        exampleEmailLayout, exampleName, exampleNameLayout, exampleNotes, exampleNotesLayout,
        examplePassword, examplePasswordLayout, examplePhone, examplePhoneLayout, exampleRadioGroup,
        exampleRadioHigh, exampleRadioLow, exampleRadioMedium, exampleSubmitButton, exampleSwitch1,
        exampleSwitch2);
  }

}
