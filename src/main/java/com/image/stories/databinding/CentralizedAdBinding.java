/*
 * Gives typed access to four views of the centralized_ad layout: a plain View named attr and three
 * LinearLayoutCompat containers. Every inflate and bind overload resolves to ViewDataBinding's
 * helpers with R.layout.centralized_ad. When the caller supplies no component, DataBindingUtil's
 * default one is used. The subclass passes the found views to the protected constructor.
 */
package com.image.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.stories.R;

public abstract class CentralizedAdBinding extends ViewDataBinding {
  @NonNull
  public final View attr;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayoutCompat customAd;

  /**
   * In the subclass this field receives slot 0, the layout's root view.
   */
  @NonNull
  public final LinearLayoutCompat layout_2;

  /**
   * Three parameters share the LinearLayoutCompat type, so the compiler does not catch a
   * reordering among them.
   */
  protected CentralizedAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View attr, LinearLayoutCompat container, LinearLayoutCompat customAd,
      LinearLayoutCompat layout_2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attr = attr;
    this.container = container;
    this.customAd = customAd;
    this.layout_2 = layout_2;
  }

  @NonNull
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is the one that inflates; the three-argument overload only adds the
    // default component.
    return ViewDataBinding.<CentralizedAdBinding>inflateInternal(inflater, R.layout.centralized_ad, root, attachToRoot, component);
  }

  @NonNull
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CentralizedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent, so attachToRoot is always false.
    return ViewDataBinding.<CentralizedAdBinding>inflateInternal(inflater, R.layout.centralized_ad, null, false, component);
  }

  public static CentralizedAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CentralizedAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from centralized_ad.
    return (CentralizedAdBinding)bind(component, view, R.layout.centralized_ad);
  }
}
