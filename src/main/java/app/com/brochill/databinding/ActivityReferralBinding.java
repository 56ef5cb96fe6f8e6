/*
 * Declares the data binding type for the activity_referral layout. It has one final field per id'd
 * view, assigned once by the constructor, plus static factories that inflate that layout or wrap a
 * tree already inflated from it. Beyond platform and AndroidX widgets, the field types include
 * Lottie, Shimmer, Material and CircularImageView classes, so those libraries must be on the
 * classpath for this class to load. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class ActivityReferralBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final AppCompatButton btnCopyCode;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnShareOnWp;

  /**
   * A LottieAnimationView draws nothing until a composition is loaded into it.
   */
  @NonNull
  public final LottieAnimationView congratsLottie;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final LinearLayout currentInTop10Layout;

  @NonNull
  public final TextView currentTv;

  @NonNull
  public final ConstraintLayout currentUser;

  @NonNull
  public final ImageView currentUserDp;

  @NonNull
  public final TextView currentUserRank;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton feedRetryBt;

  /**
   * Guidelines are zero-size ConstraintLayout helpers that draw nothing. Moving one repositions
   * every view constrained to it.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  /**
   * The three rank images share the CircularImageView type from a third-party library, not a
   * platform ImageView.
   */
  @NonNull
  public final CircularImageView imageRankOne;

  @NonNull
  public final CircularImageView imageRankThree;

  @NonNull
  public final CircularImageView imageRankTwo;

  /**
   * imgBack and imgInfo are ImageButtons while imgBackBtn is a plain ImageView. Only the
   * ImageButtons are focusable by default.
   */
  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgBackBtn;

  @NonNull
  public final ImageButton imgInfo;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final TextView leaderboard;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final TextView nameOfCurrentUser;

  @NonNull
  public final TextView nameOfRank1;

  @NonNull
  public final TextView nameOfRank2;

  @NonNull
  public final TextView nameOfRank3;

  /**
   * Typed only as View, like serverIssueId, rst, rt, tt, divider and the view fields below. A cast
   * is needed for anything beyond View methods.
   */
  @NonNull
  public final View noInternet;

  /**
   * A ShimmerFrameLayout animates its children with a shimmer effect that is controlled through
   * startShimmer and stopShimmer.
   */
  @NonNull
  public final ShimmerFrameLayout progress;

  @NonNull
  public final TextView rankOneShares;

  @NonNull
  public final TextView rankThreeShares;

  @NonNull
  public final TextView rankTwoShares;

  /**
   * Shows no rows until both a layout manager and an adapter are set.
   */
  @NonNull
  public final RecyclerView referralRV;

  @NonNull
  public final TextView referralSubTitle;

  @NonNull
  public final TextView referralTitle;

  /**
   * relativeLayout to relativeLayout3 are LinearLayouts and relativeLayout4 is a CardView, so
   * casts and layout params must use those types.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final LinearLayout relativeLayout2;

  @NonNull
  public final LinearLayout relativeLayout3;

  @NonNull
  public final CardView relativeLayout4;

  /**
   * A SwipeRefreshLayout keeps its spinner visible until setRefreshing(false) is called once the
   * refresh completes.
   */
  @NonNull
  public final SwipeRefreshLayout reload;

  @NonNull
  public final LinearLayout reopens;

  @NonNull
  public final TextView reopensTv;

  @NonNull
  public final View rst;

  @NonNull
  public final View rt;

  @NonNull
  public final View serverIssueId;

  @NonNull
  public final TextView submitDetails;

  @NonNull
  public final TextView titleYoutubeVideos;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references, overriding what those views had.
   */
  @NonNull
  public final Group topThree;

  @NonNull
  public final TextView totalsTv;

  @NonNull
  public final View tt;

  @NonNull
  public final TextView videoTitle;

  /**
   * ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 videosPager;

  @NonNull
  public final View view1;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  /**
   * Invoked by the concrete subclass with each view already located. The argument order must match
   * the subclass's casts, and _localFieldCount is the number of observable fields it tracks.
   */
  protected ActivityReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImage, AppCompatButton btnCopyCode, MaterialButton btnShare,
      MaterialButton btnShareOnWp, LottieAnimationView congratsLottie,
      ConstraintLayout constraintLayout11, LinearLayout currentInTop10Layout, TextView currentTv,
      ConstraintLayout currentUser, ImageView currentUserDp, TextView currentUserRank, View divider,
      AppCompatButton feedRetryBt, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      CircularImageView imageRankOne, CircularImageView imageRankThree,
      CircularImageView imageRankTwo, ImageButton imgBack, ImageView imgBackBtn,
      ImageButton imgInfo, ConstraintLayout layoutNotFound, TextView leaderboard, LinearLayout ll2,
      LinearLayout ll3, TextView nameOfCurrentUser, TextView nameOfRank1, TextView nameOfRank2,
      TextView nameOfRank3, View noInternet, ShimmerFrameLayout progress, TextView rankOneShares,
      TextView rankThreeShares, TextView rankTwoShares, RecyclerView referralRV,
      TextView referralSubTitle, TextView referralTitle, LinearLayout relativeLayout,
      LinearLayout relativeLayout2, LinearLayout relativeLayout3, CardView relativeLayout4,
      SwipeRefreshLayout reload, LinearLayout reopens, TextView reopensTv, View rst, View rt,
      View serverIssueId, TextView submitDetails, TextView titleYoutubeVideos, LinearLayout toolbar,
      Group topThree, TextView totalsTv, View tt, TextView videoTitle, ViewPager2 videosPager,
      View view1, View view15, View view16, View view17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.btnCopyCode = btnCopyCode;
    this.btnShare = btnShare;
    this.btnShareOnWp = btnShareOnWp;
    this.congratsLottie = congratsLottie;
    this.constraintLayout11 = constraintLayout11;
    this.currentInTop10Layout = currentInTop10Layout;
    this.currentTv = currentTv;
    this.currentUser = currentUser;
    this.currentUserDp = currentUserDp;
    this.currentUserRank = currentUserRank;
    this.divider = divider;
    this.feedRetryBt = feedRetryBt;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageRankOne = imageRankOne;
    this.imageRankThree = imageRankThree;
    this.imageRankTwo = imageRankTwo;
    this.imgBack = imgBack;
    this.imgBackBtn = imgBackBtn;
    this.imgInfo = imgInfo;
    this.layoutNotFound = layoutNotFound;
    this.leaderboard = leaderboard;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.nameOfCurrentUser = nameOfCurrentUser;
    this.nameOfRank1 = nameOfRank1;
    this.nameOfRank2 = nameOfRank2;
    this.nameOfRank3 = nameOfRank3;
    this.noInternet = noInternet;
    this.progress = progress;
    this.rankOneShares = rankOneShares;
    this.rankThreeShares = rankThreeShares;
    this.rankTwoShares = rankTwoShares;
    this.referralRV = referralRV;
    this.referralSubTitle = referralSubTitle;
    this.referralTitle = referralTitle;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.reload = reload;
    this.reopens = reopens;
    this.reopensTv = reopensTv;
    this.rst = rst;
    this.rt = rt;
    this.serverIssueId = serverIssueId;
    this.submitDetails = submitDetails;
    this.titleYoutubeVideos = titleYoutubeVideos;
    this.toolbar = toolbar;
    this.topThree = topThree;
    this.totalsTv = totalsTv;
    this.tt = tt;
    this.videoTitle = videoTitle;
    this.videosPager = videosPager;
    this.view1 = view1;
    this.view15 = view15;
    this.view16 = view16;
    this.view17 = view17;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_referral and returns the binding the library creates for
    // that layout. The tree is attached to root only when root is non-null and attachToRoot is
    // true.
    return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes of the root element are not applied until the
    // caller attaches the view.
    return ViewDataBinding.<ActivityReferralBinding>inflateInternal(inflater, R.layout.activity_referral, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_referral.
   */
  public static ActivityReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReferralBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for activity_referral.
    return (ActivityReferralBinding)bind(component, view, R.layout.activity_referral);
  }
}
