/*
 * Binds the two views of the veve_item_view_title layout, a text view and an image view, through
 * static factories that inflate the layout or wrap an existing view from it. The overloads lacking
 * a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones, which call ViewDataBinding.inflateInternal or bind with R.layout.veve_item_view_title.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class VeveItemViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView brandTitle;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Shares the logo field name with VeveItemViewNoTitleBinding, but the two classes are unrelated
   * types, so a variable of one cannot hold the other.
   */
  protected VeveItemViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView brandTitle, AppCompatImageView logo) {
    super(_bindingComponent, _root,_localFieldCount);
    this.brandTitle = brandTitle;
    this.logo = logo;
  }

  @NonNull
  public static VeveItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeveItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false a non-null root is used
    // only for layout params.
    return ViewDataBinding.<VeveItemViewTitleBinding>inflateInternal(inflater, R.layout.veve_item_view_title, root, attachToRoot, component);
  }

  @NonNull
  public static VeveItemViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeveItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VeveItemViewTitleBinding>inflateInternal(inflater, R.layout.veve_item_view_title, null, false, component);
  }

  public static VeveItemViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VeveItemViewTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (VeveItemViewTitleBinding)bind(component, view, R.layout.veve_item_view_title);
  }
}
