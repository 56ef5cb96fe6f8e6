/*
 * Holds typed references to the views of the studio collection fragment layout: a list with a
 * loader, a swipe-to-refresh container, shimmer placeholders, a floating action button with a
 * filter count label, and an included empty-feed layout. The overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and delegate. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_studio_collection. A concrete subclass resolves the views and hands them to
 * the protected constructor, which stores each one in a final field set exactly once.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentStudioCollectionBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout fabLayout;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * A child binding for the included empty-feed layout, separate from layoutEmpty, the
   * LinearLayout that contains the include.
   */
  @NonNull
  public final ItemEmptyFeedBinding layoutEmptyLoad;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  /**
   * Despite its name, this is the swipe-to-refresh container for this collection screen.
   */
  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final ShimmerFrameLayout shimmerFabLayout;

  @NonNull
  public final ShimmerFrameLayout shortsShimmer;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of observed fields; the
   * subclass passes 1 for its single child binding.
   */
  protected FragmentStudioCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fab, ConstraintLayout fabLayout,
      TextView filterCountTv, View includeNointernet, LinearLayout layoutEmpty,
      ItemEmptyFeedBinding layoutEmptyLoad, RecyclerView list, ProgressBar loader,
      SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId,
      ShimmerFrameLayout shimmerFabLayout, ShimmerFrameLayout shortsShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fabLayout = fabLayout;
    this.filterCountTv = filterCountTv;
    this.includeNointernet = includeNointernet;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyLoad = layoutEmptyLoad;
    this.list = list;
    this.loader = loader;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
    this.shimmerFabLayout = shimmerFabLayout;
    this.shortsShimmer = shortsShimmer;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only provides layout
   * parameters for the top view.
   */
  @NonNull
  public static FragmentStudioCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioCollectionBinding>inflateInternal(inflater, R.layout.fragment_studio_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false builds a detached tree with no container-derived layout
    // parameters.
    return ViewDataBinding.<FragmentStudioCollectionBinding>inflateInternal(inflater, R.layout.fragment_studio_collection, null, false, component);
  }

  /**
   * Wraps an already-inflated fragment_studio_collection tree and inflates nothing new.
   */
  public static FragmentStudioCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so the result can be cast to this type.
    return (FragmentStudioCollectionBinding)bind(component, view, R.layout.fragment_studio_collection);
  }
}
