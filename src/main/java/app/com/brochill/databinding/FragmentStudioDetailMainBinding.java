/*
 * Gives typed access to the views of the studio detail screen layout, which pairs a shimmer
 * placeholder group (tab stubs, avatar and name cards, a placeholder pager) with the loaded
 * content inside a MotionLayout (tab layout, pager, name, avatar, follow buttons, follower and
 * following counts with progress bars). Callers obtain an instance only through the static inflate
 * or bind methods. Each of them resolves to ViewDataBinding, which builds the concrete subclass
 * for this layout and hands its constructor the views found in the tree. The fields are set once
 * in the constructor and never reassigned.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.com.brochill.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Abstract so the views can be reached through this type while the binding work itself happens in
 * the concrete subclass that the data binding library picks for the layout.
 */
public abstract class FragmentStudioDetailMainBinding extends ViewDataBinding {
  /**
   * Each field below is final and marked non-null, so it refers to the same view for the life of
   * the binding and needs no null check.
   */
  @NonNull
  public final ImageView backGround;

  /**
   * The views named with shim, shimer or shimmer belong to the placeholder group, and the rest
   * hold the loaded screen.
   */
  @NonNull
  public final LinearLayout collectionShimTab;

  @NonNull
  public final CardView collectionShimerTabInd;

  @NonNull
  public final View collectionsShimmerTab;

  @NonNull
  public final TextView followBt;

  @NonNull
  public final TextView followBtMotion;

  @NonNull
  public final LinearLayout followersStudioBt;

  @NonNull
  public final LinearLayout followingStudioBt;

  @NonNull
  public final LinearLayout imageShimTab;

  @NonNull
  public final CardView imageShimerTabInd;

  @NonNull
  public final View imageShimmerTab;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackMotion;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Holds the content views such as the tab layout, pager and follow controls, so their positions
   * can change as its motion scene runs.
   */
  @NonNull
  public final MotionLayout motionLayoutStudioDetail;

  @NonNull
  public final ImageView optionsImageView;

  @NonNull
  public final CardView shimeerStudioPpIv;

  @NonNull
  public final CardView shimerStudioNameTv;

  @NonNull
  public final LinearLayout shimmerFollow;

  @NonNull
  public final ImageView shimmerImgBack;

  @NonNull
  public final LinearLayout shimmerName;

  @NonNull
  public final ImageView shimmerOptionsImageView;

  /**
   * Placeholder container; the views named with shim, shimer or shimmer above and below sit in
   * this group rather than in the motion content.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerStudio;

  @NonNull
  public final View shimmerView6;

  /**
   * A second pager that is part of the placeholder group, separate from studioDetailViewpager2.
   */
  @NonNull
  public final ViewPager shimmerViewpager;

  @NonNull
  public final LinearLayout shortVideoShimTab;

  @NonNull
  public final CardView shortVideoShimerTabInd;

  @NonNull
  public final View shortsShimmerTab;

  @NonNull
  public final TabLayout studioDetailTabLayout;

  /**
   * Typed as the original ViewPager even though the name ends in 2.
   */
  @NonNull
  public final ViewPager studioDetailViewpager2;

  /**
   * Each count TextView has a matching ProgressBar, studioFollowerPb with studioFollowersCountTv
   * and studioFollowingPb with studioFollowingCountTv.
   */
  @NonNull
  public final ProgressBar studioFollowerPb;

  @NonNull
  public final TextView studioFollowersCountTv;

  @NonNull
  public final TextView studioFollowingCountTv;

  @NonNull
  public final ProgressBar studioFollowingPb;

  @NonNull
  public final TextView studioNameTv;

  @NonNull
  public final CircularImageView studioPpIv;

  @NonNull
  public final LinearLayout videoShimTab;

  @NonNull
  public final CardView videoShimerTabInd;

  @NonNull
  public final View videoShimmerTab;

  @NonNull
  public final View view6;

  /**
   * The views must arrive in exactly this parameter order, because the subclass passes them
   * positionally by slot and a swapped pair of the same type would compile but bind the wrong
   * view.
   */
  protected FragmentStudioDetailMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backGround, LinearLayout collectionShimTab,
      CardView collectionShimerTabInd, View collectionsShimmerTab, TextView followBt,
      TextView followBtMotion, LinearLayout followersStudioBt, LinearLayout followingStudioBt,
      LinearLayout imageShimTab, CardView imageShimerTabInd, View imageShimmerTab,
      ImageView imageView5, ImageView imgBack, ImageView imgBackMotion, LinearLayout linearLayout4,
      MotionLayout motionLayoutStudioDetail, ImageView optionsImageView,
      CardView shimeerStudioPpIv, CardView shimerStudioNameTv, LinearLayout shimmerFollow,
      ImageView shimmerImgBack, LinearLayout shimmerName, ImageView shimmerOptionsImageView,
      ShimmerFrameLayout shimmerStudio, View shimmerView6, ViewPager shimmerViewpager,
      LinearLayout shortVideoShimTab, CardView shortVideoShimerTabInd, View shortsShimmerTab,
      TabLayout studioDetailTabLayout, ViewPager studioDetailViewpager2,
      ProgressBar studioFollowerPb, TextView studioFollowersCountTv,
      TextView studioFollowingCountTv, ProgressBar studioFollowingPb, TextView studioNameTv,
      CircularImageView studioPpIv, LinearLayout videoShimTab, CardView videoShimerTabInd,
      View videoShimmerTab, View view6) {
    // _localFieldCount tells the base class how many observable fields it must watch for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.backGround = backGround;
    this.collectionShimTab = collectionShimTab;
    this.collectionShimerTabInd = collectionShimerTabInd;
    this.collectionsShimmerTab = collectionsShimmerTab;
    this.followBt = followBt;
    this.followBtMotion = followBtMotion;
    this.followersStudioBt = followersStudioBt;
    this.followingStudioBt = followingStudioBt;
    this.imageShimTab = imageShimTab;
    this.imageShimerTabInd = imageShimerTabInd;
    this.imageShimmerTab = imageShimmerTab;
    this.imageView5 = imageView5;
    this.imgBack = imgBack;
    this.imgBackMotion = imgBackMotion;
    this.linearLayout4 = linearLayout4;
    this.motionLayoutStudioDetail = motionLayoutStudioDetail;
    this.optionsImageView = optionsImageView;
    this.shimeerStudioPpIv = shimeerStudioPpIv;
    this.shimerStudioNameTv = shimerStudioNameTv;
    this.shimmerFollow = shimmerFollow;
    this.shimmerImgBack = shimmerImgBack;
    this.shimmerName = shimmerName;
    this.shimmerOptionsImageView = shimmerOptionsImageView;
    this.shimmerStudio = shimmerStudio;
    this.shimmerView6 = shimmerView6;
    this.shimmerViewpager = shimmerViewpager;
    this.shortVideoShimTab = shortVideoShimTab;
    this.shortVideoShimerTabInd = shortVideoShimerTabInd;
    this.shortsShimmerTab = shortsShimmerTab;
    this.studioDetailTabLayout = studioDetailTabLayout;
    this.studioDetailViewpager2 = studioDetailViewpager2;
    this.studioFollowerPb = studioFollowerPb;
    this.studioFollowersCountTv = studioFollowersCountTv;
    this.studioFollowingCountTv = studioFollowingCountTv;
    this.studioFollowingPb = studioFollowingPb;
    this.studioNameTv = studioNameTv;
    this.studioPpIv = studioPpIv;
    this.videoShimTab = videoShimTab;
    this.videoShimerTabInd = videoShimerTabInd;
    this.videoShimmerTab = videoShimmerTab;
    this.view6 = view6;
  }

  /**
   * Uses the process-wide default component, which stays null unless
   * DataBindingUtil.setDefaultComponent was called.
   */
  @NonNull
  public static FragmentStudioDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated view, and only when attachToRoot is true is the
   * view also added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentStudioDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for
    // R.layout.fragment_studio_detail_main.
    return (FragmentStudioDetailMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_studio_detail_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container.
   */
  @NonNull
  public static FragmentStudioDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the view is never attached, leaving the caller to add it to a
    // parent.
    return (FragmentStudioDetailMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_studio_detail_main, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static FragmentStudioDetailMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioDetailMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the protected ViewDataBinding.bind with the layout id so the library builds the
    // binding class for this layout on the given view.
    return (FragmentStudioDetailMainBinding)bind(component, view, R.layout.fragment_studio_detail_main);
  }
}
