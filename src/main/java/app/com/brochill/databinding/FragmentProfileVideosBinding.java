/*
 * Gives typed access to the two named views of the fragment_profile_videos layout, a LinearLayout
 * and a SwipeRefreshLayout. The static inflate and bind factories hand the layout id to
 * ViewDataBinding and return the concrete binding, whose constructor fills both fields once.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class FragmentProfileVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout profileVideoLl;

  /**
   * Same field name as in the saved and quiz bindings, but each refers to a view in its own
   * layout.
   */
  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  /**
   * The parameters follow the field order, and the concrete subclass must pass the views in that
   * order.
   */
  protected FragmentProfileVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout profileVideoLl,
      SwipeRefreshLayout quizTrendingSwiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileVideoLl = profileVideoLl;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
  }

  @NonNull
  public static FragmentProfileVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileVideosBinding>inflateInternal(inflater, R.layout.fragment_profile_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no container layout parameters until it is added to
    // one.
    return ViewDataBinding.<FragmentProfileVideosBinding>inflateInternal(inflater, R.layout.fragment_profile_videos, null, false, component);
  }

  public static FragmentProfileVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_profile_videos.
    return (FragmentProfileVideosBinding)bind(component, view, R.layout.fragment_profile_videos);
  }
}
