/*
 * Gives typed access to six views of the change-profile item layout: a MaterialButton, a
 * LinearLayout, a ConstraintLayout, two TextViews and a CircularImageView from a third-party
 * library. Inflate overloads build the tree from that layout and bind overloads wrap a tree
 * inflated from it. Overloads with no component forward the default data binding component. A
 * subclass resolves each view and passes them to the protected constructor, after which the final
 * fields hold them unchanged.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ItemChangeProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonChangeProfile;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CircularImageView wishProfileImage;

  @NonNull
  public final TextView wishProfileName;

  /**
   * Arguments are assigned by position; textView and wishProfileName share the TextView type, so
   * swapping them compiles but leaves each field pointing at the other view.
   */
  protected ItemChangeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonChangeProfile, LinearLayout linearLayout2, ConstraintLayout main,
      TextView textView, CircularImageView wishProfileImage, TextView wishProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChangeProfile = buttonChangeProfile;
    this.linearLayout2 = linearLayout2;
    this.main = main;
    this.textView = textView;
    this.wishProfileImage = wishProfileImage;
    this.wishProfileName = wishProfileName;
  }

  @NonNull
  public static ItemChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChangeProfileBinding>inflateInternal(inflater, R.layout.item_change_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChangeProfileBinding>inflateInternal(inflater, R.layout.item_change_profile, null, false, component);
  }

  public static ItemChangeProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChangeProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChangeProfileBinding)bind(component, view, R.layout.item_change_profile);
  }
}
