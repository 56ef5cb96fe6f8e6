/*
 * Exposes the binding of the included full-width ad layout as adLayout and offers static factories
 * that inflate centralized_ad_item_view_full or bind a view of it that already exists. Factories
 * without a component argument add DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads finish in inflateInternal or the base bind, keyed by
 * R.layout.centralized_ad_item_view_full.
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

public abstract class CentralizedAdItemViewFullBinding extends ViewDataBinding {
  @NonNull
  public final CentralizedAdFullBinding adLayout;

  /**
   * adLayout is a CentralizedAdFullBinding, a nested binding rather than a view, built by the
   * subclass for the include.
   */
  protected CentralizedAdItemViewFullBinding(Object _bindingComponent, View _root, int _localFieldCount, CentralizedAdFullBinding adLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
  }

  @NonNull
  public static CentralizedAdItemViewFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdItemViewFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated views stay
    // detached from it.
    return ViewDataBinding.<CentralizedAdItemViewFullBinding>inflateInternal(inflater, R.layout.centralized_ad_item_view_full, root, attachToRoot, component);
  }

  @NonNull
  public static CentralizedAdItemViewFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdItemViewFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false produce a detached item with no parent layout parameters.
    return ViewDataBinding.<CentralizedAdItemViewFullBinding>inflateInternal(inflater, R.layout.centralized_ad_item_view_full, null, false, component);
  }

  public static CentralizedAdItemViewFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CentralizedAdItemViewFullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of a centralized_ad_item_view_full
    // layout.
    return (CentralizedAdItemViewFullBinding)bind(component, view, R.layout.centralized_ad_item_view_full);
  }
}
