/*
 * Binds the data_points_view layout, a ConstraintLayout root holding seven required descendants: a
 * DataPointsCloseWidget, two LottieAnimationViews, a TabLayout, a nested ConstraintLayout, an
 * AppCompatImageView and a ViewPager2. bind looks each one up by ID in a fixed order and
 * constructs the binding only after all seven are found. The first lookup that returns null stops
 * the search, and the ID it was seeking becomes the message of a NullPointerException. The inflate
 * overloads inflate this layout and pass it to bind.
 */
package com.data.userdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.data.userdata.R;
import com.data.userdata.ui.views.customView.view.widgits.DataPointsCloseWidget;
import com.google.android.material.tabs.TabLayout;

public final class DataPointsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DataPointsCloseWidget closeWidget;

  @NonNull
  public final LottieAnimationView foregroundAnim;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final LottieAnimationView parentAnimation;

  /**
   * This is a ConstraintLayout nested inside the root and is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout parentBg;

  @NonNull
  public final AppCompatImageView parentImage;

  @NonNull
  public final ViewPager2 viewPager;

  private DataPointsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataPointsCloseWidget closeWidget, @NonNull LottieAnimationView foregroundAnim,
      @NonNull TabLayout indicator, @NonNull LottieAnimationView parentAnimation,
      @NonNull ConstraintLayout parentBg, @NonNull AppCompatImageView parentImage,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeWidget = closeWidget;
    this.foregroundAnim = foregroundAnim;
    this.indicator = indicator;
    this.parentAnimation = parentAnimation;
    this.parentBg = parentBg;
    this.parentImage = parentImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPointsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the layout params during inflation. The addView below is the only place
    // where the view is attached.
    View root = inflater.inflate(R.layout.data_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPointsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID that failed.
    missingId: {
      id = R.id.closeWidget;
      // Lookups search the descendants of rootView, so a matching ID on the root itself would not
      // satisfy them.
      DataPointsCloseWidget closeWidget = ViewBindings.findChildViewById(rootView, id);
      if (closeWidget == null) {
        break missingId;
      }

      id = R.id.foreground_anim;
      LottieAnimationView foregroundAnim = ViewBindings.findChildViewById(rootView, id);
      if (foregroundAnim == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.parent_animation;
      LottieAnimationView parentAnimation = ViewBindings.findChildViewById(rootView, id);
      if (parentAnimation == null) {
        break missingId;
      }

      id = R.id.parent_bg;
      ConstraintLayout parentBg = ViewBindings.findChildViewById(rootView, id);
      if (parentBg == null) {
        break missingId;
      }

      id = R.id.parent_image;
      AppCompatImageView parentImage = ViewBindings.findChildViewById(rootView, id);
      if (parentImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded, so every constructor argument is
      // non-null.
      return new DataPointsViewBinding((ConstraintLayout) rootView, closeWidget, foregroundAnim,
          indicator, parentAnimation, parentBg, parentImage, viewPager);
    }
    // Example: if the TabLayout is absent, id is R.id.indicator when the break fires, giving
    // "Missing required view with ID: <package>:id/indicator". The views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
