/*
 * Declares the data binding type for activity_quiz_feed_by_tags. It exposes a field for each id'd
 * view and holds the included toolbar and empty-feed layouts as their own binding types, so their
 * inner views are reached through includeToolbar and includeEmpty. The inflate overloads build the
 * tree via ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated
 * from this layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones.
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

public abstract class ActivityQuizFeedByTagsBinding extends ViewDataBinding {
  /**
   * Child binding for the included item_empty_feed layout. Its invalidation, lifecycle owner and
   * pending work are forwarded from this binding.
   */
  @NonNull
  public final ItemEmptyFeedBinding includeEmpty;

  @NonNull
  public final View includeNoInternet;

  @NonNull
  public final ActivityToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView quizRecycler;

  @NonNull
  public final SwipeRefreshLayout quizSwiperefresh;

  @NonNull
  public final View serverIssueId;

  /**
   * The subclass passes 2 as _localFieldCount, one observed slot per included binding. The
   * parameter order must match the order in which it casts the bindings array.
   */
  protected ActivityQuizFeedByTagsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemEmptyFeedBinding includeEmpty, View includeNoInternet,
      ActivityToolbarBinding includeToolbar, RecyclerView quizRecycler,
      SwipeRefreshLayout quizSwiperefresh, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeNoInternet = includeNoInternet;
    this.includeToolbar = includeToolbar;
    this.quizRecycler = quizRecycler;
    this.quizSwiperefresh = quizSwiperefresh;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static ActivityQuizFeedByTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizFeedByTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated tree is added to root only when root is non-null and attachToRoot is true.
    // Otherwise the caller attaches it.
    return ViewDataBinding.<ActivityQuizFeedByTagsBinding>inflateInternal(inflater, R.layout.activity_quiz_feed_by_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizFeedByTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizFeedByTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizFeedByTagsBinding>inflateInternal(inflater, R.layout.activity_quiz_feed_by_tags, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_quiz_feed_by_tags.
   */
  public static ActivityQuizFeedByTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizFeedByTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuizFeedByTagsBinding)bind(component, view, R.layout.activity_quiz_feed_by_tags);
  }
}
