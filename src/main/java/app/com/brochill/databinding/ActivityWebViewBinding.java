/*
 * Declares typed view references for the web-view screen layout, activity_web_view, along with
 * static factories to inflate it or bind an existing view. Each factory ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_web_view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and assigned once by the subclass
 * constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed only as View, so a caller must cast it before using anything specific to the widget it
   * really is.
   */
  @NonNull
  public final View noInternet;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewLoader;

  /**
   * The subclass passes 0 for _localFieldCount because this layout observes nothing.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout commentFragmentContainer, ImageView imgBack, View noInternet, SwipeRefreshLayout quizTrendingSwiperefresh, Toolbar toolbar, TextView videoTitle, WebView webview, ProgressBar webviewLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentFragmentContainer = commentFragmentContainer;
    this.imgBack = imgBack;
    this.noInternet = noInternet;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.toolbar = toolbar;
    this.videoTitle = videoTitle;
    this.webview = webview;
    this.webviewLoader = webviewLoader;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component path; the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true; in either case the result is
    // the binding, not the view.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated tree comes back detached, with no parent layout params.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout, returns its binding cast to this type.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
