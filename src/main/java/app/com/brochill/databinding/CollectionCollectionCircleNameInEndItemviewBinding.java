/*
 * Exposes a CircularImageView, image, and an AppCompatTextView, more, from the
 * collection_collection_circle_name_in_end_itemview layout. Callers obtain the binding through
 * static methods: inflate creates the views, and bind wraps views that already exist. Inflation
 * goes through ViewDataBinding.inflateInternal and wrapping through ViewDataBinding.bind, both
 * keyed to this layout id. Overloads that omit the component insert
 * DataBindingUtil.getDefaultComponent() and delegate to their Object-taking counterpart.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class CollectionCollectionCircleNameInEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final AppCompatTextView more;

  /**
   * Stores the image and text views once the parent has recorded the component, root and
   * observable field count.
   */
  protected CollectionCollectionCircleNameInEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull CircularImageView image, @NonNull AppCompatTextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.more = more;
  }

  @NonNull
  public static CollectionCollectionCircleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates collection_collection_circle_name_in_end_itemview into root and
    // attaches it only when attachToRoot is true.
    return ViewDataBinding.<CollectionCollectionCircleNameInEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_in_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent given: forwards with the default component to the detached overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleNameInEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false attach, so no parent layout parameters apply and the caller
    // attaches the view.
    return ViewDataBinding.<CollectionCollectionCircleNameInEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_in_end_itemview, null, false, component);
  }

  public static CollectionCollectionCircleNameInEndItemviewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CollectionCollectionCircleNameInEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast to this type, which holds when view's layout is
    // collection_collection_circle_name_in_end_itemview.
    return (CollectionCollectionCircleNameInEndItemviewBinding)bind(component, view, R.layout.collection_collection_circle_name_in_end_itemview);
  }
}
