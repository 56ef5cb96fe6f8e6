/*
 * Declares seven typed LinearLayout fields for the item_share layout, along with the static entry
 * points that produce a binding for it. Callers either inflate the layout, where inflateInternal
 * creates the views and the binding together, or bind a view that is already inflated. Each
 * overload without a component argument fetches the default component from DataBindingUtil and
 * delegates to the matching deprecated overload that takes one. The fields are assigned once in
 * the protected constructor, so a subclass must supply all seven views when it is built.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout facebook;

  @NonNull
  public final LinearLayout helo;

  @NonNull
  public final LinearLayout instagram;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout sharechat;

  @NonNull
  public final LinearLayout whatsapp;

  /**
   * The local field count is handed to ViewDataBinding unchanged. The seven views arrive already
   * found, and their parameter order fixes which field each one fills.
   */
  protected ItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout download, LinearLayout facebook, LinearLayout helo, LinearLayout instagram, LinearLayout share, LinearLayout sharechat, LinearLayout whatsapp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.download = download;
    this.facebook = facebook;
    this.helo = helo;
    this.instagram = instagram;
    this.share = share;
    this.sharechat = sharechat;
    this.whatsapp = whatsapp;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_share selects the layout. When attachToRoot is false, root only provides
    // layout parameters and the inflated view is not added to it.
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated root detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, null, false, component);
  }

  public static ItemShareBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for this view, and the result
    // is cast to this type.
    return (ItemShareBinding)bind(component, view, R.layout.item_share);
  }
}
