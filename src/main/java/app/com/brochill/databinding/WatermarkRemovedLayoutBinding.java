/*
 * Gives typed access to the five views of the watermark_removed_layout layout: a Lottie animation,
 * an image, a card and two text views, each held in a final field set once by the constructor. The
 * static inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that already holds it. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, so every path ends
 * in the same two library calls.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class WatermarkRemovedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final LottieAnimationView imageView9;

  @NonNull
  public final CardView noSavedVideoCardview;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  /**
   * Views arrive already looked up by the concrete subclass; the constructor only stores them and
   * passes the component, root and local field count up to ViewDataBinding.
   */
  protected WatermarkRemovedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView13, LottieAnimationView imageView9, CardView noSavedVideoCardview,
      TextView textView10, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView13 = imageView13;
    this.imageView9 = imageView9;
    this.noSavedVideoCardview = noSavedVideoCardview;
    this.textView10 = textView10;
    this.textView8 = textView8;
  }

  @NonNull
  public static WatermarkRemovedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatermarkRemovedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout parameters, but the new view
    // is not added to it.
    return ViewDataBinding.<WatermarkRemovedLayoutBinding>inflateInternal(inflater, R.layout.watermark_removed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WatermarkRemovedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WatermarkRemovedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<WatermarkRemovedLayoutBinding>inflateInternal(inflater, R.layout.watermark_removed_layout, null, false, component);
  }

  public static WatermarkRemovedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WatermarkRemovedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (WatermarkRemovedLayoutBinding)bind(component, view, R.layout.watermark_removed_layout);
  }
}
