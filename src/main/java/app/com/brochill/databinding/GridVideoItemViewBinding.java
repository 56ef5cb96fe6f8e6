/*
 * Exposes four views of the grid_video_item_view layout. image is an AppCompatImageView,
 * videoTitle is an AppCompatTextView, and shares and views are plain TextViews. The fields are
 * final and filled by the constructor. An instance comes from inflate, which builds the layout, or
 * from bind, which wraps a view already inflated from it. Overloads without a component argument
 * fetch DataBindingUtil's default component and forward, so every path ends in ViewDataBinding
 * with R.layout.grid_video_item_view.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class GridVideoItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView shares;

  @NonNull
  public final AppCompatTextView videoTitle;

  @NonNull
  public final TextView views;

  /**
   * The base class is set up first with the component, root view and field count, and only then
   * are the four view references stored.
   */
  protected GridVideoItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, TextView shares, AppCompatTextView videoTitle, TextView views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.shares = shares;
    this.videoTitle = videoTitle;
    this.views = views;
  }

  @NonNull
  public static GridVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree becomes a child of root; if it is false, root is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridVideoItemViewBinding>inflateInternal(inflater, R.layout.grid_video_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static GridVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view carries no parent layout parameters until it
    // is added somewhere.
    return ViewDataBinding.<GridVideoItemViewBinding>inflateInternal(inflater, R.layout.grid_video_item_view, null, false, component);
  }

  public static GridVideoItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridVideoItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only when the view is the root of an inflated grid_video_item_view.
    return (GridVideoItemViewBinding)bind(component, view, R.layout.grid_video_item_view);
  }
}
