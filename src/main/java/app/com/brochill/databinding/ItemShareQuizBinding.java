/*
 * Abstract binding type for the item_share_quiz layout that exposes no views beyond the root. Its
 * static factories either inflate R.layout.item_share_quiz through ViewDataBinding.inflateInternal
 * or wrap an existing view with bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemShareQuizBinding extends ViewDataBinding {
  /**
   * Subclasses pass the number of observed local fields; the Impl for this layout passes 0.
   */
  protected ItemShareQuizBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemShareQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShareQuizBinding>inflateInternal(inflater, R.layout.item_share_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is attached nowhere and gets no
    // layout params from a parent.
    return ViewDataBinding.<ItemShareQuizBinding>inflateInternal(inflater, R.layout.item_share_quiz, null, false, component);
  }

  public static ItemShareQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for this view and layout id; the cast narrows it to this
    // type.
    return (ItemShareQuizBinding)bind(component, view, R.layout.item_share_quiz);
  }
}
