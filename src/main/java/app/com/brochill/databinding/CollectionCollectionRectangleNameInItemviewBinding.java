/*
 * Gives typed access to the card, the image and the AutoScrollingTextView named text in the
 * collection_collection_rectangle_name_in_itemview layout. Instances come only from the static
 * inflate and bind methods. Those methods pass the layout id to ViewDataBinding, which creates the
 * binding and supplies the three views. The overloads without a component argument resolve the
 * default component first, then take the same path as their component-taking counterparts.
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

import com.smarthub.widgets.textview.AutoScrollingTextView;

public abstract class CollectionCollectionRectangleNameInItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AutoScrollingTextView text;

  /**
   * _localFieldCount goes straight to the base class, which sizes its tracking of observed fields
   * from it. The views are final, so they stay fixed for the binding's whole life.
   */
  protected CollectionCollectionRectangleNameInItemviewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardView card, AppCompatImageView image,
      AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionRectangleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, a non-null root only
    // supplies layout parameters, for example inflate(inflater, parent, false) sizes the view for
    // parent without adding it.
    return ViewDataBinding.<CollectionCollectionRectangleNameInItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_in_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleNameInItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_in_itemview, null, false, component);
  }

  public static CollectionCollectionRectangleNameInItemviewBinding bind(@NonNull View view) {
    // Uses the default component, so it behaves like the deprecated overload called with that
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleNameInItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CollectionCollectionRectangleNameInItemviewBinding)bind(component, view, R.layout.collection_collection_rectangle_name_in_itemview);
  }
}
