/*
 * Gives typed access to three views of the grid_collection_item_view layout: the text views
 * accessType and title, and the CircularImageView image. A caller can get an instance in two ways:
 * an inflate overload builds new views from the layout, and bind wraps a view that was already
 * inflated from it. Each overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the overload that takes one. As a result, every path ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.grid_collection_item_view.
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

import app.com.brochill.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class GridCollectionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessType;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final TextView title;

  /**
   * Stores the views that the concrete subclass passes in. The three fields are final, so they
   * point at the same views for the whole life of the binding.
   */
  protected GridCollectionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accessType, CircularImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessType = accessType;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static GridCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridCollectionItemViewBinding>inflateInternal(inflater, R.layout.grid_collection_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GridCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view that has no parent layout parameters
    // and is not attached anywhere.
    return ViewDataBinding.<GridCollectionItemViewBinding>inflateInternal(inflater, R.layout.grid_collection_item_view, null, false, component);
  }

  public static GridCollectionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridCollectionItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view is the root of an inflated grid_collection_item_view layout.
    return (GridCollectionItemViewBinding)bind(component, view, R.layout.grid_collection_item_view);
  }
}
