/*
 * Gives typed access to three views of the second dynamic banner ad item layout: a LinearLayout, a
 * TextView and a FrameLayout. Inflate overloads build that layout, and bind overloads wrap a view
 * tree inflated from it elsewhere. Overloads with no component pass the default data binding
 * component on. The fields mirror the first dynamic banner binding, yet each class is tied to its
 * own layout resource.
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

public abstract class ItemBannerAdDynamic2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adAnnerLinearLayout;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Each view parameter has a distinct type, so passing the views out of order is rejected at
   * compile time rather than crossing the fields.
   */
  protected ItemBannerAdDynamic2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adAnnerLinearLayout, TextView adAttribution, FrameLayout adFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAnnerLinearLayout = adAnnerLinearLayout;
    this.adAttribution = adAttribution;
    this.adFrame = adFrame;
  }

  @NonNull
  public static ItemBannerAdDynamic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerAdDynamic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerAdDynamic2Binding>inflateInternal(inflater, R.layout.item_banner_ad_dynamic_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannerAdDynamic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerAdDynamic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerAdDynamic2Binding>inflateInternal(inflater, R.layout.item_banner_ad_dynamic_2, null, false, component);
  }

  /**
   * Expects a view whose tree came from the second dynamic banner layout; the deprecated overload
   * casts the base class result to this type.
   */
  public static ItemBannerAdDynamic2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerAdDynamic2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBannerAdDynamic2Binding)bind(component, view, R.layout.item_banner_ad_dynamic_2);
  }
}
