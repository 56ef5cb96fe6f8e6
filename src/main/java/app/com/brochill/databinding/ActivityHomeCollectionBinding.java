/*
 * Holds typed references to a collection screen's views. These are a heading text, a list recycler
 * view, a progress bar, a no-internet group with its image and retry button, plus a constraint
 * layout and another image. The static inflate and bind methods create or attach to the
 * activity_home_collection tree through the data-binding library. The library returns the concrete
 * subclass, which fills these final fields in its constructor. No variable setters are declared,
 * so callers use the binding only to reach views.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class ActivityHomeCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView layoutNointernet;

  @NonNull
  public final TextView listHeadingTv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final AppCompatButton noInternetTryagainBt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Protected. After the parent records the component, root and observed-field count, each view
   * argument is stored in the field of the same name.
   */
  protected ActivityHomeCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout10, ImageView imageView30,
      ImageView layoutNointernet, TextView listHeadingTv, RecyclerView listRv,
      LinearLayout noInternet, AppCompatButton noInternetTryagainBt, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout10 = constraintLayout10;
    this.imageView30 = imageView30;
    this.layoutNointernet = layoutNointernet;
    this.listHeadingTv = listHeadingTv;
    this.listRv = listRv;
    this.noInternet = noInternet;
    this.noInternetTryagainBt = noInternetTryagainBt;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityHomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when attachToRoot is false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so the library inflates activity_home_collection and returns its
    // binding type.
    return ViewDataBinding.<ActivityHomeCollectionBinding>inflateInternal(inflater, R.layout.activity_home_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must place it in a view hierarchy.
    return ViewDataBinding.<ActivityHomeCollectionBinding>inflateInternal(inflater, R.layout.activity_home_collection, null, false, component);
  }

  public static ActivityHomeCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for view under this layout id; view should be the root of that
    // layout.
    return (ActivityHomeCollectionBinding)bind(component, view, R.layout.activity_home_collection);
  }
}
