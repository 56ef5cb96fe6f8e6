/*
 * Declares the typed handle for the sub-topic feed layout. It has nine public final fields, which
 * the implementing subclass assigns from the inflated tree, and static inflate and bind factories.
 * Each public factory passes DataBindingUtil's default component to a deprecated overload, which
 * calls inflateInternal or the inherited bind with R.layout.activity_sub_topic_feed. Three of the
 * fields are nested bindings for included layouts; the rest are views.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public abstract class ActivitySubTopicFeedBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View, because this position includes another bound layout that is
   * rebound along with this one.
   */
  @NonNull
  public final ActivityToolbarBinding include2;

  @NonNull
  public final ItemEmptyFeedBinding includeEmpty;

  @NonNull
  public final ItemNomoreDataBinding includeNodata;

  /**
   * Declared as plain View; cast it before using widget-specific methods.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ProgressBar infiniteProgress;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final SwipeRefreshLayout storyDetailsSwipeRefresh;

  @NonNull
  public final RecyclerView storySubFeedRecycler;

  /**
   * Only the subclass calls this, after locating every view. _localFieldCount is the number of
   * observed objects the subclass tracks, here the nested bindings.
   */
  @SuppressWarnings("PMD.ExcessiveParameterList")
  protected ActivitySubTopicFeedBinding(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final ActivityToolbarBinding include2, @NonNull final ItemEmptyFeedBinding includeEmpty,
      @NonNull final ItemNomoreDataBinding includeNodata, @NonNull final View includeNointernet,
      @NonNull final ProgressBar infiniteProgress, @NonNull final LinearLayout linearLayout,
      @NonNull final View serverIssueId, @NonNull final SwipeRefreshLayout storyDetailsSwipeRefresh,
      @NonNull final RecyclerView storySubFeedRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include2 = include2;
    this.includeEmpty = includeEmpty;
    this.includeNodata = includeNodata;
    this.includeNointernet = includeNointernet;
    this.infiniteProgress = infiniteProgress;
    this.linearLayout = linearLayout;
    this.serverIssueId = serverIssueId;
    this.storyDetailsSwipeRefresh = storyDetailsSwipeRefresh;
    this.storySubFeedRecycler = storySubFeedRecycler;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivitySubTopicFeedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubTopicFeedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<ActivitySubTopicFeedBinding>inflateInternal(inflater, R.layout.activity_sub_topic_feed, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view receives no container layout parameters.
   */
  @NonNull
  public static ActivitySubTopicFeedBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubTopicFeedBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<ActivitySubTopicFeedBinding>inflateInternal(inflater, R.layout.activity_sub_topic_feed, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_sub_topic_feed layout, because the overload
   * below casts the result of the inherited bind to this type.
   */
  @NonNull
  public static ActivitySubTopicFeedBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubTopicFeedBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    return (ActivitySubTopicFeedBinding)bind(component, view, R.layout.activity_sub_topic_feed);
  }
}
