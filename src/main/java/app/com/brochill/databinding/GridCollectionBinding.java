/*
 * Abstract holder for the grid_collection layout: it exposes the layout's RecyclerView and offers
 * static ways to inflate that layout or attach to an already inflated view. The non-deprecated
 * overloads fill in DataBindingUtil's default component and forward to the deprecated ones. Those
 * call ViewDataBinding's inflateInternal or bind with R.layout.grid_collection.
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

public abstract class GridCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A subclass passes in the view it found in the layout; the field is final, so it is assigned
   * only here.
   */
  protected GridCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static GridCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridCollectionBinding>inflateInternal(inflater, R.layout.grid_collection, root, attachToRoot, component);
  }

  @NonNull
  public static GridCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is attached to no container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied to the new
    // root.
    return ViewDataBinding.<GridCollectionBinding>inflateInternal(inflater, R.layout.grid_collection, null, false, component);
  }

  public static GridCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type for the grid_collection layout.
    return (GridCollectionBinding)bind(component, view, R.layout.grid_collection);
  }
}
