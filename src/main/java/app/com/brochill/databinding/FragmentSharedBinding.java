/*
 * Declares the typed handle for the shared-list layout. Two included bindings are exposed: an
 * empty-feed state and a no-more-data footer. It also exposes a progress bar, the list and the
 * swipe-to-refresh container, all set once through the protected constructor. The inflate
 * overloads differ only in parent, attach flag and component, and all reach inflateInternal with
 * fragment_shared. bind wraps a view that is already inflated.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class FragmentSharedBinding extends ViewDataBinding {
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  @NonNull
  public final ItemNomoreDataBinding includeNomoreData;

  @NonNull
  public final ProgressBar progressInfinite;

  @NonNull
  public final RecyclerView sharedRecycler;

  @NonNull
  public final SwipeRefreshLayout timelineSwipeRefresh;

  protected FragmentSharedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyFeedBinding emptyInclude, ItemNomoreDataBinding includeNomoreData,
      ProgressBar progressInfinite, RecyclerView sharedRecycler,
      SwipeRefreshLayout timelineSwipeRefresh) {
    // The local field count tells the base class how many observed fields the subclass will
    // report.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNomoreData = includeNomoreData;
    this.progressInfinite = progressInfinite;
    this.sharedRecycler = sharedRecycler;
    this.timelineSwipeRefresh = timelineSwipeRefresh;
  }

  @NonNull
  public static FragmentSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and passes no parent, so the root view comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSharedBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSharedBinding>inflateInternal(inflater, R.layout.fragment_shared, null, false, component);
  }

  @NonNull
  public static FragmentSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSharedBinding>inflateInternal(inflater, R.layout.fragment_shared, root, attachToRoot, component);
  }

  public static FragmentSharedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSharedBinding bind(@NonNull View view, Object component) {
    // Finds the binding for a view inflated from fragment_shared and casts it to this type.
    return (FragmentSharedBinding)bind(component, view, R.layout.fragment_shared);
  }
}
