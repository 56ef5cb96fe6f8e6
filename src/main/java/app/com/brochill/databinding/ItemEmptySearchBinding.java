/*
 * Gives typed access to the one LinearLayout in the empty-search item layout. Its shape matches
 * the empty-feed binding, but every inflate and bind here names the empty-search layout resource,
 * so each class reads only its own layout. Overloads without a component supply the default data
 * binding component.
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

public abstract class ItemEmptySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEmpty;

  protected ItemEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
  }

  @NonNull
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptySearchBinding>inflateInternal(inflater, R.layout.item_empty_search, root, attachToRoot, component);
  }

  /**
   * With no parent and no attachment, the returned root gets no layout parameters from a container
   * until the caller adds it to one.
   */
  @NonNull
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptySearchBinding>inflateInternal(inflater, R.layout.item_empty_search, null, false, component);
  }

  /**
   * Delegates with the default component; the deprecated overload casts the base class result for
   * the empty-search layout id.
   */
  public static ItemEmptySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptySearchBinding)bind(component, view, R.layout.item_empty_search);
  }
}
