/*
 * Binds the rating_bar_item_view layout. Only its ConstraintLayout root is exposed, so bind does
 * no child lookups; it rejects a null root and casts it.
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

public final class RatingBarItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RatingBarItemViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root instead of the parent because attachToRoot is false. The explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rating_bar_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarItemViewBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is the only failure this method reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a ConstraintLayout.
    return new RatingBarItemViewBinding((ConstraintLayout) rootView);
  }
}
