/*
 * Declares the abstract binding for the fragment_one_short_videos layout, holding ten final view
 * fields. These include a ViewPager2 named list, a ProgressBar, a SwipeRefreshLayout, a
 * FrameLayout named commentFragmentContainer and two fields typed only as View. The protected
 * constructor receives them in field-name order from a subclass that has mapped the root. inflate
 * builds a new tree from the layout and returns its binding, bind wraps a tree already inflated,
 * and each overload without a component falls back to DataBindingUtil's default component.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;

public abstract class FragmentOneShortVideosBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final LinearLayout emptyInclude;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ViewPager2 list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView oneshortBackIv;

  @NonNull
  public final ConstraintLayout oneshortParentLayout;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final TextView textView17;

  /**
   * Ten views arrive in field-name order. includeNointernet and serverIssueId are both View, so
   * swapping them would compile and bind the wrong one.
   */
  protected FragmentOneShortVideosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout commentFragmentContainer, LinearLayout emptyInclude,
      View includeNointernet, ViewPager2 list, ProgressBar loader, ImageView oneshortBackIv,
      ConstraintLayout oneshortParentLayout, SwipeRefreshLayout quizTrendingSwiperefresh,
      View serverIssueId, TextView textView17) {
    // The superclass is built before any field is set, and each field is final, so these views
    // stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentFragmentContainer = commentFragmentContainer;
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.oneshortBackIv = oneshortBackIv;
    this.oneshortParentLayout = oneshortParentLayout;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
    this.textView17 = textView17;
  }

  @NonNull
  public static FragmentOneShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOneShortVideosBinding>inflateInternal(inflater, R.layout.fragment_one_short_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneShortVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneShortVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentOneShortVideosBinding>inflateInternal(inflater, R.layout.fragment_one_short_videos, null, false, component);
  }

  public static FragmentOneShortVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneShortVideosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the superclass bind with this layout's id and casts the result to this type.
    return (FragmentOneShortVideosBinding)bind(component, view, R.layout.fragment_one_short_videos);
  }
}
