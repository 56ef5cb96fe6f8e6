/*
 * Gives typed access to the card, image and more views of the
 * collection_collection_square_name_in_end_itemview layout. Instances are made either by inflating
 * that layout or by binding a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the base
 * bind with the same id. The shorter overloads differ only in passing
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CollectionCollectionSquareNameInEndItemviewBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AppCompatTextView more;

  /**
   * Protected, so only a concrete subclass that has already found the three views can build one;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected CollectionCollectionSquareNameInEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AppCompatTextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters and the
   * returned root view is not added to it; with true it is added.
   */
  public static CollectionCollectionSquareNameInEndItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInEndItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionSquareNameInEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_in_end_itemview, root, attachToRoot, component);
  }

  public static CollectionCollectionSquareNameInEndItemviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInEndItemviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with false leaves the inflated root detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<CollectionCollectionSquareNameInEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_in_end_itemview, null, false, component);
  }

  public static CollectionCollectionSquareNameInEndItemviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInEndItemviewBinding bind(View view,
      Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type; view is
    // expected to be the root of this layout.
    return (CollectionCollectionSquareNameInEndItemviewBinding)bind(component, view, R.layout.collection_collection_square_name_in_end_itemview);
  }
}
