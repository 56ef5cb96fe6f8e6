/*
 * Gives typed access to the three views of the no_result_found_in_search_page layout: two text
 * views and their LinearLayout. The static inflate overloads create the binding by inflating that
 * layout, in a parent or detached, and bind creates it for a view that already exists. The
 * overloads without a component fetch the default one from DataBindingUtil and pass it on to the
 * deprecated versions.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

@SuppressWarnings("unchecked")
public abstract class NoResultFoundInSearchPageBinding extends ViewDataBinding {

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView textView44;

  /**
   * Each view is stored as given; the superclass receives the component, the root and the count of
   * observed fields.
   */
  protected NoResultFoundInSearchPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView body, LinearLayout layoutEmpty, TextView textView44) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.layoutEmpty = layoutEmpty;
    this.textView44 = textView44;
  }

  @NonNull
  public static NoResultFoundInSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout parameters to the inflated view; the view is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoResultFoundInSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for it, cast to this type.
    return ViewDataBinding.<NoResultFoundInSearchPageBinding>inflateInternal(inflater, R.layout.no_result_found_in_search_page, root, attachToRoot, component);
  }

  @NonNull
  public static NoResultFoundInSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoResultFoundInSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout_ attributes on the layout's root view are not resolved against one.
    return ViewDataBinding.<NoResultFoundInSearchPageBinding>inflateInternal(inflater, R.layout.no_result_found_in_search_page, null, false, component);
  }

  public static NoResultFoundInSearchPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoResultFoundInSearchPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the given view under this layout id and casts it to this
    // type.
    return (NoResultFoundInSearchPageBinding)bind(component, view, R.layout.no_result_found_in_search_page);
  }
}
