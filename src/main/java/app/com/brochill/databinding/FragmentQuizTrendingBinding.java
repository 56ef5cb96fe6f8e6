/*
 * Declares the typed view handles for the fragment_quiz_trending layout and the static ways to
 * obtain them. Every inflate overload ends in inflateInternal with that layout id. The overloads
 * without a component argument fill in DataBindingUtil's default component. The bind overloads
 * wrap a view tree that has already been inflated, and the two-argument form casts the result to
 * this type. The concrete subclass supplies the views through the protected constructor, so each
 * field is set once, from the slot array produced by mapBindings.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentQuizTrendingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectionErrorLayout;

  @NonNull
  public final TextView collectionErrorMessageTv;

  @NonNull
  public final AppCompatButton collectionRetryButton;

  @NonNull
  public final LinearLayout collectionShimmerLayout;

  @NonNull
  public final ShimmerFrameLayout collectionShimmerTrending;

  /**
   * Despite its name, this is a plain LinearLayout found by id, not an included binding.
   */
  @NonNull
  public final LinearLayout emptyInclude;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final ShimmerFrameLayout feedCollectionShimmer;

  @NonNull
  public final LinearLayout feedCollectionShimmerLayout;

  @NonNull
  public final TextView feedErrorTv;

  @NonNull
  public final LinearLayout feedLayout;

  @NonNull
  public final AppCompatButton feedRetryBt;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed only as View, so callers must cast it before using any widget-specific API.
   */
  @NonNull
  public final View quizNotAvailable;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  /**
   * Also typed as a bare View; the subclass fills it from a slot that is mapped by a raw numeric
   * id.
   */
  @NonNull
  public final View serverIssueId;

  /**
   * _localFieldCount tells the superclass how many observed fields to track. The subclass passes
   * 0, and the remaining arguments are assigned in order with no checks.
   */
  protected FragmentQuizTrendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectionErrorLayout, TextView collectionErrorMessageTv,
      AppCompatButton collectionRetryButton, LinearLayout collectionShimmerLayout,
      ShimmerFrameLayout collectionShimmerTrending, LinearLayout emptyInclude, ImageView emptyIv,
      ShimmerFrameLayout feedCollectionShimmer, LinearLayout feedCollectionShimmerLayout,
      TextView feedErrorTv, LinearLayout feedLayout, AppCompatButton feedRetryBt, RecyclerView list,
      LinearLayout mainLayout, View quizNotAvailable, SwipeRefreshLayout quizTrendingSwiperefresh,
      View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionErrorLayout = collectionErrorLayout;
    this.collectionErrorMessageTv = collectionErrorMessageTv;
    this.collectionRetryButton = collectionRetryButton;
    this.collectionShimmerLayout = collectionShimmerLayout;
    this.collectionShimmerTrending = collectionShimmerTrending;
    this.emptyInclude = emptyInclude;
    this.emptyIv = emptyIv;
    this.feedCollectionShimmer = feedCollectionShimmer;
    this.feedCollectionShimmerLayout = feedCollectionShimmerLayout;
    this.feedErrorTv = feedErrorTv;
    this.feedLayout = feedLayout;
    this.feedRetryBt = feedRetryBt;
    this.list = list;
    this.mainLayout = mainLayout;
    this.quizNotAvailable = quizNotAvailable;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentQuizTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Kept for callers that pass their own component. The cast is supplied by the generic type
    // argument.
    return ViewDataBinding.<FragmentQuizTrendingBinding>inflateInternal(inflater, R.layout.fragment_quiz_trending, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and attachToRoot set to false.
    return ViewDataBinding.<FragmentQuizTrendingBinding>inflateInternal(inflater, R.layout.fragment_quiz_trending, null, false, component);
  }

  public static FragmentQuizTrendingBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizTrendingBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the superclass can check the view against this layout before casting
    // the result.
    return (FragmentQuizTrendingBinding)bind(component, view, R.layout.fragment_quiz_trending);
  }
}
