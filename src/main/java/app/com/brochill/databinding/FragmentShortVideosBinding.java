/*
 * Declares the typed handle for the short-videos layout. Its eleven non-null fields cover a
 * shimmer placeholder, a comment container, the included empty-feed binding, no-internet and
 * server-issue views, a ViewPager2 list, a loader, a CustomLottieAnim view, a swipe-refresh
 * container, a RecyclerView and the parent ConstraintLayout. They are set once through the
 * protected constructor, in the order a subclass passes them. The inflate overloads all reach
 * inflateInternal with fragment_short_videos. bind wraps a view that is already inflated.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLottieAnim;

public abstract class FragmentShortVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionShimmer;

  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  /**
   * A plain View rather than a binding, so its children must be found through the view itself.
   */
  @NonNull
  public final View includeNointernet;

  /**
   * Pages come from a ViewPager2 held separately from the rvQuizTab RecyclerView.
   */
  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final ProgressBar loader;

  /**
   * The field name is kept as written in the layout id.
   */
  @NonNull
  public final CustomLottieAnim lot1tie;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final RecyclerView rvQuizTab;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final ConstraintLayout shortParentFragment;

  protected FragmentShortVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionShimmer, FrameLayout commentFragmentContainer,
      ItemEmptyFeedBinding emptyInclude, View includeNointernet, ViewPager2 list, ProgressBar loader,
      CustomLottieAnim lot1tie, SwipeRefreshLayout quizTrendingSwiperefresh,
      RecyclerView rvQuizTab, View serverIssueId, ConstraintLayout shortParentFragment) {
    // Base class setup comes first, then each field is assigned exactly once, since all are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionShimmer = collectionShimmer;
    this.commentFragmentContainer = commentFragmentContainer;
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.lot1tie = lot1tie;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.rvQuizTab = rvQuizTab;
    this.serverIssueId = serverIssueId;
    this.shortParentFragment = shortParentFragment;
  }

  @NonNull
  public static FragmentShortVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, returning a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortVideosBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Null parent and false attach mean the caller must add the returned root to a view tree
    // itself.
    return ViewDataBinding.<FragmentShortVideosBinding>inflateInternal(inflater, R.layout.fragment_short_videos, null, false, component);
  }

  @NonNull
  public static FragmentShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to the given parent. With false, the parent only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentShortVideosBinding>inflateInternal(inflater, R.layout.fragment_short_videos, root, attachToRoot, component);
  }

  public static FragmentShortVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShortVideosBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for a view inflated from fragment_short_videos and casts it to this
    // type.
    return (FragmentShortVideosBinding)bind(component, view, R.layout.fragment_short_videos);
  }
}
