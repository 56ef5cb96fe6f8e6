/*
 * Exposes a RecyclerView, a title and a top separator from the collection_collection_circle
 * layout, with the same field set as the collection_collection binding. Static inflate methods
 * create new views through ViewDataBinding.inflateInternal. Static bind methods attach to existing
 * views through ViewDataBinding.bind. Each overload that omits the component delegates to one that
 * takes it, passing DataBindingUtil's default.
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

public abstract class CollectionCollectionCircleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  /**
   * Stores the views in final fields; _localFieldCount tells the parent how many observable fields
   * the concrete subclass watches.
   */
  protected CollectionCollectionCircleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the Object-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds collection_collection_circle; the new view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<CollectionCollectionCircleBinding>inflateInternal(inflater, R.layout.collection_collection_circle, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: forwards with the default component to the detached inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a standalone view that the caller must place in a
    // hierarchy.
    return ViewDataBinding.<CollectionCollectionCircleBinding>inflateInternal(inflater, R.layout.collection_collection_circle, null, false, component);
  }

  public static CollectionCollectionCircleBinding bind(@NonNull View view) {
    // Attaches to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CollectionCollectionCircleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result, which holds when view was inflated from
    // collection_collection_circle.
    return (CollectionCollectionCircleBinding)bind(component, view, R.layout.collection_collection_circle);
  }
}
