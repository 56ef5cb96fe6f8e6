/*
 * Gives typed access to the RecyclerView in the grid_short layout. The static inflate and bind
 * overloads form a chain. Those without a component argument fetch DataBindingUtil's default
 * component and call the matching overload that takes one. That overload hands R.layout.grid_short
 * to ViewDataBinding, either to inflate new views or to bind existing ones.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class GridShortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Forwards the component, root view and field count to ViewDataBinding. The final recyclerView
   * field is set once here.
   */
  protected GridShortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GridShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root as a child; when it is false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridShortBinding>inflateInternal(inflater, R.layout.grid_short, root, attachToRoot, component);
  }

  @NonNull
  public static GridShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent and no parent
    // layout parameters.
    return ViewDataBinding.<GridShortBinding>inflateInternal(inflater, R.layout.grid_short, null, false, component);
  }

  public static GridShortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridShortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view came from inflating grid_short.
    return (GridShortBinding)bind(component, view, R.layout.grid_short);
  }
}
