/*
 * Gives typed access to the six views of the logout_confirm_layout resource and offers static ways
 * to create such a binding. The overloads that take no component fetch the default component from
 * DataBindingUtil and pass it to their deprecated counterparts, which all reach inflateInternal
 * with the same layout id. bind wraps a view that already exists instead of inflating a new one,
 * and a subclass supplies the views through the protected constructor.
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

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("unchecked")
public abstract class LogoutConfirmLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout customAdLayout;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final TextView nobtn;

  @NonNull
  public final ImageView nobutton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yesbtn;

  /**
   * Stores each view exactly as given; the superclass receives the component, the root and the
   * count of observed fields.
   */
  protected LogoutConfirmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customAdLayout, LottieAnimationView icon, TextView nobtn, ImageView nobutton,
      TextView title, TextView yesbtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customAdLayout = customAdLayout;
    this.icon = icon;
    this.nobtn = nobtn;
    this.nobutton = nobutton;
    this.title = title;
    this.yesbtn = yesbtn;
  }

  @NonNull
  public static LogoutConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view even when attachToRoot is false; with
    // true the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it, cast to this type.
    return ViewDataBinding.<LogoutConfirmLayoutBinding>inflateInternal(inflater, R.layout.logout_confirm_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LogoutConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogoutConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so layout_ attributes on the layout's root view
    // are not resolved against any parent.
    return ViewDataBinding.<LogoutConfirmLayoutBinding>inflateInternal(inflater, R.layout.logout_confirm_layout, null, false, component);
  }

  public static LogoutConfirmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogoutConfirmLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the given view under this layout id and casts it to this
    // type.
    return (LogoutConfirmLayoutBinding)bind(component, view, R.layout.logout_confirm_layout);
  }
}
