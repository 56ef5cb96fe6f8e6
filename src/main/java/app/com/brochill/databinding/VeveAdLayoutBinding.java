/*
 * Provides typed access to the two views of the veve_ad_layout layout, a title TextView and a
 * RecyclerView, with static factories that inflate that layout or wrap an existing view from it.
 * The overloads without a component argument forward DataBindingUtil.getDefaultComponent() to
 * their deprecated counterparts, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.veve_ad_layout.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class VeveAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView veveAdTitle;

  @NonNull
  public final RecyclerView veveRecycler;

  /**
   * Both views are stored once in final fields; the subclass the library builds for veve_ad_layout
   * supplies them already found in the tree.
   */
  protected VeveAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView veveAdTitle, RecyclerView veveRecycler) {
    super(_bindingComponent, _root,_localFieldCount);
    this.veveAdTitle = veveAdTitle;
    this.veveRecycler = veveRecycler;
  }

  @NonNull
  public static VeveAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeveAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; then attachToRoot has no effect and no layout params are derived for the
    // inflated view.
    return ViewDataBinding.<VeveAdLayoutBinding>inflateInternal(inflater, R.layout.veve_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VeveAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeveAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VeveAdLayoutBinding>inflateInternal(inflater, R.layout.veve_ad_layout, null, false, component);
  }

  public static VeveAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VeveAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (VeveAdLayoutBinding)bind(component, view, R.layout.veve_ad_layout);
  }
}
