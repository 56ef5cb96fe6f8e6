/*
 * Gives typed access to the single LinearLayout of the empty-feed item layout. Inflate overloads
 * build that layout, bind overloads wrap a view already inflated from it, and the overloads
 * without a component forward the default data binding component to the ones that take it.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemEmptyFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * A subclass passes the LinearLayout it resolved from the layout, which layoutEmpty then keeps
   * for the binding's lifetime.
   */
  protected ItemEmptyFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
  }

  /**
   * attachToRoot true adds the new root to root; false leaves it detached, with root used only for
   * layout parameters.
   */
  @NonNull
  public static ItemEmptyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyFeedBinding>inflateInternal(inflater, R.layout.item_empty_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyFeedBinding>inflateInternal(inflater, R.layout.item_empty_feed, null, false, component);
  }

  public static ItemEmptyFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyFeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptyFeedBinding)bind(component, view, R.layout.item_empty_feed);
  }
}
