/*
 * Binds the button_item_view layout, whose root is a MaterialButton exposed both as the root and
 * as the button field. inflate creates the view and optionally attaches it, while bind wraps an
 * existing view after a null check.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.data.userdata.R;
import com.google.android.material.button.MaterialButton;

public final class ButtonItemViewBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private ButtonItemViewBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The view joins the parent through addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.button_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, and a root that is not a MaterialButton throws a
    // ClassCastException.
    MaterialButton button = (MaterialButton) rootView;

    return new ButtonItemViewBinding((MaterialButton) rootView, button);
  }
}
