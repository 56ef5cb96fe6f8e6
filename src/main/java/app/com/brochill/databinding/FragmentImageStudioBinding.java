/*
 * Exposes the views of the fragment_image_studio layout, including the binding of an included
 * item_empty_feed layout, and provides static inflate and bind factories. Each factory ends in a
 * ViewDataBinding helper that receives R.layout.fragment_image_studio and a component; the short
 * forms use DataBindingUtil.getDefaultComponent(). FragmentImageStudioBindingImpl fills the final
 * fields through the protected constructor, which stores each argument unchanged.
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

public abstract class FragmentImageStudioBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. The Impl makes this binding its container and forwards
   * invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout fabLayout;

  @NonNull
  public final TextView filterCountTv;

  /**
   * Typed only as View, like serverIssueId, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  /**
   * Receives slot 0 of the Impl's array, the root of the layout.
   */
  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final ShimmerFrameLayout shimmerFabLayout;

  /**
   * Slot 2, one of the tag-mapped views whose tag the Impl clears.
   */
  @NonNull
  public final ShimmerFrameLayout shortsShimmer;

  /**
   * The Impl passes 1 as _localFieldCount, giving one observed slot, which onFieldChange treats as
   * emptyInclude.
   */
  protected FragmentImageStudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyFeedBinding emptyInclude, FloatingActionButton fab, ConstraintLayout fabLayout,
      TextView filterCountTv, View includeNointernet, RecyclerView list, ProgressBar loader,
      SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId,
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
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentImageStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageStudioBinding>inflateInternal(inflater, R.layout.fragment_image_studio, root, attachToRoot, component);
  }

  /**
   * Ends in inflateInternal with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentImageStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageStudioBinding>inflateInternal(inflater, R.layout.fragment_image_studio, null, false, component);
  }

  /**
   * Wraps an existing root of this layout, using the default component.
   */
  public static FragmentImageStudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageStudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view belongs to fragment_image_studio.
    return (FragmentImageStudioBinding)bind(component, view, R.layout.fragment_image_studio);
  }
}
