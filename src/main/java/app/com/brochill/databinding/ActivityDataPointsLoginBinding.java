/*
 * Binding for the activity_data_points_login layout, which exposes no view fields. It only offers
 * static ways to inflate that layout or bind an existing tree, each routed through the
 * data-binding library, which returns the concrete subclass. The only view reachable through the
 * returned object is the root, via the base class.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ActivityDataPointsLoginBinding extends ViewDataBinding {
  /**
   * Protected. It forwards only the component, root and observed-field count, because there are no
   * view fields to set.
   */
  protected ActivityDataPointsLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityDataPointsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the new tree is added
    // to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataPointsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDataPointsLoginBinding>inflateInternal(inflater, R.layout.activity_data_points_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataPointsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataPointsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view hierarchy itself.
    return ViewDataBinding.<ActivityDataPointsLoginBinding>inflateInternal(inflater, R.layout.activity_data_points_login, null, false, component);
  }

  public static ActivityDataPointsLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPointsLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's binding for view under this layout id; view should be the root of that
    // layout.
    return (ActivityDataPointsLoginBinding)bind(component, view, R.layout.activity_data_points_login);
  }
}
