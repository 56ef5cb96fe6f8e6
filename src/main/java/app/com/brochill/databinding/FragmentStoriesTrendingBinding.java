/*
 * Holds typed references to the views of the stories-trending fragment layout, plus the static
 * entry points that create them. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the component overloads. Those pass
 * R.layout.fragment_stories_trending to ViewDataBinding.inflateInternal for a new tree, or to
 * ViewDataBinding.bind for a tree that already exists. A concrete subclass resolves each view and
 * hands it to the protected constructor, which stores it in a final field, so every reference is
 * set once.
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

public abstract class FragmentStoriesTrendingBinding extends ViewDataBinding {
  /**
   * A child binding object for an included layout rather than a plain view; the views inside the
   * include are reached through its own fields.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ItemNomoreDataBinding includeNomoreData;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final RecyclerView storiesTrendingRecycler;

  @NonNull
  public final ProgressBar storyTrendingInfiniteLoad;

  @NonNull
  public final LinearLayout storyTrendingMain;

  @NonNull
  public final SwipeRefreshLayout striesTrendingSwipeRefresh;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields; the
   * subclass passes one per child binding it watches.
   */
  protected FragmentStoriesTrendingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemEmptyFeedBinding emptyInclude, View includeNointernet,
      ItemNomoreDataBinding includeNomoreData, View serverIssueId,
      RecyclerView storiesTrendingRecycler, ProgressBar storyTrendingInfiniteLoad,
      LinearLayout storyTrendingMain, SwipeRefreshLayout striesTrendingSwipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.includeNomoreData = includeNomoreData;
    this.serverIssueId = serverIssueId;
    this.storiesTrendingRecycler = storiesTrendingRecycler;
    this.storyTrendingInfiniteLoad = storyTrendingInfiniteLoad;
    this.storyTrendingMain = storyTrendingMain;
    this.striesTrendingSwipeRefresh = striesTrendingSwipeRefresh;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the new top view.
   */
  @NonNull
  public static FragmentStoriesTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoriesTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoriesTrendingBinding>inflateInternal(inflater, R.layout.fragment_stories_trending, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoriesTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoriesTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree detached, with no layout parameters
    // taken from a container.
    return ViewDataBinding.<FragmentStoriesTrendingBinding>inflateInternal(inflater, R.layout.fragment_stories_trending, null, false, component);
  }

  /**
   * Expects a view already inflated from fragment_stories_trending, normally that layout's root,
   * and does not inflate anything.
   */
  public static FragmentStoriesTrendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoriesTrendingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build, which is what makes this
    // downcast hold.
    return (FragmentStoriesTrendingBinding)bind(component, view, R.layout.fragment_stories_trending);
  }
}
