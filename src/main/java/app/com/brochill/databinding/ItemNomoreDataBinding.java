/*
 * Holds typed references to the five views of the item_nomore_data layout: a CardView, an
 * ImageView and three TextViews. Static factories produce a binding either by inflating that
 * layout or by binding a view already inflated from it. Calls without a component use
 * DataBindingUtil's default component and pass through to the deprecated overloads, which name
 * R.layout.item_nomore_data.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ItemNomoreDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToTop;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CardView noMoredataCard;

  @NonNull
  public final TextView tqLine;

  @NonNull
  public final TextView youCaughtLine;

  /**
   * Parameters follow alphabetical field order. A subclass must line up its resolved views with
   * these positions, since each is stored as given.
   */
  protected ItemNomoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backToTop, ImageView img, CardView noMoredataCard, TextView tqLine,
      TextView youCaughtLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToTop = backToTop;
    this.img = img;
    this.noMoredataCard = noMoredataCard;
    this.tqLine = tqLine;
    this.youCaughtLine = youCaughtLine;
  }

  @NonNull
  public static ItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNomoreDataBinding>inflateInternal(inflater, R.layout.item_nomore_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached anywhere and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNomoreDataBinding>inflateInternal(inflater, R.layout.item_nomore_data, null, false, component);
  }

  public static ItemNomoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNomoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an item_nomore_data layout.
    return (ItemNomoreDataBinding)bind(component, view, R.layout.item_nomore_data);
  }
}
