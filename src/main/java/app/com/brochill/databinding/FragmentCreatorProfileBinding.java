/*
 * Typed handle to the creator-profile layout. It holds one final field per identified view, along
 * with static factories that either inflate that layout or wrap a view tree that is already
 * inflated. The short factory overloads fill in DataBindingUtil's default component and call the
 * deprecated overloads. Those pass R.layout.fragment_creator_profile to ViewDataBinding, which
 * builds the concrete subclass. That subclass finds each view in the inflated tree and hands all
 * of them to the protected constructor, so every field is set exactly once and never reassigned.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.com.brochill.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class FragmentCreatorProfileBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final TextView creatorProfileFollowersCountTv;

  @NonNull
  public final TextView creatorProfileFollowingsCountTv;

  @NonNull
  public final TextView creatorProfileStudioNameTv;

  @NonNull
  public final ImageView creatorProfileStudioThumbIv;

  @NonNull
  public final Toolbar creatorToolbar;

  @NonNull
  public final CardView cvChar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * Typed as AppBarLayout, so this field is the app bar view itself rather than a nested binding;
   * its children are reached through the other fields.
   */
  @NonNull
  public final AppBarLayout include4;

  @NonNull
  public final ImageView profileEditProfile;

  @NonNull
  public final TabLayout profileTablayout;

  @NonNull
  public final TextView profileUserEmail;

  @NonNull
  public final CircularImageView profileUserImage;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final ViewPager profileViewpager;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Typed only as View, so anything beyond the basic View methods needs a cast by the caller.
   */
  @NonNull
  public final View view4;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks, and the
   * superclass sizes its listener storage from it. Every view argument must belong to the same
   * inflated tree as _root, because the fields are final and cannot be pointed at another tree
   * later.
   */
  protected FragmentCreatorProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout3, TextView creatorProfileFollowersCountTv,
      TextView creatorProfileFollowingsCountTv, TextView creatorProfileStudioNameTv,
      ImageView creatorProfileStudioThumbIv, Toolbar creatorToolbar, CardView cvChar,
      FloatingActionButton fab, TextView filterCountTv, ConstraintLayout filterLayout,
      AppBarLayout include4, ImageView profileEditProfile, TabLayout profileTablayout,
      TextView profileUserEmail, CircularImageView profileUserImage, TextView profileUserName,
      ViewPager profileViewpager, RelativeLayout rlProfile, TextView textView5, TextView tvChar,
      LinearLayout userLayout, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.creatorProfileFollowersCountTv = creatorProfileFollowersCountTv;
    this.creatorProfileFollowingsCountTv = creatorProfileFollowingsCountTv;
    this.creatorProfileStudioNameTv = creatorProfileStudioNameTv;
    this.creatorProfileStudioThumbIv = creatorProfileStudioThumbIv;
    this.creatorToolbar = creatorToolbar;
    this.cvChar = cvChar;
    this.fab = fab;
    this.filterCountTv = filterCountTv;
    this.filterLayout = filterLayout;
    this.include4 = include4;
    this.profileEditProfile = profileEditProfile;
    this.profileTablayout = profileTablayout;
    this.profileUserEmail = profileUserEmail;
    this.profileUserImage = profileUserImage;
    this.profileUserName = profileUserName;
    this.profileViewpager = profileViewpager;
    this.rlProfile = rlProfile;
    this.textView5 = textView5;
    this.tvChar = tvChar;
    this.userLayout = userLayout;
    this.view4 = view4;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the new view, and the caller
   * must add getRoot() to a parent itself; with true, the tree is added to root immediately.
   */
  @NonNull
  public static FragmentCreatorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCreatorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic inflateInternal return this binding type
    // directly, so callers need no cast.
    return ViewDataBinding.<FragmentCreatorProfileBinding>inflateInternal(inflater, R.layout.fragment_creator_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root has no container to resolve its layout
   * parameters against; suited to callers that attach the view afterwards.
   */
  @NonNull
  public static FragmentCreatorProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCreatorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false guarantees the returned tree is detached.
    return ViewDataBinding.<FragmentCreatorProfileBinding>inflateInternal(inflater, R.layout.fragment_creator_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_creator_profile instead of inflating a new one,
   * for example one created without this class.
   */
  @NonNull
  public static FragmentCreatorProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use this method to provide custom
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentCreatorProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when view came from fragment_creator_profile, because the layout ID
    // passed here selects which concrete binding is built for it.
    return (FragmentCreatorProfileBinding)bind(component, view, R.layout.fragment_creator_profile);
  }
}
