/*
 * Binds a job-history row: a RelativeLayout root with four TextViews for price, price label, title
 * and type. inflate creates the row and passes its root to bind. bind resolves each TextView by id
 * in a fixed order, and returns a binding only when all four exist. Otherwise it throws an
 * exception naming the first missing id.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnelor.winworksmobile.R;

public final class HistJobRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The price and its label are separate required TextViews, so each bound row carries both.
   */
  @NonNull
  public final TextView histJobRowPrice;

  @NonNull
  public final TextView histJobRowPriceLbl;

  @NonNull
  public final TextView histJobRowTitle;

  @NonNull
  public final TextView histJobRowType;

  private HistJobRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView histJobRowPrice,
      @NonNull TextView histJobRowPriceLbl, @NonNull TextView histJobRowTitle,
      @NonNull TextView histJobRowType) {
    this.rootView = rootView;
    this.histJobRowPrice = histJobRowPrice;
    this.histJobRowPriceLbl = histJobRowPriceLbl;
    this.histJobRowTitle = histJobRowTitle;
    this.histJobRowType = histJobRowType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistJobRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistJobRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row's own root, with any parent supplying only layout
    // params.
    View root = inflater.inflate(R.layout.hist_job_row, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistJobRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is recorded before its lookup. For example, if histJobRowTitle alone is missing, the
    // two price lookups pass, id becomes R.id.histJobRowTitle, and histJobRowType is never looked
    // up.
    missingId: {
      id = R.id.histJobRowPrice;
      TextView histJobRowPrice = ViewBindings.findChildViewById(rootView, id);
      if (histJobRowPrice == null) {
        break missingId;
      }

      id = R.id.histJobRowPriceLbl;
      TextView histJobRowPriceLbl = ViewBindings.findChildViewById(rootView, id);
      if (histJobRowPriceLbl == null) {
        break missingId;
      }

      id = R.id.histJobRowTitle;
      TextView histJobRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (histJobRowTitle == null) {
        break missingId;
      }

      id = R.id.histJobRowType;
      TextView histJobRowType = ViewBindings.findChildViewById(rootView, id);
      if (histJobRowType == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the cast throws ClassCastException for a
      // non-RelativeLayout root.
      return new HistJobRowBinding((RelativeLayout) rootView, histJobRowPrice, histJobRowPriceLbl,
          histJobRowTitle, histJobRowType);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
