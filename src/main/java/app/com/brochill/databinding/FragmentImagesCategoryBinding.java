/*
 * Holds final references to the eight views of the fragment_images_category layout, each assigned
 * once by the protected constructor, and supplies static inflate and bind factories. The
 * non-deprecated forms fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those call ViewDataBinding helpers with R.layout.fragment_images_category, and
 * inflate(inflater) passes a null parent with attachToRoot false.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class FragmentImagesCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appCompatButton;

  @NonNull
  public final FrameLayout bodyContainer;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout emptySpace;

  @NonNull
  public final RecyclerView imagecategoryRv;

  @NonNull
  public final ConstraintLayout menuFragment;

  @NonNull
  public final TextView textView24;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores each view
   * argument unchanged in the field of the same name.
   */
  protected FragmentImagesCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appCompatButton, FrameLayout bodyContainer, View bottomView,
      ConstraintLayout constraintLayout7, ConstraintLayout emptySpace, RecyclerView imagecategoryRv,
      ConstraintLayout menuFragment, TextView textView24) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatButton = appCompatButton;
    this.bodyContainer = bodyContainer;
    this.bottomView = bottomView;
    this.constraintLayout7 = constraintLayout7;
    this.emptySpace = emptySpace;
    this.imagecategoryRv = imagecategoryRv;
    this.menuFragment = menuFragment;
    this.textView24 = textView24;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * view.
   */
  @NonNull
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns it typed as this class.
    return ViewDataBinding.<FragmentImagesCategoryBinding>inflateInternal(inflater, R.layout.fragment_images_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImagesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<FragmentImagesCategoryBinding>inflateInternal(inflater, R.layout.fragment_images_category, null, false, component);
  }

  public static FragmentImagesCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagesCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so view should be the root of fragment_images_category.
    return (FragmentImagesCategoryBinding)bind(component, view, R.layout.fragment_images_category);
  }
}
