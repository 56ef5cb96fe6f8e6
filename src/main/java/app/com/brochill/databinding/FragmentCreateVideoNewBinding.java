/*
 * Gives callers a typed handle on the fragment_create_video_new layout through 58 final
 * references, set once through the protected constructor. Two of them, adTopLayout and
 * adBottomLayout, are nested bindings of an included ad layout rather than views. Four are typed
 * only as View: cusAudSep, includeNointernet, tryAgainInclude and tryAgainInclude2. Every static
 * inflate and bind factory resolves to R.layout.fragment_create_video_new, and the non-deprecated
 * ones pass DataBindingUtil's default component to the deprecated ones.
 * FragmentCreateVideoNewBindingImpl fills each field from a mapped slot array.
 */
package app.com.brochill.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.lansosdk.videoeditor.AECompositionView;

public abstract class FragmentCreateVideoNewBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, so its views are reached through its own fields. The
   * subclass forwards lifecycle owner, invalidation and pending-binding checks to it.
   */
  @NonNull
  public final CentralizedAdBinding adBottomLayout;

  /**
   * A second, separate instance of the same binding type as adBottomLayout, with its own set of
   * views.
   */
  @NonNull
  public final CentralizedAdBinding adTopLayout;

  @NonNull
  public final TextView addImages;

  @NonNull
  public final TextView addTextFields;

  @NonNull
  public final ConstraintLayout aeBackground;

  /**
   * Its type comes from the com.lansosdk video editor library rather than the Android framework.
   */
  @NonNull
  public final AECompositionView aePreview;

  @NonNull
  public final LinearLayoutCompat border;

  @NonNull
  public final FrameLayout bottom;

  /**
   * A TextureView draws its content through its SurfaceTexture and holds no child views.
   */
  @NonNull
  public final TextureView camerakitOutputPreview;

  @NonNull
  public final TextView clearImages;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  /**
   * The field holds the RecyclerView itself; any adapter has to be attached to it by the caller.
   */
  @NonNull
  public final RecyclerView createVideoImageAdapter;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View cusAudSep;

  @NonNull
  public final ConstraintLayout customAudReplace;

  @NonNull
  public final TextView customAudio;

  @NonNull
  public final ConstraintLayout downloadVideo;

  @NonNull
  public final ConstraintLayout dwnloadOnWhatsapp;

  @NonNull
  public final LinearLayout imageEditing;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed only as View, like tryAgainInclude and tryAgainInclude2.
   */
  @NonNull
  public final View includeNointernet;

  @NonNull
  public final LottieAnimationView ivAudio;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton negateAudio;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LottieAnimationView personalizedAnimation;

  @NonNull
  public final ConstraintLayout personalizedAnimationBg;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final TextView profileDesignation;

  @NonNull
  public final LinearLayout profileDetails;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ConstraintLayout profileNameHolder;

  @NonNull
  public final ProgressBar progressRen;

  @NonNull
  public final ImageView quotes;

  @NonNull
  public final ConstraintLayout removeLogoEditImageBt;

  /**
   * Differs from removeWatermark below only in letter case. This one is a TextView and that one an
   * ImageView, so check the type before using either.
   */
  @NonNull
  public final TextView removeWaterMark;

  /**
   * The ImageView counterpart of removeWaterMark above; the two names differ only in case.
   */
  @NonNull
  public final ImageView removeWatermark;

  @NonNull
  public final LinearLayoutCompat replayVideo;

  @NonNull
  public final ConstraintLayout secondRendererController;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final LinearLayout shareContainerOne;

  @NonNull
  public final LinearLayoutCompat shareContainerThree;

  @NonNull
  public final LinearLayout shareContainerTwo;

  @NonNull
  public final ConstraintLayout shareLayoutsContainer;

  @NonNull
  public final CardView shareNow;

  @NonNull
  public final ConstraintLayout snareNowLayout;

  @NonNull
  public final TextView texts;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView transParentProfile;

  @NonNull
  public final LinearLayoutCompat translucentWindow;

  @NonNull
  public final MaterialButton tryAgain;

  /**
   * Typed only as View. It is a different view from tryAgainInclude2.
   */
  @NonNull
  public final View tryAgainInclude;

  @NonNull
  public final View tryAgainInclude2;

  @NonNull
  public final TextView txtCustomAudReplace;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ConstraintLayout viewStud;

  /**
   * A NestedScrollView, so content larger than the screen scrolls inside it.
   */
  @NonNull
  public final NestedScrollView viewTree;

  @NonNull
  public final ImageView watermarkTextview;

  /**
   * Only subclasses call this. Arguments must stay in the same order as the fields, because many
   * neighbours share a type, such as runs of TextView or ConstraintLayout. A swap there would
   * still compile and silently bind the wrong view. _localFieldCount is passed to the base class;
   * the implementation passes 2, one per nested ad binding.
   */
  protected FragmentCreateVideoNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CentralizedAdBinding adBottomLayout, CentralizedAdBinding adTopLayout,
      TextView addImages, TextView addTextFields, ConstraintLayout aeBackground,
      AECompositionView aePreview, LinearLayoutCompat border, FrameLayout bottom,
      TextureView camerakitOutputPreview, TextView clearImages,
      ConstraintLayout constraintLayout13, RecyclerView createVideoImageAdapter, View cusAudSep,
      ConstraintLayout customAudReplace, TextView customAudio, ConstraintLayout downloadVideo,
      ConstraintLayout dwnloadOnWhatsapp, LinearLayout imageEditing, ImageView imgBack,
      View includeNointernet, LottieAnimationView ivAudio, ImageView logo,
      MaterialButton negateAudio, ConstraintLayout parentView,
      LottieAnimationView personalizedAnimation, ConstraintLayout personalizedAnimationBg,
      ImageView play, ImageView profile, TextView profileDesignation, LinearLayout profileDetails,
      TextView profileName, ConstraintLayout profileNameHolder, ProgressBar progressRen,
      ImageView quotes, ConstraintLayout removeLogoEditImageBt, TextView removeWaterMark,
      ImageView removeWatermark, LinearLayoutCompat replayVideo,
      ConstraintLayout secondRendererController, LinearLayout shareButton,
      LinearLayout shareContainerOne, LinearLayoutCompat shareContainerThree,
      LinearLayout shareContainerTwo, ConstraintLayout shareLayoutsContainer, CardView shareNow,
      ConstraintLayout snareNowLayout, TextView texts, ConstraintLayout toolbar,
      ImageView transParentProfile, LinearLayoutCompat translucentWindow, MaterialButton tryAgain,
      View tryAgainInclude, View tryAgainInclude2, TextView txtCustomAudReplace,
      TextView videoTitle, ConstraintLayout viewStud, NestedScrollView viewTree,
      ImageView watermarkTextview) {
    // The base class records the root and the component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBottomLayout = adBottomLayout;
    this.adTopLayout = adTopLayout;
    this.addImages = addImages;
    this.addTextFields = addTextFields;
    this.aeBackground = aeBackground;
    this.aePreview = aePreview;
    this.border = border;
    this.bottom = bottom;
    this.camerakitOutputPreview = camerakitOutputPreview;
    this.clearImages = clearImages;
    this.constraintLayout13 = constraintLayout13;
    this.createVideoImageAdapter = createVideoImageAdapter;
    this.cusAudSep = cusAudSep;
    this.customAudReplace = customAudReplace;
    this.customAudio = customAudio;
    this.downloadVideo = downloadVideo;
    this.dwnloadOnWhatsapp = dwnloadOnWhatsapp;
    this.imageEditing = imageEditing;
    this.imgBack = imgBack;
    this.includeNointernet = includeNointernet;
    this.ivAudio = ivAudio;
    this.logo = logo;
    this.negateAudio = negateAudio;
    this.parentView = parentView;
    this.personalizedAnimation = personalizedAnimation;
    this.personalizedAnimationBg = personalizedAnimationBg;
    this.play = play;
    this.profile = profile;
    this.profileDesignation = profileDesignation;
    this.profileDetails = profileDetails;
    this.profileName = profileName;
    this.profileNameHolder = profileNameHolder;
    this.progressRen = progressRen;
    this.quotes = quotes;
    this.removeLogoEditImageBt = removeLogoEditImageBt;
    this.removeWaterMark = removeWaterMark;
    this.removeWatermark = removeWatermark;
    this.replayVideo = replayVideo;
    this.secondRendererController = secondRendererController;
    this.shareButton = shareButton;
    this.shareContainerOne = shareContainerOne;
    this.shareContainerThree = shareContainerThree;
    this.shareContainerTwo = shareContainerTwo;
    this.shareLayoutsContainer = shareLayoutsContainer;
    this.shareNow = shareNow;
    this.snareNowLayout = snareNowLayout;
    this.texts = texts;
    this.toolbar = toolbar;
    this.transParentProfile = transParentProfile;
    this.translucentWindow = translucentWindow;
    this.tryAgain = tryAgain;
    this.tryAgainInclude = tryAgainInclude;
    this.tryAgainInclude2 = tryAgainInclude2;
    this.txtCustomAudReplace = txtCustomAudReplace;
    this.videoTitle = videoTitle;
    this.viewStud = viewStud;
    this.viewTree = viewTree;
    this.watermarkTextview = watermarkTextview;
  }

  @NonNull
  public static FragmentCreateVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers only pass the inflater, an optional parent and
    // the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // added to root.
    return ViewDataBinding.<FragmentCreateVideoNewBinding>inflateInternal(inflater, R.layout.fragment_create_video_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root view has no parent layout params
    // until it is added.
    return ViewDataBinding.<FragmentCreateVideoNewBinding>inflateInternal(inflater, R.layout.fragment_create_video_new, null, false, component);
  }

  public static FragmentCreateVideoNewBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateVideoNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_create_video_new; the base bind resolves
    // the binding type from this layout id.
    return (FragmentCreateVideoNewBinding)bind(component, view, R.layout.fragment_create_video_new);
  }
}
