/*
 * Exposes the four views of the video_collection layout, a RecyclerView, two TextViews and one
 * plain View, and provides static factories to inflate that layout or wrap a view already inflated
 * from it. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which pass
 * R.layout.video_collection to ViewDataBinding.inflateInternal or bind.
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

public abstract class VideoCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Typed only as View, so just the generic View API is available on it without a cast.
   */
  @NonNull
  public final View topSeperator;

  @NonNull
  public final TextView viewAll;

  /**
   * Each view is assigned once to a final field; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected VideoCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView title, View topSeperator, TextView viewAll) {
    super(_bindingComponent, _root,_localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
    this.topSeperator = topSeperator;
    this.viewAll = viewAll;
  }

  @NonNull
  public static VideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCollectionBinding>inflateInternal(inflater, R.layout.video_collection, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach leave the inflated collection detached, for the caller to add to a
    // parent later.
    return ViewDataBinding.<VideoCollectionBinding>inflateInternal(inflater, R.layout.video_collection, null, false, component);
  }

  public static VideoCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoCollectionBinding)bind(component, view, R.layout.video_collection);
  }
}
