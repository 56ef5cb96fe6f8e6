/*
 * Declares the typed view and nested-binding fields for the image-generation layout, plus the
 * static factories that create them. Each inflate overload ends at ViewDataBinding.inflateInternal
 * with R.layout.activity_image_generation. Each bind overload ends at the inherited bind for the
 * same layout id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass supplies the views through the
 * protected constructor.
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

public abstract class ActivityImageGenerationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adBlock;

  /**
   * Five fields hold bindings of included layouts rather than views; the subclass observes these
   * as local fields so their changes reach this binding.
   */
  @NonNull
  public final ItemSelectGenderBinding includeSelectGender;

  @NonNull
  public final ItemWishBinding wishItemInclude;

  @NonNull
  public final NestedScrollView wishNestedscroll;

  @NonNull
  public final ItemChangeProfileBinding wishProfileInclude;

  @NonNull
  public final ProgressBar wishQuizInfinite;

  @NonNull
  public final ItemNomoreDataBinding wishQuizNomoredata;

  @NonNull
  public final RecyclerView wishQuizRecycler;

  @NonNull
  public final ActivityToolbarBinding wishToolbarInclude;

  /**
   * Only stores references; _localFieldCount tells the base class how many observed fields to
   * track, and the subclass passes 5, one per included binding.
   */
  protected ActivityImageGenerationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout adBlock, ItemSelectGenderBinding includeSelectGender,
      ItemWishBinding wishItemInclude, NestedScrollView wishNestedscroll,
      ItemChangeProfileBinding wishProfileInclude, ProgressBar wishQuizInfinite,
      ItemNomoreDataBinding wishQuizNomoredata, RecyclerView wishQuizRecycler,
      ActivityToolbarBinding wishToolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBlock = adBlock;
    this.includeSelectGender = includeSelectGender;
    this.wishItemInclude = wishItemInclude;
    this.wishNestedscroll = wishNestedscroll;
    this.wishProfileInclude = wishProfileInclude;
    this.wishQuizInfinite = wishQuizInfinite;
    this.wishQuizNomoredata = wishQuizNomoredata;
    this.wishQuizRecycler = wishQuizRecycler;
    this.wishToolbarInclude = wishToolbarInclude;
  }

  /**
   * Inflates with no parent and no attachment, through the two-argument overload with the default
   * component.
   */
  @NonNull
  public static ActivityImageGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityImageGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (ActivityImageGenerationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_generation, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityImageGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ActivityImageGenerationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_image_generation, null, false, _bindingComponent);
  }

  /**
   * Same as the four-argument form, with the default component filled in.
   */
  @NonNull
  public static ActivityImageGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the cast assumes that view was inflated from
   * activity_image_generation.
   */
  @Deprecated
  @NonNull
  public static ActivityImageGenerationBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ActivityImageGenerationBinding)bind(_bindingComponent, view, R.layout.activity_image_generation);
  }

  /**
   * Fills in the default component and delegates to the two-argument bind.
   */
  @NonNull
  public static ActivityImageGenerationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
