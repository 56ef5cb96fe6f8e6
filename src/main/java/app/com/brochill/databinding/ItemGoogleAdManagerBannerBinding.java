/*
 * Holds typed references to the two views of the item_google_ad_manager_banner layout, a
 * LinearLayout and a FrameLayout. It also offers static factories that either inflate that layout
 * or attach to a view already inflated from it. The non-deprecated overloads pass
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or bind
 * with the layout id.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemGoogleAdManagerBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adAnnerLinearLayout;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * Subclasses pass in views they have already resolved. _localFieldCount is how many observable
   * fields the concrete binding watches.
   */
  protected ItemGoogleAdManagerBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adAnnerLinearLayout, FrameLayout adFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAnnerLinearLayout = adAnnerLinearLayout;
    this.adFrame = adFrame;
  }

  @NonNull
  public static ItemGoogleAdManagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoogleAdManagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoogleAdManagerBannerBinding>inflateInternal(inflater, R.layout.item_google_ad_manager_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoogleAdManagerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGoogleAdManagerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and has no
    // layout parameters from a parent.
    return ViewDataBinding.<ItemGoogleAdManagerBannerBinding>inflateInternal(inflater, R.layout.item_google_ad_manager_banner, null, false, component);
  }

  public static ItemGoogleAdManagerBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoogleAdManagerBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in must be the root of an
    // item_google_ad_manager_banner layout.
    return (ItemGoogleAdManagerBannerBinding)bind(component, view, R.layout.item_google_ad_manager_banner);
  }
}
