/*
 * Keeps the RecyclerView of the grid_video layout reachable through a typed field. Three overloads
 * take no component: two forms of inflate and one of bind. Each looks up DataBindingUtil's default
 * component and calls the overload that accepts it. Those overloads pass R.layout.grid_video to
 * ViewDataBinding's inflateInternal or bind.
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

public abstract class GridVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Hands the component, root view and local field count to ViewDataBinding unchanged.
   * recyclerView is final and set only here.
   */
  protected GridVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GridVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new views are added under root; when it is false, root only
    // shapes their layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridVideoBinding>inflateInternal(inflater, R.layout.grid_video, root, attachToRoot, component);
  }

  @NonNull
  public static GridVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<GridVideoBinding>inflateInternal(inflater, R.layout.grid_video, null, false, component);
  }

  public static GridVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from grid_video.
    return (GridVideoBinding)bind(component, view, R.layout.grid_video);
  }
}
