/*
 * Gives typed access to five views of the image collection item layout: three text views and two
 * image views. The inflate overloads create a new view tree from that layout, while the bind
 * overloads wrap a tree already inflated from it. Every overload without a component argument
 * forwards the default data binding component to its counterpart that takes one. A subclass hands
 * the five views to the protected constructor, and the final fields keep those references for the
 * life of the binding.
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

public abstract class ImageCollectionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView comments;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView likes;

  @NonNull
  public final TextView shares;

  /**
   * Views are assigned by position, so a subclass must pass them in parameter order; swapping the
   * likes and shares arguments still compiles, since both are TextViews, but leaves each field
   * naming the other view.
   */
  protected ImageCollectionItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView comments, AppCompatImageView edit, AppCompatImageView image, TextView likes,
      TextView shares) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.edit = edit;
    this.image = image;
    this.likes = likes;
    this.shares = shares;
  }

  @NonNull
  public static ImageCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageCollectionItemViewBinding>inflateInternal(inflater, R.layout.image_collection_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImageCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageCollectionItemViewBinding>inflateInternal(inflater, R.layout.image_collection_item_view, null, false, component);
  }

  public static ImageCollectionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCollectionItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ImageCollectionItemViewBinding)bind(component, view, R.layout.image_collection_item_view);
  }
}
