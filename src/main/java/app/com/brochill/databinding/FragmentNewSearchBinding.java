/*
 * Declares the abstract binding for the fragment_new_search layout, holding ten views as final
 * fields. Among them are a CircularImageView from the circularimageview library, a
 * SwipeRefreshLayout and four fields typed only as View. A subclass supplies the views through the
 * protected constructor after mapping them from the root. The inflate overloads build a new view
 * tree from the layout and bind wraps an existing one, and every overload without a component
 * argument delegates with DataBindingUtil's default component.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.brochill.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class FragmentNewSearchBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView imageView28;

  @NonNull
  public final View includeNointernet;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final RecyclerView newSearchRv;

  @NonNull
  public final View quizNotFound;

  @NonNull
  public final TextView searcchEdittext;

  @NonNull
  public final SwipeRefreshLayout searchSwipeRefreshLayout;

  @NonNull
  public final FrameLayout searchcontainer;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final View view31;

  /**
   * Parameters come sorted by field name, not by position in the layout. The subclass must cast
   * its mapped slots in this same order, and because four of them are plain View, a mix-up among
   * those would still compile.
   */
  protected FragmentNewSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView imageView28, View includeNointernet, LinearLayout linearLayout12,
      RecyclerView newSearchRv, View quizNotFound, TextView searcchEdittext,
      SwipeRefreshLayout searchSwipeRefreshLayout, FrameLayout searchcontainer, View serverIssueId,
      View view31) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView28 = imageView28;
    this.includeNointernet = includeNointernet;
    this.linearLayout12 = linearLayout12;
    this.newSearchRv = newSearchRv;
    this.quizNotFound = quizNotFound;
    this.searcchEdittext = searcchEdittext;
    this.searchSwipeRefreshLayout = searchSwipeRefreshLayout;
    this.searchcontainer = searchcontainer;
    this.serverIssueId = serverIssueId;
    this.view31 = view31;
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentNewSearchBinding>inflateInternal(inflater, R.layout.fragment_new_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root of the new tree gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentNewSearchBinding>inflateInternal(inflater, R.layout.fragment_new_search, null, false, component);
  }

  public static FragmentNewSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the superclass bind with this layout's id and casts the result to this type.
    return (FragmentNewSearchBinding)bind(component, view, R.layout.fragment_new_search);
  }
}
