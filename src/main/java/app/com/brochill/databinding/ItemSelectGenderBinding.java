/*
 * Holds references to the three LinearLayouts of the item_select_gender layout, one of which is
 * the root. Static factories either inflate that layout or bind an existing view from it. Each
 * non-deprecated overload adds DataBindingUtil's default component and calls its deprecated twin,
 * which does the work with R.layout.item_select_gender.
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

public abstract class ItemSelectGenderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout genderFemale;

  @NonNull
  public final LinearLayout genderMale;

  @NonNull
  public final LinearLayout selectGenderMain;

  /**
   * Stores the three layouts exactly as passed. The subclass resolving them decides which view
   * fills each position.
   */
  protected ItemSelectGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout genderFemale, LinearLayout genderMale, LinearLayout selectGenderMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.selectGenderMain = selectGenderMain;
  }

  @NonNull
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectGenderBinding>inflateInternal(inflater, R.layout.item_select_gender, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectGenderBinding>inflateInternal(inflater, R.layout.item_select_gender, null, false, component);
  }

  public static ItemSelectGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_select_gender layout.
    return (ItemSelectGenderBinding)bind(component, view, R.layout.item_select_gender);
  }
}
