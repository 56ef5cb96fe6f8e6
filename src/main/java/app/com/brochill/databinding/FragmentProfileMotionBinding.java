/*
 * Exposes the views of the fragment_profile_motion layout as typed final fields, so callers can
 * reach them without looking them up by id. Callers get an instance from one of the static inflate
 * or bind factories. These pass the layout resource id to ViewDataBinding, and the concrete
 * subclass in FragmentProfileMotionBindingImpl then fills every field from its mapped view array.
 * The fields are set once in the constructor and never reassigned, so each reference stays tied to
 * the view tree it was built from.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Abstract: instances come from the factories below, which return the concrete subclass built for
 * this layout.
 */
public abstract class FragmentProfileMotionBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout coverPic;

  @NonNull
  public final ImageView drawer;

  @NonNull
  public final ConstraintLayout fab;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppBarLayout include4;

  @NonNull
  public final ConstraintLayout middle;

  @NonNull
  public final ImageView options;

  @NonNull
  public final LinearLayout popupAnchor;

  @NonNull
  public final LinearLayout profileData;

  @NonNull
  public final CircularImageView profilePicCon;

  @NonNull
  public final TabLayout profileTablayout;

  @NonNull
  public final TextView profileUserEmail;

  /**
   * Distinct from profileUserEmail. The subclass fills that field from the view with id
   * profileUserEmail and this one from the view with id profile_user_email, so the two point at
   * different text views.
   */
  @NonNull
  public final TextView profileUserEmail1;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final ViewPager profileViewpager;

  @NonNull
  public final TextView selfFollowingCountTv;

  @NonNull
  public final LinearLayout selfFollowingLayout;

  @NonNull
  public final RelativeLayout shimHeader;

  @NonNull
  public final ShimmerFrameLayout shimMiddle;

  @NonNull
  public final LinearLayout shimProfileData;

  @NonNull
  public final CardView shimProfilePicCon;

  @NonNull
  public final RelativeLayout shimmerCoverPic;

  @NonNull
  public final ShimmerFrameLayout shimmerFab;

  @NonNull
  public final ShimmerFrameLayout shimmerTab;

  @NonNull
  public final LinearLayout shiprofileTablayout;

  @NonNull
  public final ConstraintLayout tabs;

  @NonNull
  public final ImageView updateUserProfile;

  /**
   * Takes the views in a fixed order that the subclass must match argument for argument. A swapped
   * pair of same-typed views, such as two TextViews, would compile but wire the wrong view to a
   * field.
   */
  protected FragmentProfileMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, CollapsingToolbarLayout collapsingToolbarLayout, RelativeLayout coverPic,
      ImageView drawer, ConstraintLayout fab, TextView filterCountTv, RelativeLayout header,
      AppBarLayout include4, ConstraintLayout middle, ImageView options, LinearLayout popupAnchor,
      LinearLayout profileData, CircularImageView profilePicCon, TabLayout profileTablayout,
      TextView profileUserEmail, TextView profileUserEmail1, TextView profileUserName,
      ViewPager profileViewpager, TextView selfFollowingCountTv, LinearLayout selfFollowingLayout,
      RelativeLayout shimHeader, ShimmerFrameLayout shimMiddle, LinearLayout shimProfileData,
      CardView shimProfilePicCon, RelativeLayout shimmerCoverPic, ShimmerFrameLayout shimmerFab,
      ShimmerFrameLayout shimmerTab, LinearLayout shiprofileTablayout, ConstraintLayout tabs,
      ImageView updateUserProfile) {
    // Gives ViewDataBinding the component, the root and the count of observed local fields before
    // the view fields are assigned; the subclass passes zero here because nothing in this layout
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coverPic = coverPic;
    this.drawer = drawer;
    this.fab = fab;
    this.filterCountTv = filterCountTv;
    this.header = header;
    this.include4 = include4;
    this.middle = middle;
    this.options = options;
    this.popupAnchor = popupAnchor;
    this.profileData = profileData;
    this.profilePicCon = profilePicCon;
    this.profileTablayout = profileTablayout;
    this.profileUserEmail = profileUserEmail;
    this.profileUserEmail1 = profileUserEmail1;
    this.profileUserName = profileUserName;
    this.profileViewpager = profileViewpager;
    this.selfFollowingCountTv = selfFollowingCountTv;
    this.selfFollowingLayout = selfFollowingLayout;
    this.shimHeader = shimHeader;
    this.shimMiddle = shimMiddle;
    this.shimProfileData = shimProfileData;
    this.shimProfilePicCon = shimProfilePicCon;
    this.shimmerCoverPic = shimmerCoverPic;
    this.shimmerFab = shimmerFab;
    this.shimmerTab = shimmerTab;
    this.shiprofileTablayout = shiprofileTablayout;
    this.tabs = tabs;
    this.updateUserProfile = updateUserProfile;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static FragmentProfileMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_profile_motion and returns its binding; the typed result assumes
   * that resource is the layout this class belongs to.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileMotionBinding>inflateInternal(inflater, R.layout.fragment_profile_motion, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no container layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentProfileMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProfileMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileMotionBinding>inflateInternal(inflater, R.layout.fragment_profile_motion, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentProfileMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the view against R.layout.fragment_profile_motion; the cast assumes
    // the view came from that layout.
    return (FragmentProfileMotionBinding)bind(component, view, R.layout.fragment_profile_motion);
  }
}
