/*
 * Exposes the views of the about-us layout as typed final fields. Static factories return an
 * instance either by inflating R.layout.activity_about_us or by binding a view tree already
 * inflated from it. Every inflate and bind overload ends in a ViewDataBinding helper keyed by that
 * layout id, which supplies the concrete subclass. The overloads that take an explicit component
 * are deprecated; the others pass DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  /**
   * This is the binding object of the included toolbar layout, not a view, so the toolbar's own
   * views are reached through its fields.
   */
  @NonNull
  public final ActivityToolbarBinding includeToolbar;

  @NonNull
  public final ConstraintLayout settingsCredits;

  @NonNull
  public final ConstraintLayout settingsPrivacy;

  @NonNull
  public final ConstraintLayout settingsTerms;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView2;

  /**
   * Subclasses pass in the views they found in the inflated tree, while the count of observable
   * local fields goes to ViewDataBinding unchanged.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityToolbarBinding includeToolbar, ConstraintLayout settingsCredits,
      ConstraintLayout settingsPrivacy, ConstraintLayout settingsTerms, TextView textView11,
      TextView textView12, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.settingsCredits = settingsCredits;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsTerms = settingsTerms;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView2 = textView2;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated tree gets no parent layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
