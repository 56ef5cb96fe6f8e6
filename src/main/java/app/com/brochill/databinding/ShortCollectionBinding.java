/*
 * Holds typed references to the list, title, separator and view-all views of the short_collection
 * layout. The static inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to their deprecated twins. Those twins inflate
 * R.layout.short_collection or bind an existing view. All four fields are final and are set only
 * in the protected constructor.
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

public abstract class ShortCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  @NonNull
  public final TextView viewAll;

  /**
   * title and viewAll share the TextView type, so swapping their arguments compiles but mixes up
   * the two fields. topSeperator is only a View.
   */
  protected ShortCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title, View topSeperator, TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
    this.viewAll = viewAll;
  }

  @NonNull
  public static ShortCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.short_collection and types the result as this class through the generic
    // call.
    return ViewDataBinding.<ShortCollectionBinding>inflateInternal(inflater, R.layout.short_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ShortCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attachment leaves the RecyclerView and other views
    // detached until the caller adds the root somewhere.
    return ViewDataBinding.<ShortCollectionBinding>inflateInternal(inflater, R.layout.short_collection, null, false, component);
  }

  public static ShortCollectionBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, filling in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShortCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general binding for the layout id.
    return (ShortCollectionBinding)bind(component, view, R.layout.short_collection);
  }
}
