/*
 * Declares the abstract binding for the fragment_list2 layout, exposing seven views as final
 * fields, including a RecyclerView, a ProgressBar and two plain View fields, noInternet and
 * serverIssueId. The protected constructor fills them once from a subclass. inflate creates a
 * fresh view tree from the layout, and bind attaches to one already inflated. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts,
 * so both routes end in inflateInternal or the superclass bind.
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
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class FragmentList2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final TextView listHeadingTv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final View noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View serverIssueId;

  /**
   * Parameter order must match the order in which the subclass casts its mapped views. Swapping
   * two of the same type, such as noInternet and serverIssueId, would compile but bind the wrong
   * view.
   */
  protected FragmentList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout10, ImageView imageView30, TextView listHeadingTv,
      RecyclerView listRv, View noInternet, ProgressBar progressBar, View serverIssueId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout10 = constraintLayout10;
    this.imageView30 = imageView30;
    this.listHeadingTv = listHeadingTv;
    this.listRv = listRv;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.serverIssueId = serverIssueId;
  }

  @NonNull
  public static FragmentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot as true adds the new view to root at once; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentList2Binding>inflateInternal(inflater, R.layout.fragment_list2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentList2Binding>inflateInternal(inflater, R.layout.fragment_list2, null, false, component);
  }

  /**
   * Gives the same result as calling the deprecated overload with
   * DataBindingUtil.getDefaultComponent().
   */
  public static FragmentList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentList2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentList2Binding)bind(component, view, R.layout.fragment_list2);
  }
}
