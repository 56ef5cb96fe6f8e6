/*
 * Declares typed view fields for the activity_more_collections layout and the static ways to
 * obtain them. inflate creates the view hierarchy, and bind wraps one that is already inflated.
 * Every entry point ends in the deprecated overloads that take an explicit binding component, and
 * the other overloads supply the default component. emptyInclude is a nested ItemEmptyFeedBinding,
 * whereas includeNointernet and serverIssueId are exposed only as plain views.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

public abstract class ActivityMoreCollectionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final SwipeRefreshLayout collectionSwipeRefresh;

  /**
   * Nested binding for the empty-feed include; the views inside it are reached through this
   * object.
   */
  @NonNull
  public final ItemEmptyFeedBinding emptyInclude;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View serverIssueId;

  /**
   * Each field is final and set once here, so it refers to the same view for the life of the
   * binding.
   */
  protected ActivityMoreCollectionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, SwipeRefreshLayout collectionSwipeRefresh, ItemEmptyFeedBinding emptyInclude, View includeNointernet, RecyclerView list, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.collectionSwipeRefresh = collectionSwipeRefresh;
    this.emptyInclude = emptyInclude;
    this.includeNointernet = includeNointernet;
    this.list = list;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static ActivityMoreCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; inflating happens in the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated hierarchy is added to root.
    return ViewDataBinding.<ActivityMoreCollectionsBinding>inflateInternal(inflater, R.layout.activity_more_collections, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the hierarchy is inflated on its own.
    return ViewDataBinding.<ActivityMoreCollectionsBinding>inflateInternal(inflater, R.layout.activity_more_collections, null, false, component);
  }

  public static ActivityMoreCollectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreCollectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along with view, and the result is cast to this binding type.
    return (ActivityMoreCollectionsBinding)bind(component, view, R.layout.activity_more_collections);
  }
}
