/*
 * Wraps the tab_history layout and binds no child views, so the binding holds only its
 * LinearLayout root. inflate creates the layout and passes the root to bind, which rejects a null
 * view and casts it; getRoot then returns that same LinearLayout.
 */
package com.velnelor.winworksmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksmobile.R;

public final class TabHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TabHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_history, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHistoryBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check is the only validation; a
    // non-null view of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabHistoryBinding((LinearLayout) rootView);
  }
}
