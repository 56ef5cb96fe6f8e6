/*
 * Gives access to the single CardView noMoredataCard in the R.layout.shorts_item_nomore_data
 * layout. The static inflate and bind overloads route through
 * DataBindingUtil.getDefaultComponent() to the deprecated variants. Those variants pass the fixed
 * layout id to ViewDataBinding, and a concrete binding then hands the card view to the protected
 * constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class ShortsItemNomoreDataBinding extends ViewDataBinding {
  @NonNull
  public final CardView noMoredataCard;

  /**
   * noMoredataCard is final and assigned once, so it always refers to the card in the view tree
   * this binding was built for.
   */
  protected ShortsItemNomoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView noMoredataCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noMoredataCard = noMoredataCard;
  }

  @NonNull
  public static ShortsItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot is ignored and the inflated card layout is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only the parent, the attach flag and the component vary between calls. The layout id is
    // fixed to shorts_item_nomore_data.
    return ViewDataBinding.<ShortsItemNomoreDataBinding>inflateInternal(inflater, R.layout.shorts_item_nomore_data, root, attachToRoot, component);
  }

  @NonNull
  public static ShortsItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemNomoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the result is never attached. The caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<ShortsItemNomoreDataBinding>inflateInternal(inflater, R.layout.shorts_item_nomore_data, null, false, component);
  }

  @NonNull
  public static ShortsItemNomoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortsItemNomoreDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a shorts_item_nomore_data layout. It is the caller's
    // job to pass such a view.
    return (ShortsItemNomoreDataBinding)bind(component, view, R.layout.shorts_item_nomore_data);
  }
}
