/*
 * Binds the animation_item_view layout, whose root is itself a LottieAnimationView, so rootView
 * and animationView hold the same object. The inflate overloads pass the inflated view to bind,
 * which only checks for null and casts.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.data.userdata.R;

public final class AnimationItemViewBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private AnimationItemViewBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with attach false and added afterward, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.animation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the animation view. A root of any other type
    // fails here with a ClassCastException.
    LottieAnimationView animationView = (LottieAnimationView) rootView;

    return new AnimationItemViewBinding((LottieAnimationView) rootView, animationView);
  }
}
