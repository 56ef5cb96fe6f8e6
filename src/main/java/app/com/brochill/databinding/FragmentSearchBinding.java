/*
 * Gives typed access to the views of the fragment_search layout, with includeEmpty holding the
 * binding of an included layout typed ItemEmptyFeedBinding. The inflate overloads create a new
 * tree from R.layout.fragment_search, and the bind overloads wrap an existing one. Each passes
 * through ViewDataBinding with a binding component. The protected constructor stores views that a
 * subclass has found, fixing every field once construction ends.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final QuizSearchAutoCompleteView floatingSearchView;

  @NonNull
  public final ItemEmptyFeedBinding includeEmpty;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final View searchBottomView;

  @NonNull
  public final NestedScrollView searchNestedScroll;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final View serverIssueId;

  /**
   * A subclass must pass views in this exact order. progressBar3 and progressSearch share a type,
   * as do the three View parameters, so a swapped argument would still compile.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QuizSearchAutoCompleteView floatingSearchView, ItemEmptyFeedBinding includeEmpty,
      View includeNointernet, ProgressBar progressBar3, ProgressBar progressSearch,
      View searchBottomView, NestedScrollView searchNestedScroll, RecyclerView searchRecycler,
      View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingSearchView = floatingSearchView;
    this.includeEmpty = includeEmpty;
    this.includeNointernet = includeNointernet;
    this.progressBar3 = progressBar3;
    this.progressSearch = progressSearch;
    this.searchBottomView = searchBottomView;
    this.searchNestedScroll = searchNestedScroll;
    this.searchRecycler = searchRecycler;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters,
    // and the caller adds the returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    // Wraps an existing view tree from fragment_search instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
