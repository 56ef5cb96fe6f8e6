/*
 * Binds the views of the fragment_studio_shortviddeo_detail layout: a swipe-refresh container, its
 * list and loader, a no-internet view and the included empty-feed binding. Instances come from the
 * static inflate and bind overloads, which hand off to the data binding library. The library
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

public abstract class FragmentStudioShortviddeoDetailBinding extends ViewDataBinding
{
	public final ItemEmptyFeedBinding emptyInclude;
	/**
	 * Held as a plain View, so only View methods are available on it without a cast.
	 */
	public final View includeNointernet;
	public final RecyclerView list;
	public final ProgressBar loader;
	public final SwipeRefreshLayout quizTrendingSwiperefresh;
	/**
	 * Overloads without a component argument supply the library's default component and delegate
	 * to the variant that takes one.
	 */
	protected FragmentStudioShortviddeoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemEmptyFeedBinding emptyInclude, View includeNointernet, RecyclerView list, ProgressBar loader, SwipeRefreshLayout quizTrendingSwiperefresh){ super(_bindingComponent, _root, _localFieldCount);this.emptyInclude = emptyInclude;this.includeNointernet = includeNointernet;this.list = list;this.loader = loader;this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;}public static FragmentStudioShortviddeoDetailBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){ return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());}
@Deprecated public static FragmentStudioShortviddeoDetailBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){ return ViewDataBinding.<FragmentStudioShortviddeoDetailBinding>inflateInternal(inflater, R.layout.fragment_studio_shortviddeo_detail, root, attachToRoot, component);}
	public static FragmentStudioShortviddeoDetailBinding inflate(@NonNull LayoutInflater inflater){ return inflate(inflater, DataBindingUtil.getDefaultComponent());}
/**
 * Inflates with no parent and without attaching, so the caller must add the returned root to a
 * container itself.
 */
@Deprecated public static FragmentStudioShortviddeoDetailBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){ return ViewDataBinding.<FragmentStudioShortviddeoDetailBinding>inflateInternal(inflater, R.layout.fragment_studio_shortviddeo_detail, null, false, component);}
	public static FragmentStudioShortviddeoDetailBinding bind(@NonNull View view){ return bind(view, DataBindingUtil.getDefaultComponent());}
/**
 * Wraps a view already inflated from this layout instead of inflating a new one.
 */
@Deprecated public static FragmentStudioShortviddeoDetailBinding bind(@NonNull View view, @Nullable Object component){ return (FragmentStudioShortviddeoDetailBinding)bind(component, view, R.layout.fragment_studio_shortviddeo_detail);}
}
