/*
 * Exposes four views of R.layout.empty_saved_layout as public final fields and offers the inflate
 * and bind entry points that build it. The public overloads supply DataBindingUtil's default
 * component and fall through to the component-taking overloads, which pass the layout id to
 * ViewDataBinding. A concrete subclass locates the views and hands them to the protected
 * constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class EmptySavedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptySavedLayout;

  @NonNull
  public final CardView noSavedVideoCardview;

  @NonNull
  public final ImageView noSavedVideoIv;

  @NonNull
  public final LinearLayout noSavedVideoTv;

  /**
   * The four views arrive already found in the inflated tree. Parameter order must match the
   * subclass's super call, because the two LinearLayout arguments would swap without a compile
   * error.
   */
  protected EmptySavedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptySavedLayout, CardView noSavedVideoCardview, ImageView noSavedVideoIv,
      LinearLayout noSavedVideoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptySavedLayout = emptySavedLayout;
    this.noSavedVideoCardview = noSavedVideoCardview;
    this.noSavedVideoIv = noSavedVideoIv;
    this.noSavedVideoTv = noSavedVideoTv;
  }

  @NonNull
  public static EmptySavedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySavedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot true also adds the new view to root.
    return ViewDataBinding.<EmptySavedLayoutBinding>inflateInternal(inflater, R.layout.empty_saved_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptySavedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptySavedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself; layout_
    // attributes on that root are not applied.
    return ViewDataBinding.<EmptySavedLayoutBinding>inflateInternal(inflater, R.layout.empty_saved_layout, null, false, component);
  }

  public static EmptySavedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptySavedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the lookup, so the result is cast to this type.
    return (EmptySavedLayoutBinding)bind(component, view, R.layout.empty_saved_layout);
  }
}
