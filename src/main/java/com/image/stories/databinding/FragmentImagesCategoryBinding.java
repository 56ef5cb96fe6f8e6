/*
 * Declares the typed view fields for the image category layout and the static ways to obtain a
 * binding for it. The inflate variants without a component fill in DataBindingUtil's default
 * component. Every inflate variant funnels into inflateInternal with
 * R.layout.fragment_images_category. bind goes through the layout id as well, so the tag check
 * done by the mapper decides which concrete binding is built.
 */
package com.image.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.image.stories.R;

/**
 * The class is abstract because the view lookup and rebinding live in
 * FragmentImagesCategoryBindingImpl, which passes the already cast views to this constructor.
 */
public abstract class FragmentImagesCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout emptySpace;

  @NonNull
  public final RecyclerView imagecategoryRv;

  @NonNull
  public final ConstraintLayout menuFragment;

  @NonNull
  public final TextView textView24;

  /**
   * Each argument is stored unchanged. _localFieldCount goes to ViewDataBinding and counts
   * observable fields, which the Impl passes as 0.
   */
  protected FragmentImagesCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appCompatButton, FrameLayout bodyContainer, View bottomView, ConstraintLayout constraintLayout7, ConstraintLayout emptySpace, RecyclerView imagecategoryRv, ConstraintLayout menuFragment, TextView textView24) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.bodyContainer = bodyContainer;
    this.bottomView = bottomView;
    this.constraintLayout7 = constraintLayout7;
    this.emptySpace = emptySpace;
    this.imagecategoryRv = imagecategoryRv;
    this.menuFragment = menuFragment;
    this.textView24 = textView24;
  }

  @NonNull
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree. The layout id fixes which
    // binding class the mapper builds.
    return ViewDataBinding.<FragmentImagesCategoryBinding>inflateInternal(inflater, R.layout.fragment_images_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<FragmentImagesCategoryBinding>inflateInternal(inflater, R.layout.fragment_images_category, null, false, component);
  }

  public static FragmentImagesCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagesCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Dispatches by layout id to the mapper. The cast assumes the view was inflated from this
    // layout.
    return (FragmentImagesCategoryBinding)bind(component, view, R.layout.fragment_images_category);
  }
}
