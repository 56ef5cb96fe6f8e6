/*
 * Declares typed references for the centralized_ad layout, one plain View and three
 * LinearLayoutCompat containers, along with static factories to inflate the layout or bind an
 * existing view. inflate routes through ViewDataBinding.inflateInternal and bind through
 * ViewDataBinding.bind, both with R.layout.centralized_ad. The overloads without a component use
 * DataBindingUtil's default component. The fields are final and set once in the constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CentralizedAdBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so a caller must cast it before using widget-specific methods.
   */
  @NonNull
  public final View attr;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayoutCompat customAd;

  @NonNull
  public final LinearLayoutCompat layout;

  /**
   * Three parameters share the LinearLayoutCompat type, so the caller's argument order must match
   * exactly or views bind to the wrong fields.
   */
  protected CentralizedAdBinding(Object _bindingComponent, View _root, int _localFieldCount, View attr, LinearLayoutCompat container, LinearLayoutCompat customAd, LinearLayoutCompat layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attr = attr;
    this.container = container;
    this.customAd = customAd;
    this.layout = layout;
  }

  @NonNull
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<CentralizedAdBinding>inflateInternal(inflater, R.layout.centralized_ad, root, attachToRoot, component);
  }

  @NonNull
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached.
    return ViewDataBinding.<CentralizedAdBinding>inflateInternal(inflater, R.layout.centralized_ad, null, false, component);
  }

  public static CentralizedAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CentralizedAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view inflated from centralized_ad.
    return (CentralizedAdBinding)bind(component, view, R.layout.centralized_ad);
  }
}
