/*
 * Holds typed handles to the views of the download_dialog_images layout: a close button, a frame
 * with attribution text, message, filename and percentage text views, a progress bar, an image
 * view and two ConstraintLayouts. Callers get an instance through the inflate or bind overloads,
 * which all pass R.layout.download_dialog_images to the ViewDataBinding helpers. They then read
 * these final fields directly, and the class itself changes no view state.
 */
package com.image.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.stories.R;

public abstract class DownloadDialogImagesBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * In the subclass constraintLayout40 is the root (slot 0), while constraintLayout4 is a nested
   * view at slot 8; the names differ by one digit.
   */
  @NonNull
  public final ConstraintLayout constraintLayout40;

  @NonNull
  public final TextView downloadFilenameTv2;

  @NonNull
  public final TextView downloadMessageTv2;

  @NonNull
  public final TextView downloadPercentageTv2;

  @NonNull
  public final ProgressBar downloadProgressBar2;

  /**
   * Declared as an ImageView; the subclass cast would throw if the layout put another view type
   * under hide_download_tv.
   */
  @NonNull
  public final ImageView hideDownloadTv;

  @NonNull
  public final FrameLayout nativeSavingAdFramelayout;

  @NonNull
  public final ImageButton shareDialogCloseButton;

  @NonNull
  public final TextView textView191;

  @NonNull
  public final View view105;

  /**
   * Twelve views arrive by position, including four TextViews and two ConstraintLayouts. Their
   * order must match the subclass call exactly, because swapping two of the same type still
   * compiles.
   */
  protected DownloadDialogImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adAttribution, ConstraintLayout constraintLayout4,
      ConstraintLayout constraintLayout40, TextView downloadFilenameTv2,
      TextView downloadMessageTv2, TextView downloadPercentageTv2,
      ProgressBar downloadProgressBar2, ImageView hideDownloadTv,
      FrameLayout nativeSavingAdFramelayout, ImageButton shareDialogCloseButton,
      TextView textView191, View view105) {
    // The base class is set up before any field is assigned; _localFieldCount is the number of
    // observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAttribution = adAttribution;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout40 = constraintLayout40;
    this.downloadFilenameTv2 = downloadFilenameTv2;
    this.downloadMessageTv2 = downloadMessageTv2;
    this.downloadPercentageTv2 = downloadPercentageTv2;
    this.downloadProgressBar2 = downloadProgressBar2;
    this.hideDownloadTv = hideDownloadTv;
    this.nativeSavingAdFramelayout = nativeSavingAdFramelayout;
    this.shareDialogCloseButton = shareDialogCloseButton;
    this.textView191 = textView191;
    this.view105 = view105;
  }

  /**
   * Root only lends layout params unless attachToRoot is true, in which case the inflated dialog
   * view is also added to it.
   */
  @NonNull
  public static DownloadDialogImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation happens only in this overload; the non-deprecated three-argument form forwards
    // here with the default component.
    return ViewDataBinding.<DownloadDialogImagesBinding>inflateInternal(inflater, R.layout.download_dialog_images, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so attachToRoot is always false and no parent layout params apply.
    return ViewDataBinding.<DownloadDialogImagesBinding>inflateInternal(inflater, R.layout.download_dialog_images, null, false, component);
  }

  /**
   * Reuses an existing view tree; no inflation happens.
   */
  public static DownloadDialogImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogImagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DownloadDialogImagesBinding)bind(component, view, R.layout.download_dialog_images);
  }
}
