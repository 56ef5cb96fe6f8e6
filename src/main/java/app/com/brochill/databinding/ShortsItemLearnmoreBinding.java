/*
 * Holds typed references to the nine views of the R.layout.shorts_item_learnmore layout that have
 * ids, and provides static factories that either inflate that layout or attach to a view that is
 * already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id. A concrete binding such as
 * ShortsItemLearnmoreBindingImpl then fills every field through the protected constructor. The
 * fields are final, so each instance stays tied to the single view tree it was built from.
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

public abstract class ShortsItemLearnmoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurBgShortsBM;

  @NonNull
  public final SimpleDraweeView imageLoadMore;

  @NonNull
  public final ImageView imageView;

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
   * Stores the views in parameter order. Three parameters are TextViews, two are ImageViews and
   * two are MaterialButtons, so a caller that swaps two arguments of the same type still compiles
   * but points a field at the wrong view. _localFieldCount goes straight to ViewDataLinding's
   * constructor.
   */
  protected ShortsItemLearnmoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blurBgShortsBM, SimpleDraweeView imageLoadMore, ImageView imageView,
      TextView textView3, TextView updateInfo, MaterialButton updateLater,
      ConstraintLayout updateMainBlock, MaterialButton updateOk, TextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurBgShortsBM = blurBgShortsBM;
    this.imageLoadMore = imageLoadMore;
    this.imageView = imageView;
    this.textView3 = textView3;
    this.updateInfo = updateInfo;
    this.updateLater = updateLater;
    this.updateMainBlock = updateMainBlock;
    this.updateOk = updateOk;
    this.updateTitle = updateTitle;
  }

  @NonNull
  public static ShortsItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater has no parent to attach to, so attachToRoot has no effect
    // and the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplies the fixed layout id. The caller never chooses the layout, only the parent, the
    // attach flag and the component.
    return ViewDataBinding.<ShortsItemLearnmoreBinding>inflateInternal(inflater, R.layout.shorts_item_learnmore, root, attachToRoot, component);
  }

  @NonNull
  public static ShortsItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemLearnmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ShortsItemLearnmoreBinding>inflateInternal(inflater, R.layout.shorts_item_learnmore, null, false, component);
  }

  @NonNull
  public static ShortsItemLearnmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemLearnmoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of a shorts_item_learnmore layout, because bind
    // resolves the binding from the layout id given here.
    return (ShortsItemLearnmoreBinding)bind(component, view, R.layout.shorts_item_learnmore);
  }
}
