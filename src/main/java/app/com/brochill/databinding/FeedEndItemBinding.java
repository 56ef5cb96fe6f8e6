/*
 * Holds six views of R.layout.feed_end_item as public final fields: a ConstraintLayout card, an
 * image, two detail texts, a call-to-action text and a progress bar. It also provides the static
 * inflate and bind entry points. Every public entry point without a component adds
 * DataBindingUtil's default component. The component overloads give the layout id to
 * ViewDataBinding, whose concrete subclass fills these fields.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

public abstract class FeedEndItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView callToAction;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final ProgressBar feedEndProgressBar;

  @NonNull
  public final ImageView image;

  /**
   * The fields are final and set only here, so each binding stays tied to the views of one
   * inflation. detailOne and detailTwo share a type, so argument order alone decides which is
   * which.
   */
  protected FeedEndItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView callToAction, ConstraintLayout card, TextView detailOne, TextView detailTwo,
      ProgressBar feedEndProgressBar, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callToAction = callToAction;
    this.card = card;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.feedEndProgressBar = feedEndProgressBar;
    this.image = image;
  }

  @NonNull
  public static FeedEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflater apply layout params from the parent; attachToRoot true also
    // adds the view to it.
    return ViewDataBinding.<FeedEndItemBinding>inflateInternal(inflater, R.layout.feed_end_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root and its layout_
    // attributes are not applied.
    return ViewDataBinding.<FeedEndItemBinding>inflateInternal(inflater, R.layout.feed_end_item, null, false, component);
  }

  public static FeedEndItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedEndItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the lookup is keyed by R.layout.feed_end_item.
    return (FeedEndItemBinding)bind(component, view, R.layout.feed_end_item);
  }
}
