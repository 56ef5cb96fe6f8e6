/*
 * Gives typed access to eight members of the quiz-generation item layout: a MaterialButton, a
 * Fresco SimpleDraweeView, a ProgressBar, a TextView, two LinearLayouts, a plain View and a nested
 * binding for an included share block. Inflate overloads build that layout, and bind overloads
 * wrap a view already inflated from it. Overloads with no component hand on the default data
 * binding component. A subclass supplies every reference to the protected constructor, and the
 * final fields keep them.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

public abstract class ItemGenerateQuizBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton itemWishTryAgain;

  /**
   * A binding object rather than a view, so callers reach the share block's views through that
   * binding's own fields and its root through getRoot().
   */
  @NonNull
  public final ItemShareBinding shareBlock;

  @NonNull
  public final View view2;

  @NonNull
  public final SimpleDraweeView wishImage;

  @NonNull
  public final ProgressBar wishItemProgress;

  @NonNull
  public final TextView wishItemShares;

  @NonNull
  public final LinearLayout wishMain;

  @NonNull
  public final LinearLayout wishTryAgainBlock;

  /**
   * Values are stored by position; wishMain and wishTryAgainBlock are both LinearLayouts, so
   * swapping those two arguments compiles but crosses the fields.
   */
  protected ItemGenerateQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton itemWishTryAgain, ItemShareBinding shareBlock, View view2,
      SimpleDraweeView wishImage, ProgressBar wishItemProgress, TextView wishItemShares,
      LinearLayout wishMain, LinearLayout wishTryAgainBlock) {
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
  public static ItemGenerateQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerateQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGenerateQuizBinding>inflateInternal(inflater, R.layout.item_generate_quiz, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static ItemGenerateQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerateQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGenerateQuizBinding>inflateInternal(inflater, R.layout.item_generate_quiz, null, false, component);
  }

  public static ItemGenerateQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerateQuizBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGenerateQuizBinding)bind(component, view, R.layout.item_generate_quiz);
  }
}
