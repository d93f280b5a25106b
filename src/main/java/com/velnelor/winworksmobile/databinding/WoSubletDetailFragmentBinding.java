/*
 * Binds the views of the wo_sublet_detail_fragment layout to typed final fields so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up eleven required descendants in a fixed order and calls the
 * private constructor only when all of them are found. A layout lacking any of those ids makes
 * bind throw, so no binding ever exists with a null field.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.TextInputRow;

public final class WoSubletDetailFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names are the layout ids with the underscore dropped and camel case applied, e.g.
   * woSubletDetail_btnImpWOESTSublet becomes woSubletDetailBtnImpWoestSublet.
   */
  @NonNull
  public final Button woSubletDetailBtnImpStdSublet;

  @NonNull
  public final Button woSubletDetailBtnImpWoestSublet;

  @NonNull
  public final Button woSubletDetailBtnVendor;

  @NonNull
  public final TextInputRow woSubletDetailCostInput;

  @NonNull
  public final TextInputRow woSubletDetailDesc;

  @NonNull
  public final AutoEditText woSubletDetailDetailedDesc;

  @NonNull
  public final TextView woSubletDetailDetailedDescLbl;

  @NonNull
  public final TextView woSubletDetailHeader;

  @NonNull
  public final TextInputRow woSubletDetailPriceInput;

  @NonNull
  public final TextView woSubletDetailVendorInstr;

  @NonNull
  public final TextView woSubletDetailVendorLbl;

  private WoSubletDetailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button woSubletDetailBtnImpStdSublet, @NonNull Button woSubletDetailBtnImpWoestSublet,
      @NonNull Button woSubletDetailBtnVendor, @NonNull TextInputRow woSubletDetailCostInput,
      @NonNull TextInputRow woSubletDetailDesc, @NonNull AutoEditText woSubletDetailDetailedDesc,
      @NonNull TextView woSubletDetailDetailedDescLbl, @NonNull TextView woSubletDetailHeader,
      @NonNull TextInputRow woSubletDetailPriceInput, @NonNull TextView woSubletDetailVendorInstr,
      @NonNull TextView woSubletDetailVendorLbl) {
    this.rootView = rootView;
    this.woSubletDetailBtnImpStdSublet = woSubletDetailBtnImpStdSublet;
    this.woSubletDetailBtnImpWoestSublet = woSubletDetailBtnImpWoestSublet;
    this.woSubletDetailBtnVendor = woSubletDetailBtnVendor;
    this.woSubletDetailCostInput = woSubletDetailCostInput;
    this.woSubletDetailDesc = woSubletDetailDesc;
    this.woSubletDetailDetailedDesc = woSubletDetailDetailedDesc;
    this.woSubletDetailDetailedDescLbl = woSubletDetailDetailedDescLbl;
    this.woSubletDetailHeader = woSubletDetailHeader;
    this.woSubletDetailPriceInput = woSubletDetailPriceInput;
    this.woSubletDetailVendorInstr = woSubletDetailVendorInstr;
    this.woSubletDetailVendorLbl = woSubletDetailVendorLbl;
  }

  /**
   * Returns the same ScrollView that bind received; this, not the binding, is the View to attach
   * or hand back as content.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes have no parent to build layout params from,
   * so use the three-argument form when the container is known.
   */
  @NonNull
  public static WoSubletDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static WoSubletDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent, while the add stays under this method's control.
    View root = inflater.inflate(R.layout.wo_sublet_detail_fragment, parent, false);
    if (attachToParent) {
      // The add happens before bind, so if bind throws, the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoSubletDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.woSubletDetail_btnImpStdSublet;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id; a found view of another class makes the cast throw ClassCastException instead.
      Button woSubletDetailBtnImpStdSublet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailBtnImpStdSublet == null) {
        break missingId;
      }

      // Lookups run in field order, so the error names the first absent view: with
      // btnImpWOESTSublet and btnVendor both gone, this step breaks and btnVendor is never
      // checked.
      id = R.id.woSubletDetail_btnImpWOESTSublet;
      Button woSubletDetailBtnImpWoestSublet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailBtnImpWoestSublet == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_btnVendor;
      Button woSubletDetailBtnVendor = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailBtnVendor == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_costInput;
      TextInputRow woSubletDetailCostInput = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailCostInput == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_desc;
      TextInputRow woSubletDetailDesc = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailDesc == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_detailedDesc;
      AutoEditText woSubletDetailDetailedDesc = (AutoEditText) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailDetailedDesc == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_detailedDescLbl;
      TextView woSubletDetailDetailedDescLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailDetailedDescLbl == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_header;
      TextView woSubletDetailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailHeader == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_priceInput;
      TextInputRow woSubletDetailPriceInput = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailPriceInput == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_vendorInstr;
      TextView woSubletDetailVendorInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailVendorInstr == null) {
        break missingId;
      }

      id = R.id.woSubletDetail_vendorLbl;
      TextView woSubletDetailVendorLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woSubletDetailVendorLbl == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are found, so a root that is not a
      // ScrollView fails here with ClassCastException.
      return new WoSubletDetailFragmentBinding((ScrollView) rootView, woSubletDetailBtnImpStdSublet,
          woSubletDetailBtnImpWoestSublet, woSubletDetailBtnVendor, woSubletDetailCostInput,
          woSubletDetailDesc, woSubletDetailDetailedDesc, woSubletDetailDetailedDescLbl,
          woSubletDetailHeader, woSubletDetailPriceInput, woSubletDetailVendorInstr,
          woSubletDetailVendorLbl);
    }
    // id still holds the value set just before the failed lookup; getResourceName renders it as
    // package:type/entry, e.g. <package>:id/woSubletDetail_btnVendor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
