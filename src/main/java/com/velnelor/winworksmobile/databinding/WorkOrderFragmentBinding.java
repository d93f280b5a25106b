/*
 * Binds the work_order_fragment layout to fourteen typed final fields under a ScrollView root,
 * mixing Button, TextView, TextDisplayRow, TextInputRow, AutoEditText and ListView views. inflate
 * builds the tree and passes the root to bind, which resolves every woEst_ id in a fixed order and
 * returns a binding only if all fourteen exist. Otherwise bind throws with the first absent id's
 * resource name.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnelor.winworksmobile.R;
import com.velnelor.winworksshared.custom_shared.AutoEditText;
import com.velnelor.winworksshared.custom_shared.TextDisplayRow;
import com.velnelor.winworksshared.custom_shared.TextInputRow;

public final class WorkOrderFragmentBinding {
  /**
   * Private root typed as ScrollView; bind's cast means the layout's top element must be that
   * class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The layout ids use the woEst_ prefix, and field names drop the underscore, e.g.
   * woEst_subletPrice becomes woEstSubletPrice.
   */
  @NonNull
  public final Button woEstBtnAddSublet;

  @NonNull
  public final Button woEstBtnAddTask;

  @NonNull
  public final Button woEstBtnUpload;

  @NonNull
  public final TextView woEstCustName;

  /**
   * The four TextDisplayRow fields and the one TextInputRow come from the shared custom_shared
   * package; the binding only casts to them and calls none of their methods.
   */
  @NonNull
  public final TextDisplayRow woEstLaborPrice;

  @NonNull
  public final TextInputRow woEstOdoInput;

  @NonNull
  public final TextDisplayRow woEstPartsPrice;

  @NonNull
  public final AutoEditText woEstRi;

  @NonNull
  public final TextView woEstRiLbl;

  @NonNull
  public final TextDisplayRow woEstSubletPrice;

  @NonNull
  public final TextDisplayRow woEstSubtotal;

  /**
   * Holds the list reference only; no adapter is set here, so it stays empty until the caller
   * supplies one.
   */
  @NonNull
  public final ListView woEstTaskList;

  @NonNull
  public final TextView woEstVehDesc;

  @NonNull
  public final TextView woEstWoEstName;

  /**
   * Reached only from bind once all fourteen lookups have succeeded, so no field is ever null.
   */
  private WorkOrderFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button woEstBtnAddSublet, @NonNull Button woEstBtnAddTask,
      @NonNull Button woEstBtnUpload, @NonNull TextView woEstCustName,
      @NonNull TextDisplayRow woEstLaborPrice, @NonNull TextInputRow woEstOdoInput,
      @NonNull TextDisplayRow woEstPartsPrice, @NonNull AutoEditText woEstRi,
      @NonNull TextView woEstRiLbl, @NonNull TextDisplayRow woEstSubletPrice,
      @NonNull TextDisplayRow woEstSubtotal, @NonNull ListView woEstTaskList,
      @NonNull TextView woEstVehDesc, @NonNull TextView woEstWoEstName) {
    this.rootView = rootView;
    this.woEstBtnAddSublet = woEstBtnAddSublet;
    this.woEstBtnAddTask = woEstBtnAddTask;
    this.woEstBtnUpload = woEstBtnUpload;
    this.woEstCustName = woEstCustName;
    this.woEstLaborPrice = woEstLaborPrice;
    this.woEstOdoInput = woEstOdoInput;
    this.woEstPartsPrice = woEstPartsPrice;
    this.woEstRi = woEstRi;
    this.woEstRiLbl = woEstRiLbl;
    this.woEstSubletPrice = woEstSubletPrice;
    this.woEstSubtotal = woEstSubtotal;
    this.woEstTaskList = woEstTaskList;
    this.woEstVehDesc = woEstVehDesc;
    this.woEstWoEstName = woEstWoEstName;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root without parent-built layout params; use the three-argument
   * overload when the container is known.
   */
  @NonNull
  public static WorkOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned View is the layout root; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.work_order_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkOrderFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // All locals are declared inside this block, and its last statement returns, so the lines
    // after it are reached only through a break.
    missingId: {
      id = R.id.woEst_btnAddSublet;
      // findChildViewById searches below rootView and returns null for an absent id; a view of the
      // wrong class throws ClassCastException here instead.
      Button woEstBtnAddSublet = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woEstBtnAddSublet == null) {
        break missingId;
      }

      id = R.id.woEst_btnAddTask;
      Button woEstBtnAddTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woEstBtnAddTask == null) {
        break missingId;
      }

      id = R.id.woEst_btnUpload;
      Button woEstBtnUpload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woEstBtnUpload == null) {
        break missingId;
      }

      // Lookups follow field order: if custName and laborPrice are both absent, the error names
      // woEst_custName and laborPrice is never checked.
      id = R.id.woEst_custName;
      TextView woEstCustName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woEstCustName == null) {
        break missingId;
      }

      id = R.id.woEst_laborPrice;
      TextDisplayRow woEstLaborPrice = (TextDisplayRow) ViewBindings.findChildViewById(rootView, id);
      if (woEstLaborPrice == null) {
        break missingId;
      }

      id = R.id.woEst_odoInput;
      TextInputRow woEstOdoInput = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woEstOdoInput == null) {
        break missingId;
      }

      id = R.id.woEst_partsPrice;
      TextDisplayRow woEstPartsPrice = (TextDisplayRow) ViewBindings.findChildViewById(rootView, id);
      if (woEstPartsPrice == null) {
        break missingId;
      }

      id = R.id.woEst_ri;
      AutoEditText woEstRi = (AutoEditText) ViewBindings.findChildViewById(rootView, id);
      if (woEstRi == null) {
        break missingId;
      }

      id = R.id.woEst_riLbl;
      TextView woEstRiLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woEstRiLbl == null) {
        break missingId;
      }

      id = R.id.woEst_subletPrice;
      TextDisplayRow woEstSubletPrice = (TextDisplayRow) ViewBindings.findChildViewById(rootView, id);
      if (woEstSubletPrice == null) {
        break missingId;
      }

      id = R.id.woEst_subtotal;
      TextDisplayRow woEstSubtotal = (TextDisplayRow) ViewBindings.findChildViewById(rootView, id);
      if (woEstSubtotal == null) {
        break missingId;
      }

      id = R.id.woEst_taskList;
      ListView woEstTaskList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (woEstTaskList == null) {
        break missingId;
      }

      id = R.id.woEst_vehDesc;
      TextView woEstVehDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woEstVehDesc == null) {
        break missingId;
      }

      id = R.id.woEst_woEstName;
      TextView woEstWoEstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woEstWoEstName == null) {
        break missingId;
      }

      // Casting the root last means a non-ScrollView root is reported only once every child id has
      // been found.
      return new WorkOrderFragmentBinding((ScrollView) rootView, woEstBtnAddSublet, woEstBtnAddTask,
          woEstBtnUpload, woEstCustName, woEstLaborPrice, woEstOdoInput, woEstPartsPrice, woEstRi,
          woEstRiLbl, woEstSubletPrice, woEstSubtotal, woEstTaskList, woEstVehDesc,
          woEstWoEstName);
    }
    // The resource name has the form package:type/entry, e.g. <package>:id/woEst_custName for the
    // case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
