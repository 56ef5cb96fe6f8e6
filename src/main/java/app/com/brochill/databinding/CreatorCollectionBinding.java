/*
 * Exposes the single list view of a creator collection layout as a typed field. Static inflate and
 * bind overloads all resolve that layout and return this type. The overloads without a component
 * argument forward with DataBindingUtil's default component, so each pair shares one inflation
 * path.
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

public abstract class CreatorCollectionBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected CreatorCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass supplies this reference from the mapped view tree; it is final and set only
    // here.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CreatorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreatorCollectionBinding>inflateInternal(inflater, R.layout.creator_collection, root, attachToRoot, component);
  }

  @NonNull
  public static CreatorCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned unattached, and its
    // layout parameters must be set when the caller adds it.
    return ViewDataBinding.<CreatorCollectionBinding>inflateInternal(inflater, R.layout.creator_collection, null, false, component);
  }

  public static CreatorCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from this layout.
    return (CreatorCollectionBinding)bind(component, view, R.layout.creator_collection);
  }
}
