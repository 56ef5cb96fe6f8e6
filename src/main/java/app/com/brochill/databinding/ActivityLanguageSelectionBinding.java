/*
 * Declares the language-selection layout's views as public final fields, plus the static factories
 * that inflate or bind that layout. The inflate overloads end at ViewDataBinding.inflateInternal
 * with R.layout.activity_language_selection. The bind overloads end at the inherited bind with the
 * same id. Forms without a component argument use DataBindingUtil.getDefaultComponent(), and the
 * protected constructor only stores the views a subclass passes in.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class ActivityLanguageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btmImg;

  @NonNull
  public final AppCompatCheckBox cbTerm;

  @NonNull
  public final ConstraintLayout checkIn;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout Guideline is a view of its own that other views constrain against, so it
   * gets a field like any other.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ConstraintLayout languageCover;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final ProgressBar progressLanguageSelection;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View serverIssueLayout;

  @NonNull
  public final RelativeLayout switchTurnOnEnglishMode;

  @NonNull
  public final TextView textSelectLang;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView41;

  /**
   * The platform Switch widget, not an AppCompat one.
   */
  @NonNull
  public final Switch toggleBtn;

  @NonNull
  public final TextView tvTermsPrivacy;

  /**
   * The parameter order fixes the argument order a subclass must use; _localFieldCount is the
   * number of observed fields, which ActivityLanguageSelectionBindingImpl passes as 0.
   */
  protected ActivityLanguageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btmImg, AppCompatCheckBox cbTerm, ConstraintLayout checkIn,
      FrameLayout frameLayout, Guideline guideline6, ConstraintLayout languageCover,
      LinearLayout noInternet, ProgressBar progressLanguageSelection, RecyclerView recyclerView,
      View serverIssueLayout, RelativeLayout switchTurnOnEnglishMode, TextView textSelectLang,
      TextView textView26, TextView textView41, Switch toggleBtn, TextView tvTermsPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btmImg = btmImg;
    this.cbTerm = cbTerm;
    this.checkIn = checkIn;
    this.frameLayout = frameLayout;
    this.guideline6 = guideline6;
    this.languageCover = languageCover;
    this.noInternet = noInternet;
    this.progressLanguageSelection = progressLanguageSelection;
    this.recyclerView = recyclerView;
    this.serverIssueLayout = serverIssueLayout;
    this.switchTurnOnEnglishMode = switchTurnOnEnglishMode;
    this.textSelectLang = textSelectLang;
    this.textView26 = textView26;
    this.textView41 = textView41;
    this.toggleBtn = toggleBtn;
    this.tvTermsPrivacy = tvTermsPrivacy;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the tree is added to
   * it.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ActivityLanguageSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_language_selection, root, attachToRoot, _bindingComponent);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityLanguageSelectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_language_selection, null, false, _bindingComponent);
  }

  /**
   * Fills in the default component and delegates to the four-argument form.
   */
  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view; the cast assumes it was inflated from activity_language_selection.
   */
  @Deprecated
  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityLanguageSelectionBinding)bind(_bindingComponent, view, R.layout.activity_language_selection);
  }

  /**
   * Fills in the default component.
   */
  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
