/*
 * Gives typed access to seven views of the notification_prompt_banner layout: the outer
 * LinearLayout, the ConstraintLayout body, two icon views, their icon layout, a description layout
 * and a permit text view. The static inflate overloads inflate that layout into a parent or
 * detached and create the binding, while bind creates one for a view inflated elsewhere. Overloads
 * without a component fetch the default from DataBindingUtil and delegate to the deprecated
 * versions that take it. A subclass fills the fields through the protected constructor.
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
public abstract class NotificationPromptBannerBinding extends ViewDataBinding {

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
   * The parameters follow the order of the fields, so a caller must pass each view in that exact
   * order; all seven are stored unchanged.
   */
  protected NotificationPromptBannerBinding(Object _bindingComponent, View _root,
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
  public static NotificationPromptBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationPromptBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates notification_prompt_banner and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<NotificationPromptBannerBinding>inflateInternal(inflater, R.layout.notification_prompt_banner, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationPromptBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationPromptBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the banner's root view are not resolved against
    // a parent.
    return ViewDataBinding.<NotificationPromptBannerBinding>inflateInternal(inflater, R.layout.notification_prompt_banner, null, false, component);
  }

  public static NotificationPromptBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationPromptBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view under this layout id and casts it to
    // this type.
    return (NotificationPromptBannerBinding)bind(component, view, R.layout.notification_prompt_banner);
  }
}
