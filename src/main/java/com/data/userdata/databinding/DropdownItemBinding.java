/*
 * Binds the dropdown_item layout, whose root is a single TextView exposed both through getRoot and
 * as textViewFeelings. inflate creates that view and optionally attaches it, while bind wraps an
 * existing one.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.data.userdata.R;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewFeelings;

  private DropdownItemBinding(@NonNull TextView rootView, @NonNull TextView textViewFeelings) {
    this.rootView = rootView;
    this.textViewFeelings = textViewFeelings;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the addView below is the only way it gets attached.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException with the message rootView before any
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textViewFeelings is the root itself, and a root that is not a TextView throws a
    // ClassCastException.
    TextView textViewFeelings = (TextView) rootView;

    return new DropdownItemBinding((TextView) rootView, textViewFeelings);
  }
}
