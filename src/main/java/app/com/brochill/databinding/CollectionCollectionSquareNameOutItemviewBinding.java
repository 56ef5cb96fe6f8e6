/*
 * Binding type for collection_collection_square_name_out_itemview, exposing its card, image and
 * AutoScrollingTextView text. Callers create it by inflating the layout with or without a parent,
 * or by binding a view that already holds the layout. Each path ends in a base ViewDataBinding
 * call with the same layout id, and getDefaultComponent() fills the component for the undeprecated
 * overloads.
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

public abstract class CollectionCollectionSquareNameOutItemviewBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AutoScrollingTextView text;

  /**
   * Only a subclass calls this; it passes the found views, which are stored as final fields, and
   * the observable field count for the base class.
   */
  protected CollectionCollectionSquareNameOutItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.text = text;
  }

  /**
   * When root is null, attachToRoot has no parent to attach to and the view is returned detached.
   */
  public static CollectionCollectionSquareNameOutItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionSquareNameOutItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_out_itemview, root, attachToRoot, component);
  }

  public static CollectionCollectionSquareNameOutItemviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutItemviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes null and false, so the new root has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<CollectionCollectionSquareNameOutItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_out_itemview, null, false, component);
  }

  public static CollectionCollectionSquareNameOutItemviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutItemviewBinding bind(View view, Object component) {
    // Casts the base result; both bind overloads use this one path with the layout id.
    return (CollectionCollectionSquareNameOutItemviewBinding)bind(component, view, R.layout.collection_collection_square_name_out_itemview);
  }
}
