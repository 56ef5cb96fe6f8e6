/*
 * Holds typed references to the views of a video list item inside a constraint layout root: a
 * thumbnail, a title, views and shares counts, an options icon with a separate anchor view, a
 * create-video button and a top separator. A concrete subclass fills these through the protected
 * constructor after mapping the inflated tree. The static inflate and bind overloads are the ways
 * to get an instance. Overloads that take no component pass DataBindingUtil's default one, so
 * paired overloads differ only in which component they use.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.google.android.material.button.MaterialButton;

public abstract class CustomizeableVideoItemviewBinding extends ViewDataBinding {

  @NonNull
  public final View anchorReport;

  @NonNull
  public final MaterialButton createVideoButton;

  @NonNull
  public final AppCompatImageView optionsImageView;

  @NonNull
  public final TextView quizItemShares;

  @NonNull
  public final TextView quizItemViews;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final View topSeperator;

  @NonNull
  public final TextView videoTitle;

  /**
   * The root of the item; the Impl takes it from slot 0 of the mapped tree.
   */
  @NonNull
  public final ConstraintLayout viewLayout;

  protected CustomizeableVideoItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchorReport, MaterialButton createVideoButton,
      AppCompatImageView optionsImageView, TextView quizItemShares, TextView quizItemViews,
      ImageView thumbImage, View topSeperator, TextView videoTitle, ConstraintLayout viewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorReport = anchorReport;
    this.createVideoButton = createVideoButton;
    this.optionsImageView = optionsImageView;
    this.quizItemShares = quizItemShares;
    this.quizItemViews = quizItemViews;
    this.thumbImage = thumbImage;
    this.topSeperator = topSeperator;
    this.videoTitle = videoTitle;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static CustomizeableVideoItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizeableVideoItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the null-parent variant below, with the same layout
    // resource.
    return ViewDataBinding.<CustomizeableVideoItemviewBinding>inflateInternal(inflater, R.layout.customizeable_video_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizeableVideoItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizeableVideoItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no layout parameters taken
    // from a parent.
    return ViewDataBinding.<CustomizeableVideoItemviewBinding>inflateInternal(inflater, R.layout.customizeable_video_itemview, null, false, component);
  }

  public static CustomizeableVideoItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomizeableVideoItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for an existing view of this layout instead of inflating a new one.
    return (CustomizeableVideoItemviewBinding)bind(component, view, R.layout.customizeable_video_itemview);
  }
}
