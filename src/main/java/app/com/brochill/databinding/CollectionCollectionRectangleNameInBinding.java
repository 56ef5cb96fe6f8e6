/*
 * Exposes the RecyclerView, title text and topSeperator view of the
 * collection_collection_rectangle_name_in layout through one binding object. Inflate methods
 * produce a new tree from the layout, and bind methods wrap an existing one. Methods without a
 * component parameter substitute DataBindingUtil.getDefaultComponent() and call the deprecated
 * methods, which pass this layout's id to ViewDataBinding.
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

public abstract class CollectionCollectionRectangleNameInBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nothing in this class writes the title; the field is only a handle to the view.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  /**
   * Each field takes the argument of the same name, after the superclass has stored the component
   * and root.
   */
  protected CollectionCollectionRectangleNameInBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionRectangleNameInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleNameInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation and binding happen in one step inside inflateInternal; attachToRoot decides
    // whether the tree is also added to root.
    return ViewDataBinding.<CollectionCollectionRectangleNameInBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_in, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleNameInBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleNameInBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionRectangleNameInBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle_name_in, null, false, component);
  }

  public static CollectionCollectionRectangleNameInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleNameInBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires view to be the root of the rectangle name-in layout; the result of bind is cast
    // from ViewDataBinding.
    return (CollectionCollectionRectangleNameInBinding)bind(component, view, R.layout.collection_collection_rectangle_name_in);
  }
}
