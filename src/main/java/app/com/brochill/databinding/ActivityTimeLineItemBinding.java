/*
 * Declares the typed handle for the timeline item layout. It has four public final fields, two of
 * them nested bindings for included layouts, assigned by the implementing subclass. Its static
 * inflate and bind factories pass DataBindingUtil's default component to deprecated overloads,
 * which call inflateInternal or the inherited bind with R.layout.activity_time_line_item.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

@SuppressWarnings("PMD.UnusedPrivateField")
public abstract class ActivityTimeLineItemBinding extends ViewDataBinding {
  /**
   * A binding, not a View, because an item_share layout is included here and rebound with this
   * one.
   */
  @NonNull
  public final ItemShareBinding shareBlock;

  @NonNull
  public final ActivityToolbarBinding timelineItemInclude;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView wishImage;

  /**
   * Called only by the subclass once it has located each view. _localFieldCount is the number of
   * observed objects it tracks.
   */
  @SuppressWarnings("PMD.ExcessiveParameterList")
  protected ActivityTimeLineItemBinding(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount, @NonNull final ItemShareBinding shareBlock,
      @NonNull final ActivityToolbarBinding timelineItemInclude, @NonNull final View view2,
      @NonNull final ImageView wishImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareBlock = shareBlock;
    this.timelineItemInclude = timelineItemInclude;
    this.view2 = view2;
    this.wishImage = wishImage;
  }

  /**
   * With attachToRoot true the tree joins root; with false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityTimeLineItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTimeLineItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<ActivityTimeLineItemBinding>inflateInternal(inflater, R.layout.activity_time_line_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static ActivityTimeLineItemBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTimeLineItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<ActivityTimeLineItemBinding>inflateInternal(inflater, R.layout.activity_time_line_item, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_time_line_item layout, since the overload below
   * casts the inherited bind result to this type.
   */
  @NonNull
  public static ActivityTimeLineItemBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTimeLineItemBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    return (ActivityTimeLineItemBinding)bind(component, view, R.layout.activity_time_line_item);
  }
}
