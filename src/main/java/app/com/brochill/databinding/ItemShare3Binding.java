/*
 * Holds references to seven LinearLayouts from the item_share_3 layout, and offers static
 * factories that inflate that layout or bind a view already inflated from it. The overloads
 * without a component argument add DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass R.layout.item_share_3 to inflateInternal or bind.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemShare3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout download3;

  @NonNull
  public final LinearLayout facebook3;

  @NonNull
  public final LinearLayout helo;

  @NonNull
  public final LinearLayout instagram3;

  @NonNull
  public final LinearLayout share3;

  @NonNull
  public final LinearLayout sharechat;

  @NonNull
  public final LinearLayout whatsapp3;

  /**
   * All seven parameters share one type, so a subclass that passes views out of alphabetical order
   * still compiles but stores them in the wrong fields.
   */
  protected ItemShare3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout download3, LinearLayout facebook3, LinearLayout helo, LinearLayout instagram3,
      LinearLayout share3, LinearLayout sharechat, LinearLayout whatsapp3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.download3 = download3;
    this.facebook3 = facebook3;
    this.helo = helo;
    this.instagram3 = instagram3;
    this.share3 = share3;
    this.sharechat = sharechat;
    this.whatsapp3 = whatsapp3;
  }

  @NonNull
  public static ItemShare3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the view to root; false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShare3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShare3Binding>inflateInternal(inflater, R.layout.item_share_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShare3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShare3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemShare3Binding>inflateInternal(inflater, R.layout.item_share_3, null, false, component);
  }

  public static ItemShare3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShare3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_share_3 layout.
    return (ItemShare3Binding)bind(component, view, R.layout.item_share_3);
  }
}
