/*
 * Wraps the three views of the video_collection_item_view layout, two TextViews and an image view,
 * through static factories that inflate the layout or wrap an existing view from it. The
 * component-less overloads forward DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which pass R.layout.video_collection_item_view to ViewDataBinding.inflateInternal or bind.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class VideoCollectionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView details;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView title;

  /**
   * Stores each located view once in a final field; _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected VideoCollectionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView details, AppCompatImageView image, TextView title) {
    super(_bindingComponent, _root,_localFieldCount);
    this.details = details;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static VideoCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoCollectionItemViewBinding>inflateInternal(inflater, R.layout.video_collection_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static VideoCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the item view comes back detached, with no layout params derived
    // from a parent.
    return ViewDataBinding.<VideoCollectionItemViewBinding>inflateInternal(inflater, R.layout.video_collection_item_view, null, false, component);
  }

  public static VideoCollectionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoCollectionItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a
    // VideoCollectionItemViewBinding subclass.
    return (VideoCollectionItemViewBinding)bind(component, view, R.layout.video_collection_item_view);
  }
}
