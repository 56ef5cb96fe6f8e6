/*
 * Holds typed references to the views of the studio detail fragment layout: a refreshable list
 * with a loader, shimmer placeholders, a floating action button with a filter count label, and an
 * included empty-feed layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the component overloads. Those pass
 * R.layout.fragment_studio_detail to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * protected constructor receives the views resolved by a concrete subclass and stores each one
 * once in a final field.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentStudioDetailBinding extends ViewDataBinding {
  /**
   * A child binding for the included empty-feed layout; the views inside the include are reached
   * through its fields.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout fabLayout;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  /**
   * Swipe-to-refresh container for this detail screen, despite the name.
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
   * _localFieldCount is handed to ViewDataBinding to size its observed-field table; the subclass
   * passes 1, for the empty-feed child.
   */
  protected FragmentStudioDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemEmptyFeedBinding emptyInclude, FloatingActionButton fab,
      ConstraintLayout fabLayout, TextView filterCountTv, View includeNointernet, RecyclerView list,
      ProgressBar loader, SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId,
      ShimmerFrameLayout shimmerFabLayout, ShimmerFrameLayout shortsShimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.fab = fab;
    this.fabLayout = fabLayout;
    this.filterCountTv = filterCountTv;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
    this.shimmerFabLayout = shimmerFabLayout;
    this.shortsShimmer = shortsShimmer;
  }

  /**
   * With attachToRoot true the new tree joins root; with false, root only lends layout parameters
   * to the top view.
   */
  @NonNull
  public static FragmentStudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudioDetailBinding>inflateInternal(inflater, R.layout.fragment_studio_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached tree without container layout parameters.
    return ViewDataBinding.<FragmentStudioDetailBinding>inflateInternal(inflater, R.layout.fragment_studio_detail, null, false, component);
  }

  /**
   * Wraps an existing fragment_studio_detail tree instead of inflating a new one.
   */
  public static FragmentStudioDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines the binding class that is built, which is what makes this cast
    // valid.
    return (FragmentStudioDetailBinding)bind(component, view, R.layout.fragment_studio_detail);
  }
}
