/*
 * Abstract binding for the item_update_app layout, exposing its two TextViews and two
 * MaterialButtons as public final fields that the constructor sets once from views a subclass has
 * already located. The static inflate overloads build the layout and binding through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final MaterialButton updateLater;

  @NonNull
  public final MaterialButton updateOk;

  @NonNull
  public final TextView updateTitle;

  /**
   * Argument order must match the casts in the Impl: info, later, ok, then title; swapping the two
   * buttons or the two TextViews still compiles but binds the wrong view.
   */
  protected ItemUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView updateInfo, MaterialButton updateLater, MaterialButton updateOk, TextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateInfo = updateInfo;
    this.updateLater = updateLater;
    this.updateOk = updateOk;
    this.updateTitle = updateTitle;
  }

  @NonNull
  public static ItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null the inflated view gets no layout params from a parent.
    return ViewDataBinding.<ItemUpdateAppBinding>inflateInternal(inflater, R.layout.item_update_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is returned detached.
    return ViewDataBinding.<ItemUpdateAppBinding>inflateInternal(inflater, R.layout.item_update_app, null, false, component);
  }

  public static ItemUpdateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUpdateAppBinding)bind(component, view, R.layout.item_update_app);
  }
}
