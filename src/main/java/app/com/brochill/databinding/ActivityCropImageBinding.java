/*
 * Holds typed references to the crop screen's views: a toolbar, a crop view, a horizontally
 * scrolling tab bar with its inner row, and five buttons. The static inflate methods build the
 * view tree from the activity_crop_image layout, and bind attaches to a tree that already exists.
 * Both go through the data-binding library, which returns the concrete subclass whose constructor
 * fills these fields. The fields are final, so each reference stays fixed for as long as the
 * binding exists.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.isseiaoki.simplecropview.CropImageView;

public abstract class ActivityCropImageBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final Button button34;

  @NonNull
  public final Button button43;

  @NonNull
  public final Button buttonDefault;

  @NonNull
  public final Button buttonFree;

  @NonNull
  public final Button buttonSquare;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final HorizontalScrollView tabBar;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Protected, so only a subclass can build it. The parent records the component, root view and
   * observed-field count, and each view argument is stored unchanged in the field of the same
   * name.
   */
  protected ActivityCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, Button button34, Button button43, Button buttonDefault, Button buttonFree,
      Button buttonSquare, CropImageView cropImageView, HorizontalScrollView tabBar,
      LinearLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.button34 = button34;
    this.button43 = button43;
    this.buttonDefault = buttonDefault;
    this.buttonFree = buttonFree;
    this.buttonSquare = buttonSquare;
    this.cropImageView = cropImageView;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component registered with DataBindingUtil. When attachToRoot is
    // false, the new tree is not added to root, and root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so the library inflates activity_crop_image and returns the matching
    // binding type.
    return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.activity_crop_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached and without parent layout parameters, using
    // the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCropImageBinding>inflateInternal(inflater, R.layout.activity_crop_image, null, false, component);
  }

  public static ActivityCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this view and layout id. The view is expected to
    // be the root of a tree inflated from activity_crop_image.
    return (ActivityCropImageBinding)bind(component, view, R.layout.activity_crop_image);
  }
}
