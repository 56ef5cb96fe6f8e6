/*
 * Holds typed references to the ten views of the move_to_latest layout: an arrow, a text view, a
 * container card, three more cards and four icons. The static inflate overloads inflate that
 * layout and create the binding, either in a given parent or detached, while bind attaches a
 * binding to a view that was inflated elsewhere. The overloads without a component fetch the
 * default one from DataBindingUtil and delegate to the deprecated versions that take it
 * explicitly. A subclass fills the fields through the protected constructor.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.R;

@SuppressWarnings("unchecked")
public abstract class MoveToLatestBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Parameters follow the fields' alphabetical order (cardThree before cardTwo, iconFour before
   * iconOne), so a caller must match views by name, not by their order in the layout.
   */
  protected MoveToLatestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow, CardView cardOne, CardView cardThree, CardView cardTwo,
      CardView container, ImageView iconFour, ImageView iconOne, ImageView iconThree,
      ImageView iconTwo, AppCompatTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.container = container;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.text = text;
  }

  @NonNull
  public static MoveToLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false root only lends its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoveToLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates move_to_latest and returns the binding created for it, cast to this type.
    return ViewDataBinding.<MoveToLatestBinding>inflateInternal(inflater, R.layout.move_to_latest, root, attachToRoot, component);
  }

  @NonNull
  public static MoveToLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoveToLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the layout's root view are not resolved against
    // a parent.
    return ViewDataBinding.<MoveToLatestBinding>inflateInternal(inflater, R.layout.move_to_latest, null, false, component);
  }

  public static MoveToLatestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoveToLatestBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view under this layout id and casts it to
    // this type.
    return (MoveToLatestBinding)bind(component, view, R.layout.move_to_latest);
  }
}
