/*
 * Binding for the activity_dynamic_ads layout. It exposes a nested binding for an included ad
 * layout and a material button. The static inflate and bind methods route through the data-binding
 * library with this layout's id and return the concrete subclass, whose constructor supplies both
 * fields. adLayout is itself a binding rather than a view, so the included layout's views are
 * reached through it.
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

import com.google.android.material.button.MaterialButton;

public abstract class ActivityDynamicAdsBinding extends ViewDataBinding {
  @NonNull
  public final CentralizedAdBinding adLayout;

  @NonNull
  public final MaterialButton button;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1 for the included
   * binding.
   */
  protected ActivityDynamicAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CentralizedAdBinding adLayout, MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.button = button;
  }

  @NonNull
  public static ActivityDynamicAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot controls whether the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicAdsBinding>inflateInternal(inflater, R.layout.activity_dynamic_ads, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDynamicAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root has no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<ActivityDynamicAdsBinding>inflateInternal(inflater, R.layout.activity_dynamic_ads, null, false, component);
  }

  public static ActivityDynamicAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for view, which should be a root of activity_dynamic_ads.
    return (ActivityDynamicAdsBinding)bind(component, view, R.layout.activity_dynamic_ads);
  }
}
