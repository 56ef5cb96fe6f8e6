/*
 * Holds one typed reference, languageItemIcon, to a plain View in the shimmer_language_item
 * layout. The static inflate and bind overloads without a component argument supply
 * DataBindingUtil's default component to their deprecated twins. Those twins inflate
 * R.layout.shimmer_language_item through ViewDataBinding.inflateInternal or bind an already
 * inflated view.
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

public abstract class ShimmerLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final View languageItemIcon;

  /**
   * Forwards the component, root and local field count to ViewDataBinding before keeping the view.
   * languageItemIcon is typed only as View, so callers get no subclass methods without a cast.
   */
  protected ShimmerLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View languageItemIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languageItemIcon = languageItemIcon;
  }

  @NonNull
  public static ShimmerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new view is not added to root, and root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShimmerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides what is inflated, and the generic call types the result as this class.
    return ViewDataBinding.<ShimmerLanguageItemBinding>inflateInternal(inflater, R.layout.shimmer_language_item, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShimmerLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached and without parent
    // layout parameters.
    return ViewDataBinding.<ShimmerLanguageItemBinding>inflateInternal(inflater, R.layout.shimmer_language_item, null, false, component);
  }

  public static ShimmerLanguageItemBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShimmerLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general binding for the layout id, so the result is cast here.
    return (ShimmerLanguageItemBinding)bind(component, view, R.layout.shimmer_language_item);
  }
}
