/*
 * Binds the views of the fragment_studio_short_detail layout: a list with swipe refresh, a loader,
 * shimmer placeholders, a floating button with a filter count, and an included empty-feed binding.
 * Callers get an instance from an inflate overload, which inflates the layout, or from bind, which
 * wraps a view already inflated from it. Both paths hand off to the data binding library, which
 * builds the concrete subclass and fills every final field once. After that the fields are
 * read-only handles into that single view tree.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentStudioShortDetailBinding extends ViewDataBinding
{
	/**
	 * Child binding for the included empty-feed layout; the views inside that layout are reached
	 * through it rather than directly.
	 */
	public final ItemEmptyFeedBinding emptyInclude;
	public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
	public final androidx.constraintlayout.widget.ConstraintLayout fabLayout;
	public final TextView filterCountTv;
	/**
	 * Typed only as View, like serverIssueId, so only View methods are available on it without a
	 * cast.
	 */
	public final View includeNointernet;
	public final RecyclerView list;
	public final ProgressBar loader;
	public final SwipeRefreshLayout quizTrendingSwiperefresh;
	public final View serverIssueId;
	public final ShimmerFrameLayout shimmerFabLayout;
	public final ShimmerFrameLayout shortsShimmer;
	/**
	 * Each inflate and bind overload without a component argument supplies the library's default
	 * component and delegates to the overload that takes one.
	 */
	protected FragmentStudioShortDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemEmptyFeedBinding emptyInclude, com.google.android.material.floatingactionbutton.FloatingActionButton fab, androidx.constraintlayout.widget.ConstraintLayout fabLayout, TextView filterCountTv, View includeNointernet, RecyclerView list, ProgressBar loader, SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId, ShimmerFrameLayout shimmerFabLayout, ShimmerFrameLayout shortsShimmer){ super(_bindingComponent, _root, _localFieldCount);this.emptyInclude = emptyInclude;this.fab = fab;this.fabLayout = fabLayout;this.filterCountTv = filterCountTv;this.includeNointernet = includeNointernet;this.list = list;this.loader = loader;this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;this.serverIssueId = serverIssueId;this.shimmerFabLayout = shimmerFabLayout;this.shortsShimmer = shortsShimmer;}public static FragmentStudioShortDetailBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){ return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());}
@Deprecated public static FragmentStudioShortDetailBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){ return ViewDataBinding.<FragmentStudioShortDetailBinding>inflateInternal(inflater, R.layout.fragment_studio_short_detail, root, attachToRoot, component);}
	public static FragmentStudioShortDetailBinding inflate(@NonNull LayoutInflater inflater){ return inflate(inflater, DataBindingUtil.getDefaultComponent());}
/**
 * With no parent, the layout is inflated detached (null root, attachToRoot false), so its root
 * layout params are not resolved against any container.
 */
@Deprecated public static FragmentStudioShortDetailBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){ return ViewDataBinding.<FragmentStudioShortDetailBinding>inflateInternal(inflater, R.layout.fragment_studio_short_detail, null, false, component);}
	public static FragmentStudioShortDetailBinding bind(@NonNull View view){ return bind(view, DataBindingUtil.getDefaultComponent());}
@Deprecated public static FragmentStudioShortDetailBinding bind(@NonNull View view, @Nullable Object component){ return (FragmentStudioShortDetailBinding)bind(component, view, R.layout.fragment_studio_short_detail);}
}
