/*
 * Gives typed access to the nine id-tagged views of the short-video collection layout. These are a
 * back icon, a ViewPager2 list, a progress loader, a SwipeRefreshLayout, a RecyclerView, a text
 * view, and three views for the empty, no-internet and server-issue states. The static inflate and
 * bind methods all delegate to ViewDataBinding with R.layout.activity_short_video_collection. The
 * constructor only stores the views its concrete subclass has cast.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;

public abstract class ActivityShortVideoCollectionBinding extends ViewDataBinding {
  /**
   * Held as a plain View, not a binding, so nothing inside it is exposed here.
   */
  @NonNull
  public final View emptyInclude;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ImageView ivBack;

  /**
   * list holds a ViewPager2; the RecyclerView in this layout is rvQuizTab.
   */
  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final RecyclerView rvQuizTab;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final TextView textView17;

  /**
   * Arguments follow the slot order the subclass casts, one to nine.
   */
  protected ActivityShortVideoCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyInclude, View includeNointernet, ImageView ivBack, ViewPager2 list, ProgressBar loader, SwipeRefreshLayout quizTrendingSwiperefresh, RecyclerView rvQuizTab, View serverIssueId, TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.ivBack = ivBack;
    this.list = list;
    this.loader = loader;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.rvQuizTab = rvQuizTab;
    this.serverIssueId = serverIssueId;
    this.textView17 = textView17;
  }

  @NonNull
  public static ActivityShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree joins root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityShortVideoCollectionBinding>inflateInternal(inflater, R.layout.activity_short_video_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortVideoCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate with no parent.
    return ViewDataBinding.<ActivityShortVideoCollectionBinding>inflateInternal(inflater, R.layout.activity_short_video_collection, null, false, component);
  }

  public static ActivityShortVideoCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShortVideoCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_short_video_collection.
    return (ActivityShortVideoCollectionBinding)bind(component, view, R.layout.activity_short_video_collection);
  }
}
