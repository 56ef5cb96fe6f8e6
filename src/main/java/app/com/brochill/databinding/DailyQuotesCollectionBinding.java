/*
 * Declares the typed view fields for the daily_quotes_collection layout and the static entry
 * points that produce a binding for it. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * inflateInternal or bind with R.layout.daily_quotes_collection. The protected constructor stores
 * the three views after the base class is set up, and DailyQuotesCollectionBindingImpl supplies
 * them from its mapped view array.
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

public abstract class DailyQuotesCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleQuotesCollection;

  @NonNull
  public final TextView viewAll;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the three views are final, so they stay
   * fixed for the life of the binding.
   */
  protected DailyQuotesCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView titleQuotesCollection, TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleQuotesCollection = titleQuotesCollection;
    this.viewAll = viewAll;
  }

  @NonNull
  public static DailyQuotesCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DailyQuotesCollectionBinding>inflateInternal(inflater, R.layout.daily_quotes_collection, root, attachToRoot, component);
  }

  @NonNull
  public static DailyQuotesCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is neither attached nor given layout
    // params from a parent.
    return ViewDataBinding.<DailyQuotesCollectionBinding>inflateInternal(inflater, R.layout.daily_quotes_collection, null, false, component);
  }

  public static DailyQuotesCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyQuotesCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DailyQuotesCollectionBinding)bind(component, view, R.layout.daily_quotes_collection);
  }
}
