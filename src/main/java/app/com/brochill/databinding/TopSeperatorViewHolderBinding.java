/*
 * Binding for R.layout.top_seperator_view_holder, which exposes no view fields at all. Callers get
 * only the root view through the base ViewDataBinding. The static inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * give ViewDataBinding the fixed layout id.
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

public abstract class TopSeperatorViewHolderBinding extends ViewDataBinding {
  /**
   * Only forwards its arguments to ViewDataBinding, because the layout has no views with ids to
   * store.
   */
  protected TopSeperatorViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TopSeperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root leaves attachToRoot without effect, and the separator view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopSeperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is the only thing that separates this class from the other bindings'
    // factories.
    return ViewDataBinding.<TopSeperatorViewHolderBinding>inflateInternal(inflater, R.layout.top_seperator_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static TopSeperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopSeperatorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces an unattached view. The caller must add it to a parent, for example a list item
    // container.
    return ViewDataBinding.<TopSeperatorViewHolderBinding>inflateInternal(inflater, R.layout.top_seperator_view_holder, null, false, component);
  }

  @NonNull
  public static TopSeperatorViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopSeperatorViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a top_seperator_view_holder layout.
    return (TopSeperatorViewHolderBinding)bind(component, view, R.layout.top_seperator_view_holder);
  }
}
