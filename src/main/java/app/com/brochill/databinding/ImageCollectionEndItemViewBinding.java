/*
 * Gives typed access to seven views of the image_collection_end_item_view layout. The text views
 * are comments, likes, seeMore and shares; the AppCompatImageViews are edit and image; and
 * foreground is a plain View. All are final fields set in the constructor. An instance is made by
 * inflating the layout or by binding a view already inflated from it. Overloads without a
 * component argument fetch DataBindingUtil's default component and call the overload that takes
 * one, so every path ends in ViewDataBinding with R.layout.image_collection_end_item_view.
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

public abstract class ImageCollectionEndItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView comments;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final View foreground;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView likes;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView shares;

  /**
   * The constructor parameters are in alphabetical order, not layout order. The superclass gets
   * the component, root view and field count before the seven view fields are assigned.
   */
  protected ImageCollectionEndItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView comments, AppCompatImageView edit, View foreground,
      AppCompatImageView image, TextView likes, TextView seeMore, TextView shares) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.edit = edit;
    this.foreground = foreground;
    this.image = image;
    this.likes = likes;
    this.seeMore = seeMore;
    this.shares = shares;
  }

  @NonNull
  public static ImageCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the views are added to root; with false, root only supplies layout
    // parameters, and the caller attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageCollectionEndItemViewBinding>inflateInternal(inflater, R.layout.image_collection_end_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImageCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment is given, so the returned root view has no parent layout
    // parameters.
    return ViewDataBinding.<ImageCollectionEndItemViewBinding>inflateInternal(inflater, R.layout.image_collection_end_item_view, null, false, component);
  }

  public static ImageCollectionEndItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCollectionEndItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an inflated image_collection_end_item_view layout;
    // a view from any other layout does not fit this type.
    return (ImageCollectionEndItemViewBinding)bind(component, view, R.layout.image_collection_end_item_view);
  }
}
