/*
 * Typed handle to the daily-quotes layout. It holds one final field per identified view, and a
 * nested ShareLayoutBinding for the share_layout included inside it. The short inflate and bind
 * overloads supply DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass R.layout.fragment_daily_quotes to ViewDataBinding. The concrete subclass fills every
 * field once through the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;

public abstract class FragmentDailyQuotesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView closeForever;

  @NonNull
  public final ConstraintLayout dailyQuotesToggle;

  @NonNull
  public final RelativeLayout designation;

  @NonNull
  public final RelativeLayout designationOn;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ConstraintLayout parentConstraint;

  /**
   * Despite the name this is a ViewPager2, so pages come from its adapter and are selected with
   * setCurrentItem, not through RecyclerView methods.
   */
  @NonNull
  public final ViewPager2 quotesRecycler;

  @NonNull
  public final Switch quotesToggle;

  /**
   * A separate Switch from quotesToggle; nothing here keeps the two checked states in step.
   */
  @NonNull
  public final Switch quotesToggleDesignation;

  /**
   * A binding for the included layout, not a view; the views inside it are reached through its own
   * fields.
   */
  @NonNull
  public final ShareLayoutBinding shareLayout;

  /**
   * The subclass passes 1 for _localFieldCount so the nested share binding can be observed as a
   * local field.
   */
  protected FragmentDailyQuotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView closeForever, ConstraintLayout dailyQuotesToggle,
      RelativeLayout designation, RelativeLayout designationOn, FrameLayout frameLayout2,
      ConstraintLayout parentConstraint, ViewPager2 quotesRecycler, Switch quotesToggle,
      Switch quotesToggleDesignation, ShareLayoutBinding shareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.closeForever = closeForever;
    this.dailyQuotesToggle = dailyQuotesToggle;
    this.designation = designation;
    this.designationOn = designationOn;
    this.frameLayout2 = frameLayout2;
    this.parentConstraint = parentConstraint;
    this.quotesRecycler = quotesRecycler;
    this.quotesToggle = quotesToggle;
    this.quotesToggleDesignation = quotesToggleDesignation;
    this.shareLayout = shareLayout;
  }

  @NonNull
  public static FragmentDailyQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root at once; otherwise root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDailyQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<FragmentDailyQuotesBinding>inflateInternal(inflater, R.layout.fragment_daily_quotes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDailyQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new tree detached from any parent.
    return ViewDataBinding.<FragmentDailyQuotesBinding>inflateInternal(inflater, R.layout.fragment_daily_quotes, null, false, component);
  }

  @NonNull
  public static FragmentDailyQuotesBinding bind(@NonNull View view) {
    // Wraps an existing view tree inflated from fragment_daily_quotes rather than creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDailyQuotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from fragment_daily_quotes, since that layout ID chooses the
    // concrete binding.
    return (FragmentDailyQuotesBinding)bind(component, view, R.layout.fragment_daily_quotes);
  }
}
