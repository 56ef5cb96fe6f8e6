/*
 * Gives callers a typed handle on the fragment_create_video_dialog layout: five final view
 * references, set once through the constructor, plus static inflate and bind factories. Every
 * factory ends in the base ViewDataBinding with R.layout.fragment_create_video_dialog. The
 * non-deprecated overloads pass DataBindingUtil's default component on to the deprecated ones,
 * which take it explicitly. FragmentCreateVideoDialogBindingImpl decides which inflated view lands
 * in which field.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLoadingLottie;

public abstract class FragmentCreateVideoDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomLoadingLottie lottie;

  @NonNull
  public final ConstraintLayout rootViewSnap;

  @NonNull
  public final TextView snap;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Only subclasses call this, after mapping the inflated views. _localFieldCount goes straight to
   * the base class; the implementation passes 0 because it observes nothing.
   */
  protected FragmentCreateVideoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomLoadingLottie lottie, ConstraintLayout rootViewSnap,
      TextView snap, TextView text1, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
    this.rootViewSnap = rootViewSnap;
    this.snap = snap;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static FragmentCreateVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a caller only needs an inflater, an optional parent and
    // the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater's rules: with attachToRoot false the parent only
    // supplies layout params and the view stays unattached.
    return ViewDataBinding.<FragmentCreateVideoDialogBinding>inflateInternal(inflater, R.layout.fragment_create_video_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view has no parent layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentCreateVideoDialogBinding>inflateInternal(inflater, R.layout.fragment_create_video_dialog, null, false, component);
  }

  public static FragmentCreateVideoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateVideoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding against this layout id. The cast assumes the view is the
    // root of fragment_create_video_dialog.
    return (FragmentCreateVideoDialogBinding)bind(component, view, R.layout.fragment_create_video_dialog);
  }
}
