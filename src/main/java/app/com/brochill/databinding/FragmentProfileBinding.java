/*
 * Declares typed handles to the views of the profile screen's layout, along with the static entry
 * points that produce them. Each public final field holds one view and is set once by the
 * protected constructor, which a subclass calls with the views it has found. The inflate overloads
 * build R.layout.fragment_profile through ViewDataBinding.inflateInternal. The bind overloads wrap
 * a view that is already inflated. Overloads without a component argument forward to the
 * deprecated ones, passing DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.com.brochill.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backToContent;

  @NonNull
  public final ShimmerFrameLayout backToContentShimmer;

  @NonNull
  public final View changes;

  /**
   * FragmentProfileBindingImpl fills this field from slot 0 of the mapped views, which is the
   * layout's root view, so here it is a named field rather than a separate private one.
   */
  @NonNull
  public final MotionLayout constraintLayout13;

  @NonNull
  public final RelativeLayout coverPic;

  @NonNull
  public final ShimmerFrameLayout drawShimmer;

  @NonNull
  public final ImageView drawer;

  @NonNull
  public final ConstraintLayout fab;

  @NonNull
  public final TextView filterCountTv;

  @NonNull
  public final AppBarLayout include4;

  @NonNull
  public final ImageView options;

  @NonNull
  public final LinearLayout profileData;

  @NonNull
  public final CircularImageView profilePicCon;

  @NonNull
  public final TabLayout profileTablayout;

  @NonNull
  public final TextView profileUserEmail;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final ViewPager profileViewpager;

  @NonNull
  public final TextView selfFollowingCountTv;

  @NonNull
  public final ShimmerFrameLayout shimMiddle;

  @NonNull
  public final ShimmerFrameLayout shimmerFab;

  @NonNull
  public final ImageView updateUserProfile;

  @NonNull
  public final View view6;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks. The view arguments are stored as given, so a subclass must pass them in
   * exactly this order.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backToContent, ShimmerFrameLayout backToContentShimmer, View changes, MotionLayout constraintLayout13, RelativeLayout coverPic, ShimmerFrameLayout drawShimmer, ImageView drawer, ConstraintLayout fab, TextView filterCountTv, AppBarLayout include4, ImageView options, LinearLayout profileData, CircularImageView profilePicCon, TabLayout profileTablayout, TextView profileUserEmail, TextView profileUserName, ViewPager profileViewpager, TextView selfFollowingCountTv, ShimmerFrameLayout shimMiddle, ShimmerFrameLayout shimmerFab, ImageView updateUserProfile, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToContent = backToContent;
    this.backToContentShimmer = backToContentShimmer;
    this.changes = changes;
    this.constraintLayout13 = constraintLayout13;
    this.coverPic = coverPic;
    this.drawShimmer = drawShimmer;
    this.drawer = drawer;
    this.fab = fab;
    this.filterCountTv = filterCountTv;
    this.include4 = include4;
    this.options = options;
    this.profileData = profileData;
    this.profilePicCon = profilePicCon;
    this.profileTablayout = profileTablayout;
    this.profileUserEmail = profileUserEmail;
    this.profileUserName = profileUserName;
    this.profileViewpager = profileViewpager;
    this.selfFollowingCountTv = selfFollowingCountTv;
    this.shimMiddle = shimMiddle;
    this.shimmerFab = shimmerFab;
    this.updateUserProfile = updateUserProfile;
    this.view6 = view6;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. attachToRoot has the LayoutInflater meaning: when it is
    // true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every call inflates fragment_profile. The component may be null,
    // as its annotation allows.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the view is neither attached nor given a parent's
    // layout params. The caller adds getRoot() wherever it is needed.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells the library which binding to build or return for a view that has
    // already been inflated. The result is cast to this class.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
