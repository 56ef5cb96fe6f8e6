/*
 * Holds typed references to the shimmer placeholder and the Lottie animation view of the
 * shimmer_collection_and_feed layout. The static inflate and bind overloads without a component
 * argument fill in DataBindingUtil's default component and defer to their deprecated twins. Those
 * twins inflate R.layout.shimmer_collection_and_feed or bind an existing view. Both fields are
 * final and fixed by the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerCollectionAndFeedBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout collectionShimmerTrending;

  @NonNull
  public final LottieAnimationView searchAnimation;

  /**
   * Forwards the component, root and local field count to ViewDataBinding first, then keeps the
   * two views; subclasses decide which found views fill these parameters.
   */
  protected ShimmerCollectionAndFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout collectionShimmerTrending,
      LottieAnimationView searchAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionShimmerTrending = collectionShimmerTrending;
    this.searchAnimation = searchAnimation;
  }

  @NonNull
  public static ShimmerCollectionAndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so a component set later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShimmerCollectionAndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.shimmer_collection_and_feed and, if attachToRoot is true, adds it to root
    // as LayoutInflater would.
    return ViewDataBinding.<ShimmerCollectionAndFeedBinding>inflateInternal(inflater, R.layout.shimmer_collection_and_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerCollectionAndFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShimmerCollectionAndFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means the new view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ShimmerCollectionAndFeedBinding>inflateInternal(inflater, R.layout.shimmer_collection_and_feed, null, false, component);
  }

  public static ShimmerCollectionAndFeedBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShimmerCollectionAndFeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a general binding for the layout id, so the result is cast to
    // this class.
    return (ShimmerCollectionAndFeedBinding)bind(component, view, R.layout.shimmer_collection_and_feed);
  }
}
