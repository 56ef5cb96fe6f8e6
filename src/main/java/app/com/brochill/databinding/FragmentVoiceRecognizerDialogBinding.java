/*
 * Declares the typed view fields for the fragment_voice_recognizer_dialog layout and the static
 * ways to obtain an instance. The inflate overloads go through inflateInternal with that layout
 * id, either under a parent or standalone. The bind overloads wrap an already inflated view. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentVoiceRecognizerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView displayTV;

  @NonNull
  public final ImageView errorImage;

  /**
   * A Lottie animation view, typed as such, so callers can drive its animation directly.
   */
  @NonNull
  public final LottieAnimationView listeningDots;

  @NonNull
  public final TextView listeningTv;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final TextView stateTV;

  /**
   * The view arguments arrive already cast from mapped slots. _localFieldCount tells the base
   * class how many observable fields a subclass will watch.
   */
  protected FragmentVoiceRecognizerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView displayTV, ImageView errorImage, LottieAnimationView listeningDots, TextView listeningTv, ImageView micImage, TextView stateTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayTV = displayTV;
    this.errorImage = errorImage;
    this.listeningDots = listeningDots;
    this.listeningTv = listeningTv;
    this.micImage = micImage;
    this.stateTV = stateTV;
  }

  @NonNull
  public static FragmentVoiceRecognizerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and passes the parent and attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceRecognizerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the parent supply layout parameters without adding
    // the view to it.
    return ViewDataBinding.<FragmentVoiceRecognizerDialogBinding>inflateInternal(inflater, R.layout.fragment_voice_recognizer_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceRecognizerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: the two-argument form uses a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceRecognizerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<FragmentVoiceRecognizerDialogBinding>inflateInternal(inflater, R.layout.fragment_voice_recognizer_dialog, null, false, component);
  }

  public static FragmentVoiceRecognizerDialogBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_voice_recognizer_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceRecognizerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id. The cast relies on the layout id
    // matching this class.
    return (FragmentVoiceRecognizerDialogBinding)bind(component, view, R.layout.fragment_voice_recognizer_dialog);
  }
}
