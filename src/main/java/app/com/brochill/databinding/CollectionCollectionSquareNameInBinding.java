/*
 * Binds the collection_collection_square_name_in layout and exposes its RecyclerView, its title
 * TextView and a View named topSeperator. Its fields match the other list-level bindings, and only
 * the layout id differs. Callers inflate with or without a parent, or bind an existing root view.
 * Each route reaches ViewDataBinding with this layout id.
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

public abstract class CollectionCollectionSquareNameInBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  /**
   * Runs the base constructor first, then keeps the three views in final fields for the binding's
   * lifetime.
   */
  protected CollectionCollectionSquareNameInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionSquareNameInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains through the four-argument overload so that the default component is applied in one
    // place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareNameInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionSquareNameInBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_in, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionSquareNameInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionSquareNameInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root must be added to a container by the caller
    // before it is shown.
    return ViewDataBinding.<CollectionCollectionSquareNameInBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_in, null, false, component);
  }

  public static CollectionCollectionSquareNameInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which assumes the view is the root of the square name-in
    // layout.
    return (CollectionCollectionSquareNameInBinding)bind(component, view, R.layout.collection_collection_square_name_in);
  }
}
