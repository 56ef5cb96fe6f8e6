/*
 * Gives typed access to two text views and an image view from the centralized_no_data_found
 * layout, and offers static ways to obtain an instance. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The overloads that take no component supply DataBindingUtil's default
 * component. Instances come only from these factories, since the constructor is protected and the
 * class is abstract.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class CentralizedNoDataFoundBinding extends ViewDataBinding {
  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final TextView title;

  /**
   * Stores the views found in the layout. The parent receives the component, the root and how many
   * observable fields a subclass tracks.
   */
  protected CentralizedNoDataFoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView body, @NonNull ImageView noNetworkImg,
      @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.noNetworkImg = noNetworkImg;
    this.title = title;
  }

  @NonNull
  public static CentralizedNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, using the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CentralizedNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates centralized_no_data_found under root; when attachToRoot is true the inflated view
    // is also added to root.
    return ViewDataBinding.<CentralizedNoDataFoundBinding>inflateInternal(inflater, R.layout.centralized_no_data_found, root, attachToRoot, component);
  }

  @NonNull
  public static CentralizedNoDataFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent view involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CentralizedNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached; LayoutInflater then ignores
    // the root element's layout parameters.
    return ViewDataBinding.<CentralizedNoDataFoundBinding>inflateInternal(inflater, R.layout.centralized_no_data_found, null, false, component);
  }

  public static CentralizedNoDataFoundBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CentralizedNoDataFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from centralized_no_data_found, so the returned
    // binding is of this type.
    return (CentralizedNoDataFoundBinding)bind(component, view, R.layout.centralized_no_data_found);
  }
}
