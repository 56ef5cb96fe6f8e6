/*
 * Binds the collection_collection_rectangle_name_out layout and exposes its RecyclerView, a title
 * TextView and a plain View named topSeperator as final fields. Inflating creates the views and
 * the binding in one step, while bind wraps a root view created by other means. Every overload
 * funnels into ViewDataBinding with the same layout id. If the id changed in only one place,
 * inflate and bind would refer to different layouts.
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

public abstract class CollectionCollectionRectangleNameOutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  protected CollectionCollectionRectangleNameOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionRectangleNameOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component, when not null, is made available to the binding for any binding adapters it
    // needs.
    return ViewDataBinding.<CollectionCollectionRectangleNameOutBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_out, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleNameOutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionCollectionRectangleNameOutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleNameOutBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_out, null, false, component);
  }

  public static CollectionCollectionRectangleNameOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleNameOutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type in the base class's lookup.
    return (CollectionCollectionRectangleNameOutBinding)bind(component, view, R.layout.collection_collection_rectangle_name_out);
  }
}
