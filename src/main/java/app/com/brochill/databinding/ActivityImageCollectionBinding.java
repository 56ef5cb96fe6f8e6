/*
 * Holds typed references to an image collection screen built from the activity_image_collection
 * layout. This includes a toolbar area with back and share images, a scrolling title, three
 * recycler views, a shimmer placeholder, a progress loader with its container, an empty-state
 * group with a retry button, and several plain text, image and layout views. The static inflate
 * methods build that tree, and bind attaches to an existing one, both through the data-binding
 * library. The library returns the concrete subclass, whose constructor fills every final field.
 * No variable setters are declared, so the binding serves only as a view lookup.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ui.customViews.ScrollTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ActivityImageCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final FrameLayout categoryContainer;

  /**
   * Typed as the app's ScrollTextView, so code using this field gets that view's own methods as
   * well as the plain text view's.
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

  /**
   * Declared only as View, so anything beyond base View calls needs a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final AppCompatButton feedRetryBt;

  /**
   * One of three separate recycler views, together with imagecategoryRv and rvImageCollectionTab.
   * Each needs its own adapter and layout manager to show items.
   */
  @NonNull
  public final RecyclerView imageHomeRv;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final RecyclerView imagecategoryRv;

  @NonNull
  public final ConstraintLayout imagesEmptyLayout;

  @NonNull
  public final ImageView imagesShareBt;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutImages;

  @NonNull
  public final LinearLayout lithoContainer;

  @NonNull
  public final ProgressBar loaderImagefeed;

  @NonNull
  public final LinearLayout loaderImagefeedLayout;

  @NonNull
  public final RecyclerView rvImageCollectionTab;

  /**
   * A ShimmerFrameLayout from the shimmer library, not a plain frame layout, so its shimmer
   * animation is controlled through this field.
   */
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
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView videoError;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final LinearLayout view11;

  /**
   * Parameters follow the fields' name order, and each one is stored in the field of the same
   * name. Several share a type (for example, the five text views and the many image views), so
   * passing two of them in swapped positions still compiles but binds the wrong views.
   */
  protected ActivityImageCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appCompatButton, FrameLayout categoryContainer,
      ScrollTextView collectionsName, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7,
      ConstraintLayout constraintLayout9, View divider, ImageView emptyIv,
      AppCompatButton feedRetryBt, RecyclerView imageHomeRv, ImageView imageView17,
      ImageView imageView20, ImageView imageView21, ImageView imageView23,
      RecyclerView imagecategoryRv, ConstraintLayout imagesEmptyLayout, ImageView imagesShareBt,
      ImageView imgBack, ImageView ivBack, LinearLayout linearLayout8,
      LinearLayout linearLayoutImages, LinearLayout lithoContainer, ProgressBar loaderImagefeed,
      LinearLayout loaderImagefeedLayout, RecyclerView rvImageCollectionTab,
      ShimmerFrameLayout shimmerImageFeed, TextView textView20, TextView textView22,
      TextView textView23, TextView textView24, ConstraintLayout toolbar, ImageView videoError,
      TextView videoTitle, LinearLayout view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.categoryContainer = categoryContainer;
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
    this.imgBack = imgBack;
    this.ivBack = ivBack;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutImages = linearLayoutImages;
    this.lithoContainer = lithoContainer;
    this.loaderImagefeed = loaderImagefeed;
    this.loaderImagefeedLayout = loaderImagefeedLayout;
    this.rvImageCollectionTab = rvImageCollectionTab;
    this.shimmerImageFeed = shimmerImageFeed;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.toolbar = toolbar;
    this.videoError = videoError;
    this.videoTitle = videoTitle;
    this.view11 = view11;
  }

  @NonNull
  public static ActivityImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered in DataBindingUtil; attachToRoot decides
    // whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so the library inflates activity_image_collection and returns the
    // matching binding.
    return ViewDataBinding.<ActivityImageCollectionBinding>inflateInternal(inflater, R.layout.activity_image_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment leaves the root detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityImageCollectionBinding>inflateInternal(inflater, R.layout.activity_image_collection, null, false, component);
  }

  public static ActivityImageCollectionBinding bind(@NonNull View view) {
    // Uses the default component to look up or create the binding for an already inflated tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's binding for view under this layout id; view should be the root of an
    // activity_image_collection tree.
    return (ActivityImageCollectionBinding)bind(component, view, R.layout.activity_image_collection);
  }
}
