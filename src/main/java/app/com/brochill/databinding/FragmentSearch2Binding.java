/*
 * Gives typed access to the views of the fragment_search2 layout, with one public final field per
 * view. includeEmpty holds the binding of an included layout, typed
 * SearchResultDataNotFoundBinding, rather than a view. The inflate overloads create a new tree
 * from the layout, and the bind overloads wrap one already inflated. All of them reach
 * ViewDataBinding with R.layout.fragment_search2 and a binding component; the overloads without a
 * component fill in the one from DataBindingUtil. The protected constructor stores views that a
 * subclass has already located, so every field is fixed once construction ends.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView;

public abstract class FragmentSearch2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final LinearLayout collectionShimmer;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  /**
   * Typed as the app's own QuizSearchAutoCompleteView, so its methods are available without a
   * cast.
   */
  @NonNull
  public final QuizSearchAutoCompleteView floatingSearchView;

  /**
   * Nested binding of an included layout; its views are reached through it, not directly.
   */
  @NonNull
  public final SearchResultDataNotFoundBinding includeEmpty;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ConstraintLayout layoutRecentSearch;

  @NonNull
  public final NestedScrollView layoutSuggesstion;

  @NonNull
  public final ConstraintLayout layoutTrending;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ProgressBar progressBar3;

  /**
   * Typed as LinearLayout despite its name, so ProgressBar methods are not available on it.
   */
  @NonNull
  public final LinearLayout progressBar4;

  @NonNull
  public final RecyclerView rvRecentSearch;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final RecyclerView rvTrendingSearch;

  @NonNull
  public final ImageView searchBackIv;

  /**
   * Held only as a plain View, so any more specific API needs a cast.
   */
  @NonNull
  public final View searchLottieAnimation;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final TextView textClearRecent;

  @NonNull
  public final TextView textRecent;

  @NonNull
  public final TextView textSugg;

  @NonNull
  public final TextView textTrending;

  @NonNull
  public final ImageView voiceSearchIv;

  /**
   * A subclass must pass views in exactly this order. Several parameters share a type, such as the
   * four RecyclerViews and the three plain Views, so a swapped argument would still compile and
   * bind the wrong view.
   */
  protected FragmentSearch2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIv, LinearLayout collectionShimmer, ConstraintLayout constraintLayout12,
      QuizSearchAutoCompleteView floatingSearchView, SearchResultDataNotFoundBinding includeEmpty,
      View includeNointernet, ConstraintLayout layoutRecentSearch, NestedScrollView layoutSuggesstion,
      ConstraintLayout layoutTrending, LinearLayout linearLayout7, ProgressBar progressBar3,
      LinearLayout progressBar4, RecyclerView rvRecentSearch, RecyclerView rvSuggestion,
      RecyclerView rvTrendingSearch, ImageView searchBackIv, View searchLottieAnimation,
      RecyclerView searchRecycler, View serverIssueId, TextView textClearRecent, TextView textRecent,
      TextView textSugg, TextView textTrending, ImageView voiceSearchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIv = clearIv;
    this.collectionShimmer = collectionShimmer;
    this.constraintLayout12 = constraintLayout12;
    this.floatingSearchView = floatingSearchView;
    this.includeEmpty = includeEmpty;
    this.includeNointernet = includeNointernet;
    this.layoutRecentSearch = layoutRecentSearch;
    this.layoutSuggesstion = layoutSuggesstion;
    this.layoutTrending = layoutTrending;
    this.linearLayout7 = linearLayout7;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.rvRecentSearch = rvRecentSearch;
    this.rvSuggestion = rvSuggestion;
    this.rvTrendingSearch = rvTrendingSearch;
    this.searchBackIv = searchBackIv;
    this.searchLottieAnimation = searchLottieAnimation;
    this.searchRecycler = searchRecycler;
    this.serverIssueId = serverIssueId;
    this.textClearRecent = textClearRecent;
    this.textRecent = textRecent;
    this.textSugg = textSugg;
    this.textTrending = textTrending;
    this.voiceSearchIv = voiceSearchIv;
  }

  @NonNull
  public static FragmentSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters,
    // and the caller adds the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearch2Binding>inflateInternal(inflater, R.layout.fragment_search2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent layout parameters
    // until it is placed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearch2Binding>inflateInternal(inflater, R.layout.fragment_search2, null, false, component);
  }

  @NonNull
  public static FragmentSearch2Binding bind(@NonNull View view) {
    // Wraps an existing view tree inflated from fragment_search2 rather than building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearch2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearch2Binding)bind(component, view, R.layout.fragment_search2);
  }
}
