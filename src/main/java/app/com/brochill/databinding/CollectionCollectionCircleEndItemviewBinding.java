/*
 * Exposes a CircularImageView and an AppCompatTextView from the
 * collection_collection_circle_end_itemview layout. Compared with the plain circle item binding it
 * adds one text view, more. inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind overloads attach to an existing view through
 * ViewDataBinding.bind. Any overload lacking a component supplies DataBindingUtil's default before
 * delegating.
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

public abstract class CollectionCollectionCircleEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final AppCompatTextView more;

  /**
   * Receives the image and text views and assigns them after the parent has stored the component,
   * root and field count.
   */
  protected CollectionCollectionCircleEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull CircularImageView image, @NonNull AppCompatTextView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.more = more;
  }

  @NonNull
  public static CollectionCollectionCircleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates collection_collection_circle_end_itemview, joining it to root only
    // if attachToRoot is true.
    return ViewDataBinding.<CollectionCollectionCircleEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent, so the caller is responsible for attaching the
    // returned root.
    return ViewDataBinding.<CollectionCollectionCircleEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_end_itemview, null, false, component);
  }

  public static CollectionCollectionCircleEndItemviewBinding bind(@NonNull View view) {
    // Binds a view that was inflated earlier, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CollectionCollectionCircleEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast here, which depends on view being built from
    // collection_collection_circle_end_itemview.
    return (CollectionCollectionCircleEndItemviewBinding)bind(component, view, R.layout.collection_collection_circle_end_itemview);
  }
}
