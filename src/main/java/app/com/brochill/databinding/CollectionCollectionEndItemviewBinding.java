/*
 * Binds the collection_collection_end_itemview layout, holding its card, image, more and text
 * views as final fields that never change after construction. Inflate overloads create the view
 * tree, and bind overloads wrap a tree made elsewhere. Each variant without a component argument
 * uses DataBindingUtil.getDefaultComponent() and delegates to a deprecated variant, which alone
 * calls into ViewDataBinding with this layout's id.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CollectionCollectionEndItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  /**
   * more is an AppCompatTextView while text is declared as a plain TextView, so AppCompat-specific
   * calls are available only on more.
   */
  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final TextView text;

  /**
   * Stores the views unchanged, in the same order as the parameters, after the superclass has
   * taken the component and root.
   */
  protected CollectionCollectionEndItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AppCompatTextView more,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.more = more;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionEndItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionEndItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_end_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionEndItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionEndItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag produce a parentless tree, leaving it to the caller to
    // add the view and give it layout parameters.
    return ViewDataBinding.<CollectionCollectionEndItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_end_itemview, null, false, component);
  }

  public static CollectionCollectionEndItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionEndItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CollectionCollectionEndItemviewBinding)bind(component, view, R.layout.collection_collection_end_itemview);
  }
}
