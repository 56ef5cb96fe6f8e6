/*
 * Binds the grid_short_item_view layout and keeps two of its views, image and sharesText, in final
 * fields. Instances come from the inflate overloads, which build the views from the layout, or
 * from bind, which wraps a view already built from it. Overloads without a component argument pass
 * DataBindingUtil's default component on. Every route therefore reaches ViewDataBinding with
 * R.layout.grid_short_item_view.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class GridShortItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView sharesText;

  /**
   * The base class receives the component, root view and field count first; the two final view
   * fields are then set once.
   */
  protected GridShortItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, TextView sharesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.sharesText = sharesText;
  }

  @NonNull
  public static GridShortItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridShortItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridShortItemViewBinding>inflateInternal(inflater, R.layout.grid_short_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GridShortItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridShortItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment is given, so the caller decides where the returned root view
    // goes.
    return ViewDataBinding.<GridShortItemViewBinding>inflateInternal(inflater, R.layout.grid_short_item_view, null, false, component);
  }

  public static GridShortItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridShortItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from grid_short_item_view.
    return (GridShortItemViewBinding)bind(component, view, R.layout.grid_short_item_view);
  }
}
