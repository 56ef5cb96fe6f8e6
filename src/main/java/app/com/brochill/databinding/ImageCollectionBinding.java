/*
 * Binds the image_collection layout and exposes four of its views: a RecyclerView, the text views
 * title and viewAll, and a plain View named topSeperator. Callers either inflate the layout or
 * bind a view already inflated from it. Overloads without a component argument look up
 * DataBindingUtil's default component and forward to the overloads that take one. Every path thus
 * reaches ViewDataBinding's inflateInternal or bind with R.layout.image_collection.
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

public abstract class ImageCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeperator;

  @NonNull
  public final TextView viewAll;

  /**
   * Passes the component, root view and field count to ViewDataBinding, then sets the four final
   * view fields once. topSeperator is typed only as View, so only plain View operations apply to
   * it without a cast.
   */
  protected ImageCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title, View topSeperator, TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
    this.viewAll = viewAll;
  }

  @NonNull
  public static ImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the layout is added to root; when it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageCollectionBinding>inflateInternal(inflater, R.layout.image_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ImageCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the returned root view detached and without parent layout
    // parameters.
    return ViewDataBinding.<ImageCollectionBinding>inflateInternal(inflater, R.layout.image_collection, null, false, component);
  }

  public static ImageCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from image_collection.
    return (ImageCollectionBinding)bind(component, view, R.layout.image_collection);
  }
}
