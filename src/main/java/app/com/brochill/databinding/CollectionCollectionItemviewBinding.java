/*
 * Gives code typed handles to the card, image and auto-scrolling text in the
 * collection_collection_itemview layout. There are two ways in: inflate builds the layout fresh,
 * and bind wraps an existing root view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding
 * with the layout id.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

import com.smarthub.widgets.textview.AutoScrollingTextView;

public abstract class CollectionCollectionItemviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AutoScrollingTextView text;

  /**
   * The superclass is given the component, root and local field count before the three child views
   * are assigned.
   */
  protected CollectionCollectionItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, AppCompatImageView image, AutoScrollingTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static CollectionCollectionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root as part of this call; if false,
    // root only shapes the layout parameters.
    return ViewDataBinding.<CollectionCollectionItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionCollectionItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), since both end in inflateInternal with a null
    // root, no attach and the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionCollectionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollectionCollectionItemviewBinding>inflateInternal(inflater, R.layout.collection_collection_itemview, null, false, component);
  }

  public static CollectionCollectionItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionCollectionItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be this layout's root; the returned ViewDataBinding is cast down to this
    // class.
    return (CollectionCollectionItemviewBinding)bind(component, view, R.layout.collection_collection_itemview);
  }
}
