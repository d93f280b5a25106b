/*
 * Turns the greetings layout into a binding by inflating it and resolving its text views by id.
 * inflate creates the tree, attaching it to a parent only on request, and always ends in bind.
 * bind checks each view in turn and throws before any object is built if one is missing. Callers
 * read or set text through the public fields and use getRoot() to place the tree.
 */
package com.velnelor.winworksshared.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnelor.winworksshared.R;

/**
 * Holds seven required TextViews under a FrameLayout root from
 * R.layout.greetings_from_velnelor_fragment. None is null once the binding is built.
 */
public final class GreetingsFromVelnelorFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView greetingsAnd;

  @NonNull
  public final TextView greetingsAppWas;

  @NonNull
  public final TextView greetingsDesigned;

  @NonNull
  public final TextView greetingsEnjoy;

  @NonNull
  public final TextView greetingsEveryone;

  @NonNull
  public final TextView greetingsTitle;

  @NonNull
  public final TextView greetingsWritten;

  /**
   * Private, so only bind builds instances, and it does so only after every lookup succeeds.
   */
  private GreetingsFromVelnelorFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView greetingsAnd, @NonNull TextView greetingsAppWas,
      @NonNull TextView greetingsDesigned, @NonNull TextView greetingsEnjoy,
      @NonNull TextView greetingsEveryone, @NonNull TextView greetingsTitle,
      @NonNull TextView greetingsWritten) {
    this.rootView = rootView;
    this.greetingsAnd = greetingsAnd;
    this.greetingsAppWas = greetingsAppWas;
    this.greetingsDesigned = greetingsDesigned;
    this.greetingsEnjoy = greetingsEnjoy;
    this.greetingsEveryone = greetingsEveryone;
    this.greetingsTitle = greetingsTitle;
    this.greetingsWritten = greetingsWritten;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingsFromVelnelorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingsFromVelnelorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately gives the same tree in both
    // cases. A null parent is accepted only while attachToParent is false.
    View root = inflater.inflate(R.layout.greetings_from_velnelor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingsFromVelnelorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of the ids, from greetings_and to greetings_written.
    // The first id absent from the tree ends the block, and that id is the one reported.
    missingId: {
      id = R.id.greetings_and;
      TextView greetingsAnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsAnd == null) {
        break missingId;
      }

      id = R.id.greetings_app_was;
      TextView greetingsAppWas = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsAppWas == null) {
        break missingId;
      }

      id = R.id.greetings_designed;
      TextView greetingsDesigned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsDesigned == null) {
        break missingId;
      }

      id = R.id.greetings_enjoy;
      TextView greetingsEnjoy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsEnjoy == null) {
        break missingId;
      }

      id = R.id.greetings_everyone;
      TextView greetingsEveryone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsEveryone == null) {
        break missingId;
      }

      // The title is checked late in the sequence, so a tree missing both greetings_and and the
      // title reports only greetings_and.
      id = R.id.greetings_title;
      TextView greetingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsTitle == null) {
        break missingId;
      }

      id = R.id.greetings_written;
      TextView greetingsWritten = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (greetingsWritten == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws a
      // ClassCastException.
      return new GreetingsFromVelnelorFragmentBinding((FrameLayout) rootView, greetingsAnd,
          greetingsAppWas, greetingsDesigned, greetingsEnjoy, greetingsEveryone, greetingsTitle,
          greetingsWritten);
    }
    // getResourceName resolves the int id kept in id to its resource name so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
