/*
 * Exposes the notifications screen's views to callers: two included layouts as their own bindings
 * (empty-feed and toolbar), the no-internet and server-issue views, and the notification
 * RecyclerView with its SwipeRefreshLayout. Every inflate and bind overload routes to the shared
 * ViewDataBinding helpers with R.layout.activity_notifications. The constructor only stores what
 * the concrete subclass passes in.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  /**
   * Typed as a binding rather than a View, so callers reach the included layout's own views
   * through it.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyData;

  @NonNull
  public final ToolbarFeedBinding include100;

  /**
   * A plain View, so whatever this id names is not exposed as a binding.
   */
  @NonNull
  public final View noInternet;

  @NonNull
  public final RecyclerView notificationRecycler;

  @NonNull
  public final SwipeRefreshLayout notificationsSwipeRefresh;

  @NonNull
  public final View serverIssueId;

  protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemEmptyFeedBinding emptyData, ToolbarFeedBinding include100, View noInternet, RecyclerView notificationRecycler, SwipeRefreshLayout notificationsSwipeRefresh, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyData = emptyData;
    this.include100 = include100;
    this.noInternet = noInternet;
    this.notificationRecycler = notificationRecycler;
    this.notificationsSwipeRefresh = notificationsSwipeRefresh;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the four-argument form is marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, null, false, component);
  }

  public static ActivityNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_notifications.
    return (ActivityNotificationsBinding)bind(component, view, R.layout.activity_notifications);
  }
}
