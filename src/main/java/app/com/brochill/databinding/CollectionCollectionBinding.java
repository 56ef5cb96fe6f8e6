/*
 * Binds the collection_collection layout, exposing a RecyclerView, a title text view and a top
 * separator view. Creating the binding goes through inflate overloads that end in
 * ViewDataBinding.inflateInternal. Attaching to an existing view goes through bind overloads that
 * end in ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil.getDefaultComponent()
 * as the component.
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

public abstract class CollectionCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  /**
   * Records the three views after handing the component, root and observable field count to the
   * parent.
   */
  protected CollectionCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component and forwards the parent and attach choice as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation of collection_collection happens in the library; root is used as the parent only
    // when supplied.
    return ViewDataBinding.<CollectionCollectionBinding>inflateInternal(inflater, R.layout.collection_collection, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // For use when no parent view exists yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and false attach mean the caller adds the view later.
    return ViewDataBinding.<CollectionCollectionBinding>inflateInternal(inflater, R.layout.collection_collection, null, false, component);
  }

  public static CollectionCollectionBinding bind(@NonNull View view) {
    // Looks up or creates the binding for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CollectionCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type on the expectation that view's layout is
    // collection_collection.
    return (CollectionCollectionBinding)bind(component, view, R.layout.collection_collection);
  }
}
