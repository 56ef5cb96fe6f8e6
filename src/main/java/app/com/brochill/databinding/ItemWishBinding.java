/*
 * Abstract binding for the item_wish layout. Its public final fields hold a try-again
 * MaterialButton, a nested ItemShareBinding, an ImageView, a ProgressBar, a TextView, two
 * LinearLayouts and a plain View, all set once by the protected constructor from views a subclass
 * has mapped. Static inflate overloads create the layout and its binding through
 * ViewDataBinding.inflateInternal, while bind wraps a view that already exists. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemWishBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton itemWishTryAgain;

  /**
   * A nested binding rather than a view; its seven LinearLayouts are reached through it.
   */
  @NonNull
  public final ItemShareBinding shareBlock;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific method.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final ImageView wishImage;

  @NonNull
  public final ProgressBar wishItemProgress;

  @NonNull
  public final TextView wishItemShares;

  @NonNull
  public final LinearLayout wishMain;

  @NonNull
  public final LinearLayout wishTryAgainBlock;

  /**
   * Arguments are stored in field order; a subclass that swaps two views of the same type, such as
   * wishMain and wishTryAgainBlock, compiles but binds the wrong view.
   */
  protected ItemWishBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton itemWishTryAgain, ItemShareBinding shareBlock, View view2, ImageView wishImage, ProgressBar wishItemProgress, TextView wishItemShares, LinearLayout wishMain, LinearLayout wishTryAgainBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemWishTryAgain = itemWishTryAgain;
    this.shareBlock = shareBlock;
    this.view2 = view2;
    this.wishImage = wishImage;
    this.wishItemProgress = wishItemProgress;
    this.wishItemShares = wishItemShares;
    this.wishMain = wishMain;
    this.wishTryAgainBlock = wishTryAgainBlock;
  }

  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_wish ties this binding to one layout; inflateInternal returns the binding for
    // the inflated root.
    return ViewDataBinding.<ItemWishBinding>inflateInternal(inflater, R.layout.item_wish, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWishBinding>inflateInternal(inflater, R.layout.item_wish, null, false, component);
  }

  public static ItemWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result to this type.
    return (ItemWishBinding)bind(component, view, R.layout.item_wish);
  }
}
