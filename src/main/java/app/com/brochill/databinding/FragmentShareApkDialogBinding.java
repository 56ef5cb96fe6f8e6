/*
 * Declares typed handles to the four views of the share APK dialog layout and the static entry
 * points that create them. The protected constructor stores each view once into a public final
 * field. The inflate overloads build R.layout.fragment_share_apk_dialog through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated view. Overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class FragmentShareApkDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOfCategoryImg;

  @NonNull
  public final TextView nameOfAppTV;

  @NonNull
  public final AppCompatButton saveBtn;

  @NonNull
  public final AppCompatButton saveCancelBtn;

  /**
   * Views are stored in parameter order. FragmentShareApkDialogBindingImpl passes mapped slots 1
   * to 4 in this same sequence, so the two must be changed together.
   */
  protected FragmentShareApkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageOfCategoryImg, TextView nameOfAppTV, AppCompatButton saveBtn, AppCompatButton saveCancelBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOfCategoryImg = imageOfCategoryImg;
    this.nameOfAppTV = nameOfAppTV;
    this.saveBtn = saveBtn;
    this.saveCancelBtn = saveCancelBtn;
  }

  @NonNull
  public static FragmentShareApkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareApkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareApkDialogBinding>inflateInternal(inflater, R.layout.fragment_share_apk_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareApkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareApkDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view is left unattached and gets no parent layout params.
    return ViewDataBinding.<FragmentShareApkDialogBinding>inflateInternal(inflater, R.layout.fragment_share_apk_dialog, null, false, component);
  }

  public static FragmentShareApkDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareApkDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds or returns for the view, and the
    // result is cast to this class.
    return (FragmentShareApkDialogBinding)bind(component, view, R.layout.fragment_share_apk_dialog);
  }
}
