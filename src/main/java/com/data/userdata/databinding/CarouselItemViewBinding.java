/*
 * Wraps the LinearLayoutCompat root of the carousel_item_view layout with no named children, so
 * callers get only getRoot. bind checks for null and casts, and both inflate overloads route
 * through it.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.data.userdata.R;

public final class CarouselItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private CarouselItemViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params suited to it, but the view is not attached
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.carousel_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a LinearLayoutCompat.
    return new CarouselItemViewBinding((LinearLayoutCompat) rootView);
  }
}
