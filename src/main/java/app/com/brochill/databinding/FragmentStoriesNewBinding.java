/*
 * Declares typed handles for the stories-list layout, including two nested layout bindings besides
 * plain views. The inflate overloads create R.layout.fragment_stories_new, and the bind overloads
 * wrap a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it. The protected
 * constructor stores every handle once, and a concrete subclass supplies them in parameter order.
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

public abstract class FragmentStoriesNewBinding extends ViewDataBinding {
  /**
   * A nested binding for the item_empty_feed layout rather than a view, so its own fields reach
   * the views inside.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  /**
   * Held as a plain View, so callers must cast it to use anything more specific.
   */
  @NonNull
  public final View includeNointernet;

  /**
   * A second nested binding, for the item_nomore_data layout.
   */
  @NonNull
  public final ItemNomoreDataBinding includeNomoreData;

  /**
   * Also a plain View with no nested binding of its own.
   */
  @NonNull
  public final View serverIssueId;

  @NonNull
  public final LinearLayout storiesNewMain;

  @NonNull
  public final RecyclerView storiesNewRecycler;

  @NonNull
  public final ProgressBar storyNewInfiniteLoad;

  /**
   * The subclass passes the layout's root view here, so refresh handling wraps the whole screen.
   */
  @NonNull
  public final SwipeRefreshLayout storyNewSwipeRefresh;

  /**
   * Arguments must follow the declared order. The nested bindings come in as binding objects, not
   * views.
   */
  protected FragmentStoriesNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemEmptyFeedBinding emptyInclude, View includeNointernet,
      ItemNomoreDataBinding includeNomoreData, View serverIssueId, LinearLayout storiesNewMain,
      RecyclerView storiesNewRecycler, ProgressBar storyNewInfiniteLoad,
      SwipeRefreshLayout storyNewSwipeRefresh) {
    // Base setup first; every field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.includeNomoreData = includeNomoreData;
    this.serverIssueId = serverIssueId;
    this.storiesNewMain = storiesNewMain;
    this.storiesNewRecycler = storiesNewRecycler;
    this.storyNewInfiniteLoad = storyNewInfiniteLoad;
    this.storyNewSwipeRefresh = storyNewSwipeRefresh;
  }

  @NonNull
  public static FragmentStoriesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path. attachToRoot controls whether root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStoriesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_stories_new and returns its binding, cast by the type argument.
    return ViewDataBinding.<FragmentStoriesNewBinding>inflateInternal(inflater, R.layout.fragment_stories_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoriesNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant, forwarding to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStoriesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the result detached with no container layout params applied.
    return ViewDataBinding.<FragmentStoriesNewBinding>inflateInternal(inflater, R.layout.fragment_stories_new, null, false, component);
  }

  @NonNull
  public static FragmentStoriesNewBinding bind(@NonNull View view) {
    // view is expected to be the root of a fragment_stories_new hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by application if app uses a custom
   * {@link androidx.databinding.DataBindingComponent}.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentStoriesNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this class.
    return (FragmentStoriesNewBinding)bind(component, view, R.layout.fragment_stories_new);
  }
}
