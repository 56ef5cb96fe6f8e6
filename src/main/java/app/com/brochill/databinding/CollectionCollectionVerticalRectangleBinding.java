/*
 * Presents the collection_collection_vertical_rectangle layout as three final fields:
 * recyclerView, title and topSeperator. A binding is created by inflate, which builds the view
 * tree from the layout id, or by bind, which wraps a tree built earlier. The shorter overloads
 * only add DataBindingUtil.getDefaultComponent() before delegating, so the layout id appears in
 * three places.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class CollectionCollectionVerticalRectangleBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView title;

  public final View topSeperator;

  /**
   * Stores the views handed over by a subclass; _localFieldCount goes to the base class as the
   * number of observed fields.
   */
  protected CollectionCollectionVerticalRectangleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  /**
   * A non-null root with attachToRoot false gives the view layout parameters without adding it to
   * root.
   */
  public static CollectionCollectionVerticalRectangleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionVerticalRectangleBinding>inflateInternal(inflater, R.layout.collection_collection_vertical_rectangle, root, attachToRoot, component);
  }

  public static CollectionCollectionVerticalRectangleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates detached with a null parent; the caller adds the returned root where it belongs.
    return ViewDataBinding.<CollectionCollectionVerticalRectangleBinding>inflateInternal(inflater, R.layout.collection_collection_vertical_rectangle, null, false, component);
  }

  public static CollectionCollectionVerticalRectangleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionVerticalRectangleBinding bind(View view, Object component) {
    // Narrows the base binding to this type; the view is expected to be a root of this layout.
    return (CollectionCollectionVerticalRectangleBinding)bind(component, view, R.layout.collection_collection_vertical_rectangle);
  }
}
