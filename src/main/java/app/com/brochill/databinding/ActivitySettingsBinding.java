/*
 * Gives typed access to the views of the activity_settings layout, and static factories that
 * either inflate that layout or bind a view already inflated from it. The constructor stores each
 * view reference and links the included toolbar binding to this one. Each overload without a
 * component argument passes DataBindingUtil's default component to its sibling. The overloads that
 * take a component give the layout id to the data binding base class, which returns the concrete
 * binding that is then cast to this type.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

  @NonNull
  public final ActivityToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout settingsAbout;

  @NonNull
  public final TextView settingsLogout;

  @NonNull
  public final Switch settingsNotificationsSwitch;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView versionString;

  @NonNull
  public final View backButton;

  @NonNull
  public final View settingsPrivacy;

  @NonNull
  public final View settingsBlockedList;

  @NonNull
  public final View settingsDelete;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityToolbarBinding includeToolbar, ConstraintLayout settingsAbout,
      TextView settingsLogout, Switch settingsNotificationsSwitch, TextView textView2,
      TextView versionString, View backButton, View settingsPrivacy, View settingsBlockedList,
      View settingsDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Makes this binding the container of the toolbar binding, so rebind requests raised by the
    // toolbar are routed through this binding.
    setContainedBinding(this.includeToolbar);
    this.settingsAbout = settingsAbout;
    this.settingsLogout = settingsLogout;
    this.settingsNotificationsSwitch = settingsNotificationsSwitch;
    this.textView2 = textView2;
    this.versionString = versionString;
    this.backButton = backButton;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsBlockedList = settingsBlockedList;
    this.settingsDelete = settingsDelete;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever default component is set on DataBindingUtil; attachToParent has
    // LayoutInflater's meaning, adding the new root to parent when true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActivitySettingsBinding)ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on the base class returning the binding generated for activity_settings.
    return (ActivitySettingsBinding)ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * The view passed in must be the root of an activity_settings layout, since the result is cast
   * to this type.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
