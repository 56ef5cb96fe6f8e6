/*
 * Exposes nine typed view references for the item_learnmore layout: an image-loading view, an
 * ImageView, a plain View, three TextViews, two MaterialButtons and the root ConstraintLayout.
 * Static factories either inflate that layout or bind a view already inflated from it. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads, which call inflateInternal or bind with R.layout.item_learnmore.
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

public abstract class ItemLearnmoreBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageLoadMore;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, so callers get no methods specific to the widget behind it.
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
   * Views arrive in alphabetical field order, not layout order. A subclass must pass each resolved
   * view in the matching position, or the fields hold the wrong views.
   */
  protected ItemLearnmoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing false for attachToRoot with a non-null root keeps the view detached but still gives
    // it layout parameters from root.
    return ViewDataBinding.<ItemLearnmoreBinding>inflateInternal(inflater, R.layout.item_learnmore, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false: the view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemLearnmoreBinding>inflateInternal(inflater, R.layout.item_learnmore, null, false, component);
  }

  public static ItemLearnmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearnmoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_learnmore layout.
    return (ItemLearnmoreBinding)bind(component, view, R.layout.item_learnmore);
  }
}
