/*
 * Gives typed access to the same seven views as NotificationPromptBannerBinding, but for the
 * notification_prompt_banner_black_theme layout, so the two differ only in the resource that every
 * inflate and bind call names. The static inflate overloads inflate that layout into a parent or
 * detached and return the binding, while bind creates one for an existing view. Overloads without
 * a component fetch the default from DataBindingUtil and delegate to the deprecated versions that
 * take it. A subclass fills the fields through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

@SuppressWarnings("unchecked")
public abstract class NotificationPromptBannerBlackThemeBinding extends ViewDataBinding {

  /**
   * The banner's ConstraintLayout body, which holds the icon layout, close icon, description and
   * permit views.
   */
  @NonNull
  public final ConstraintLayout bannerBody;

  @NonNull
  public final LinearLayout bannerNotificationParent;

  @NonNull
  public final ImageView closeNotification;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final LinearLayout notificationIconLayout;

  @NonNull
  public final TextView permit;

  /**
   * The parameters follow the order of the fields, the same order as
   * NotificationPromptBannerBinding, so a caller must pass the views in exactly that order.
   */
  protected NotificationPromptBannerBlackThemeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bannerBody, LinearLayout bannerNotificationParent,
      ImageView closeNotification, LinearLayout description, ImageView notificationIcon,
      LinearLayout notificationIconLayout, TextView permit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBody = bannerBody;
    this.bannerNotificationParent = bannerNotificationParent;
    this.closeNotification = closeNotification;
    this.description = description;
    this.notificationIcon = notificationIcon;
    this.notificationIconLayout = notificationIconLayout;
    this.permit = permit;
  }

  @NonNull
  public static NotificationPromptBannerBlackThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters to the inflated view; the view is also added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationPromptBannerBlackThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the black theme layout and returns the binding created for it, cast to this type.
    return ViewDataBinding.<NotificationPromptBannerBlackThemeBinding>inflateInternal(inflater, R.layout.notification_prompt_banner_black_theme, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationPromptBannerBlackThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationPromptBannerBlackThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the banner's root view are not resolved against
    // a parent.
    return ViewDataBinding.<NotificationPromptBannerBlackThemeBinding>inflateInternal(inflater, R.layout.notification_prompt_banner_black_theme, null, false, component);
  }

  public static NotificationPromptBannerBlackThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationPromptBannerBlackThemeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view under the black theme layout id and
    // casts it to this type; a view from the plain banner layout is looked up under a different
    // id.
    return (NotificationPromptBannerBlackThemeBinding)bind(component, view, R.layout.notification_prompt_banner_black_theme);
  }
}
