/*
 * Declares the abstract binding for the fragment_notification_revoke_dialog layout, exposing five
 * final fields: cancel as an AppCompatButton, revoke as a TextView, two LinearLayouts and an
 * ImageView. A subclass fills them once through the protected constructor. inflate creates the
 * view tree from the layout and returns its binding, and bind wraps views already inflated. The
 * overloads without a component all pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class FragmentNotificationRevokeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayout cta;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView revoke;

  /**
   * Parameter order follows field names, with cancel first and revoke last; the subclass must pass
   * its mapped views in exactly this order.
   */
  protected FragmentNotificationRevokeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancel, LinearLayout cta, LinearLayout description,
      ImageView notificationIcon, TextView revoke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cta = cta;
    this.description = description;
    this.notificationIcon = notificationIcon;
    this.revoke = revoke;
  }

  @NonNull
  public static FragmentNotificationRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag passes through unchanged, so the caller controls whether root receives
    // the new view.
    return ViewDataBinding.<FragmentNotificationRevokeDialogBinding>inflateInternal(inflater, R.layout.fragment_notification_revoke_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationRevokeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is built detached, so the caller must add it to a
    // parent itself.
    return ViewDataBinding.<FragmentNotificationRevokeDialogBinding>inflateInternal(inflater, R.layout.fragment_notification_revoke_dialog, null, false, component);
  }

  public static FragmentNotificationRevokeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationRevokeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass result to this type.
    return (FragmentNotificationRevokeDialogBinding)bind(component, view, R.layout.fragment_notification_revoke_dialog);
  }
}
