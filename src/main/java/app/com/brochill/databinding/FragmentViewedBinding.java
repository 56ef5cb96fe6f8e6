/*
 * Binds the views of the fragment_viewed layout: a swipe-refresh container, a recycler, a progress
 * bar, and two included bindings for the empty-feed and no-more-data layouts. Instances come from
 * the static inflate and bind overloads, which hand off to the data binding library. The library
 * builds the concrete subclass and fills each final field once.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class FragmentViewedBinding extends ViewDataBinding
{
	/**
	 * Both include fields are child bindings, so views inside those layouts are reached through
	 * them.
	 */
	public final ItemEmptyFeedBinding emptyInclude;
	public final ItemNomoreDataBinding includeNomoreData;
	public final ProgressBar progressInfinite;
	public final SwipeRefreshLayout timelineSwipeRefresh;
	public final RecyclerView viewedRecycler;
	/**
	 * Overloads without a component argument supply the library's default component and delegate
	 * to the variant that takes one.
	 */
	protected FragmentViewedBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemEmptyFeedBinding emptyInclude, ItemNomoreDataBinding includeNomoreData, ProgressBar progressInfinite, SwipeRefreshLayout timelineSwipeRefresh, RecyclerView viewedRecycler){ super(_bindingComponent, _root, _localFieldCount);this.emptyInclude = emptyInclude;this.includeNomoreData = includeNomoreData;this.progressInfinite = progressInfinite;this.timelineSwipeRefresh = timelineSwipeRefresh;this.viewedRecycler = viewedRecycler;}public static FragmentViewedBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){ return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());}
@Deprecated public static FragmentViewedBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){ return ViewDataBinding.<FragmentViewedBinding>inflateInternal(inflater, R.layout.fragment_viewed, root, attachToRoot, component);}
	public static FragmentViewedBinding inflate(@NonNull LayoutInflater inflater){ return inflate(inflater, DataBindingUtil.getDefaultComponent());}
/**
 * Inflates detached, with a null parent and attachToRoot false.
 */
@Deprecated public static FragmentViewedBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){ return ViewDataBinding.<FragmentViewedBinding>inflateInternal(inflater, R.layout.fragment_viewed, null, false, component);}
	public static FragmentViewedBinding bind(@NonNull View view){ return bind(view, DataBindingUtil.getDefaultComponent());}
/**
 * Wraps an existing view from this layout instead of inflating one.
 */
@Deprecated public static FragmentViewedBinding bind(@NonNull View view, @Nullable Object component){ return (FragmentViewedBinding)bind(component, view, R.layout.fragment_viewed);}
}
