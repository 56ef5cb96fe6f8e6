/*
 * Exposes a RecyclerView, a title and a top separator from the
 * collection_collection_circle_name_in layout. The field set matches the other collection
 * bindings, but this class is tied to its own layout id. inflate overloads create views through
 * ViewDataBinding.inflateInternal, and bind overloads reuse existing views through
 * ViewDataBinding.bind. Overloads with no component argument delegate using DataBindingUtil's
 * default.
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

public abstract class CollectionCollectionCircleNameInBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  /**
   * Assigns the RecyclerView, title and separator after the parent stores the component, root and
   * field count.
   */
  protected CollectionCollectionCircleNameInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionCircleNameInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the Object-taking version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleNameInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates collection_collection_circle_name_in; attachToRoot controls whether
    // root adopts the result right away.
    return ViewDataBinding.<CollectionCollectionCircleNameInBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_in, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleNameInBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent, forwarding with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CollectionCollectionCircleNameInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent and without attaching returns a free-standing view that the
    // caller must insert.
    return ViewDataBinding.<CollectionCollectionCircleNameInBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_in, null, false, component);
  }

  public static CollectionCollectionCircleNameInBinding bind(@NonNull View view) {
    // Wraps a view inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CollectionCollectionCircleNameInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, relying on view having been inflated from
    // collection_collection_circle_name_in.
    return (CollectionCollectionCircleNameInBinding)bind(component, view, R.layout.collection_collection_circle_name_in);
  }
}
