/*
 * Holds typed references to a card, an image and a text view named more in the
 * collection_collection_rectangle_name_in_end_itemview layout, and offers static ways to obtain
 * them. Callers either inflate the layout, optionally against a parent, or bind a root view
 * inflated elsewhere. Both paths go through ViewDataBinding, which builds the concrete binding and
 * passes these views to the constructor. The overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads, so each route uses the same layout
 * id.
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

public abstract class CollectionCollectionRectangleNameInEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView more;

  /**
   * Only a subclass can call this, because the class is abstract and the constructor protected.
   * The base constructor runs first to record the component and root, and then the views are
   * stored.
   */
  protected CollectionCollectionRectangleNameInEndItemviewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView card, AppCompatImageView image,
      AppCompatTextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
  }

  @NonNull
  public static CollectionCollectionRectangleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component, which is null if none was ever set on DataBindingUtil, to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleNameInEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_in_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the view unattached, and no parent layout
    // parameters are applied to it.
    return ViewDataBinding.<CollectionCollectionRectangleNameInEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_in_end_itemview, null, false, component);
  }

  public static CollectionCollectionRectangleNameInEndItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleNameInEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CollectionCollectionRectangleNameInEndItemviewBinding)bind(component, view, R.layout.collection_collection_rectangle_name_in_end_itemview);
  }
}
