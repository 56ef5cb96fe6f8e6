/*
 * Holds typed references to the ad container, the ad attribution text and the ad frame of the
 * shorts_item_banner_ad_dynamic layout. The static overloads without a component argument supply
 * DataBindingUtil's default component to their deprecated twins. Those twins inflate
 * R.layout.shorts_item_banner_ad_dynamic through ViewDataBinding.inflateInternal or bind an
 * existing view. The three fields are final and fixed by the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ShortsItemBannerAdDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adAnnerLinearLayout;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Forwards the component, root and local field count to ViewDataBinding before keeping the
   * views. The three parameters have different types, so the compiler catches a misordered call.
   */
  protected ShortsItemBannerAdDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adAnnerLinearLayout, TextView adAttribution,
      FrameLayout adFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAnnerLinearLayout = adAnnerLinearLayout;
    this.adAttribution = adAttribution;
    this.adFrame = adFrame;
  }

  @NonNull
  public static ShortsItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is not added to root; root then only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortsItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.shorts_item_banner_ad_dynamic and types the result as this class through
    // the generic call.
    return ViewDataBinding.<ShortsItemBannerAdDynamicBinding>inflateInternal(inflater, R.layout.shorts_item_banner_ad_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ShortsItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortsItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, so adFrame and the other
    // views are not on screen until the root is added somewhere.
    return ViewDataBinding.<ShortsItemBannerAdDynamicBinding>inflateInternal(inflater, R.layout.shorts_item_banner_ad_dynamic, null, false, component);
  }

  public static ShortsItemBannerAdDynamicBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShortsItemBannerAdDynamicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general binding for the layout id.
    return (ShortsItemBannerAdDynamicBinding)bind(component, view, R.layout.shorts_item_banner_ad_dynamic);
  }
}
