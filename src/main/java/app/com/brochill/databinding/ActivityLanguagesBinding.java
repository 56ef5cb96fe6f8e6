/*
 * Declares the typed view fields of the activity_languages layout, along with the static methods
 * that produce them. The inflate methods build the view hierarchy, and the bind methods wrap a
 * view that is already inflated. Every entry point ends in an overload that takes an explicit
 * binding component; the others pass the default one. include3 is a nested binding for an included
 * toolbar, while includeNointernet and serverIssueId are exposed only as plain views.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ActivityLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final Switch changeLanguageSwitch;

  /**
   * A nested binding, not a view; the concrete subclass forwards invalidation and the lifecycle
   * owner to it.
   */
  @NonNull
  public final ActivityToolbarBinding include3;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final RecyclerView languagesRecycler;

  @NonNull
  public final ShimmerFrameLayout languagesShimmer;

  @NonNull
  public final View serverIssueId;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the concrete
   * subclass passes 1, for include3.
   */
  protected ActivityLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch changeLanguageSwitch, ActivityToolbarBinding include3, View includeNointernet, RecyclerView languagesRecycler, ShimmerFrameLayout languagesShimmer, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLanguageSwitch = changeLanguageSwitch;
    this.include3 = include3;
    this.includeNointernet = includeNointernet;
    this.languagesRecycler = languagesRecycler;
    this.languagesShimmer = languagesShimmer;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on to the overload that does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new hierarchy is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the hierarchy is inflated on its own.
    return ViewDataBinding.<ActivityLanguagesBinding>inflateInternal(inflater, R.layout.activity_languages, null, false, component);
  }

  public static ActivityLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast result depends on view coming from activity_languages, whose layout id is passed
    // along with it.
    return (ActivityLanguagesBinding)bind(component, view, R.layout.activity_languages);
  }
}
