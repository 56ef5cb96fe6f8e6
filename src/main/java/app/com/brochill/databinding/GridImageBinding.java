/*
 * Wraps the grid_image layout, whose one exposed view is a RecyclerView, so code can reach the
 * list without a view lookup. The inflate overloads and bind follow one route. Versions without a
 * component argument pass DataBindingUtil's default component to the versions that take one. Those
 * versions call ViewDataBinding's inflateInternal or bind with R.layout.grid_image.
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

public abstract class GridImageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Hands the local field count to ViewDataBinding unchanged. The recyclerView field is final, so
   * it is set only here.
   */
  protected GridImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridImageBinding>inflateInternal(inflater, R.layout.grid_image, root, attachToRoot, component);
  }

  @NonNull
  public static GridImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that belongs to no container until
    // the caller adds it.
    return ViewDataBinding.<GridImageBinding>inflateInternal(inflater, R.layout.grid_image, null, false, component);
  }

  public static GridImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to GridImageBinding, which fits only when the view was inflated from
    // grid_image.
    return (GridImageBinding)bind(component, view, R.layout.grid_image);
  }
}
