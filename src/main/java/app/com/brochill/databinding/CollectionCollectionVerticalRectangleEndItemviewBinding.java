/*
 * Gives typed access to the card, image, more and text views of the
 * collection_collection_vertical_rectangle_end_itemview layout, with text as an
 * AutoScrollingTextView and more as an AppCompatTextView. The concrete
 * CollectionCollectionVerticalRectangleEndItemviewBindingImpl supplies these views from its
 * bindings array and passes a local field count of 0. The static methods either inflate the layout
 * through inflateInternal or wrap an existing root through the base bind. Both paths use the same
 * layout id, and the component-less forms pass DataBindingUtil.getDefaultComponent().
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

import com.smarthub.widgets.textview.AutoScrollingTextView;

public abstract class CollectionCollectionVerticalRectangleEndItemviewBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AppCompatTextView more;

  public final AutoScrollingTextView text;

  /**
   * The subclass passes bindings[0] to bindings[3] in this order as card, image, more and text, so
   * the parameter order must match its casts.
   */
  protected CollectionCollectionVerticalRectangleEndItemviewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView card, AppCompatImageView image,
      AppCompatTextView more, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
    this.text = text;
  }

  /**
   * attachToRoot true adds the view to root; with false, root only lends layout parameters.
   */
  public static CollectionCollectionVerticalRectangleEndItemviewBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleEndItemviewBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionVerticalRectangleEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_vertical_rectangle_end_itemview, root, attachToRoot, component);
  }

  public static CollectionCollectionVerticalRectangleEndItemviewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleEndItemviewBinding inflate(
      LayoutInflater inflater, Object component) {
    // Null parent and no attachment, so the caller owns placing the returned root.
    return ViewDataBinding.<CollectionCollectionVerticalRectangleEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_vertical_rectangle_end_itemview, null, false, component);
  }

  public static CollectionCollectionVerticalRectangleEndItemviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleEndItemviewBinding bind(View view,
      Object component) {
    // Cast from the general ViewDataBinding to this layout's type after the base bind.
    return (CollectionCollectionVerticalRectangleEndItemviewBinding)bind(component, view, R.layout.collection_collection_vertical_rectangle_end_itemview);
  }
}
