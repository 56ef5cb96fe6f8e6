/*
 * Binds the collection_collection_circle_name_out_end_itemview layout, keeping its circular image
 * and two AppCompat text views, more and text, in final fields. An instance comes either from
 * inflate, which creates the views from the layout resource, or from bind, which attaches to views
 * created earlier. The overloads without a component fill in the default binding component and
 * hand off to the deprecated versions, where ViewDataBinding does the inflation or lookup.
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

public abstract class CollectionCollectionCircleNameOutEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Fields take the parameters in the order image, more, text. more and text share a type, so
   * swapping those two arguments would still compile but point each field at the wrong view.
   */
  protected CollectionCollectionCircleNameOutEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularImageView image, AppCompatTextView more,
      AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.more = more;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionCircleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<CollectionCollectionCircleNameOutEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_out_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameOutEndItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionCircleNameOutEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_out_end_itemview, null, false, component);
  }

  public static CollectionCollectionCircleNameOutEndItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionCircleNameOutEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the view having been inflated from the end item layout; the cast narrows the base
    // type returned by bind.
    return (CollectionCollectionCircleNameOutEndItemviewBinding)bind(component, view, R.layout.collection_collection_circle_name_out_end_itemview);
  }
}
