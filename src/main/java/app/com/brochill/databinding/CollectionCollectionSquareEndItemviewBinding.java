/*
 * Holds the card, the image and the AppCompatTextView named more of the
 * collection_collection_square_end_itemview layout. Its field set matches the rectangle name-in
 * end item. Each static method inflates that layout or binds an already inflated root. All of them
 * delegate to ViewDataBinding with one shared layout id. When no component is given,
 * DataBindingUtil's default is used.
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

public abstract class CollectionCollectionSquareEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView more;

  /**
   * The views are taken as given and assigned once after the base constructor runs. The base class
   * decides which view goes to which parameter.
   */
  protected CollectionCollectionSquareEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AppCompatTextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
  }

  @NonNull
  public static CollectionCollectionSquareEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is not null and attachToRoot is false, the view only takes layout parameters from
    // root and stays detached.
    return ViewDataBinding.<CollectionCollectionSquareEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionSquareEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionSquareEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_end_itemview, null, false, component);
  }

  public static CollectionCollectionSquareEndItemviewBinding bind(@NonNull View view) {
    // Equivalent to calling the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CollectionCollectionSquareEndItemviewBinding)bind(component, view, R.layout.collection_collection_square_end_itemview);
  }
}
