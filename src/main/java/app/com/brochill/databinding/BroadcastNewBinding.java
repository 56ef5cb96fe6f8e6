/*
 * Declares the typed views of the broadcast_new layout, along with static factories to inflate it
 * or bind an existing view. The inflate overloads end in inflateInternal with
 * R.layout.broadcast_new, and the bind overloads end in ViewDataBinding.bind. The versions without
 * a component use DataBindingUtil's default component. The fields are final and set once by the
 * subclass constructor.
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
import com.google.android.material.button.MaterialButton;

public abstract class BroadcastNewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton accept;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView image;

  /**
   * In the concrete subclass this field holds the layout's root view, from slot 0, rather than a
   * child view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  /**
   * The argument order must match the subclass's casts; swapping two same-typed parameters such as
   * dismiss and image would still compile but bind the wrong views.
   */
  protected BroadcastNewBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton accept, TextView description, ImageView dismiss, ImageView image, ConstraintLayout layout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.description = description;
    this.dismiss = dismiss;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @NonNull
  public static BroadcastNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BroadcastNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<BroadcastNewBinding>inflateInternal(inflater, R.layout.broadcast_new, root, attachToRoot, component);
  }

  @NonNull
  public static BroadcastNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BroadcastNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<BroadcastNewBinding>inflateInternal(inflater, R.layout.broadcast_new, null, false, component);
  }

  public static BroadcastNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BroadcastNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from broadcast_new.
    return (BroadcastNewBinding)bind(component, view, R.layout.broadcast_new);
  }
}
