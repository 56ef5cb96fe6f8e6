/*
 * Exposes an attribution text view, two separator views and a LinearLayoutCompat container from
 * the centralized_taboola_ad layout. Static factories either inflate that layout or attach to a
 * view that already exists, and return this binding type. Overloads without a component argument
 * pass DataBindingUtil's default component on to their Object-taking twins. Those twins call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.centralized_taboola_ad.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CentralizedTaboolaAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final View bottomSeperator;

  @NonNull
  public final View seperator;

  @NonNull
  public final LinearLayoutCompat taboolaCv;

  /**
   * Keeps the four views supplied by a subclass. _localFieldCount tells the parent how many
   * observable fields to track for change events.
   */
  protected CentralizedTaboolaAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView adAttribution, @NonNull View bottomSeperator,
      @NonNull View seperator, @NonNull LinearLayoutCompat taboolaCv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAttribution = adAttribution;
    this.bottomSeperator = bottomSeperator;
    this.seperator = seperator;
    this.taboolaCv = taboolaCv;
  }

  @NonNull
  public static CentralizedTaboolaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the missing argument; the work happens in the overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CentralizedTaboolaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is done by the library's inflateInternal; attachToRoot decides whether the new
    // view joins root immediately.
    return ViewDataBinding.<CentralizedTaboolaAdBinding>inflateInternal(inflater, R.layout.centralized_taboola_ad, root, attachToRoot, component);
  }

  @NonNull
  public static CentralizedTaboolaAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that have no parent view to hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CentralizedTaboolaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<CentralizedTaboolaAdBinding>inflateInternal(inflater, R.layout.centralized_taboola_ad, null, false, component);
  }

  public static CentralizedTaboolaAdBinding bind(@NonNull View view) {
    // Use this when the centralized_taboola_ad view was already inflated elsewhere, for example by
    // an include.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CentralizedTaboolaAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for view against centralized_taboola_ad, and the result is
    // cast to this abstract type.
    return (CentralizedTaboolaAdBinding)bind(component, view, R.layout.centralized_taboola_ad);
  }
}
