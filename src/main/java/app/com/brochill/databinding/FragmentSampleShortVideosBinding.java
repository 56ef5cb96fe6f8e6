/*
 * Gives typed access to the views of the fragment_sample_short_videos layout. Each public final
 * field holds one view, except emptyInclude, which holds the binding of an included layout, so
 * callers need no lookups by id. The inflate overloads build a new view tree from that layout, and
 * bind wraps a tree that already exists. Every path ends in a ViewDataBinding helper that is given
 * the layout id and a binding component. The protected constructor only stores views that a
 * subclass has already located, so the fields are set once and stay fixed.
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

public abstract class FragmentSampleShortVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionShimmer;

  @NonNull
  public final FrameLayout commentFragmentContainer;

  /**
   * A nested binding for the included layout rather than a plain view, so the included layout's
   * own views are reached through it.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final RecyclerView rvQuizTab;

  @NonNull
  public final View serverIssueId;

  /**
   * A subclass must pass the views in exactly this parameter order. _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected FragmentSampleShortVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionShimmer, FrameLayout commentFragmentContainer,
      ItemEmptyFeedBinding emptyInclude, View includeNointernet, ViewPager2 list, ProgressBar loader,
      ConstraintLayout parentLayout, SwipeRefreshLayout quizTrendingSwiperefresh,
      RecyclerView rvQuizTab, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionShimmer = collectionShimmer;
    this.commentFragmentContainer = commentFragmentContainer;
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.parentLayout = parentLayout;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.rvQuizTab = rvQuizTab;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentSampleShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil. With attachToRoot false, root only
    // supplies layout parameters, and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSampleShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSampleShortVideosBinding>inflateInternal(inflater, R.layout.fragment_sample_short_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSampleShortVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root carries no parent layout parameters until it
    // is placed somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSampleShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSampleShortVideosBinding>inflateInternal(inflater, R.layout.fragment_sample_short_videos, null, false, component);
  }

  @NonNull
  public static FragmentSampleShortVideosBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_sample_short_videos instead of creating one. The
    // cast in the overload below relies on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSampleShortVideosBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSampleShortVideosBinding)bind(component, view, R.layout.fragment_sample_short_videos);
  }
}
