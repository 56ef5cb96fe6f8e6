/*
 * Declares the data binding type for the activity_quiz_collection_feed layout. It holds one final
 * field for each view that has an id, filled once by the constructor, plus static factories. The
 * inflate overloads build the tree through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a tree that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so both paths end in the same
 * library call.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class ActivityQuizCollectionFeedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ConstraintLayout emptyInclude;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final AppCompatButton feedRetryBt;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed only as View, so reaching anything beyond View methods such as setVisibility needs a
   * cast.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final LinearLayout lithoContainer;

  @NonNull
  public final View noDataFound;

  @NonNull
  public final RecyclerView quizNewRecycler;

  @NonNull
  public final SwipeRefreshLayout quizNewSwiperefresh;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView videoError;

  @NonNull
  public final TextView videoTitle;

  /**
   * Called by the concrete subclass with views it has already located. The argument order must
   * match the order in which the subclass casts its bindings array, or views land in the wrong
   * fields. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityQuizCollectionFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adLayout, ConstraintLayout emptyInclude, ImageView emptyIv,
      AppCompatButton feedRetryBt, ImageView imgBack, View includeNointernet,
      LinearLayout lithoContainer, View noDataFound, RecyclerView quizNewRecycler,
      SwipeRefreshLayout quizNewSwiperefresh, View serverIssueId, Toolbar toolbar,
      ImageView videoError, TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.emptyInclude = emptyInclude;
    this.emptyIv = emptyIv;
    this.feedRetryBt = feedRetryBt;
    this.imgBack = imgBack;
    this.includeNointernet = includeNointernet;
    this.lithoContainer = lithoContainer;
    this.noDataFound = noDataFound;
    this.quizNewRecycler = quizNewRecycler;
    this.quizNewSwiperefresh = quizNewSwiperefresh;
    this.serverIssueId = serverIssueId;
    this.toolbar = toolbar;
    this.videoError = videoError;
    this.videoTitle = videoTitle;
  }

  @NonNull
  public static ActivityQuizCollectionFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the result is a detached tree that the caller must
    // add or set as content itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizCollectionFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizCollectionFeedBinding>inflateInternal(inflater, R.layout.activity_quiz_collection_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizCollectionFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes of the root element are not applied until the
    // caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuizCollectionFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizCollectionFeedBinding>inflateInternal(inflater, R.layout.activity_quiz_collection_feed, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_quiz_collection_feed, because the
   * layout id passed below selects which binding the library builds.
   */
  public static ActivityQuizCollectionFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizCollectionFeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivityQuizCollectionFeedBinding)bind(component, view, R.layout.activity_quiz_collection_feed);
  }
}
