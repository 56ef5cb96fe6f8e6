/*
 * Gives typed access to the views of the quiz-creation layout. These are two ad blocks with their
 * banner AdViews, a nested scroll, a recycler with a progress bar, and five included layouts
 * exposed as their own binding objects. Instances come from inflating
 * R.layout.activity_create_quiz_image or from binding a view built from it. All overloads reach
 * ViewDataBinding helpers keyed by that layout id. The component-taking forms are deprecated; the
 * others use DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import com.google.android.gms.ads.AdView;

public abstract class ActivityCreateQuizImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adBlock;

  @NonNull
  public final LinearLayout adBlockSmall;

  /**
   * A Google Mobile Ads banner view, held here only as a view reference.
   */
  @NonNull
  public final AdView addBanner;

  @NonNull
  public final AdView addBannerSmall;

  /**
   * The five fields typed as ...Binding (gender selection, quiz generation, profile change,
   * no-more-data and toolbar) are bindings of included layouts, not views.
   */
  @NonNull
  public final ItemSelectGenderBinding includeSelectGender;

  @NonNull
  public final ItemGenerateQuizBinding wishItemInclude;

  @NonNull
  public final NestedScrollView wishNestedscroll;

  @NonNull
  public final ItemChangeProfileBinding wishProfileInclude;

  @NonNull
  public final ProgressBar wishQuizInfinite;

  /**
   * Included binding whose layout is shown in a separate container from the other includes.
   */
  @NonNull
  public final ItemNomoreDataBinding wishQuizNomoredata;

  @NonNull
  public final RecyclerView wishQuizRecycler;

  @NonNull
  public final ActivityToolbarBinding wishToolbarInclude;

  /**
   * The subclass passes twelve references in this fixed order; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityCreateQuizImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adBlock, LinearLayout adBlockSmall, AdView addBanner,
      AdView addBannerSmall, ItemSelectGenderBinding includeSelectGender,
      ItemGenerateQuizBinding wishItemInclude, NestedScrollView wishNestedscroll,
      ItemChangeProfileBinding wishProfileInclude, ProgressBar wishQuizInfinite,
      ItemNomoreDataBinding wishQuizNomoredata, RecyclerView wishQuizRecycler,
      ActivityToolbarBinding wishToolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBlock = adBlock;
    this.adBlockSmall = adBlockSmall;
    this.addBanner = addBanner;
    this.addBannerSmall = addBannerSmall;
    this.includeSelectGender = includeSelectGender;
    this.wishItemInclude = wishItemInclude;
    this.wishNestedscroll = wishNestedscroll;
    this.wishProfileInclude = wishProfileInclude;
    this.wishQuizInfinite = wishQuizInfinite;
    this.wishQuizNomoredata = wishQuizNomoredata;
    this.wishQuizRecycler = wishQuizRecycler;
    this.wishToolbarInclude = wishToolbarInclude;
  }

  @NonNull
  public static ActivityCreateQuizImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller adds the returned root to root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateQuizImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateQuizImageBinding>inflateInternal(inflater, R.layout.activity_create_quiz_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateQuizImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateQuizImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters apply and nothing is attached.
    return ViewDataBinding.<ActivityCreateQuizImageBinding>inflateInternal(inflater, R.layout.activity_create_quiz_image, null, false, component);
  }

  @NonNull
  public static ActivityCreateQuizImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateQuizImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the layout-id-keyed bind is cast to this type.
    return (ActivityCreateQuizImageBinding)bind(component, view, R.layout.activity_create_quiz_image);
  }
}
