/*
 * Declares the abstract binding for the fragment_learn_more_notification layout, with five final
 * fields holding its views that a subclass fills once through the protected constructor. The
 * static inflate overloads create a new view tree from that layout and return its binding, while
 * bind wraps a view that already exists. Each overload without a component argument forwards to a
 * deprecated one with DataBindingUtil's default component.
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

public abstract class FragmentLearnMoreNotificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cta;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView dontAllow;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final AppCompatButton permit;

  protected FragmentLearnMoreNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cta, LinearLayout description, TextView dontAllow,
      ImageView notificationIcon, AppCompatButton permit) {
    // The superclass is built first; the view references assigned after it come from the
    // subclass's mapped array and, being final, are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cta = cta;
    this.description = description;
    this.dontAllow = dontAllow;
    this.notificationIcon = notificationIcon;
    this.permit = permit;
  }

  @NonNull
  public static FragmentLearnMoreNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLearnMoreNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnMoreNotificationBinding>inflateInternal(inflater, R.layout.fragment_learn_more_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLearnMoreNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLearnMoreNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentLearnMoreNotificationBinding>inflateInternal(inflater, R.layout.fragment_learn_more_notification, null, false, component);
  }

  public static FragmentLearnMoreNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLearnMoreNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentLearnMoreNotificationBinding)bind(component, view, R.layout.fragment_learn_more_notification);
  }
}
