/*
 * Gives typed access to a list screen layout made of a swipe-refresh container around a
 * RecyclerView, a loading ProgressBar, a no-internet view and an included empty-state layout.
 * Instances come only from the static inflate and bind methods, which hand off to ViewDataBinding
 * to build the concrete subclass for R.layout.fragment_studio_image.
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

public abstract class FragmentStudioImageBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so the included empty layout's own fields are reached
   * through it.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available on it here.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  /**
   * Parameter order must match the slot order the subclass passes, since views of the same type
   * could be swapped without a compile error.
   */
  protected FragmentStudioImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyFeedBinding emptyInclude, View includeNointernet, RecyclerView list,
      ProgressBar loader, SwipeRefreshLayout quizTrendingSwiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
  }

  @NonNull
  public static FragmentStudioImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands off to the component overload with the default component, which stays null unless one
    // was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // id.
    return (FragmentStudioImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_studio_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches the view, because root is null and attachToRoot is false.
    return (FragmentStudioImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_studio_image, null, false, component);
  }

  public static FragmentStudioImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout using the protected ViewDataBinding.bind.
    return (FragmentStudioImageBinding)bind(component, view, R.layout.fragment_studio_image);
  }
}
