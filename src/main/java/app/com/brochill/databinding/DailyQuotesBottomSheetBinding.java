/*
 * Exposes the views of a bottom sheet inside a constraint layout: a progress bar, close and
 * gallery icons, a profile image, two text inputs for a name and a designation, and an update
 * container. The protected constructor stores the views that a subclass maps from the inflated
 * layout. The static inflate and bind overloads all target the daily_quotes_bottom_sheet layout
 * and return this type. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class DailyQuotesBottomSheetBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar Progress;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout dailyQuotesContainer;

  @NonNull
  public final ImageView openGallery;

  @NonNull
  public final ImageView profile;

  /**
   * These are EditText fields, and the binding declares no variables to hold text, so current
   * input must be read from the views directly.
   */
  @NonNull
  public final EditText profileDesignation;

  @NonNull
  public final EditText profileName;

  @NonNull
  public final RelativeLayout update;

  protected DailyQuotesBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar Progress, ImageView close,
      ConstraintLayout dailyQuotesContainer, ImageView openGallery, ImageView profile,
      EditText profileDesignation, EditText profileName, RelativeLayout update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progress = Progress;
    this.close = close;
    this.dailyQuotesContainer = dailyQuotesContainer;
    this.openGallery = openGallery;
    this.profile = profile;
    this.profileDesignation = profileDesignation;
    this.profileName = profileName;
    this.update = update;
  }

  @NonNull
  public static DailyQuotesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the sheet view is
    // returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DailyQuotesBottomSheetBinding>inflateInternal(inflater, R.layout.daily_quotes_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DailyQuotesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the sheet root is returned detached and without layout parameters resolved
    // from a parent.
    return ViewDataBinding.<DailyQuotesBottomSheetBinding>inflateInternal(inflater, R.layout.daily_quotes_bottom_sheet, null, false, component);
  }

  public static DailyQuotesBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyQuotesBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout instead of creating a new
    // one.
    return (DailyQuotesBottomSheetBinding)bind(component, view, R.layout.daily_quotes_bottom_sheet);
  }
}
