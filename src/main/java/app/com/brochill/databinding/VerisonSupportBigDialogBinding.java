/*
 * Exposes the views of the verison_support_big_dialog layout through the same inflate and bind
 * factories as the other bindings here, all keyed to R.layout.verison_support_big_dialog. Most
 * views come in two parallel sets, one whose names end in U and one without the suffix, alongside
 * two ConstraintLayouts and a root CardView. VerisonSupportBigDialogBindingImpl fills every field
 * by casting slots of its bindings array.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class VerisonSupportBigDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView cancelU;

  @NonNull
  public final TextView cta;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final LinearLayout ctaLayoutU;

  @NonNull
  public final TextView ctaU;

  @NonNull
  public final LinearLayout headerU;

  @NonNull
  public final ImageView icLogo;

  /**
   * The only field typed from the Lottie library rather than the framework or androidx; the
   * unsuffixed set has just a plain ImageView logo in its place.
   */
  @NonNull
  public final LottieAnimationView icLogoLottieU;

  @NonNull
  public final ImageView icLogoU;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final ConstraintLayout restartLayout;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDescU;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleU;

  @NonNull
  public final ConstraintLayout updateLayout;

  /**
   * VerisonSupportBigDialogBindingImpl passes bindings[0], the root slot, here, so this CardView
   * is the dialog layout's root view.
   */
  @NonNull
  public final CardView updateMainBlock;

  /**
   * Parameters follow alphabetical field order, and VerisonSupportBigDialogBindingImpl passes its
   * slots in exactly this order, so adding or removing a view means changing both signatures
   * together, or the casts there will hand the wrong view to a field.
   */
  protected VerisonSupportBigDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cancel, ImageView cancelU, TextView cta,
      LinearLayout ctaLayout, LinearLayout ctaLayoutU, TextView ctaU, LinearLayout headerU,
      ImageView icLogo, LottieAnimationView icLogoLottieU, ImageView icLogoU,
      LinearLayout linearLayout20, ConstraintLayout restartLayout, TextView txtDesc,
      TextView txtDescU, TextView txtTitle, TextView txtTitleU, ConstraintLayout updateLayout,
      CardView updateMainBlock) {
    super(_bindingComponent, _root,_localFieldCount);
    this.cancel = cancel;
    this.cancelU = cancelU;
    this.cta = cta;
    this.ctaLayout = ctaLayout;
    this.ctaLayoutU = ctaLayoutU;
    this.ctaU = ctaU;
    this.headerU = headerU;
    this.icLogo = icLogo;
    this.icLogoLottieU = icLogoLottieU;
    this.icLogoU = icLogoU;
    this.linearLayout20 = linearLayout20;
    this.restartLayout = restartLayout;
    this.txtDesc = txtDesc;
    this.txtDescU = txtDescU;
    this.txtTitle = txtTitle;
    this.txtTitleU = txtTitleU;
    this.updateLayout = updateLayout;
    this.updateMainBlock = updateMainBlock;
  }

  @NonNull
  public static VerisonSupportBigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerisonSupportBigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated dialog is added to root; with false a non-null root only
    // supplies layout params.
    return ViewDataBinding.<VerisonSupportBigDialogBinding>inflateInternal(inflater, R.layout.verison_support_big_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static VerisonSupportBigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerisonSupportBigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the view comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<VerisonSupportBigDialogBinding>inflateInternal(inflater, R.layout.verison_support_big_dialog, null, false, component);
  }

  public static VerisonSupportBigDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerisonSupportBigDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VerisonSupportBigDialogBinding)bind(component, view, R.layout.verison_support_big_dialog);
  }
}
