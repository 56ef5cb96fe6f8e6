/*
 * Holds the thirty-two views of the fragment_image_home layout as final fields, so calling code
 * can reach them without lookups. They include a ViewPager2 and two RecyclerViews, a
 * SwipeRefreshLayout, a ShimmerFrameLayout, a ScrollTextView, an AppCompatButton, and several
 * image views, text views and containers. Instances come from the inflate overloads, which inflate
 * R.layout.fragment_image_home through ViewDataBinding, or from bind for a tree that is already
 * inflated. Either way, a subclass passes the resolved views to the protected constructor in
 * declaration order.
 */
package com.image.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.image.stories.R;
import com.image.stories.images.component.ScrollTextView;

public abstract class FragmentImageHomeBinding extends ViewDataBinding {
  /**
   * Typed as ImageView rather than a button class, so code calling button-only methods on it would
   * not compile.
   */
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final FrameLayout categoryContainer;

  @NonNull
  public final LinearLayout collectionShimmer1;

  @NonNull
  public final LinearLayout collectionShimmer2;

  /**
   * ScrollTextView is the only field type from this app's own package.
   */
  @NonNull
  public final ScrollTextView collectionsName;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final AppCompatButton feedRetryBt;

  /**
   * A ViewPager2, not a RecyclerView; it takes a RecyclerView.Adapter but shows one page at a
   * time.
   */
  @NonNull
  public final ViewPager2 imageHomeRv;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView23;

  /**
   * imagecategoryRv and rvImageCollectionTab are the two RecyclerViews; each needs its own adapter
   * and layout manager set by the host before it shows items.
   */
  @NonNull
  public final RecyclerView imagecategoryRv;

  @NonNull
  public final LinearLayout imagesEmptyLayout;

  @NonNull
  public final ImageView imagesShareBt;

  @NonNull
  public final LinearLayout inActive;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutImages;

  /**
   * Its refresh listener and spinner state are driven by whoever holds this binding; this class
   * sets neither.
   */
  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final RecyclerView rvImageCollectionTab;

  /**
   * ShimmerFrameLayout is from the shimmer library; starting and stopping its animation is left to
   * the host.
   */
  @NonNull
  public final ShimmerFrameLayout rvImageCollectionTabShimmer;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final ImageView videoError;

  @NonNull
  public final LinearLayout view11;

  /**
   * Thirty-two views arrive by position, including eight ImageViews, seven LinearLayouts, four
   * TextViews, four ConstraintLayouts and two RecyclerViews. A reordered argument of the same type
   * still compiles but wires a field to the wrong view.
   */
  protected FragmentImageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appCompatButton, FrameLayout categoryContainer, LinearLayout collectionShimmer1,
      LinearLayout collectionShimmer2, ScrollTextView collectionsName,
      ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout9, View divider,
      ImageView emptyIv, AppCompatButton feedRetryBt, ViewPager2 imageHomeRv, ImageView imageView17,
      ImageView imageView20, ImageView imageView21, ImageView imageView23,
      RecyclerView imagecategoryRv, LinearLayout imagesEmptyLayout, ImageView imagesShareBt,
      LinearLayout inActive, LinearLayout linearLayout8, LinearLayout linearLayoutImages,
      SwipeRefreshLayout quizTrendingSwiperefresh, RecyclerView rvImageCollectionTab,
      ShimmerFrameLayout rvImageCollectionTabShimmer, TextView textView20, TextView textView22,
      TextView textView23, TextView textView24, ImageView videoError, LinearLayout view11) {
    // Field assignments below run no checks, so a null passed in by a subclass would slip past the
    // @NonNull contract that callers rely on.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.categoryContainer = categoryContainer;
    this.collectionShimmer1 = collectionShimmer1;
    this.collectionShimmer2 = collectionShimmer2;
    this.collectionsName = collectionsName;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout9 = constraintLayout9;
    this.divider = divider;
    this.emptyIv = emptyIv;
    this.feedRetryBt = feedRetryBt;
    this.imageHomeRv = imageHomeRv;
    this.imageView17 = imageView17;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imagecategoryRv = imagecategoryRv;
    this.imagesEmptyLayout = imagesEmptyLayout;
    this.imagesShareBt = imagesShareBt;
    this.inActive = inActive;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutImages = linearLayoutImages;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.rvImageCollectionTab = rvImageCollectionTab;
    this.rvImageCollectionTabShimmer = rvImageCollectionTabShimmer;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.videoError = videoError;
    this.view11 = view11;
  }

  @NonNull
  public static FragmentImageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, the same one the no-parent overload uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overload that inflates; root lends layout params, and with attachToRoot true it also
    // receives the inflated view.
    return ViewDataBinding.<FragmentImageHomeBinding>inflateInternal(inflater, R.layout.fragment_image_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so attachToRoot is always false and the root view carries no parent
    // layout params until it is added elsewhere.
    return ViewDataBinding.<FragmentImageHomeBinding>inflateInternal(inflater, R.layout.fragment_image_home, null, false, component);
  }

  public static FragmentImageHomeBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from fragment_image_home; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and the cast narrows it to this type.
    return (FragmentImageHomeBinding)bind(component, view, R.layout.fragment_image_home);
  }
}
