/*
 * Holds typed references to the vehicle_detail_fragment layout, whose FrameLayout root contains
 * fourteen bound views: TextViews, Buttons, a ProgressBar, and TextDisplayRow, TextInputRow and
 * TextInputRowWithButton rows. Callers usually go through inflate, which builds the tree and
 * passes its root to bind. bind resolves each view by id and only then calls the private
 * constructor, so a binding never has a null field. A missing view ends bind with a
 * NullPointerException naming that view's resource id.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.TextInputRow;
import com.velnelor.winworksshared.custom_shared.TextInputRowWithButton;

public final class VehicleDetailFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; it is the view bind received, not the result of a
   * lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vehDetailCarfaxLookupWarningLbl;

  @NonNull
  public final TextView vehDetailCustName;

  @NonNull
  public final Button vehDetailFilesBtn;

  @NonNull
  public final Button vehDetailInspectionBtn;

  @NonNull
  public final TextDisplayRow vehDetailLastInDate;

  @NonNull
  public final TextInputRow vehDetailLicPlateInput;

  @NonNull
  public final TextInputRow vehDetailLicStateInput;

  @NonNull
  public final TextInputRow vehDetailProdDateInput;

  @NonNull
  public final ProgressBar vehDetailProgress;

  @NonNull
  public final Button vehDetailReselectBtn;

  @NonNull
  public final Button vehDetailUploadBtn;

  @NonNull
  public final TextView vehDetailVehDesc;

  @NonNull
  public final TextInputRowWithButton vehDetailVinInput;

  @NonNull
  public final Button vehDetailWoBtn;

  /**
   * Private, so bind is the only path that creates an instance and every argument has already
   * passed its null check.
   */
  private VehicleDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vehDetailCarfaxLookupWarningLbl, @NonNull TextView vehDetailCustName,
      @NonNull Button vehDetailFilesBtn, @NonNull Button vehDetailInspectionBtn,
      @NonNull TextDisplayRow vehDetailLastInDate, @NonNull TextInputRow vehDetailLicPlateInput,
      @NonNull TextInputRow vehDetailLicStateInput, @NonNull TextInputRow vehDetailProdDateInput,
      @NonNull ProgressBar vehDetailProgress, @NonNull Button vehDetailReselectBtn,
      @NonNull Button vehDetailUploadBtn, @NonNull TextView vehDetailVehDesc,
      @NonNull TextInputRowWithButton vehDetailVinInput, @NonNull Button vehDetailWoBtn) {
    this.rootView = rootView;
    this.vehDetailCarfaxLookupWarningLbl = vehDetailCarfaxLookupWarningLbl;
    this.vehDetailCustName = vehDetailCustName;
    this.vehDetailFilesBtn = vehDetailFilesBtn;
    this.vehDetailInspectionBtn = vehDetailInspectionBtn;
    this.vehDetailLastInDate = vehDetailLastInDate;
    this.vehDetailLicPlateInput = vehDetailLicPlateInput;
    this.vehDetailLicStateInput = vehDetailLicStateInput;
    this.vehDetailProdDateInput = vehDetailProdDateInput;
    this.vehDetailProgress = vehDetailProgress;
    this.vehDetailReselectBtn = vehDetailReselectBtn;
    this.vehDetailUploadBtn = vehDetailUploadBtn;
    this.vehDetailVehDesc = vehDetailVehDesc;
    this.vehDetailVinInput = vehDetailVinInput;
    this.vehDetailWoBtn = vehDetailWoBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static VehicleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot false keeps the inflater returning this
    // layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.vehicle_detail_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView run on null and throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If the ProgressBar is absent, the eight earlier lookups succeed,
   * id is left at veh_detail_progress, the remaining five are skipped, and the exception reports
   * that name.
   */
  @NonNull
  public static VehicleDetailFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, so
    // control falls to the throw with id set to the view not found.
    missingId: {
      id = R.id.veh_detail_carfax_lookup_warning_lbl;
      TextView vehDetailCarfaxLookupWarningLbl = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailCarfaxLookupWarningLbl == null) {
        break missingId;
      }

      id = R.id.veh_detail_cust_name;
      TextView vehDetailCustName = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailCustName == null) {
        break missingId;
      }

      id = R.id.veh_detail_files_btn;
      Button vehDetailFilesBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailFilesBtn == null) {
        break missingId;
      }

      id = R.id.veh_detail_inspection_btn;
      Button vehDetailInspectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailInspectionBtn == null) {
        break missingId;
      }

      id = R.id.veh_detail_last_in_date;
      TextDisplayRow vehDetailLastInDate = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailLastInDate == null) {
        break missingId;
      }

      id = R.id.veh_detail_lic_plate_input;
      TextInputRow vehDetailLicPlateInput = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailLicPlateInput == null) {
        break missingId;
      }

      id = R.id.veh_detail_lic_state_input;
      TextInputRow vehDetailLicStateInput = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailLicStateInput == null) {
        break missingId;
      }

      id = R.id.veh_detail_prod_date_input;
      TextInputRow vehDetailProdDateInput = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailProdDateInput == null) {
        break missingId;
      }

      id = R.id.veh_detail_progress;
      ProgressBar vehDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailProgress == null) {
        break missingId;
      }

      id = R.id.veh_detail_reselect_btn;
      Button vehDetailReselectBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailReselectBtn == null) {
        break missingId;
      }

      id = R.id.veh_detail_upload_btn;
      Button vehDetailUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailUploadBtn == null) {
        break missingId;
      }

      id = R.id.veh_detail_veh_desc;
      TextView vehDetailVehDesc = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailVehDesc == null) {
        break missingId;
      }

      id = R.id.veh_detail_vin_input;
      // The generic lookup casts to TextInputRowWithButton; a view with this id but another class
      // throws ClassCastException here rather than being reported as missing.
      TextInputRowWithButton vehDetailVinInput = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailVinInput == null) {
        break missingId;
      }

      id = R.id.veh_detail_wo_btn;
      Button vehDetailWoBtn = ViewBindings.findChildViewById(rootView, id);
      if (vehDetailWoBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even when all
      // fourteen children were found.
      return new VehicleDetailFragmentBinding((FrameLayout) rootView,
          vehDetailCarfaxLookupWarningLbl, vehDetailCustName, vehDetailFilesBtn,
          vehDetailInspectionBtn, vehDetailLastInDate, vehDetailLicPlateInput,
          vehDetailLicStateInput, vehDetailProdDateInput, vehDetailProgress, vehDetailReselectBtn,
          vehDetailUploadBtn, vehDetailVehDesc, vehDetailVinInput, vehDetailWoBtn);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; nothing
    // here catches the exception, so it reaches the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
