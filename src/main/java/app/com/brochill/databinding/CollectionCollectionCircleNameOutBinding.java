/*
 * Wraps the collection_collection_circle_name_out layout, exposing its RecyclerView, title
 * TextView and topSeperator view as final fields set once at construction. Static inflate methods
 * build the layout, and bind methods adopt an existing root. The component-free forms substitute
 * DataBindingUtil.getDefaultComponent() before calling the deprecated forms that do the work.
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

public abstract class CollectionCollectionCircleNameOutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so anything beyond base View calls needs a cast by the caller.
   */
  @NonNull
  public final View topSeperator;

  protected CollectionCollectionCircleNameOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionCircleNameOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionCircleNameOutBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_out, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleNameOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and attaches nothing, so the root's layout width and height
    // are not turned into parent layout parameters; the caller adds the view to a parent itself.
    return ViewDataBinding.<CollectionCollectionCircleNameOutBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_out, null, false, component);
  }

  public static CollectionCollectionCircleNameOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionCircleNameOutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id so the lookup matches the view against circle_name_out; the cast
    // narrows the returned ViewDataBinding.
    return (CollectionCollectionCircleNameOutBinding)bind(component, view, R.layout.collection_collection_circle_name_out);
  }
}
