/*
 * Exposes the two image views of grid_lens_item_view: image, an AppCompatImageView, and userImage,
 * a CircularImageView. Callers get an instance by inflating the layout or by binding a view that
 * was inflated from it. Overloads without a component argument look up DataBindingUtil's default
 * component and forward to the ones that take it. Each path therefore ends in ViewDataBinding with
 * R.layout.grid_lens_item_view.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class GridLensItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CircularImageView userImage;

  /**
   * Both view fields are final and set only here, after the base class has received the component,
   * root view and field count.
   */
  protected GridLensItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, CircularImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.userImage = userImage;
  }

  @NonNull
  public static GridLensItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridLensItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding tied to its root view.
    return ViewDataBinding.<GridLensItemViewBinding>inflateInternal(inflater, R.layout.grid_lens_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GridLensItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridLensItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no parent layout parameters until the caller places it in
    // a container.
    return ViewDataBinding.<GridLensItemViewBinding>inflateInternal(inflater, R.layout.grid_lens_item_view, null, false, component);
  }

  public static GridLensItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridLensItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from grid_lens_item_view.
    return (GridLensItemViewBinding)bind(component, view, R.layout.grid_lens_item_view);
  }
}
