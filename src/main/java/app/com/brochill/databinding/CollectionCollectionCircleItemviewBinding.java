/*
 * Exposes one CircularImageView, image, from the collection_collection_circle_itemview layout.
 * Callers obtain the binding by inflating the layout or by binding an existing view. Inflation
 * runs through ViewDataBinding.inflateInternal and binding runs through ViewDataBinding.bind, both
 * with R.layout.collection_collection_circle_itemview. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class CollectionCollectionCircleItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView image;

  /**
   * Keeps the single image view; the parent constructor receives the component, root and
   * observable field count.
   */
  protected CollectionCollectionCircleItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull CircularImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static CollectionCollectionCircleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes root and attachToRoot through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates collection_collection_circle_itemview; root serves as the parent, and the view is
    // attached only when attachToRoot is true.
    return ViewDataBinding.<CollectionCollectionCircleItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload, forwarding to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach produce a detached view whose root layout parameters are not
    // taken from any parent.
    return ViewDataBinding.<CollectionCollectionCircleItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_itemview, null, false, component);
  }

  public static CollectionCollectionCircleItemviewBinding bind(@NonNull View view) {
    // Attaches to a view already on screen or inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CollectionCollectionCircleItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view's layout is collection_collection_circle_itemview, so the library
    // returns this binding type.
    return (CollectionCollectionCircleItemviewBinding)bind(component, view, R.layout.collection_collection_circle_itemview);
  }
}
