/*
 * Exposes the views of the fragment_quiz_new layout: a list, a progress bar, a swipe-to-refresh
 * container, two views typed as plain View, and emptyInclude, which is itself a binding of type
 * ItemEmptyFeedBinding for an included layout. Instances come from the static inflate and bind
 * factories, which pass R.layout.fragment_quiz_new to ViewDataBinding and return the concrete
 * binding.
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

public abstract class FragmentQuizNewBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so its inner views are reachable as fields of
   * ItemEmptyFeedBinding.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  /**
   * A plain View with no nested binding, so callers get no typed access to its inner views.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  /**
   * includeNointernet and serverIssueId share the View type, so a swapped argument would compile
   * and bind the wrong view.
   */
  protected FragmentQuizNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyFeedBinding emptyInclude, View includeNointernet, RecyclerView list,
      ProgressBar loader, SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentQuizNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizNewBinding>inflateInternal(inflater, R.layout.fragment_quiz_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQuizNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuizNewBinding>inflateInternal(inflater, R.layout.fragment_quiz_new, null, false, component);
  }

  public static FragmentQuizNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_quiz_new.
    return (FragmentQuizNewBinding)bind(component, view, R.layout.fragment_quiz_new);
  }
}
