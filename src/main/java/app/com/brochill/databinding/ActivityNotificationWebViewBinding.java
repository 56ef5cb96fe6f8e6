/*
 * Holds typed references to the four id-tagged views of the notification web-view layout: back
 * image, WebView, toolbar and title text. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_notification_web_view, so callers
 * get an instance without naming the concrete subclass. The constructor only stores the views that
 * subclass passes in.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ActivityNotificationWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final WebView notificationWebView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView videoTitle;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields it tracks; the view
   * arguments arrive already cast by the subclass.
   */
  protected ActivityNotificationWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBack, WebView notificationWebView, Toolbar toolbar, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.notificationWebView = notificationWebView;
    this.toolbar = toolbar;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static ActivityNotificationWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component, so callers without a custom DataBindingComponent use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityNotificationWebViewBinding>inflateInternal(inflater, R.layout.activity_notification_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated detached.
    return ViewDataBinding.<ActivityNotificationWebViewBinding>inflateInternal(inflater, R.layout.activity_notification_web_view, null, false, component);
  }

  public static ActivityNotificationWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_notification_web_view.
    return (ActivityNotificationWebViewBinding)bind(component, view, R.layout.activity_notification_web_view);
  }
}
