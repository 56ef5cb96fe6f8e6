/*
 * Wraps the collection_collection_rectangle_name_out_itemview layout, holding its card, image and
 * AutoScrollingTextView text. Creation goes through inflate, which makes the view tree, or bind,
 * which takes an existing root. Both reach ViewDataBinding with the same layout id. Overloads that
 * take no component read DataBindingUtil's default component and call the component-taking
 * versions.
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

public abstract class CollectionCollectionRectangleNameOutItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as AutoScrollingTextView rather than a platform TextView, so callers can reach that
   * widget's own methods without casting.
   */
  @NonNull
  public final AutoScrollingTextView text;

  /**
   * Called with views the base class has already found, and it stores them once. All three fields
   * are final.
   */
  protected CollectionCollectionRectangleNameOutItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionRectangleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot only has an effect when root is not null. With a null root there is nothing to
    // attach to.
    return ViewDataBinding.<CollectionCollectionRectangleNameOutItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_out_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleNameOutItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_out_itemview, null, false, component);
  }

  public static CollectionCollectionRectangleNameOutItemviewBinding bind(@NonNull View view) {
    // Resolves the default component, then delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleNameOutItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CollectionCollectionRectangleNameOutItemviewBinding)bind(component, view, R.layout.collection_collection_rectangle_name_out_itemview);
  }
}
