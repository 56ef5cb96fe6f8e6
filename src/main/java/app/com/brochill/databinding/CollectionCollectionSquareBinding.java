/*
 * Binds the collection_collection_square layout, exposing its RecyclerView, its title TextView and
 * a View named topSeperator. Its fields match those of the rectangle name-out binding, but it
 * reads a different layout id. Callers inflate the layout or bind an existing root, and every
 * overload hands this layout id to ViewDataBinding.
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

public abstract class CollectionCollectionSquareBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  /**
   * The base class receives the component, the root and the observed-field count before the three
   * views are kept in final fields.
   */
  protected CollectionCollectionSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionSquareBinding>inflateInternal(inflater, R.layout.collection_collection_square, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument overload with the default component, so the two paths
    // cannot diverge.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionSquareBinding>inflateInternal(inflater, R.layout.collection_collection_square, null, false, component);
  }

  public static CollectionCollectionSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds because the same layout id is given to the base class's lookup.
    return (CollectionCollectionSquareBinding)bind(component, view, R.layout.collection_collection_square);
  }
}
