/*
 * Holds typed references to the views of the share_layout layout and gives static ways to build or
 * attach such a holder. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated twin. That twin either asks ViewDataBinding.inflateInternal
 * to inflate R.layout.share_layout or hands an existing view to the inherited bind. The six view
 * fields are final and set once in the protected constructor, so a subclass must supply every view
 * when it is built.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ShareLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout download;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final ImageView whatsapp;

  @NonNull
  public final RelativeLayout whatsappShare;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the views.
   * Three parameters share the RelativeLayout type (download, share, whatsappShare), so a caller
   * that passes them out of order compiles but swaps the fields.
   */
  protected ShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout download, LinearLayout linearLayout19, ConstraintLayout root,
      RelativeLayout share, ImageView whatsapp, RelativeLayout whatsappShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.download = download;
    this.linearLayout19 = linearLayout19;
    this.root = root;
    this.share = share;
    this.whatsapp = whatsapp;
    this.whatsappShare = whatsappShare;
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, LayoutInflater does not add the inflated view to root; root then
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the result is typed to this class through the
    // generic call.
    return ViewDataBinding.<ShareLayoutBinding>inflateInternal(inflater, R.layout.share_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no parent
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<ShareLayoutBinding>inflateInternal(inflater, R.layout.share_layout, null, false, component);
  }

  public static ShareLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general binding for the given layout id, so the result is cast
    // to this class.
    return (ShareLayoutBinding)bind(component, view, R.layout.share_layout);
  }
}
