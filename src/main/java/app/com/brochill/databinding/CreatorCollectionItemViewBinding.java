/*
 * Gives typed access to the views of one creator item: a circular avatar, a badge, a user name, a
 * followers count and a following text. The protected constructor stores the views that a subclass
 * maps from the inflated tree. The static inflate and bind methods are the entry points and all
 * use the same layout resource. The overloads without a component forward with DataBindingUtil's
 * default component.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class CreatorCollectionItemViewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final TextView following;

  @NonNull
  public final CircularImageView image;

  @NonNull
  public final TextView userName;

  protected CreatorCollectionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView badge, TextView followersCount, TextView following,
      CircularImageView image, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.followersCount = followersCount;
    this.following = following;
    this.image = image;
    this.userName = userName;
  }

  @NonNull
  public static CreatorCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the item view is returned
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreatorCollectionItemViewBinding>inflateInternal(inflater, R.layout.creator_collection_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static CreatorCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreatorCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout parameters declared on the root element are not resolved
    // against any container.
    return ViewDataBinding.<CreatorCollectionItemViewBinding>inflateInternal(inflater, R.layout.creator_collection_item_view, null, false, component);
  }

  public static CreatorCollectionItemViewBinding bind(@NonNull View view) {
    // Use this when the item view already exists; it returns the binding for that view rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatorCollectionItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreatorCollectionItemViewBinding)bind(component, view, R.layout.creator_collection_item_view);
  }
}
