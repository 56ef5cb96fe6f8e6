/*
 * Holds typed references to the views of the fragment_image_home_tab layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * and bind overload ends in a ViewDataBinding helper that receives
 * R.layout.fragment_image_home_tab and a binding component; the short forms supply
 * DataBindingUtil.getDefaultComponent(). The object returned is a FragmentImageHomeTabBindingImpl.
 * That class locates each view and passes it to the protected constructor here, so the public
 * fields are fixed once construction finishes.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ui.customViews.ScrollTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Declares no rebinding logic of its own; the ViewDataBinding hooks such as executeBindings and
 * invalidateAll are implemented by FragmentImageHomeTabBindingImpl.
 */
public abstract class FragmentImageHomeTabBinding extends ViewDataBinding {
  /**
   * Every field below is final and assigned exactly once in the constructor.
   * FragmentImageHomeTabBindingImpl casts one bindings-array slot into each field, for example
   * slot 24 into appCompatButton.
   */
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final FrameLayout categoryContainer;

  @NonNull
  public final ScrollTextView collectionsName;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Receives slot 0 of the Impl's bindings array, the root of the inflated layout, unlike the
   * other ConstraintLayout fields, which come from the id table.
   */
  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final LinearLayout editButtonLayout;

  @NonNull
  public final RecyclerView imageHomeRv;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final RecyclerView imagecategoryRv;

  @NonNull
  public final LinearLayout imagesEmptyLayout;

  @NonNull
  public final ImageView imagesShareBt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutImages;

  @NonNull
  public final ProgressBar loaderImagefeed;

  @NonNull
  public final LinearLayout loaderImagefeedLayout;

  /**
   * Slot 2. Together with shimmerImageFeed (slot 1) and constraintLayout9 (slot 0), it is one of
   * three views absent from the Impl's id table, and the Impl clears their tags after
   * construction.
   */
  @NonNull
  public final FrameLayout lottieAnimationFl;

  @NonNull
  public final RecyclerView rvImageCollectionTab;

  @NonNull
  public final ShimmerFrameLayout shimmerImageFeed;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final LinearLayout view11;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the Impl passes 0. The remaining parameters arrive in field order and are stored unchanged.
   */
  protected FragmentImageHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appCompatButton, FrameLayout categoryContainer, ScrollTextView collectionsName,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout9,
      LinearLayout editButton, LinearLayout editButtonLayout, RecyclerView imageHomeRv,
      ImageView imageView17, ImageView imageView20, ImageView imageView21, ImageView imageView22,
      ImageView imageView23, RecyclerView imagecategoryRv, LinearLayout imagesEmptyLayout,
      ImageView imagesShareBt, ImageView ivBack, LinearLayout linearLayout8,
      LinearLayout linearLayoutImages, ProgressBar loaderImagefeed,
      LinearLayout loaderImagefeedLayout, FrameLayout lottieAnimationFl,
      RecyclerView rvImageCollectionTab, ShimmerFrameLayout shimmerImageFeed, TextView textView20,
      TextView textView22, TextView textView23, TextView textView24, LinearLayout view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.categoryContainer = categoryContainer;
    this.collectionsName = collectionsName;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout9 = constraintLayout9;
    this.editButton = editButton;
    this.editButtonLayout = editButtonLayout;
    this.imageHomeRv = imageHomeRv;
    this.imageView17 = imageView17;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imagecategoryRv = imagecategoryRv;
    this.imagesEmptyLayout = imagesEmptyLayout;
    this.imagesShareBt = imagesShareBt;
    this.ivBack = ivBack;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutImages = linearLayoutImages;
    this.loaderImagefeed = loaderImagefeed;
    this.loaderImagefeedLayout = loaderImagefeedLayout;
    this.lottieAnimationFl = lottieAnimationFl;
    this.rvImageCollectionTab = rvImageCollectionTab;
    this.shimmerImageFeed = shimmerImageFeed;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.view11 = view11;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentImageHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the non-deprecated three-argument overload delegates here
   * after fetching the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentImageHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageHomeTabBinding>inflateInternal(inflater, R.layout.fragment_image_home_tab, root, attachToRoot, component);
  }

  /**
   * For a view with no parent yet: the overload it calls inflates with a null root and
   * attachToRoot false, so no parent layout parameters are applied.
   */
  @NonNull
  public static FragmentImageHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageHomeTabBinding>inflateInternal(inflater, R.layout.fragment_image_home_tab, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout instead of inflating a new one, using the
   * default component.
   */
  public static FragmentImageHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding the base bind returns for this layout, so view should be the
   * root of fragment_image_home_tab for the cast to hold.
   */
  @Deprecated
  public static FragmentImageHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageHomeTabBinding)bind(component, view, R.layout.fragment_image_home_tab);
  }
}
