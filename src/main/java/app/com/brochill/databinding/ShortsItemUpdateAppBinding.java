/*
 * Exposes nine views of the R.layout.shorts_item_update_app layout, including include6, which is
 * typed only as a plain View. It also provides static inflate and bind factories. The overloads
 * without a component argument delegate with DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which pass the fixed layout id to ViewDataBinding.
 * ShortsItemUpdateAppBindingImpl supplies the views to the protected constructor. Callers then
 * reach them through the final public fields.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public abstract class ShortsItemUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageLoadMore;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as View, so code that needs a more specific widget API on it must cast.
   */
  @NonNull
  public final View include6;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final MaterialButton updateLater;

  @NonNull
  public final ConstraintLayout updateMainBlock;

  @NonNull
  public final MaterialButton updateOk;

  @NonNull
  public final TextView updateTitle;

  /**
   * Assigns the fields in parameter order. Several parameters share a type (three TextViews, two
   * MaterialButtons), so argument order is the only thing tying each view to the right field.
   */
  protected ShortsItemUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageLoadMore, ImageView imageView, View include6, TextView textView3,
      TextView updateInfo, MaterialButton updateLater, ConstraintLayout updateMainBlock,
      MaterialButton updateOk, TextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLoadMore = imageLoadMore;
    this.imageView = imageView;
    this.include6 = include6;
    this.textView3 = textView3;
    this.updateInfo = updateInfo;
    this.updateLater = updateLater;
    this.updateMainBlock = updateMainBlock;
    this.updateOk = updateOk;
    this.updateTitle = updateTitle;
  }

  @NonNull
  public static ShortsItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes attachToRoot irrelevant, and the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. Changing it would make every factory in this class inflate a
    // different layout under the same field types.
    return ViewDataBinding.<ShortsItemUpdateAppBinding>inflateInternal(inflater, R.layout.shorts_item_update_app, root, attachToRoot, component);
  }

  @NonNull
  public static ShortsItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<ShortsItemUpdateAppBinding>inflateInternal(inflater, R.layout.shorts_item_update_app, null, false, component);
  }

  @NonNull
  public static ShortsItemUpdateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a shorts_item_update_app layout for this cast to succeed.
    return (ShortsItemUpdateAppBinding)bind(component, view, R.layout.shorts_item_update_app);
  }
}
