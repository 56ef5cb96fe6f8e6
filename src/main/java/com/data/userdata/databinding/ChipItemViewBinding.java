/*
 * Wraps the ConstraintLayout root of chip_item_view without exposing any child views. inflate
 * builds the layout and passes it to bind, which rejects null and casts to ConstraintLayout.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.data.userdata.R;

public final class ChipItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChipItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand, so parent must be non-null when
    // attachToParent is true. With a null parent, the root gets no layout params derived from a
    // parent.
    View root = inflater.inflate(R.layout.chip_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipItemViewBinding((ConstraintLayout) rootView);
  }
}
