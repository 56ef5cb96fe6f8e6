/*
 * Gives typed access to the seven views of the web_view_new layout: two buttons, a title and a
 * description text, an image and two LinearLayouts, one of them the field named layout. Callers
 * obtain instances through the static inflate and bind overloads, which resolve the layout
 * resource and hand off to ViewDataBinding. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() into the deprecated ones. The fields are final and set
 * once, so the view references never change for the life of a binding.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class WebViewNewBinding extends ViewDataBinding {
  @NonNull
  public final Button actionDismiss;

  @NonNull
  public final Button actionSuccess;

  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout imageCustomBanner;

  @NonNull
  public final LinearLayout layout;

  /**
   * Stores views already located by the subclass; the argument order here must match the order in
   * which WebViewNewBindingImpl casts the entries of its bindings array.
   */
  protected WebViewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionDismiss, Button actionSuccess, TextView bannerDescription, TextView bannerTitle,
      AppCompatImageView image, LinearLayout imageCustomBanner, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDismiss = actionDismiss;
    this.actionSuccess = actionSuccess;
    this.bannerDescription = bannerDescription;
    this.bannerTitle = bannerTitle;
    this.image = image;
    this.imageCustomBanner = imageCustomBanner;
    this.layout = layout;
  }

  @NonNull
  public static WebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whose root is the inflated web_view_new view; attachToRoot decides
    // whether that view is also added to root.
    return ViewDataBinding.<WebViewNewBinding>inflateInternal(inflater, R.layout.web_view_new, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebViewNewBinding>inflateInternal(inflater, R.layout.web_view_new, null, false, component);
  }

  public static WebViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebViewNewBinding)bind(component, view, R.layout.web_view_new);
  }
}
