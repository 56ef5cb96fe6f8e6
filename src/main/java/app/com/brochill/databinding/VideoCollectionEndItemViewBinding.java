/*
 * Holds the five views of the video_collection_end_item_view layout, three TextViews, an image
 * view and a plain View, behind static factories that inflate the layout or wrap a view already
 * inflated from it. The component-less overloads supply DataBindingUtil.getDefaultComponent() to
 * the deprecated ones, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.video_collection_end_item_view.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class VideoCollectionEndItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView details;

  /**
   * Declared as View, not a widget subclass, so only View methods apply without a cast.
   */
  @NonNull
  public final View foreground;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView title;

  /**
   * Shares the details, image and title field names with VideoCollectionItemViewBinding and adds
   * foreground and seeMore, yet the classes are unrelated, so code handling both must branch on
   * the type.
   */
  protected VideoCollectionEndItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView details, View foreground, AppCompatImageView image,
      TextView seeMore, TextView title) {
    super(_bindingComponent, _root,_localFieldCount);
    this.details = details;
    this.foreground = foreground;
    this.image = image;
    this.seeMore = seeMore;
    this.title = title;
  }

  @NonNull
  public static VideoCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false with a non-null root only borrows layout
    // params from it.
    return ViewDataBinding.<VideoCollectionEndItemViewBinding>inflateInternal(inflater, R.layout.video_collection_end_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoCollectionEndItemViewBinding>inflateInternal(inflater, R.layout.video_collection_end_item_view, null, false, component);
  }

  public static VideoCollectionEndItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCollectionEndItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VideoCollectionEndItemViewBinding)bind(component, view, R.layout.video_collection_end_item_view);
  }
}
