/*
 * Exposes the three views of the uncustomizable_collection layout, one RecyclerView and two
 * TextViews, and supplies static factories that either inflate that layout or wrap a view already
 * inflated from it. Every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.uncustomizable_collection, and the ones without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). The instance returned is a subclass the data binding
 * library picks for that layout id, which fills the final fields through the protected
 * constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class UncustomizableCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchUncustomisableHolderRv;

  @NonNull
  public final TextView unCustViewall;

  @NonNull
  public final TextView uncustomisableHeadingTv;

  /**
   * The views arrive already located in the inflated tree and are stored once in final fields;
   * _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected UncustomizableCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView searchUncustomisableHolderRv, TextView unCustViewall,
      TextView uncustomisableHeadingTv) {
    super(_bindingComponent, _root,_localFieldCount);
    this.searchUncustomisableHolderRv = searchUncustomisableHolderRv;
    this.unCustViewall = unCustViewall;
    this.uncustomisableHeadingTv = uncustomisableHeadingTv;
  }

  @NonNull
  public static UncustomizableCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so a component set
    // through DataBindingUtil.setDefaultComponent applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UncustomizableCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UncustomizableCollectionBinding>inflateInternal(inflater, R.layout.uncustomizable_collection, root, attachToRoot, component);
  }

  @NonNull
  public static UncustomizableCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UncustomizableCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is left detached and
    // LayoutInflater builds no parent-derived layout params for its root element.
    return ViewDataBinding.<UncustomizableCollectionBinding>inflateInternal(inflater, R.layout.uncustomizable_collection, null, false, component);
  }

  public static UncustomizableCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UncustomizableCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this layout id being an
    // UncustomizableCollectionBinding subclass.
    return (UncustomizableCollectionBinding)bind(component, view, R.layout.uncustomizable_collection);
  }
}
