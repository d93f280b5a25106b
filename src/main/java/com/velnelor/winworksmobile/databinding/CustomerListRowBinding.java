/*
 * Binds a customer list row: a RelativeLayout root holding a name TextView, an icon ImageView and
 * a phone TextView. inflate creates the row and passes its root to bind. bind resolves the three
 * children by id and either returns a binding holding all of them or throws naming the first one
 * missing.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnelor.winworksmobile.R;

public final class CustomerListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView custItemCustName;

  @NonNull
  public final ImageView custItemIcon;

  @NonNull
  public final TextView custItemPhone;

  private CustomerListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView custItemCustName, @NonNull ImageView custItemIcon,
      @NonNull TextView custItemPhone) {
    this.rootView = rootView;
    this.custItemCustName = custItemCustName;
    this.custItemIcon = custItemIcon;
    this.custItemPhone = custItemPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row's own root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.customer_list_row, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order (name, icon, phone) decides which id is reported. For example, a row
    // lacking only cust_item_icon passes the name lookup, breaks with id set to
    // R.id.cust_item_icon, and never looks up the phone.
    missingId: {
      id = R.id.cust_item_cust_name;
      TextView custItemCustName = ViewBindings.findChildViewById(rootView, id);
      if (custItemCustName == null) {
        break missingId;
      }

      id = R.id.cust_item_icon;
      ImageView custItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (custItemIcon == null) {
        break missingId;
      }

      id = R.id.cust_item_phone;
      TextView custItemPhone = ViewBindings.findChildViewById(rootView, id);
      if (custItemPhone == null) {
        break missingId;
      }

      // Runs only when all three views were found; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new CustomerListRowBinding((RelativeLayout) rootView, custItemCustName, custItemIcon,
          custItemPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
