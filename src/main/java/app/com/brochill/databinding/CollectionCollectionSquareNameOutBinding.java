/*
 * Wraps the collection_collection_square_name_out layout: a RecyclerView, a title TextView and a
 * plain View named topSeperator. Callers obtain it through inflate, which builds the layout, or
 * bind, which wraps a view tree already built from it. The overloads chain so that the
 * component-less forms add DataBindingUtil.getDefaultComponent() and forward to the forms marked
 * @Deprecated, which alone name the layout id.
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

public abstract class CollectionCollectionSquareNameOutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextView title;

  public final View topSeperator;

  /**
   * The three views are passed in by a subclass and held as final fields, so they cannot be
   * swapped after construction.
   */
  protected CollectionCollectionSquareNameOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title, View topSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
  }

  /**
   * Use this form inside an adapter or parent so the root gets layout parameters from root even
   * when attachToRoot is false.
   */
  public static CollectionCollectionSquareNameOutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CollectionCollectionSquareNameOutBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_out, root, attachToRoot, component);
  }

  public static CollectionCollectionSquareNameOutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so layout parameters declared on the root element are not resolved
    // against any container.
    return ViewDataBinding.<CollectionCollectionSquareNameOutBinding>inflateInternal(inflater, R.layout.collection_collection_square_name_out, null, false, component);
  }

  public static CollectionCollectionSquareNameOutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionSquareNameOutBinding bind(View view, Object component) {
    // Casts the general binding returned by the base bind to this layout's type.
    return (CollectionCollectionSquareNameOutBinding)bind(component, view, R.layout.collection_collection_square_name_out);
  }
}
