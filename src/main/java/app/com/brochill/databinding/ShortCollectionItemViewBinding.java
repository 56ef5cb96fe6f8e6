/*
 * Holds typed references to the seven views of the short_collection_item_view layout: an image,
 * likes, comments and shares counters, title and detail texts, and a round creator image. The
 * overloads without a component argument fill in DataBindingUtil's default component and defer to
 * their deprecated twins. Those twins inflate R.layout.short_collection_item_view through
 * ViewDataBinding.inflateInternal or bind an existing view. Every field is final and set once in
 * the protected constructor.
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

public abstract class ShortCollectionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView comments;

  @NonNull
  public final CircularImageView creator;

  @NonNull
  public final TextView detail;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView likes;

  @NonNull
  public final TextView shares;

  @NonNull
  public final TextView title;

  /**
   * Five parameters are TextViews (comments, detail, likes, shares, title), so the order must be
   * kept exactly; a swap compiles but binds a field to the wrong view. The order is alphabetical
   * by field name, not the layout's visual order.
   */
  protected ShortCollectionItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView comments, CircularImageView creator, TextView detail,
      AppCompatImageView image, TextView likes, TextView shares, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.creator = creator;
    this.detail = detail;
    this.image = image;
    this.likes = likes;
    this.shares = shares;
    this.title = title;
  }

  @NonNull
  public static ShortCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched at call time; with attachToRoot false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.short_collection_item_view and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ShortCollectionItemViewBinding>inflateInternal(inflater, R.layout.short_collection_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShortCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortCollectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root view with no parent layout
    // parameters.
    return ViewDataBinding.<ShortCollectionItemViewBinding>inflateInternal(inflater, R.layout.short_collection_item_view, null, false, component);
  }

  public static ShortCollectionItemViewBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, supplying the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShortCollectionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general binding for the layout id, so the result is cast to
    // this class.
    return (ShortCollectionItemViewBinding)bind(component, view, R.layout.short_collection_item_view);
  }
}
