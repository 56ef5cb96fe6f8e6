/*
 * Holds the RecyclerView of the grid_lens layout in a typed field. There are two entry points:
 * inflate builds the layout, and bind wraps one that was already inflated. Overloads without a
 * component argument delegate with DataBindingUtil's default component, and all paths end in
 * ViewDataBinding calls tied to R.layout.grid_lens.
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

public abstract class GridLensBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Passes the binding component, root view and local field count straight to ViewDataBinding,
   * then stores the list view.
   */
  protected GridLensBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GridLensBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridLensBinding>inflateInternal(inflater, R.layout.grid_lens, root, attachToRoot, component);
  }

  @NonNull
  public static GridLensBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridLensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridLensBinding>inflateInternal(inflater, R.layout.grid_lens, null, false, component);
  }

  public static GridLensBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridLensBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to GridLensBinding holds only for a view inflated from grid_lens.
    return (GridLensBinding)bind(component, view, R.layout.grid_lens);
  }
}
