/*
 * Holds typed references to the views of a list screen: a swipe-to-refresh list, a loader, panels
 * for an empty list and for missing videos, and two plain views for no internet and a server
 * issue. A concrete subclass fills the fields through the protected constructor. The static
 * inflate and bind overloads all resolve the same layout resource and return this type, and the
 * overloads without a component pass DataBindingUtil's default one.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class CreaterShortProfileFragBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView noSavedVideoIv;

  @NonNull
  public final SwipeRefreshLayout quizTrendingSwiperefresh;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final LinearLayout videoNotFound;

  protected CreaterShortProfileFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyList, View includeNointernet, RecyclerView list, ProgressBar loader,
      ImageView noSavedVideoIv, SwipeRefreshLayout quizTrendingSwiperefresh, View serverIssueId,
      LinearLayout videoNotFound) {
    // The local field count is the number of observable fields the binding tracks; the Impl passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyList = emptyList;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.loader = loader;
    this.noSavedVideoIv = noSavedVideoIv;
    this.quizTrendingSwiperefresh = quizTrendingSwiperefresh;
    this.serverIssueId = serverIssueId;
    this.videoNotFound = videoNotFound;
  }

  @NonNull
  public static CreaterShortProfileFragBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreaterShortProfileFragBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and adds it there only when attachToRoot is true; when it is
    // not attached, root still supplies the layout parameters.
    return ViewDataBinding.<CreaterShortProfileFragBinding>inflateInternal(inflater, R.layout.creater_short_profile_frag, root, attachToRoot, component);
  }

  @NonNull
  public static CreaterShortProfileFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreaterShortProfileFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated standalone and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<CreaterShortProfileFragBinding>inflateInternal(inflater, R.layout.creater_short_profile_frag, null, false, component);
  }

  public static CreaterShortProfileFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreaterShortProfileFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout; the cast holds only if
    // the view came from this layout resource.
    return (CreaterShortProfileFragBinding)bind(component, view, R.layout.creater_short_profile_frag);
  }
}
