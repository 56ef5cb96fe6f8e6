/*
 * Declares typed references to three views of the gdm_banner_ad_layout layout: a TextView, a
 * FrameLayout container and a ShimmerFrameLayout. Static inflate and bind factories produce an
 * instance for that layout id. The no-component overloads pass DataBindingUtil's default component
 * to the deprecated overloads that take one, and these call the base class with
 * R.layout.gdm_banner_ad_layout.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class GdmBannerAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView attribution;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so its shimmer controls are reachable
   * without a cast.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  /**
   * The three views arrive in this order, matching the subclass's slots 1 to 3.
   */
  protected GdmBannerAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attribution, FrameLayout bannerContainer, ShimmerFrameLayout layoutShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attribution = attribution;
    this.bannerContainer = bannerContainer;
    this.layoutShimmer = layoutShimmer;
  }

  @NonNull
  public static GdmBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, and the parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GdmBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.gdm_banner_ad_layout. With attachToRoot false, root only provides layout
    // parameters.
    return ViewDataBinding.<GdmBannerAdLayoutBinding>inflateInternal(inflater, R.layout.gdm_banner_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GdmBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The standalone form uses the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GdmBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached and has no container layout parameters.
    return ViewDataBinding.<GdmBannerAdLayoutBinding>inflateInternal(inflater, R.layout.gdm_banner_ad_layout, null, false, component);
  }

  public static GdmBannerAdLayoutBinding bind(@NonNull View view) {
    // The view should be the root of gdm_banner_ad_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GdmBannerAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind resolving to this layout's binding.
    return (GdmBannerAdLayoutBinding)bind(component, view, R.layout.gdm_banner_ad_layout);
  }
}
