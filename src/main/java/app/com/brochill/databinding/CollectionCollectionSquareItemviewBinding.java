/*
 * Exposes only a card and an image from the collection_collection_square_itemview layout. It is
 * the smallest binding here and has no text field. The inflate overloads create the views from the
 * layout id, and bind wraps an existing root. Both paths run through ViewDataBinding.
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

public abstract class CollectionCollectionSquareItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Stores the two views after the base class has taken the component, the root and the field
   * count. The fields are final and set only here.
   */
  protected CollectionCollectionSquareItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
  }

  @NonNull
  public static CollectionCollectionSquareItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload uses this same layout id, so the binding's views always come from the
    // square item layout.
    return ViewDataBinding.<CollectionCollectionSquareItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionSquareItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionSquareItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_square_itemview, null, false, component);
  }

  public static CollectionCollectionSquareItemviewBinding bind(@NonNull View view) {
    // Passes the default component along, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CollectionCollectionSquareItemviewBinding)bind(component, view, R.layout.collection_collection_square_itemview);
  }
}
