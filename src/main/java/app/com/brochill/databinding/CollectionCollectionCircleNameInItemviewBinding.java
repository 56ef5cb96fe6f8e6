/*
 * Gives typed access to the two child views of the collection_collection_circle_name_in_itemview
 * layout, a circular image and an auto-scrolling text view. Callers get an instance from inflate,
 * which builds a fresh view tree, or from bind, which wraps a tree already inflated. Each overload
 * that lacks a component argument supplies DataBindingUtil.getDefaultComponent() and delegates to
 * its deprecated sibling, so all the work ends in ViewDataBinding, keyed by this one layout id.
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
import com.smarthub.widgets.textview.AutoScrollingTextView;

public abstract class CollectionCollectionCircleNameInItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final AutoScrollingTextView text;

  /**
   * Only stores the views handed in; _localFieldCount passes straight through to ViewDataBinding.
   */
  protected CollectionCollectionCircleNameInItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularImageView image, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionCircleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal adds the inflated tree to root when attachToRoot is true. Otherwise it uses
    // root only for layout parameters and returns the binding for the detached tree.
    return ViewDataBinding.<CollectionCollectionCircleNameInItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_in_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameInItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionCircleNameInItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_in_itemview, null, false, component);
  }

  public static CollectionCollectionCircleNameInItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionCircleNameInItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of this same layout; the cast narrows the base ViewDataBinding
    // that bind returns.
    return (CollectionCollectionCircleNameInItemviewBinding)bind(component, view, R.layout.collection_collection_circle_name_in_itemview);
  }
}
