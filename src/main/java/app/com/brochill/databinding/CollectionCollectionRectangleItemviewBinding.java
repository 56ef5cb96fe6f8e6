/*
 * Holds the card and image views of the collection_collection_rectangle_itemview layout, the only
 * two views this binding exposes. Inflate builds them from the layout resource, and bind adopts an
 * existing root. Every overload without a component argument inserts
 * DataBindingUtil.getDefaultComponent() and defers to its deprecated twin, where ViewDataBinding
 * does the work with this layout id.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CollectionCollectionRectangleItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The class is abstract and the constructor protected, so callers obtain instances through the
   * static inflate and bind methods.
   */
  protected CollectionCollectionRectangleItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
  }

  @NonNull
  public static CollectionCollectionRectangleItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the new tree to root at once; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<CollectionCollectionRectangleItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so no parent layout parameters are attached to the root.
    return ViewDataBinding.<CollectionCollectionRectangleItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_itemview, null, false, component);
  }

  public static CollectionCollectionRectangleItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the rectangle item layout; the cast narrows the ViewDataBinding that
    // bind returns.
    return (CollectionCollectionRectangleItemviewBinding)bind(component, view, R.layout.collection_collection_rectangle_itemview);
  }
}
