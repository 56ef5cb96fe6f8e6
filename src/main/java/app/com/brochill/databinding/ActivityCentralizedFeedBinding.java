/*
 * Gives typed access to the views of the centralized-feed layout: a toolbar with a back image and
 * title, a container, and an included ad layout. Callers obtain an instance by inflating
 * R.layout.activity_centralized_feed or by binding an existing view from it. Every overload
 * funnels into a ViewDataBinding helper with that layout id. Overloads taking a component are
 * deprecated; the rest use DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ActivityCentralizedFeedBinding extends ViewDataBinding {
  /**
   * This is the binding of the included ad layout rather than a view; its own views hang off its
   * fields.
   */
  @NonNull
  public final CentralizedAdBinding adPlacementDownloadPopuopLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView videoTitle;

  /**
   * Receives the views found in the inflated tree from the subclass and hands the local field
   * count up to ViewDataBinding.
   */
  protected ActivityCentralizedFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CentralizedAdBinding adPlacementDownloadPopuopLayout,
      LinearLayoutCompat container, ImageView imgBack, Toolbar toolbar, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adPlacementDownloadPopuopLayout = adPlacementDownloadPopuopLayout;
    this.container = container;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static ActivityCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets root supply layout parameters while the caller attaches the returned
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCentralizedFeedBinding>inflateInternal(inflater, R.layout.activity_centralized_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and left unattached.
    return ViewDataBinding.<ActivityCentralizedFeedBinding>inflateInternal(inflater, R.layout.activity_centralized_feed, null, false, component);
  }

  @NonNull
  public static ActivityCentralizedFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCentralizedFeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCentralizedFeedBinding)bind(component, view, R.layout.activity_centralized_feed);
  }
}
