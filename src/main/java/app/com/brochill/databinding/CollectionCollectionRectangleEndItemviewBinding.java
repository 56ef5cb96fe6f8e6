/*
 * Binds the collection_collection_rectangle_end_itemview layout, whose card, image and more text
 * view are kept in final fields. Inflate overloads create the views, and bind overloads attach to
 * existing ones. The shorter forms add DataBindingUtil.getDefaultComponent() and call the
 * deprecated forms, which hand the layout id to ViewDataBinding. Unlike the plain rectangle item
 * binding, which has only card and image, this one also carries a more text view.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CollectionCollectionRectangleEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView more;

  /**
   * The three views arrive already resolved and are stored in parameter order: card, image, more.
   */
  protected CollectionCollectionRectangleEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AppCompatTextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
  }

  @NonNull
  public static CollectionCollectionRectangleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument inflate; the root and attach flag pass
    // through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller decides where the view goes.
    return ViewDataBinding.<CollectionCollectionRectangleEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_end_itemview, null, false, component);
  }

  public static CollectionCollectionRectangleEndItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from the rectangle end item layout and casts the base binding
    // returned by bind.
    return (CollectionCollectionRectangleEndItemviewBinding)bind(component, view, R.layout.collection_collection_rectangle_end_itemview);
  }
}
