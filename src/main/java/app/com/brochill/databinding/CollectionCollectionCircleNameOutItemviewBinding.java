/*
 * Exposes the circular image and auto-scrolling text of the
 * collection_collection_circle_name_out_itemview layout through a binding object. Instances are
 * made either by inflating that layout anew or by binding a view that already holds it. The
 * overloads missing a component argument insert DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads, which pass the layout id to ViewDataBinding.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.smarthub.widgets.textview.AutoScrollingTextView;

public abstract class CollectionCollectionCircleNameOutItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final AutoScrollingTextView text;

  /**
   * Nothing is checked here; the views arrive already resolved and are stored as given.
   */
  protected CollectionCollectionCircleNameOutItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularImageView image, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionCircleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the item the parent's layout parameters
    // while leaving the attach step to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionCircleNameOutItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_out_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionCircleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionCircleNameOutItemviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are generated for the root and
    // nothing is attached.
    return ViewDataBinding.<CollectionCollectionCircleNameOutItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_circle_name_out_itemview, null, false, component);
  }

  public static CollectionCollectionCircleNameOutItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionCircleNameOutItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout; the cast turns the base ViewDataBinding
    // result into this type.
    return (CollectionCollectionCircleNameOutItemviewBinding)bind(component, view, R.layout.collection_collection_circle_name_out_itemview);
  }
}
