/*
 * Binds the wo_task_detail_fragment layout to fifteen typed final fields under a ScrollView root:
 * five Button, three TextInputRow, five TextView, one AutoEditText and one ListView. Both inflate
 * overloads create the tree and pass its root to bind. bind resolves each id in a fixed order and
 * builds the binding only when all fifteen are present; otherwise it throws with the name of the
 * first absent id. The binding sets no listeners, adapters or text; it only holds references for
 * the caller.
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
import com.velnelor.winworksshared.custom_shared.TextInputRow;

public final class WoTaskDetailFragmentBinding {
  /**
   * Kept private and typed as ScrollView; getRoot is the only way to reach it, and bind's cast
   * requires the layout root to be that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field keeps its layout id with the underscore dropped, e.g. woTaskDetail_btnImpWoestTask
   * becomes woTaskDetailBtnImpWoestTask.
   */
  @NonNull
  public final Button woTaskDetailAddInvPartBtn;

  @NonNull
  public final Button woTaskDetailAddNonInvPartBtn;

  @NonNull
  public final Button woTaskDetailBtnDone;

  @NonNull
  public final Button woTaskDetailBtnImpStdTask;

  @NonNull
  public final Button woTaskDetailBtnImpWoestTask;

  /**
   * TextInputRow and AutoEditText come from the shared custom_shared package; the binding casts to
   * them and calls none of their methods.
   */
  @NonNull
  public final TextInputRow woTaskDetailDesc;

  @NonNull
  public final AutoEditText woTaskDetailDetailedDesc;

  @NonNull
  public final TextView woTaskDetailDetailedDescLbl;

  @NonNull
  public final TextView woTaskDetailHeader;

  @NonNull
  public final TextInputRow woTaskDetailHrsInput;

  @NonNull
  public final TextView woTaskDetailLaborLbl;

  /**
   * Only the reference is stored; nothing here attaches an adapter, and a ListView without one
   * shows no rows.
   */
  @NonNull
  public final ListView woTaskDetailParts;

  @NonNull
  public final TextView woTaskDetailPartsDirLbl;

  @NonNull
  public final TextView woTaskDetailPartsLbl;

  @NonNull
  public final TextInputRow woTaskDetailRateInput;

  /**
   * Private and reached only through bind, so every instance starts with all fifteen references
   * non-null.
   */
  private WoTaskDetailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button woTaskDetailAddInvPartBtn, @NonNull Button woTaskDetailAddNonInvPartBtn,
      @NonNull Button woTaskDetailBtnDone, @NonNull Button woTaskDetailBtnImpStdTask,
      @NonNull Button woTaskDetailBtnImpWoestTask, @NonNull TextInputRow woTaskDetailDesc,
      @NonNull AutoEditText woTaskDetailDetailedDesc,
      @NonNull TextView woTaskDetailDetailedDescLbl, @NonNull TextView woTaskDetailHeader,
      @NonNull TextInputRow woTaskDetailHrsInput, @NonNull TextView woTaskDetailLaborLbl,
      @NonNull ListView woTaskDetailParts, @NonNull TextView woTaskDetailPartsDirLbl,
      @NonNull TextView woTaskDetailPartsLbl, @NonNull TextInputRow woTaskDetailRateInput) {
    this.rootView = rootView;
    this.woTaskDetailAddInvPartBtn = woTaskDetailAddInvPartBtn;
    this.woTaskDetailAddNonInvPartBtn = woTaskDetailAddNonInvPartBtn;
    this.woTaskDetailBtnDone = woTaskDetailBtnDone;
    this.woTaskDetailBtnImpStdTask = woTaskDetailBtnImpStdTask;
    this.woTaskDetailBtnImpWoestTask = woTaskDetailBtnImpWoestTask;
    this.woTaskDetailDesc = woTaskDetailDesc;
    this.woTaskDetailDetailedDesc = woTaskDetailDetailedDesc;
    this.woTaskDetailDetailedDescLbl = woTaskDetailDetailedDescLbl;
    this.woTaskDetailHeader = woTaskDetailHeader;
    this.woTaskDetailHrsInput = woTaskDetailHrsInput;
    this.woTaskDetailLaborLbl = woTaskDetailLaborLbl;
    this.woTaskDetailParts = woTaskDetailParts;
    this.woTaskDetailPartsDirLbl = woTaskDetailPartsDirLbl;
    this.woTaskDetailPartsLbl = woTaskDetailPartsLbl;
    this.woTaskDetailRateInput = woTaskDetailRateInput;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_ attributes have nothing to build layout params from, so
   * prefer the three-argument form once the container exists.
   */
  @NonNull
  public static WoTaskDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the add below dereferences it.
   */
  @NonNull
  public static WoTaskDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root itself, not
    // parent; the attach, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.wo_task_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoTaskDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The locals live only inside this block, and the block ends in a return, so the code after it
    // runs only after a break.
    missingId: {
      id = R.id.woTaskDetail_addInvPartBtn;
      // findChildViewById looks below rootView only and yields null for an absent id; a present
      // view of the wrong class throws ClassCastException, not the NullPointerException below.
      Button woTaskDetailAddInvPartBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailAddInvPartBtn == null) {
        break missingId;
      }

      // Order decides the reported id: if addNonInvPartBtn and btnDone are both absent, the break
      // happens here and btnDone is never looked up.
      id = R.id.woTaskDetail_addNonInvPartBtn;
      Button woTaskDetailAddNonInvPartBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailAddNonInvPartBtn == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_btnDone;
      Button woTaskDetailBtnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailBtnDone == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_btnImpStdTask;
      Button woTaskDetailBtnImpStdTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailBtnImpStdTask == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_btnImpWoestTask;
      Button woTaskDetailBtnImpWoestTask = (Button) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailBtnImpWoestTask == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_desc;
      TextInputRow woTaskDetailDesc = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailDesc == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_detailedDesc;
      AutoEditText woTaskDetailDetailedDesc = (AutoEditText) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailDetailedDesc == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_detailedDescLbl;
      TextView woTaskDetailDetailedDescLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailDetailedDescLbl == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_header;
      TextView woTaskDetailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailHeader == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_hrsInput;
      TextInputRow woTaskDetailHrsInput = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailHrsInput == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_laborLbl;
      TextView woTaskDetailLaborLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailLaborLbl == null) {
        break missingId;
      }

      // The only ListView in this binding; the cast ties the layout's woTaskDetail_parts element
      // to that class or a subclass.
      id = R.id.woTaskDetail_parts;
      ListView woTaskDetailParts = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailParts == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_partsDirLbl;
      TextView woTaskDetailPartsDirLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailPartsDirLbl == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_partsLbl;
      TextView woTaskDetailPartsLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailPartsLbl == null) {
        break missingId;
      }

      id = R.id.woTaskDetail_rateInput;
      TextInputRow woTaskDetailRateInput = (TextInputRow) ViewBindings.findChildViewById(rootView, id);
      if (woTaskDetailRateInput == null) {
        break missingId;
      }

      // The ScrollView cast comes after all fifteen lookups, so a wrong root class only shows up
      // for layouts that contain every id.
      return new WoTaskDetailFragmentBinding((ScrollView) rootView, woTaskDetailAddInvPartBtn,
          woTaskDetailAddNonInvPartBtn, woTaskDetailBtnDone, woTaskDetailBtnImpStdTask,
          woTaskDetailBtnImpWoestTask, woTaskDetailDesc, woTaskDetailDetailedDesc,
          woTaskDetailDetailedDescLbl, woTaskDetailHeader, woTaskDetailHrsInput,
          woTaskDetailLaborLbl, woTaskDetailParts, woTaskDetailPartsDirLbl, woTaskDetailPartsLbl,
          woTaskDetailRateInput);
    }
    // getResourceName gives package:type/entry, e.g. <package>:id/woTaskDetail_rateInput when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with that resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
