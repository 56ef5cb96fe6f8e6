/*
 * Exposes the card, image and AutoScrollingTextView text of the
 * collection_collection_vertical_rectangle_itemview layout as final fields. Unlike the end-item
 * variant, it has no more view. A binding is made by inflating the layout, with or without a
 * parent, or by binding a view already inflated from it. All routes finish in inflateInternal or
 * the base bind with this layout id, and the plain overloads add
 * DataBindingUtil.getDefaultComponent().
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

public abstract class CollectionCollectionVerticalRectangleItemviewBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AutoScrollingTextView text;

  /**
   * A subclass supplies the three located views in the order card, image, text, together with the
   * observed field count for the base class.
   */
  protected CollectionCollectionVerticalRectangleItemviewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView card, AppCompatImageView image,
      AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.text = text;
  }

  /**
   * With attachToRoot false and a non-null root, the root view gets root's layout parameters but
   * is not added; true adds it.
   */
  public static CollectionCollectionVerticalRectangleItemviewBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleItemviewBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionVerticalRectangleItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_vertical_rectangle_itemview, root, attachToRoot, component);
  }

  public static CollectionCollectionVerticalRectangleItemviewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleItemviewBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflated without a parent, so no parent-derived layout parameters apply and the view is not
    // attached.
    return ViewDataBinding.<CollectionCollectionVerticalRectangleItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_vertical_rectangle_itemview, null, false, component);
  }

  public static CollectionCollectionVerticalRectangleItemviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleItemviewBinding bind(View view,
      Object component) {
    // Narrows the base binding to this type; bind expects the root of this exact layout.
    return (CollectionCollectionVerticalRectangleItemviewBinding)bind(component, view, R.layout.collection_collection_vertical_rectangle_itemview);
  }
}
