/*
 * Wraps the collection_collection_rectangle layout and exposes its RecyclerView, title and
 * topSeperator as final fields. Callers either inflate the layout or bind an already-inflated
 * root. Overloads lacking a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * deprecated overloads, which call ViewDataBinding with R.layout.collection_collection_rectangle.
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

public abstract class CollectionCollectionRectangleBinding extends ViewDataBinding {
  /**
   * This class sets no adapter or layout manager on the list; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  protected CollectionCollectionRectangleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  @NonNull
  public static CollectionCollectionRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the whole inflation and the creation of the binding to inflateInternal, parameterized
    // by the rectangle layout id, root and attach flag.
    return ViewDataBinding.<CollectionCollectionRectangleBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Follows the same path with root null and attach false, so the view comes back detached and
    // without parent layout parameters.
    return ViewDataBinding.<CollectionCollectionRectangleBinding>inflateInternal(inflater, R.layout.collection_collection_rectangle, null, false, component);
  }

  public static CollectionCollectionRectangleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionRectangleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of the rectangle layout; the ViewDataBinding result of bind is
    // cast to this class.
    return (CollectionCollectionRectangleBinding)bind(component, view, R.layout.collection_collection_rectangle);
  }
}
