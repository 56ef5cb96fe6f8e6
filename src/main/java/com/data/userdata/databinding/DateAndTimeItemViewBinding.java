/*
 * Wraps the ConstraintLayout root of date_and_time_item_view with no child references, so callers
 * reach its contents only through getRoot. bind validates and casts, and both inflate overloads
 * end there.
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

public final class DateAndTimeItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DateAndTimeItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateAndTimeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateAndTimeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so only attachToParent decides whether it is attached. A
    // given parent still shapes the root's layout params and must be non-null when attaching.
    View root = inflater.inflate(R.layout.date_and_time_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateAndTimeItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws a ClassCastException.
    return new DateAndTimeItemViewBinding((ConstraintLayout) rootView);
  }
}
