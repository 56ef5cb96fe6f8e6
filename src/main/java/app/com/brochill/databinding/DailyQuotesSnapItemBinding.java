/*
 * Declares the typed view fields of the daily-quotes snap item layout and the static entry points
 * that create or attach a binding for it. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the daily_quotes_snap_item resource. Both bind overloads
 * funnel into the inherited bind lookup with that same resource. Overloads without a component
 * argument pass DataBindingUtil's default component, so callers get an instance whose fields were
 * already set by its constructor.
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
import com.airbnb.lottie.LottieAnimationView;

public abstract class DailyQuotesSnapItemBinding extends ViewDataBinding {
  /**
   * The root container. The implementing subclass passes the root view itself here, not a child.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final LottieAnimationView mustach;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final TextView profileDesignation;

  @NonNull
  public final LinearLayout profileDetails;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ConstraintLayout profileNameHolder;

  @NonNull
  public final ImageView quotes;

  @NonNull
  public final ImageView transParentProfile;

  /**
   * Takes every view from a subclass's resolved binding array. The fields are final and marked
   * non-null, so each argument must be a view already found in the inflated tree.
   */
  protected DailyQuotesSnapItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraint, ConstraintLayout constraintLayout13, LottieAnimationView mustach, ImageView profile, TextView profileDesignation, LinearLayout profileDetails, TextView profileName, ConstraintLayout profileNameHolder, ImageView quotes, ImageView transParentProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.constraintLayout13 = constraintLayout13;
    this.mustach = mustach;
    this.profile = profile;
    this.profileDesignation = profileDesignation;
    this.profileDetails = profileDetails;
    this.profileName = profileName;
    this.profileNameHolder = profileNameHolder;
    this.quotes = quotes;
    this.transParentProfile = transParentProfile;
  }

  @NonNull
  public static DailyQuotesSnapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is given and attachToRoot is false, the parent supplies layout params without the
    // new view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesSnapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped. Call sites with no component of their own use the
    // non-deprecated overload instead.
    return ViewDataBinding.<DailyQuotesSnapItemBinding>inflateInternal(inflater, R.layout.daily_quotes_snap_item, root, attachToRoot, component);
  }

  @NonNull
  public static DailyQuotesSnapItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesSnapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached.
    return ViewDataBinding.<DailyQuotesSnapItemBinding>inflateInternal(inflater, R.layout.daily_quotes_snap_item, null, false, component);
  }

  public static DailyQuotesSnapItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyQuotesSnapItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must have come from the daily_quotes_snap_item
    // layout.
    return (DailyQuotesSnapItemBinding)bind(component, view, R.layout.daily_quotes_snap_item);
  }
}
