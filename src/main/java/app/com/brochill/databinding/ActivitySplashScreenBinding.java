/*
 * Holds the four id-tagged views of the splash layout: a CustomLottieAnim animation, a splash
 * image, and a version-name layout with its text view. Its static inflate and bind methods pass
 * R.layout.activity_splash_screen to the ViewDataBinding helpers and return this type. The
 * constructor stores the views the concrete subclass supplies.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import app.com.brochill.customlottie.CustomLottieAnim;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  /**
   * The field type is the app's own CustomLottieAnim, so the layout must declare that class for
   * the subclass's cast to succeed.
   */
  @NonNull
  public final CustomLottieAnim dynamicLottieSplash;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final LinearLayout versionNameLayout;

  @NonNull
  public final TextView versionNameTextView;

  /**
   * The count of observed fields is forwarded to the superclass unchanged.
   */
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomLottieAnim dynamicLottieSplash, ImageView splash, LinearLayout versionNameLayout, TextView versionNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicLottieSplash = dynamicLottieSplash;
    this.splash = splash;
    this.versionNameLayout = versionNameLayout;
    this.versionNameTextView = versionNameTextView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is inflated detached.
    return ViewDataBinding.<ActivitySplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash_screen, null, false, component);
  }

  public static ActivitySplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_splash_screen.
    return (ActivitySplashScreenBinding)bind(component, view, R.layout.activity_splash_screen);
  }
}
