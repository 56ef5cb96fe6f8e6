/*
 * Exposes ten views of R.layout.fragment_app_update as public final fields, among them a Lottie
 * animation view and a CardView block. It provides static inflate and bind entry points. The
 * overloads without a component fetch DataBindingUtil's default component and forward to the ones
 * with a component. Those pass R.layout.fragment_app_update to ViewDataBinding, whose concrete
 * subclass finds the views and passes them to the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView cta;

  @NonNull
  public final LinearLayout ctaLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final LottieAnimationView icLogoLottie;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final CardView updateMainBlock;

  /**
   * Several arguments share a type: two ImageViews, three LinearLayouts and three TextViews.
   * Parameter order is therefore the only thing tying each field to its view, and a swap here or
   * in the subclass's super call would still compile.
   */
  protected FragmentAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, TextView cta, LinearLayout ctaLayout, LinearLayout header,
      ImageView icLogo, LottieAnimationView icLogoLottie, LinearLayout linearLayout20,
      TextView txtDesc, TextView txtTitle, CardView updateMainBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cta = cta;
    this.ctaLayout = ctaLayout;
    this.header = header;
    this.icLogo = icLogo;
    this.icLogoLottie = icLogoLottie;
    this.linearLayout20 = linearLayout20;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
    this.updateMainBlock = updateMainBlock;
  }

  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentAppUpdateBinding>inflateInternal(inflater, R.layout.fragment_app_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the layout's root element are not resolved and the
    // caller must attach the view.
    return ViewDataBinding.<FragmentAppUpdateBinding>inflateInternal(inflater, R.layout.fragment_app_update, null, false, component);
  }

  public static FragmentAppUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed by this layout id.
    return (FragmentAppUpdateBinding)bind(component, view, R.layout.fragment_app_update);
  }
}
