/*
 * Exposes the card, image and text views of the collection_collection_square_name_in_itemview
 * layout as final fields, where text is an AutoScrollingTextView. A binding comes from inflating
 * the layout or from binding an existing root view. All six factory methods resolve to either
 * inflateInternal or the base bind with this one layout id, so changing the layout resource only
 * touches those three calls.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.smarthub.widgets.textview.AutoScrollingTextView;

public abstract class CollectionCollectionSquareNameInItemviewBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AutoScrollingTextView text;

  /**
   * Reached only through a subclass that supplies the views; the base class keeps the root and
   * uses _localFieldCount for its observed fields.
   */
  protected CollectionCollectionSquareNameInItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.text = text;
  }

  /**
   * attachToRoot decides whether the new view is added to root; root may be null, and then no
   * layout parameters are taken from it.
   */
  public static CollectionCollectionSquareNameInItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionSquareNameInItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_in_itemview, root, attachToRoot, component);
  }

  public static CollectionCollectionSquareNameInItemviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInItemviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false, so the caller must attach
    // the returned root itself.
    return ViewDataBinding.<CollectionCollectionSquareNameInItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_in_itemview, null, false, component);
  }

  public static CollectionCollectionSquareNameInItemviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInItemviewBinding bind(View view, Object component) {
    // Both bind overloads converge here; the result is cast down from ViewDataBinding to this
    // layout's type.
    return (CollectionCollectionSquareNameInItemviewBinding)bind(component, view, R.layout.collection_collection_square_name_in_itemview);
  }
}
