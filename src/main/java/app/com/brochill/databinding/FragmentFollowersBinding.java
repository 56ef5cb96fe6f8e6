/*
 * Typed handle to the followers layout, exposing six views: an ImageView, three TextViews, a
 * RecyclerView and a Toolbar. The short inflate and bind overloads fill in DataBindingUtil's
 * default component and call the deprecated overloads. Those pass R.layout.fragment_followers to
 * ViewDataBinding. The concrete subclass assigns every field once through the protected
 * constructor, after which the fields cannot change.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

public abstract class FragmentFollowersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView followersBackBt;

  @NonNull
  public final RecyclerView followersRv;

  @NonNull
  public final TextView followersTitleTv;

  /**
   * Two separate TextViews; this class never changes their visibility, so callers decide which, if
   * either, is shown.
   */
  @NonNull
  public final TextView noFollowersTv;

  @NonNull
  public final TextView noResultsFoundTv;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Each view argument must come from the tree under _root, because the final fields are set here
   * and nowhere else.
   */
  protected FragmentFollowersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView followersBackBt, RecyclerView followersRv, TextView followersTitleTv,
      TextView noFollowersTv, TextView noResultsFoundTv, Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followersBackBt = followersBackBt;
    this.followersRv = followersRv;
    this.followersTitleTv = followersTitleTv;
    this.noFollowersTv = noFollowersTv;
    this.noResultsFoundTv = noResultsFoundTv;
    this.toolbar2 = toolbar2;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add
   * getRoot() to a parent.
   */
  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly.
    return ViewDataBinding.<FragmentFollowersBinding>inflateInternal(inflater, R.layout.fragment_followers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned tree is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false keeps the new tree out of any parent.
    return ViewDataBinding.<FragmentFollowersBinding>inflateInternal(inflater, R.layout.fragment_followers, null, false, component);
  }

  @NonNull
  public static FragmentFollowersBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_followers instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFollowersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for views inflated from fragment_followers, whose layout ID selects
    // the concrete binding.
    return (FragmentFollowersBinding)bind(component, view, R.layout.fragment_followers);
  }
}
