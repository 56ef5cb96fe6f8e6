/*
 * Exposes the binding of the included centralized ad layout as adLayout and offers static
 * factories that inflate centralized_ad_item_view or bind a view of it that already exists.
 * Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads then call inflateInternal or the base bind with the layout
 * id.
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

public abstract class CentralizedAdItemViewBinding extends ViewDataBinding {
  @NonNull
  public final CentralizedAdBinding adLayout;

  /**
   * adLayout is a nested binding rather than a view; the subclass passes it in already built for
   * the include.
   */
  protected CentralizedAdItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CentralizedAdBinding adLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
  }

  @NonNull
  public static CentralizedAdItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<CentralizedAdItemViewBinding>inflateInternal(inflater, R.layout.centralized_ad_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CentralizedAdItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false leave the inflated item detached, so the caller must attach it.
    return ViewDataBinding.<CentralizedAdItemViewBinding>inflateInternal(inflater, R.layout.centralized_ad_item_view, null, false, component);
  }

  public static CentralizedAdItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CentralizedAdItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when view is the root of a centralized_ad_item_view layout, because of the
    // cast.
    return (CentralizedAdItemViewBinding)bind(component, view, R.layout.centralized_ad_item_view);
  }
}
