/*
 * Holds four text views from the close_forever_bottom_sheet layout: forever, type1, type2 and
 * type3. Callers get an instance through inflate, which creates the views, or through bind, which
 * attaches to views already inflated. Both routes use R.layout.close_forever_bottom_sheet and a
 * binding component, which defaults to DataBindingUtil.getDefaultComponent() when the caller gives
 * none.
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

import app.com.brochill.R;

public abstract class CloseForeverBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView forever;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final TextView type3;

  /**
   * Copies the four text views into final fields after the parent records the component, root and
   * observable field count.
   */
  protected CloseForeverBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView forever, @NonNull TextView type1,
      @NonNull TextView type2, @NonNull TextView type3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forever = forever;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
  }

  @NonNull
  public static CloseForeverBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards everything else unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CloseForeverBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates close_forever_bottom_sheet into root and attaches
    // it only when attachToRoot is true.
    return ViewDataBinding.<CloseForeverBottomSheetBinding>inflateInternal(inflater, R.layout.close_forever_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CloseForeverBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form; forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static CloseForeverBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root stays unattached and has no parent layout
    // parameters applied.
    return ViewDataBinding.<CloseForeverBottomSheetBinding>inflateInternal(inflater, R.layout.close_forever_bottom_sheet, null, false, component);
  }

  public static CloseForeverBottomSheetBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View view, DataBindingComponent bindingComponent)
   */
  @Deprecated
  public static CloseForeverBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from close_forever_bottom_sheet for the cast to this type to hold.
    return (CloseForeverBottomSheetBinding)bind(component, view, R.layout.close_forever_bottom_sheet);
  }
}
