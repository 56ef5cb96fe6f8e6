/*
 * Exposes a card, an image and two AppCompatTextViews, more and text, from the
 * collection_collection_rectangle_name_out_end_itemview layout. It holds the same card, image and
 * more as the name-in end item, plus a separate text view. Each public entry point either inflates
 * the layout or binds an existing root, and ends in ViewDataBinding with this one layout id. The
 * default component is looked up whenever the caller does not supply one.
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

public abstract class CollectionCollectionRectangleNameOutEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView text;

  /**
   * The base constructor must run before the fields are set. The parameter order card, image,
   * more, text must match the order in which the base class supplies the views.
   */
  protected CollectionCollectionRectangleNameOutEndItemviewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView card, AppCompatImageView image,
      AppCompatTextView more, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionRectangleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then delegates, so the binding returned is the one built for
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleNameOutEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_out_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<CollectionCollectionRectangleNameOutEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_out_end_itemview, null, false, component);
  }

  public static CollectionCollectionRectangleNameOutEndItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleNameOutEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout for the lookup to yield this binding
    // type.
    return (CollectionCollectionRectangleNameOutEndItemviewBinding)bind(component, view, R.layout.collection_collection_rectangle_name_out_end_itemview);
  }
}
