/*
 * Holds typed references to the views of the part_detail_fragment layout: a ScrollView root with
 * buttons, labels, edit fields and TextInputRow inputs. Callers either call inflate, which builds
 * the view tree and passes its root to bind, or call bind on a tree that is already inflated. bind
 * looks up every child by its R.id and hands them all to the private constructor, so an instance
 * exists only when all fifteen views were found. The fields are final and set once, so each keeps
 * pointing at the same view object for the life of the binding.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.TextInputRow;

public final class PartDetailFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ScrollView rather than
   * plain View; it is the view bind received, not the result of a lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button partDetailConditionBtn;

  @NonNull
  public final Button partDetailDepartmentBtn;

  @NonNull
  public final TextView partDetailDepartmentLbl;

  @NonNull
  public final EditText partDetailDescription;

  @NonNull
  public final TextInputRow partDetailHazWasteInput;

  @NonNull
  public final TextView partDetailHazWasteLbl;

  @NonNull
  public final EditText partDetailPartNumber;

  @NonNull
  public final TextView partDetailPremiumPartNotification;

  @NonNull
  public final TextInputRow partDetailQuantityInput;

  @NonNull
  public final Button partDetailTaxableBtn;

  @NonNull
  public final TextInputRow partDetailUnitCostInput;

  @NonNull
  public final TextInputRow partDetailUnitPriceInput;

  @NonNull
  public final Button partDetailVendorBtn;

  @NonNull
  public final TextView partDetailVendorInstructions;

  @NonNull
  public final TextView partDetailVendorLbl;

  /**
   * Private so that instances come only from bind, where every argument has already passed its
   * null check.
   */
  private PartDetailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button partDetailConditionBtn, @NonNull Button partDetailDepartmentBtn,
      @NonNull TextView partDetailDepartmentLbl, @NonNull EditText partDetailDescription,
      @NonNull TextInputRow partDetailHazWasteInput, @NonNull TextView partDetailHazWasteLbl,
      @NonNull EditText partDetailPartNumber, @NonNull TextView partDetailPremiumPartNotification,
      @NonNull TextInputRow partDetailQuantityInput, @NonNull Button partDetailTaxableBtn,
      @NonNull TextInputRow partDetailUnitCostInput,
      @NonNull TextInputRow partDetailUnitPriceInput, @NonNull Button partDetailVendorBtn,
      @NonNull TextView partDetailVendorInstructions, @NonNull TextView partDetailVendorLbl) {
    this.rootView = rootView;
    this.partDetailConditionBtn = partDetailConditionBtn;
    this.partDetailDepartmentBtn = partDetailDepartmentBtn;
    this.partDetailDepartmentLbl = partDetailDepartmentLbl;
    this.partDetailDescription = partDetailDescription;
    this.partDetailHazWasteInput = partDetailHazWasteInput;
    this.partDetailHazWasteLbl = partDetailHazWasteLbl;
    this.partDetailPartNumber = partDetailPartNumber;
    this.partDetailPremiumPartNotification = partDetailPremiumPartNotification;
    this.partDetailQuantityInput = partDetailQuantityInput;
    this.partDetailTaxableBtn = partDetailTaxableBtn;
    this.partDetailUnitCostInput = partDetailUnitCostInput;
    this.partDetailUnitPriceInput = partDetailUnitPriceInput;
    this.partDetailVendorBtn = partDetailVendorBtn;
    this.partDetailVendorInstructions = partDetailVendorInstructions;
    this.partDetailVendorLbl = partDetailVendorLbl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with no parent, so the root gets no layout params from a
   * container and is attached nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PartDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater so the root's layout params can come from it, while
   * attachToRoot stays false so the inflater returns the layout's own root rather than the parent.
   */
  @NonNull
  public static PartDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.part_detail_fragment, parent, false);
    // Attaching by hand keeps root as the value passed to bind; attachToParent true with a null
    // parent makes addView run on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if the description EditText is absent, the two
   * buttons and the department label are found, id is left at part_detail_description, and the
   * eleven later ids are never searched.
   */
  @NonNull
  public static PartDetailFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the throw with id naming the view not found.
    missingId: {
      id = R.id.part_detail_condition_btn;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id but another class throws ClassCastException instead of being reported as missing.
      Button partDetailConditionBtn = ViewBindings.findChildViewById(rootView, id);
      if (partDetailConditionBtn == null) {
        break missingId;
      }

      id = R.id.part_detail_department_btn;
      Button partDetailDepartmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (partDetailDepartmentBtn == null) {
        break missingId;
      }

      id = R.id.part_detail_department_lbl;
      TextView partDetailDepartmentLbl = ViewBindings.findChildViewById(rootView, id);
      if (partDetailDepartmentLbl == null) {
        break missingId;
      }

      id = R.id.part_detail_description;
      EditText partDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (partDetailDescription == null) {
        break missingId;
      }

      id = R.id.part_detail_haz_waste_input;
      TextInputRow partDetailHazWasteInput = ViewBindings.findChildViewById(rootView, id);
      if (partDetailHazWasteInput == null) {
        break missingId;
      }

      id = R.id.part_detail_haz_waste_lbl;
      TextView partDetailHazWasteLbl = ViewBindings.findChildViewById(rootView, id);
      if (partDetailHazWasteLbl == null) {
        break missingId;
      }

      id = R.id.part_detail_part_number;
      EditText partDetailPartNumber = ViewBindings.findChildViewById(rootView, id);
      if (partDetailPartNumber == null) {
        break missingId;
      }

      id = R.id.part_detail_premium_part_notification;
      TextView partDetailPremiumPartNotification = ViewBindings.findChildViewById(rootView, id);
      if (partDetailPremiumPartNotification == null) {
        break missingId;
      }

      id = R.id.part_detail_quantity_input;
      TextInputRow partDetailQuantityInput = ViewBindings.findChildViewById(rootView, id);
      if (partDetailQuantityInput == null) {
        break missingId;
      }

      id = R.id.part_detail_taxable_btn;
      Button partDetailTaxableBtn = ViewBindings.findChildViewById(rootView, id);
      if (partDetailTaxableBtn == null) {
        break missingId;
      }

      id = R.id.part_detail_unit_cost_input;
      TextInputRow partDetailUnitCostInput = ViewBindings.findChildViewById(rootView, id);
      if (partDetailUnitCostInput == null) {
        break missingId;
      }

      id = R.id.part_detail_unit_price_input;
      TextInputRow partDetailUnitPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (partDetailUnitPriceInput == null) {
        break missingId;
      }

      id = R.id.part_detail_vendor_btn;
      Button partDetailVendorBtn = ViewBindings.findChildViewById(rootView, id);
      if (partDetailVendorBtn == null) {
        break missingId;
      }

      id = R.id.part_detail_vendor_instructions;
      TextView partDetailVendorInstructions = ViewBindings.findChildViewById(rootView, id);
      if (partDetailVendorInstructions == null) {
        break missingId;
      }

      id = R.id.part_detail_vendor_lbl;
      TextView partDetailVendorLbl = ViewBindings.findChildViewById(rootView, id);
      if (partDetailVendorLbl == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException even when all children were found.
      return new PartDetailFragmentBinding((ScrollView) rootView, partDetailConditionBtn,
          partDetailDepartmentBtn, partDetailDepartmentLbl, partDetailDescription,
          partDetailHazWasteInput, partDetailHazWasteLbl, partDetailPartNumber,
          partDetailPremiumPartNotification, partDetailQuantityInput, partDetailTaxableBtn,
          partDetailUnitCostInput, partDetailUnitPriceInput, partDetailVendorBtn,
          partDetailVendorInstructions, partDetailVendorLbl);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
