/*
 * Gives typed access to fourteen parts of R.layout.fragment_centralized_feed. Twelve are views,
 * among them two RecyclerViews, a ShimmerFrameLayout and a SwipeRefreshLayout; the other two are
 * nested bindings for included layouts, noDataFound and shimmer. Static inflate and bind overloads
 * without a component add DataBindingUtil's default component and forward; those with one pass the
 * layout id to ViewDataBinding. The concrete subclass locates every part and hands it to the
 * protected constructor, after which the final fields never change.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentCentralizedFeedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bcFeedRecycler;

  @NonNull
  public final LinearLayout collectionErrorLayout;

  @NonNull
  public final TextView collectionErrorMessageTv;

  @NonNull
  public final ConstraintLayout collectionLayout;

  @NonNull
  public final RecyclerView collectionRecycler;

  @NonNull
  public final AppCompatButton collectionRetryButton;

  @NonNull
  public final LinearLayout collectionShimmerLayout;

  @NonNull
  public final ShimmerFrameLayout collectionShimmerTrending;

  @NonNull
  public final AppCompatImageView imgIcon;

  /**
   * Nested binding for an included layout; its own fields reach the views inside it, and the
   * subclass keeps it in step on rebinds and lifecycle changes.
   */
  @NonNull
  public final CentralizedNoDataFoundBinding noDataFound;

  @NonNull
  public final ConstraintLayout noInternet;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View noInternetConnection;

  /**
   * Nested binding for the second included layout, refreshed together with noDataFound.
   */
  @NonNull
  public final ShimmerCollectionAndFeedBinding shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The subclass passes 2 as _localFieldCount, one for each nested binding it observes. The
   * included-layout bindings arrive here ready-made alongside the plain views. Same-typed pairs,
   * such as the two RecyclerViews or the two ConstraintLayouts, depend on argument order.
   */
  protected FragmentCentralizedFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView bcFeedRecycler, LinearLayout collectionErrorLayout,
      TextView collectionErrorMessageTv, ConstraintLayout collectionLayout,
      RecyclerView collectionRecycler, AppCompatButton collectionRetryButton,
      LinearLayout collectionShimmerLayout, ShimmerFrameLayout collectionShimmerTrending,
      AppCompatImageView imgIcon, CentralizedNoDataFoundBinding noDataFound,
      ConstraintLayout noInternet, View noInternetConnection,
      ShimmerCollectionAndFeedBinding shimmer, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcFeedRecycler = bcFeedRecycler;
    this.collectionErrorLayout = collectionErrorLayout;
    this.collectionErrorMessageTv = collectionErrorMessageTv;
    this.collectionLayout = collectionLayout;
    this.collectionRecycler = collectionRecycler;
    this.collectionRetryButton = collectionRetryButton;
    this.collectionShimmerLayout = collectionShimmerLayout;
    this.collectionShimmerTrending = collectionShimmerTrending;
    this.imgIcon = imgIcon;
    this.noDataFound = noDataFound;
    this.noInternet = noInternet;
    this.noInternetConnection = noInternetConnection;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; otherwise root only contributes layout params.
    return ViewDataBinding.<FragmentCentralizedFeedBinding>inflateInternal(inflater, R.layout.fragment_centralized_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCentralizedFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller attaches the returned root, and layout_ attributes on it are not
    // resolved.
    return ViewDataBinding.<FragmentCentralizedFeedBinding>inflateInternal(inflater, R.layout.fragment_centralized_feed, null, false, component);
  }

  public static FragmentCentralizedFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCentralizedFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so the cast to this type matches.
    return (FragmentCentralizedFeedBinding)bind(component, view, R.layout.fragment_centralized_feed);
  }
}
