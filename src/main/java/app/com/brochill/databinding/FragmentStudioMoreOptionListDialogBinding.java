/*
 * Gives typed access to the more-options dialog layout, whose only referenced view is the moreList
 * RecyclerView. Callers get an instance from the static inflate or bind methods, which hand off to
 * ViewDataBinding to build the concrete subclass for
 * R.layout.fragment_studio_more_option_list_dialog. The single field is set once in the
 * constructor and never reassigned.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

/**
 * Abstract so the list can be reached through this type while the concrete subclass chosen for the
 * layout does the binding work.
 */
public abstract class FragmentStudioMoreOptionListDialogBinding extends ViewDataBinding {
  /**
   * Final and non-null, so it refers to the same list view for the life of the binding.
   */
  @NonNull
  public final RecyclerView moreList;

  /**
   * _localFieldCount is passed through to the base class, which uses it to size its watchers for
   * observable fields.
   */
  protected FragmentStudioMoreOptionListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView moreList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreList = moreList;
  }

  @NonNull
  public static FragmentStudioMoreOptionListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioMoreOptionListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for this layout id, and
    // root gives layout params even when the view is not attached.
    return (FragmentStudioMoreOptionListDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_studio_more_option_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioMoreOptionListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioMoreOptionListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the inflated view is never attached and gets no layout
    // params from a parent.
    return (FragmentStudioMoreOptionListDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_studio_more_option_list_dialog, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentStudioMoreOptionListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioMoreOptionListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the protected ViewDataBinding.bind with the layout id, and the result is cast to this
    // type.
    return (FragmentStudioMoreOptionListDialogBinding)bind(component, view, R.layout.fragment_studio_more_option_list_dialog);
  }
}
