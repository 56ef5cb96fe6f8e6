/*
 * Gives typed access to three views of the dynamic banner ad item layout: an outer LinearLayout, a
 * TextView and a FrameLayout. The inflate overloads create the tree from that layout, and the bind
 * overloads wrap one built from it already. Any overload missing a component uses the default data
 * binding component. Its fields match the second dynamic banner binding, but the layout resource
 * it inflates and binds is a different one.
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

public abstract class ItemBannerAdDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adAnnerLinearLayout;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final FrameLayout adFrame;

  protected ItemBannerAdDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adAnnerLinearLayout, TextView adAttribution, FrameLayout adFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAnnerLinearLayout = adAnnerLinearLayout;
    this.adAttribution = adAttribution;
    this.adFrame = adFrame;
  }

  /**
   * With attachToRoot true the new root is added to the given parent; with false the parent only
   * supplies layout parameters and the view stays detached.
   */
  @NonNull
  public static ItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerAdDynamicBinding>inflateInternal(inflater, R.layout.item_banner_ad_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBannerAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBannerAdDynamicBinding>inflateInternal(inflater, R.layout.item_banner_ad_dynamic, null, false, component);
  }

  /**
   * Supplies the default component, then the deprecated overload casts whatever the base class
   * returns for this layout id.
   */
  public static ItemBannerAdDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerAdDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBannerAdDynamicBinding)bind(component, view, R.layout.item_banner_ad_dynamic);
  }
}
