/*
 * Declares the typed fields of the daily_quotes_designation_botttom_sheet layout: a ProgressBar, a
 * ConstraintLayout, an EditText and an ImageView. It also declares the static entry points that
 * inflate or bind that layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal or bind with the layout id. A
 * subclass must call the protected constructor with the views already cast to these types.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class DailyQuotesDesignationBotttomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar Progress;

  @NonNull
  public final ConstraintLayout containerDesignation;

  @NonNull
  public final EditText designation;

  @NonNull
  public final ImageView send;

  /**
   * Each view is stored once, after ViewDataBinding's constructor has run, and the fields are
   * final, so they cannot be replaced later.
   */
  protected DailyQuotesDesignationBotttomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar Progress, ConstraintLayout containerDesignation, EditText designation, ImageView send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Progress = Progress;
    this.containerDesignation = containerDesignation;
    this.designation = designation;
    this.send = send;
  }

  @NonNull
  public static DailyQuotesDesignationBotttomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesDesignationBotttomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; with false,
    // root only supplies layout params.
    return ViewDataBinding.<DailyQuotesDesignationBotttomSheetBinding>inflateInternal(inflater, R.layout.daily_quotes_designation_botttom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DailyQuotesDesignationBotttomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyQuotesDesignationBotttomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DailyQuotesDesignationBotttomSheetBinding>inflateInternal(inflater, R.layout.daily_quotes_designation_botttom_sheet, null, false, component);
  }

  public static DailyQuotesDesignationBotttomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyQuotesDesignationBotttomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must belong to this layout's binding.
    return (DailyQuotesDesignationBotttomSheetBinding)bind(component, view, R.layout.daily_quotes_designation_botttom_sheet);
  }
}
