/*
 * Binds the grid_image_item_view layout and exposes two of its views: a text view named edit and
 * an AppCompatImageView named image. An instance comes from inflate, which creates the views from
 * the layout, or from bind, which attaches to views already inflated. Each overload without a
 * component argument fetches DataBindingUtil's default component first. That way a component set
 * once for the whole app reaches this binding without callers passing it.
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

public abstract class GridImageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView edit;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Both fields are final and filled only here; the concrete subclass supplies the actual view
   * instances.
   */
  protected GridImageItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edit, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.image = image;
  }

  @NonNull
  public static GridImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot work as in LayoutInflater.inflate: when attachToRoot is true, the
    // inflated views are added to root as children.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridImageItemViewBinding>inflateInternal(inflater, R.layout.grid_image_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GridImageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridImageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridImageItemViewBinding>inflateInternal(inflater, R.layout.grid_image_item_view, null, false, component);
  }

  public static GridImageItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridImageItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Ends in ViewDataBinding's bind with this layout's id. The cast assumes the view was inflated
    // from that layout.
    return (GridImageItemViewBinding)bind(component, view, R.layout.grid_image_item_view);
  }
}
