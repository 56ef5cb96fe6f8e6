/*
 * Declares typed references to the eleven views of the fragment_web_view layout, including a
 * WebView, a SwipeRefreshLayout, a ProgressBar and a plain View named noInternet. The inflate and
 * bind factories turn a LayoutInflater or an existing root view into an instance for that layout
 * id. The overloads that take no component pass the default component from DataBindingUtil to the
 * deprecated ones that take one. An implementing subclass supplies the views through the protected
 * constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final WebView fragWebView;

  @NonNull
  public final TextView fragmentWebText;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed only as View, so callers can change its visibility and listeners but not reach members
   * of a more specific class.
   */
  @NonNull
  public final View noInternet;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final LinearLayout quizzesToolbarLanguage;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView webViewLang;

  @NonNull
  public final ProgressBar webviewLoader;

  /**
   * The arguments must arrive in this order, which is how the subclass casts its mapped slots 1 to
   * 11.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout commentFragmentContainer, WebView fragWebView, TextView fragmentWebText, ImageView imgBack, View noInternet, SwipeRefreshLayout quizTrendingSwiperefresh, LinearLayout quizzesToolbarLanguage, LinearLayout toolbar, TextView videoTitle, ImageView webViewLang, ProgressBar webviewLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentFragmentContainer = commentFragmentContainer;
    this.fragWebView = fragWebView;
    this.fragmentWebText = fragmentWebText;
    this.imgBack = imgBack;
    this.noInternet = noInternet;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.quizzesToolbarLanguage = quizzesToolbarLanguage;
    this.toolbar = toolbar;
    this.videoTitle = videoTitle;
    this.webViewLang = webViewLang;
    this.webviewLoader = webviewLoader;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_web_view and returns the matching binding. The
    // generic type fixes the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is for standalone views, and it routes through the two-argument
    // overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached, and the caller must
    // add it somewhere.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  public static FragmentWebViewBinding bind(@NonNull View view) {
    // The view passed in should be the inflated root of fragment_web_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the base bind for this layout id, then casts it. A view from
    // another layout would make the cast fail.
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
