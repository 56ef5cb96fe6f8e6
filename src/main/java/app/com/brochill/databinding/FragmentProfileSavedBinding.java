/*
 * Holds typed references to the views of the fragment_profile_saved layout: a list, a progress
 * bar, an image, a swipe-to-refresh container and three further views. Instances come from the
 * static inflate and bind factories, which pass the layout id to ViewDataBinding. The subclass in
 * FragmentProfileSavedBindingImpl fills the fields once in its constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class FragmentProfileSavedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyInclude;

  /**
   * Typed as a plain View, as is serverIssueId, so callers get no typed access to the views inside
   * it.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView noSavedVideoIv;

  /**
   * In the concrete subclass this is the layout's root view, slot 0 of the mapped array.
   */
  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  /**
   * includeNointernet and serverIssueId are both View, so swapping them would compile yet bind the
   * wrong view.
   */
  protected FragmentProfileSavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyInclude, View includeNointernet, RecyclerView list, ProgressBar loader,
      ImageView noSavedVideoIv, SwipeRefreshLayout quizTrendingSwiperefresh,
      View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.noSavedVideoIv = noSavedVideoIv;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentProfileSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileSavedBinding>inflateInternal(inflater, R.layout.fragment_profile_saved, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentProfileSavedBinding>inflateInternal(inflater, R.layout.fragment_profile_saved, null, false, component);
  }

  public static FragmentProfileSavedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSavedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_profile_saved.
    return (FragmentProfileSavedBinding)bind(component, view, R.layout.fragment_profile_saved);
  }
}
