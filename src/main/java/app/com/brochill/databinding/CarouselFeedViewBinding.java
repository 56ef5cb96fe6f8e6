/*
 * Gives the carousel_feed_view layout a binding type with no view fields of its own, only static
 * inflate and bind factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.carousel_feed_view, and each bind overload ends in ViewDataBinding.bind. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CarouselFeedViewBinding extends ViewDataBinding {
  /**
   * There are no typed fields, so callers reach the views through getRoot().
   */
  protected CarouselFeedViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CarouselFeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselFeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<CarouselFeedViewBinding>inflateInternal(inflater, R.layout.carousel_feed_view, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselFeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselFeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the view detached.
    return ViewDataBinding.<CarouselFeedViewBinding>inflateInternal(inflater, R.layout.carousel_feed_view, null, false, component);
  }

  public static CarouselFeedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselFeedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns this layout's binding for a view that already exists.
    return (CarouselFeedViewBinding)bind(component, view, R.layout.carousel_feed_view);
  }
}
