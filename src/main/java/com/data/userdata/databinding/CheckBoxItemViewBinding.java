/*
 * Binds the check_box_item_view layout: a ConstraintLayout root holding an AppCompatTextView with
 * ID background and a LinearLayout with ID checkGroup. bind finds both among the root's
 * descendants, in that order, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. The inflate overloads inflate the
 * layout and hand the result to bind.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.data.userdata.R;

public final class CheckBoxItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView background;

  @NonNull
  public final LinearLayout checkGroup;

  private CheckBoxItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView background, @NonNull LinearLayout checkGroup) {
    this.rootView = rootView;
    this.background = background;
    this.checkGroup = checkGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent receives the view through addView, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.check_box_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatTextView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that it names the view being searched for, and a
      // break reports the right one.
      id = R.id.checkGroup;
      LinearLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      return new CheckBoxItemViewBinding((ConstraintLayout) rootView, background, checkGroup);
    }
    // If both views are missing, only background is reported, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
