/*
 * Binds the search_with_results_fragment layout: a LinearLayout root holding a header TextView, a
 * ListView for results and an EditText for the search text. inflate creates the view tree and
 * forwards it to bind. bind finds the three views by id and throws a NullPointerException naming
 * the first one it cannot find. The returned object only carries references and adds no listeners
 * or adapter.
 */
package com.velnelor.winworksmobile.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksmobile.R;

public final class SearchWithResultsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchWithResultsHeader;

  @NonNull
  public final ListView searchWithResultsResults;

  @NonNull
  public final EditText searchWithResultsText;

  private SearchWithResultsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchWithResultsHeader, @NonNull ListView searchWithResultsResults,
      @NonNull EditText searchWithResultsText) {
    this.rootView = rootView;
    this.searchWithResultsHeader = searchWithResultsHeader;
    this.searchWithResultsResults = searchWithResultsResults;
    this.searchWithResultsText = searchWithResultsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWithResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWithResultsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root comes back for bind; attaching
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.search_with_results_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the header, then the results list, then the search field. With the header present but
   * the ListView missing, the message names search_with_results_results and the EditText is never
   * looked up.
   */
  @NonNull
  public static SearchWithResultsFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.search_with_results_header;
      TextView searchWithResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchWithResultsHeader == null) {
        break missingId;
      }

      id = R.id.search_with_results_results;
      ListView searchWithResultsResults = ViewBindings.findChildViewById(rootView, id);
      if (searchWithResultsResults == null) {
        break missingId;
      }

      id = R.id.search_with_results_text;
      EditText searchWithResultsText = ViewBindings.findChildViewById(rootView, id);
      if (searchWithResultsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchWithResultsFragmentBinding((LinearLayout) rootView,
          searchWithResultsHeader, searchWithResultsResults, searchWithResultsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
