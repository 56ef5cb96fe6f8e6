/*
 * Wraps the single image view of the veve_item_view_no_title layout, with static factories that
 * inflate the layout or wrap a view already inflated from it. The component-less overloads pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.veve_item_view_no_title to ViewDataBinding.inflateInternal or bind.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class VeveItemViewNoTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  /**
   * logo is the only view kept; unlike VeveItemViewTitleBinding there is no brandTitle field, so
   * code switching between the two layouts must not expect a text view here.
   */
  protected VeveItemViewNoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo) {
    super(_bindingComponent, _root,_localFieldCount);
    this.logo = logo;
  }

  @NonNull
  public static VeveItemViewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeveItemViewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VeveItemViewNoTitleBinding>inflateInternal(inflater, R.layout.veve_item_view_no_title, root, attachToRoot, component);
  }

  @NonNull
  public static VeveItemViewNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeveItemViewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, returning a detached view whose root has no
    // parent-derived layout params.
    return ViewDataBinding.<VeveItemViewNoTitleBinding>inflateInternal(inflater, R.layout.veve_item_view_no_title, null, false, component);
  }

  public static VeveItemViewNoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VeveItemViewNoTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (VeveItemViewNoTitleBinding)bind(component, view, R.layout.veve_item_view_no_title);
  }
}
