/*
 * Gives typed access to the feed toolbar's language container and its three icons in
 * R.layout.toolbar_feed. It provides static factories to inflate that layout or bind a view
 * already inflated from it. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those pass the fixed layout
 * id to ViewDataBinding, whose concrete binding fills the final fields through the protected
 * constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ToolbarFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout feedToolbarLanguage;

  @NonNull
  public final ImageView languageDropdown;

  @NonNull
  public final ImageView languageicon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Three of the parameters are ImageViews, so their order alone decides which icon ends up in
   * languageDropdown, languageicon or settingIcon.
   */
  protected ToolbarFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout feedToolbarLanguage, ImageView languageDropdown, ImageView languageicon,
      ImageView settingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedToolbarLanguage = feedToolbarLanguage;
    this.languageDropdown = languageDropdown;
    this.languageicon = languageicon;
    this.settingIcon = settingIcon;
  }

  @NonNull
  public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and returns the toolbar unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload here produces the same toolbar_feed view
    // tree.
    return ViewDataBinding.<ToolbarFeedBinding>inflateInternal(inflater, R.layout.toolbar_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. The caller is responsible for inserting the
    // toolbar into a view hierarchy.
    return ViewDataBinding.<ToolbarFeedBinding>inflateInternal(inflater, R.layout.toolbar_feed, null, false, component);
  }

  @NonNull
  public static ToolbarFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of a toolbar_feed layout.
    return (ToolbarFeedBinding)bind(component, view, R.layout.toolbar_feed);
  }
}
