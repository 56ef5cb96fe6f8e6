/*
 * Holds four views of the collection_collection_square_name_out_end_itemview layout: card, image,
 * and two AppCompatTextView fields, more and text. Unlike the square in-item layouts, text here is
 * a plain AppCompatTextView rather than an AutoScrollingTextView. Construction runs through
 * inflate, which creates the layout, or bind, which wraps an existing root. In each case the
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate, so only
 * the deprecated overloads carry the layout id.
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

public abstract class CollectionCollectionSquareNameOutEndItemviewBinding extends ViewDataBinding {
  public final CardView card;

  public final AppCompatImageView image;

  public final AppCompatTextView more;

  public final AppCompatTextView text;

  /**
   * Protected constructor for a subclass that locates all four views; the order card, image, more,
   * text must match the arguments it passes.
   */
  protected CollectionCollectionSquareNameOutEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AppCompatTextView more,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
    this.text = text;
  }

  /**
   * If attachToRoot is true the view is added to root at once; otherwise root, when non-null, only
   * shapes layout parameters.
   */
  public static CollectionCollectionSquareNameOutEndItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutEndItemviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionSquareNameOutEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_out_end_itemview, root, attachToRoot, component);
  }

  public static CollectionCollectionSquareNameOutEndItemviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutEndItemviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<CollectionCollectionSquareNameOutEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_out_end_itemview, null, false, component);
  }

  public static CollectionCollectionSquareNameOutEndItemviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutEndItemviewBinding bind(View view,
      Object component) {
    // The view must come from this layout for the cast to this type to hold.
    return (CollectionCollectionSquareNameOutEndItemviewBinding)bind(component, view, R.layout.collection_collection_square_name_out_end_itemview);
  }
}
