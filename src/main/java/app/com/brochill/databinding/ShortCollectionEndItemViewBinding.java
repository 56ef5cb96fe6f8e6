/*
 * Holds typed references to the nine views of the short_collection_end_item_view layout: an image,
 * three counter texts, title and detail texts, a round creator image, a foreground View and a
 * see-more text. The overloads without a component argument use DataBindingUtil's default
 * component and defer to their deprecated twins. Those twins inflate
 * R.layout.short_collection_end_item_view through ViewDataBinding.inflateInternal or bind an
 * existing view. The fields are final and are all filled in by the protected constructor.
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

public abstract class ShortCollectionEndItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView comments;

  @NonNull
  public final CircularImageView creator;

  @NonNull
  public final TextView detail;

  @NonNull
  public final View foreground;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView likes;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView shares;

  @NonNull
  public final TextView title;

  /**
   * Six parameters are TextViews (comments, detail, likes, seeMore, shares, title), so callers
   * must keep this exact order; a swap compiles but points fields at the wrong views. The
   * parameters follow alphabetical field order, not the order of the views in the layout.
   */
  protected ShortCollectionEndItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView comments, CircularImageView creator, TextView detail,
      View foreground, AppCompatImageView image, TextView likes, TextView seeMore, TextView shares,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comments = comments;
    this.creator = creator;
    this.detail = detail;
    this.foreground = foreground;
    this.image = image;
    this.likes = likes;
    this.seeMore = seeMore;
    this.shares = shares;
    this.title = title;
  }

  @NonNull
  public static ShortCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.short_collection_end_item_view; if attachToRoot is true, the view is added
    // to root.
    return ViewDataBinding.<ShortCollectionEndItemViewBinding>inflateInternal(inflater, R.layout.short_collection_end_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShortCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShortCollectionEndItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view without parent layout
    // parameters.
    return ViewDataBinding.<ShortCollectionEndItemViewBinding>inflateInternal(inflater, R.layout.short_collection_end_item_view, null, false, component);
  }

  public static ShortCollectionEndItemViewBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShortCollectionEndItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a general binding for the layout id, so the result is cast to
    // this class.
    return (ShortCollectionEndItemViewBinding)bind(component, view, R.layout.short_collection_end_item_view);
  }
}
