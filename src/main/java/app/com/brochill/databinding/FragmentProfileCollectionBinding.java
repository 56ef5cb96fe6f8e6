/*
 * Declares typed handles to the views of the profile collection layout and the static ways to
 * obtain them. The protected constructor stores each view once into a public final field. The
 * inflate overloads build R.layout.fragment_profile_collection through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that already exists.
 * Overloads without a component argument forward with DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentProfileCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyList;

  /**
   * Typed only as View, so callers must cast it themselves to reach anything more specific. The
   * same holds for serverIssueId.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout nonCreatorLayout;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  /**
   * The view parameters must arrive in this order. FragmentProfileCollectionBindingImpl passes
   * mapped slots 1 to 9 in the same sequence.
   */
  protected FragmentProfileCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyList, View includeNointernet, LinearLayout layoutEmpty, RecyclerView list, ProgressBar loader, LinearLayout mainView, LinearLayout nonCreatorLayout, SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyList = emptyList;
    this.includeNointernet = includeNointernet;
    this.layoutEmpty = layoutEmpty;
    this.list = list;
    this.loader = loader;
    this.mainView = mainView;
    this.nonCreatorLayout = nonCreatorLayout;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentProfileCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is true,
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileCollectionBinding>inflateInternal(inflater, R.layout.fragment_profile_collection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentProfileCollectionBinding>inflateInternal(inflater, R.layout.fragment_profile_collection, null, false, component);
  }

  public static FragmentProfileCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build or return for the view, and the
    // result is cast to this class.
    return (FragmentProfileCollectionBinding)bind(component, view, R.layout.fragment_profile_collection);
  }
}
