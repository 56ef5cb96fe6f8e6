/*
 * Declares the typed handle for the search-video layout. Five non-null fields expose the included
 * no-result binding, the loading and no-results views, the results list and the server-issue view.
 * Every inflate overload ends in inflateInternal with the same layout resource, while bind wraps a
 * view that is already inflated. A subclass fills the fields through the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class FragmentSearchVideoBinding extends ViewDataBinding {
  @NonNull
  public final NoResultFoundInSearchPageBinding includeEmpty;

  @NonNull
  public final View loadingAnimation;

  @NonNull
  public final View noResultsLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final View serverIssueId;

  protected FragmentSearchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoResultFoundInSearchPageBinding includeEmpty, View loadingAnimation, View noResultsLayout,
      RecyclerView searchRecycler, View serverIssueId) {
    // The local field count goes to the base class, which sizes its table of observed fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.loadingAnimation = loadingAnimation;
    this.noResultsLayout = noResultsLayout;
    this.searchRecycler = searchRecycler;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. With no parent given, inflation passes null and false, so the
    // root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSearchVideoBinding>inflateInternal(inflater, R.layout.fragment_search_video, null, false, component);
  }

  @NonNull
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // The layout resource is fixed here, so the returned object is always built from
    // fragment_search_video.
    return ViewDataBinding.<FragmentSearchVideoBinding>inflateInternal(inflater, R.layout.fragment_search_video, root, attachToRoot, component);
  }

  public static FragmentSearchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchVideoBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for a view already inflated from fragment_search_video and casts it to
    // this type.
    return (FragmentSearchVideoBinding)bind(component, view, R.layout.fragment_search_video);
  }
}
