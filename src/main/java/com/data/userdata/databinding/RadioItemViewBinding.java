/*
 * Binds the radio_item_view layout: a ConstraintLayout root holding a text view called background
 * and a RadioGroup called materialRadioGroup. inflate creates the layout and passes its root to
 * bind. bind finds the two children by id in that order and returns a binding only when both are
 * present.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;

public final class RadioItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView background;

  @NonNull
  public final RadioGroup materialRadioGroup;

  private RadioItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView background,
      @NonNull RadioGroup materialRadioGroup) {
    this.rootView = rootView;
    this.background = background;
    this.materialRadioGroup = materialRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout root rather than the
    // parent. The explicit addView that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.radio_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, so a break leaves id on the child that failed.
    // For example, when background is found but materialRadioGroup is not, the message names
    // materialRadioGroup.
    missingId: {
      id = R.id.background;
      AppCompatTextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.materialRadioGroup;
      RadioGroup materialRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (materialRadioGroup == null) {
        break missingId;
      }

      // Reached only when both children were found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RadioItemViewBinding((ConstraintLayout) rootView, background, materialRadioGroup);
    }
    // Looks up the name of the failing id so that the exception text identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
