/*
 * Exposes the views of the crop-image screen layout as typed final fields: a toolbar, a
 * CropImageView, a horizontally scrolling tab bar with its inner LinearLayout, and five buttons.
 * Every static inflate and bind overload reaches the ViewDataBinding helpers with
 * R.layout.activity_crop_image_act. When the caller gives no component, DataBindingUtil's default
 * one is used. A concrete subclass resolves the views and hands them to the protected constructor.
 */
package com.image.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.stories.R;
import com.isseiaoki.simplecropview.CropImageView;

public abstract class ActivityCropImageActBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final Button button34;

  @NonNull
  public final Button button43;

  @NonNull
  public final Button buttonDefault;

  @NonNull
  public final Button buttonFree;

  @NonNull
  public final Button buttonSquare;

  /**
   * CropImageView comes from the simplecropview library and is the only field type that is not a
   * stock Android or AndroidX widget.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final HorizontalScrollView tabBar;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Views arrive by position in field order. Five of them are Buttons, so swapping two arguments
   * still compiles but wires a field to the wrong button.
   */
  protected ActivityCropImageActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, Button button34, Button button43, Button buttonDefault, Button buttonFree,
      Button buttonSquare, CropImageView cropImageView, HorizontalScrollView tabBar,
      LinearLayout tabLayout) {
    // The base class is set up first; _localFieldCount is the number of observable fields it
    // tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.button34 = button34;
    this.button43 = button43;
    this.buttonDefault = buttonDefault;
    this.buttonFree = buttonFree;
    this.buttonSquare = buttonSquare;
    this.cropImageView = cropImageView;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
  }

  /**
   * Root supplies layout params for the inflated top view, and with attachToRoot true that view is
   * also added to root.
   */
  @NonNull
  public static ActivityCropImageActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropImageActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCropImageActBinding>inflateInternal(inflater, R.layout.activity_crop_image_act, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the top view gets no parent layout params and stays detached until added
   * somewhere.
   */
  @NonNull
  public static ActivityCropImageActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropImageActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCropImageActBinding>inflateInternal(inflater, R.layout.activity_crop_image_act, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_crop_image_act instead of inflating a new
   * one.
   */
  public static ActivityCropImageActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropImageActBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCropImageActBinding)bind(component, view, R.layout.activity_crop_image_act);
  }
}
