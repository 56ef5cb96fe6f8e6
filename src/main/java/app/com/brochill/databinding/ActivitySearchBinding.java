/*
 * Declares the typed handle for the search screen layout. It holds one public final field per
 * named view, each set once by the constructor, plus static factories that either inflate
 * R.layout.activity_search or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, so the object returned is whatever
 * concrete subclass is built for the layout. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component. The empty-results include is exposed as
 * its own ItemEmptyFeedBinding, while includeNointernet and noResultsLayout are plain Views.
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
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;
import app.com.brochill.util.helpers.QuizSearchAutoCompleteView;

import com.google.android.material.tabs.TabLayout;

/**
 * The class is abstract and its constructor is protected, so instances come only from a subclass
 * built through the factories below. Callers then read the views from the fields instead of
 * calling findViewById.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout beforeSearchLayout;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final LinearLayout collectionShimmer;

  @NonNull
  public final LinearLayout collectionShimmerNew;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  /**
   * The field is typed as the app's own search view class, so the layout must use that class for
   * this id or the cast made when filling the field fails.
   */
  @NonNull
  public final QuizSearchAutoCompleteView floatingSearchView;

  /**
   * This is a nested binding rather than a View, so the empty-state views are reached through its
   * own fields.
   */
  @NonNull
  public final ItemEmptyFeedBinding includeEmpty;

  /**
   * This include is exposed only as a View, so any child inside it has to be found with
   * findViewById.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final ConstraintLayout layoutRecentSearch;

  @NonNull
  public final NestedScrollView layoutSuggesstion;

  @NonNull
  public final ConstraintLayout layoutTrending;

  @NonNull
  public final View noResultsLayout;

  @NonNull
  public final ProgressBar progressBar3;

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

  @NonNull
  public final ConstraintLayout searchResultsLayout;

  @NonNull
  public final TabLayout searchResultsTabLayout;

  @NonNull
  public final ViewPager2 searchResultsViewPager;

  @NonNull
  public final ConstraintLayout searchSuggestion;

  @NonNull
  public final TextView suggestionHeader;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final TextView textClearRecent;

  @NonNull
  public final TextView textRecent;

  @NonNull
  public final TextView textSugg;

  @NonNull
  public final TextView textTrending;

  @NonNull
  public final ConstraintLayout treandingSearch;

  @NonNull
  public final ImageView voiceSearchIv;

  /**
   * _localFieldCount goes to the base class as the number of observable slots it tracks. Each view
   * reference is assigned exactly once, and because the fields are final they cannot be swapped
   * after construction.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout beforeSearchLayout, ImageView clearIv, LinearLayout collectionShimmer,
      LinearLayout collectionShimmerNew, ConstraintLayout constraintLayout12,
      QuizSearchAutoCompleteView floatingSearchView, ItemEmptyFeedBinding includeEmpty,
      View includeNointernet, ConstraintLayout layoutRecentSearch,
      NestedScrollView layoutSuggesstion, ConstraintLayout layoutTrending, View noResultsLayout,
      ProgressBar progressBar3, LinearLayout progressBar4, RecyclerView rvRecentSearch,
      RecyclerView rvSuggestion, RecyclerView rvTrendingSearch, ImageView searchBackIv,
      ConstraintLayout searchResultsLayout, TabLayout searchResultsTabLayout,
      ViewPager2 searchResultsViewPager, ConstraintLayout searchSuggestion,
      TextView suggestionHeader, RecyclerView suggestionList, TextView textClearRecent,
      TextView textRecent, TextView textSugg, TextView textTrending,
      ConstraintLayout treandingSearch, ImageView voiceSearchIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beforeSearchLayout = beforeSearchLayout;
    this.clearIv = clearIv;
    this.collectionShimmer = collectionShimmer;
    this.collectionShimmerNew = collectionShimmerNew;
    this.constraintLayout12 = constraintLayout12;
    this.floatingSearchView = floatingSearchView;
    this.includeEmpty = includeEmpty;
    this.includeNointernet = includeNointernet;
    this.layoutRecentSearch = layoutRecentSearch;
    this.layoutSuggesstion = layoutSuggesstion;
    this.layoutTrending = layoutTrending;
    this.noResultsLayout = noResultsLayout;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.rvRecentSearch = rvRecentSearch;
    this.rvSuggestion = rvSuggestion;
    this.rvTrendingSearch = rvTrendingSearch;
    this.searchBackIv = searchBackIv;
    this.searchResultsLayout = searchResultsLayout;
    this.searchResultsTabLayout = searchResultsTabLayout;
    this.searchResultsViewPager = searchResultsViewPager;
    this.searchSuggestion = searchSuggestion;
    this.suggestionHeader = suggestionHeader;
    this.suggestionList = suggestionList;
    this.textClearRecent = textClearRecent;
    this.textRecent = textRecent;
    this.textSugg = textSugg;
    this.textTrending = textTrending;
    this.treandingSearch = treandingSearch;
    this.voiceSearchIv = voiceSearchIv;
  }

  /**
   * The parent root supplies layout params. When attachToRoot is true, the inflated hierarchy is
   * also added to root.
   */
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through untouched, and the layout id selects which binding
    // class is produced.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * There is no parent and nothing is attached, so the caller must add getRoot() to a view tree
   * itself.
   */
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * Used when the activity_search hierarchy already exists, for example after inflating it some
   * other way; the binding is attached to that existing view.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the given view was inflated from activity_search.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
