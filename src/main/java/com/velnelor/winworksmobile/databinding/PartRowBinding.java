/*
 * Binds the part_row layout, a RelativeLayout root holding eight TextViews: part name, number,
 * price, price type, quantity, quantity label, and the quantity minus and plus views. inflate
 * creates the row and passes its root to bind. bind finds each TextView by id and builds the
 * binding only when all eight exist; otherwise it throws with the first id it could not find. The
 * instance keeps the views in final public fields and returns the root from getRoot.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksmobile.R;

public final class PartRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView partName;

  @NonNull
  public final TextView partNum;

  @NonNull
  public final TextView partPrice;

  @NonNull
  public final TextView partPriceType;

  @NonNull
  public final TextView partQty;

  @NonNull
  public final TextView partQtyLbl;

  @NonNull
  public final TextView partQtyMinus;

  @NonNull
  public final TextView partQtyPlus;

  private PartRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView partName,
      @NonNull TextView partNum, @NonNull TextView partPrice, @NonNull TextView partPriceType,
      @NonNull TextView partQty, @NonNull TextView partQtyLbl, @NonNull TextView partQtyMinus,
      @NonNull TextView partQtyPlus) {
    this.rootView = rootView;
    this.partName = partName;
    this.partNum = partNum;
    this.partPrice = partPrice;
    this.partPriceType = partPriceType;
    this.partQty = partQty;
    this.partQtyLbl = partQtyLbl;
    this.partQtyMinus = partQtyMinus;
    this.partQtyPlus = partQtyPlus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while still
    // returning the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.part_row, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked from part_name through part_qty_plus. If, say, part_price_type is absent, id
   * stays at that value, the block is left there, and part_qty and the later ids are never
   * searched.
   */
  @NonNull
  public static PartRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.part_name;
      TextView partName = ViewBindings.findChildViewById(rootView, id);
      if (partName == null) {
        break missingId;
      }

      id = R.id.part_num;
      TextView partNum = ViewBindings.findChildViewById(rootView, id);
      if (partNum == null) {
        break missingId;
      }

      id = R.id.part_price;
      TextView partPrice = ViewBindings.findChildViewById(rootView, id);
      if (partPrice == null) {
        break missingId;
      }

      id = R.id.part_price_type;
      TextView partPriceType = ViewBindings.findChildViewById(rootView, id);
      if (partPriceType == null) {
        break missingId;
      }

      id = R.id.part_qty;
      TextView partQty = ViewBindings.findChildViewById(rootView, id);
      if (partQty == null) {
        break missingId;
      }

      id = R.id.part_qty_lbl;
      TextView partQtyLbl = ViewBindings.findChildViewById(rootView, id);
      if (partQtyLbl == null) {
        break missingId;
      }

      id = R.id.part_qty_minus;
      TextView partQtyMinus = ViewBindings.findChildViewById(rootView, id);
      if (partQtyMinus == null) {
        break missingId;
      }

      id = R.id.part_qty_plus;
      TextView partQtyPlus = ViewBindings.findChildViewById(rootView, id);
      if (partQtyPlus == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root is
      // another view type.
      return new PartRowBinding((RelativeLayout) rootView, partName, partNum, partPrice,
          partPriceType, partQty, partQtyLbl, partQtyMinus, partQtyPlus);
    }
    // Reached only after a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
