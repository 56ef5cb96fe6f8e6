/*
 * Declares the abstract binding for the fragment_notification_prompt layout, with five final view
 * fields: two LinearLayouts, a TextView named learnMore, an ImageView and an AppCompatButton. Its
 * protected constructor takes them from a subclass in field-name order. Static inflate overloads
 * build the views from the layout, and bind wraps a view tree already inflated. Overloads without
 * a component forward DataBindingUtil's default component to the deprecated variants.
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

public abstract class FragmentNotificationPromptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cta;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final AppCompatButton permit;

  /**
   * Views arrive sorted by field name. cta and description are both LinearLayout, so passing them
   * swapped would compile yet fill the wrong fields.
   */
  protected FragmentNotificationPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cta, LinearLayout description, TextView learnMore,
      ImageView notificationIcon, AppCompatButton permit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cta = cta;
    this.description = description;
    this.learnMore = learnMore;
    this.notificationIcon = notificationIcon;
    this.permit = permit;
  }

  @NonNull
  public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; when root is null, nothing is
    // attached and no parent layout parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationPromptBinding>inflateInternal(inflater, R.layout.fragment_notification_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationPromptBinding>inflateInternal(inflater, R.layout.fragment_notification_prompt, null, false, component);
  }

  public static FragmentNotificationPromptBinding bind(@NonNull View view) {
    // Returns the binding for an existing view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationPromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNotificationPromptBinding)bind(component, view, R.layout.fragment_notification_prompt);
  }
}
