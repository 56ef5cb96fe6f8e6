/*
 * Maps Android layout resource ids to data-binding objects built over inflated views, and maps
 * view tag strings back to layout ids. A static SparseIntArray turns each R.layout id into a
 * compact internal id from 1 to 193. getDataBinder rejects untagged views, then picks one of four
 * switch methods by (internalId - 1) / 50, and that method builds the binding only when the tag
 * equals one exact string. getLayoutId and convertBrIdToString read two nested tables that are
 * built on first use, and collectDependencies returns two further mappers. There is no instance
 * state: every table is static and filled once.
 */
package app.com.brochill;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.com.brochill.databinding.ActivityAboutUsBindingImpl;
import app.com.brochill.databinding.ActivityCentralizedFeedBindingImpl;
import app.com.brochill.databinding.ActivityCreateQuizImageBindingImpl;
import app.com.brochill.databinding.ActivityCropImageBindingImpl;
import app.com.brochill.databinding.ActivityDataPointsLoginBindingImpl;
import app.com.brochill.databinding.ActivityDynamicAdsBindingImpl;
import app.com.brochill.databinding.ActivityHomeCollectionBindingImpl;
import app.com.brochill.databinding.ActivityImageCollectionBindingImpl;
import app.com.brochill.databinding.ActivityImageGenerationBindingImpl;
import app.com.brochill.databinding.ActivityLanguageSelectionBindingImpl;
import app.com.brochill.databinding.ActivityLanguagesBindingImpl;
import app.com.brochill.databinding.ActivityMoreCollectionsBindingImpl;
import app.com.brochill.databinding.ActivityNotificationWebViewBindingImpl;
import app.com.brochill.databinding.ActivityNotificationsBindingImpl;
import app.com.brochill.databinding.ActivityQuizCollectionFeedBindingImpl;
import app.com.brochill.databinding.ActivityQuizFeedByTagsBindingImpl;
import app.com.brochill.databinding.ActivityReferralBindingImpl;
import app.com.brochill.databinding.ActivitySearchBindingImpl;
import app.com.brochill.databinding.ActivitySettingsBindingImpl;
import app.com.brochill.databinding.ActivityShortVideoCollectionBindingImpl;
import app.com.brochill.databinding.ActivitySplashScreenBindingImpl;
import app.com.brochill.databinding.ActivityStoryDetailsBindingImpl;
import app.com.brochill.databinding.ActivitySubTopicFeedBindingImpl;
import app.com.brochill.databinding.ActivityTimeLineItemBindingImpl;
import app.com.brochill.databinding.ActivityToolbarBindingImpl;
import app.com.brochill.databinding.ActivityUpdateAudioBindingImpl;
import app.com.brochill.databinding.ActivityWebViewBindingImpl;
import app.com.brochill.databinding.BroadcastNewBindingImpl;
import app.com.brochill.databinding.CarouselFeedViewBindingImpl;
import app.com.brochill.databinding.CentralizedAdBindingImpl;
import app.com.brochill.databinding.CentralizedAdFullBindingImpl;
import app.com.brochill.databinding.CentralizedAdItemViewBindingImpl;
import app.com.brochill.databinding.CentralizedAdItemViewFullBindingImpl;
import app.com.brochill.databinding.CentralizedNoDataFoundBindingImpl;
import app.com.brochill.databinding.CentralizedTaboolaAdBindingImpl;
import app.com.brochill.databinding.CloseForeverBottomSheetBindingImpl;
import app.com.brochill.databinding.CollectionCollectionBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleNameInBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleNameInEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleNameInItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleNameOutBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleNameOutEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionCircleNameOutItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleNameInBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleNameInEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleNameInItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleNameOutBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleNameOutEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionRectangleNameOutItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareNameInBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareNameInEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareNameInItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareNameOutBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareNameOutEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionSquareNameOutItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionVerticalRectangleBindingImpl;
import app.com.brochill.databinding.CollectionCollectionVerticalRectangleEndItemviewBindingImpl;
import app.com.brochill.databinding.CollectionCollectionVerticalRectangleItemviewBindingImpl;
import app.com.brochill.databinding.CreaterShortProfileFragBindingImpl;
import app.com.brochill.databinding.CreatorCollectionBindingImpl;
import app.com.brochill.databinding.CreatorCollectionItemViewBindingImpl;
import app.com.brochill.databinding.CustomizeableVideoItemviewBindingImpl;
import app.com.brochill.databinding.DailyQuotesBottomSheetBindingImpl;
import app.com.brochill.databinding.DailyQuotesCollectionBindingImpl;
import app.com.brochill.databinding.DailyQuotesDesignationBotttomSheetBindingImpl;
import app.com.brochill.databinding.DailyQuotesSnapItemBindingImpl;
import app.com.brochill.databinding.DownloadDialogBindingImpl;
import app.com.brochill.databinding.EmptyBindingImpl;
import app.com.brochill.databinding.EmptySavedLayoutBindingImpl;
import app.com.brochill.databinding.FeedEndItemBindingImpl;
import app.com.brochill.databinding.FragmentAppUpdateBindingImpl;
import app.com.brochill.databinding.FragmentCentralizedFeedBindingImpl;
import app.com.brochill.databinding.FragmentCreateVideoDialogBindingImpl;
import app.com.brochill.databinding.FragmentCreateVideoNewBindingImpl;
import app.com.brochill.databinding.FragmentCreatorProfileBindingImpl;
import app.com.brochill.databinding.FragmentDailyQuotesBindingImpl;
import app.com.brochill.databinding.FragmentFollowersBindingImpl;
import app.com.brochill.databinding.FragmentImageHomeTabBindingImpl;
import app.com.brochill.databinding.FragmentImageStudioBindingImpl;
import app.com.brochill.databinding.FragmentImagesCategoryBindingImpl;
import app.com.brochill.databinding.FragmentLearnMoreNotificationBindingImpl;
import app.com.brochill.databinding.FragmentList2BindingImpl;
import app.com.brochill.databinding.FragmentNewSearchBindingImpl;
import app.com.brochill.databinding.FragmentNotificationPromptBindingImpl;
import app.com.brochill.databinding.FragmentNotificationRevokeDialogBindingImpl;
import app.com.brochill.databinding.FragmentOneShortVideosBindingImpl;
import app.com.brochill.databinding.FragmentProfileBindingImpl;
import app.com.brochill.databinding.FragmentProfileCollectionBindingImpl;
import app.com.brochill.databinding.FragmentProfileMotionBindingImpl;
import app.com.brochill.databinding.FragmentProfileSavedBindingImpl;
import app.com.brochill.databinding.FragmentProfileVideosBindingImpl;
import app.com.brochill.databinding.FragmentQuizNewBindingImpl;
import app.com.brochill.databinding.FragmentQuizTrendingBindingImpl;
import app.com.brochill.databinding.FragmentQuizzesBindingImpl;
import app.com.brochill.databinding.FragmentSampleShortVideosBindingImpl;
import app.com.brochill.databinding.FragmentSearch2BindingImpl;
import app.com.brochill.databinding.FragmentSearchBindingImpl;
import app.com.brochill.databinding.FragmentSearchVideoBindingImpl;
import app.com.brochill.databinding.FragmentShareApkDialogBindingImpl;
import app.com.brochill.databinding.FragmentSharedBindingImpl;
import app.com.brochill.databinding.FragmentShortVideosBindingImpl;
import app.com.brochill.databinding.FragmentStickerBottomSheetDialogBindingImpl;
import app.com.brochill.databinding.FragmentStoriesBindingImpl;
import app.com.brochill.databinding.FragmentStoriesNewBindingImpl;
import app.com.brochill.databinding.FragmentStoriesTrendingBindingImpl;
import app.com.brochill.databinding.FragmentStudioCollectionBindingImpl;
import app.com.brochill.databinding.FragmentStudioDetailBindingImpl;
import app.com.brochill.databinding.FragmentStudioDetailMainBindingImpl;
import app.com.brochill.databinding.FragmentStudioImageBindingImpl;
import app.com.brochill.databinding.FragmentStudioMoreOptionListDialogBindingImpl;
import app.com.brochill.databinding.FragmentStudioShortDetailBindingImpl;
import app.com.brochill.databinding.FragmentStudioShortviddeoDetailBindingImpl;
import app.com.brochill.databinding.FragmentViewedBindingImpl;
import app.com.brochill.databinding.FragmentVoiceRecognizerDialogBindingImpl;
import app.com.brochill.databinding.FragmentWebViewBindingImpl;
import app.com.brochill.databinding.FragmentYoutubeVideoPlayerBindingImpl;
import app.com.brochill.databinding.GdmBannerAdLayoutBindingImpl;
import app.com.brochill.databinding.GdmBannerAdLayoutDynamicBindingImpl;
import app.com.brochill.databinding.GridCollectionBindingImpl;
import app.com.brochill.databinding.GridCollectionItemViewBindingImpl;
import app.com.brochill.databinding.GridImageBindingImpl;
import app.com.brochill.databinding.GridImageItemViewBindingImpl;
import app.com.brochill.databinding.GridLensBindingImpl;
import app.com.brochill.databinding.GridLensItemViewBindingImpl;
import app.com.brochill.databinding.GridShortBindingImpl;
import app.com.brochill.databinding.GridShortItemViewBindingImpl;
import app.com.brochill.databinding.GridVideoBindingImpl;
import app.com.brochill.databinding.GridVideoItemViewBindingImpl;
import app.com.brochill.databinding.ImageCollectionBindingImpl;
import app.com.brochill.databinding.ImageCollectionEndItemViewBindingImpl;
import app.com.brochill.databinding.ImageCollectionItemViewBindingImpl;
import app.com.brochill.databinding.ItemAdBindingImpl;
import app.com.brochill.databinding.ItemBannerAdDynamic2BindingImpl;
import app.com.brochill.databinding.ItemBannerAdDynamicBindingImpl;
import app.com.brochill.databinding.ItemChangeProfileBindingImpl;
import app.com.brochill.databinding.ItemEmptyFeedBindingImpl;
import app.com.brochill.databinding.ItemEmptySearchBindingImpl;
import app.com.brochill.databinding.ItemGenerateQuizBindingImpl;
import app.com.brochill.databinding.ItemGoogleAdManagerBannerBindingImpl;
import app.com.brochill.databinding.ItemLearnmoreBindingImpl;
import app.com.brochill.databinding.ItemNomoreDataBindingImpl;
import app.com.brochill.databinding.ItemSelectGenderBindingImpl;
import app.com.brochill.databinding.ItemSelectSoundTrackBindingImpl;
import app.com.brochill.databinding.ItemShare3BindingImpl;
import app.com.brochill.databinding.ItemShareBindingImpl;
import app.com.brochill.databinding.ItemShareQuizBindingImpl;
import app.com.brochill.databinding.ItemSoundTrackHistoryBindingImpl;
import app.com.brochill.databinding.ItemUpdateAppBindingImpl;
import app.com.brochill.databinding.ItemWishBindingImpl;
import app.com.brochill.databinding.LogoutConfirmLayoutBindingImpl;
import app.com.brochill.databinding.MoveToLatestBindingImpl;
import app.com.brochill.databinding.NoResultFoundInSearchPageBindingImpl;
import app.com.brochill.databinding.NotificationPromptBannerBindingImpl;
import app.com.brochill.databinding.NotificationPromptBannerBlackThemeBindingImpl;
import app.com.brochill.databinding.NotificationPromtBottomSheetBindingImpl;
import app.com.brochill.databinding.QuotesCollectionItemViewBindingImpl;
import app.com.brochill.databinding.RenderingDialogBindingImpl;
import app.com.brochill.databinding.ResourceDownloadingBsBindingImpl;
import app.com.brochill.databinding.SearchResultDataNotFoundBindingImpl;
import app.com.brochill.databinding.ShareLayoutBindingImpl;
import app.com.brochill.databinding.ShimmerCollectionAndFeedBindingImpl;
import app.com.brochill.databinding.ShimmerLanguageItemBindingImpl;
import app.com.brochill.databinding.ShortCollectionBindingImpl;
import app.com.brochill.databinding.ShortCollectionEndItemViewBindingImpl;
import app.com.brochill.databinding.ShortCollectionItemViewBindingImpl;
import app.com.brochill.databinding.ShortsItemBannerAdDynamicBindingImpl;
import app.com.brochill.databinding.ShortsItemLearnmoreBindingImpl;
import app.com.brochill.databinding.ShortsItemNomoreDataBindingImpl;
import app.com.brochill.databinding.ShortsItemUpdateAppBindingImpl;
import app.com.brochill.databinding.SingleYoutubeVideoPlayerBindingImpl;
import app.com.brochill.databinding.ToolbarFeedBindingImpl;
import app.com.brochill.databinding.TopSeperatorViewHolderBindingImpl;
import app.com.brochill.databinding.UncustomizableCollectionBindingImpl;
import app.com.brochill.databinding.VerisonSupportBigDialogBindingImpl;
import app.com.brochill.databinding.VeveAdLayoutBindingImpl;
import app.com.brochill.databinding.VeveItemViewNoTitleBindingImpl;
import app.com.brochill.databinding.VeveItemViewTitleBindingImpl;
import app.com.brochill.databinding.VideoCollectionBindingImpl;
import app.com.brochill.databinding.VideoCollectionEndItemViewBindingImpl;
import app.com.brochill.databinding.VideoCollectionItemViewBindingImpl;
import app.com.brochill.databinding.WatermarkRemovedLayoutBindingImpl;
import app.com.brochill.databinding.WebViewNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the library's DataBinderMapper entirely from static tables, so every instance behaves
 * the same. Three entries must agree for each layout: its put in INTERNAL_LAYOUT_ID_LOOKUP, a case
 * with the same internal id inside the switch method that (id - 1) / 50 selects, and its tag key
 * in InnerLayoutIdLookup. If the lookup holds an id that has no case in the selected method,
 * getDataBinder returns null for that layout instead of throwing, so a misplaced case shows up
 * only as a missing binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get yields 0 for an absent key, and
   * getDataBinder reads 0 as a layout this mapper does not know. A constant of 0 or below would
   * make its layout unreachable. Id 1 gives (1 - 1) / 50 = 0, the first case of
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * Every id from 1 to 50 falls in bucket 0; here (2 - 1) / 50 truncates to 0.
   */
  private static final int LAYOUT_ACTIVITYCENTRALIZEDFEED = 2;

  private static final int LAYOUT_ACTIVITYCREATEQUIZIMAGE = 3;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 4;

  /**
   * Values run consecutively in the order of the layout resource names, so a constant's place
   * among the puts below gives its number: activity_data_points_login is the fifth put and gets 5.
   */
  private static final int LAYOUT_ACTIVITYDATAPOINTSLOGIN = 5;

  private static final int LAYOUT_ACTIVITYDYNAMICADS = 6;

  private static final int LAYOUT_ACTIVITYHOMECOLLECTION = 7;

  private static final int LAYOUT_ACTIVITYIMAGECOLLECTION = 8;

  /**
   * In the declarations, 9 is followed by 11 rather than 10, because the constants are listed by
   * constant name while the numbers follow the resource names.
   */
  private static final int LAYOUT_ACTIVITYIMAGEGENERATION = 9;

  /**
   * Declared before the constant that holds 10, yet given 11: activity_language_selection sorts
   * ahead of activity_languages because the underscore precedes 's', and the numbers follow that
   * resource-name order. Dispatch depends only on uniqueness and the bucket range, and both 10 and
   * 11 stay in bucket 0.
   */
  private static final int LAYOUT_ACTIVITYLANGUAGES = 11;

  /**
   * Value 10 comes after 11 here, while the switch in internalGetViewDataBinding0 lists case 10
   * first; neither order changes which branch runs.
   */
  private static final int LAYOUT_ACTIVITYLANGUAGESELECTION = 10;

  private static final int LAYOUT_ACTIVITYMORECOLLECTIONS = 12;

  /**
   * Same reordering as the language pair: activity_notification_web_view sorts before
   * activity_notifications, so the web view layout takes 13 and this one takes 14.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 14;

  /**
   * Declared second but numbered 13; both 13 and 14 resolve to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONWEBVIEW = 13;

  private static final int LAYOUT_ACTIVITYQUIZCOLLECTIONFEED = 15;

  private static final int LAYOUT_ACTIVITYQUIZFEEDBYTAGS = 16;

  private static final int LAYOUT_ACTIVITYREFERRAL = 17;

  private static final int LAYOUT_ACTIVITYSEARCH = 18;

  private static final int LAYOUT_ACTIVITYSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYSHORTVIDEOCOLLECTION = 20;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 21;

  private static final int LAYOUT_ACTIVITYSTORYDETAILS = 22;

  private static final int LAYOUT_ACTIVITYSUBTOPICFEED = 23;

  private static final int LAYOUT_ACTIVITYTIMELINEITEM = 24;

  private static final int LAYOUT_ACTIVITYTOOLBAR = 25;

  private static final int LAYOUT_ACTIVITYUPDATEAUDIO = 26;

  /**
   * Id 27 closes the run of activity_ layouts, which fill 1 to 27, all in bucket 0.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 27;

  /**
   * Numbering carries on from the activity_ run without a gap. Ids must stay unique, and any
   * renumbering must move each case into the switch method that its new bucket selects.
   */
  private static final int LAYOUT_BROADCASTNEW = 28;

  private static final int LAYOUT_CAROUSELFEEDVIEW = 29;

  private static final int LAYOUT_CENTRALIZEDAD = 30;

  private static final int LAYOUT_CENTRALIZEDADFULL = 31;

  private static final int LAYOUT_CENTRALIZEDADITEMVIEW = 32;

  private static final int LAYOUT_CENTRALIZEDADITEMVIEWFULL = 33;

  private static final int LAYOUT_CENTRALIZEDNODATAFOUND = 34;

  private static final int LAYOUT_CENTRALIZEDTABOOLAAD = 35;

  private static final int LAYOUT_CLOSEFOREVERBOTTOMSHEET = 36;

  /**
   * Starts the collection_collection family, ids 37 to 69. The family crosses a bucket edge: 37
   * through 50 are built in internalGetViewDataBinding0, and 51 through 69 in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTION = 37;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLE = 38;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLEENDITEMVIEW = 39;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLEITEMVIEW = 40;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEIN = 41;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEINENDITEMVIEW = 42;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEINITEMVIEW = 43;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUT = 44;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUTENDITEMVIEW = 45;

  private static final int LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUTITEMVIEW = 46;

  /**
   * Id 47 is the end item view without a shape word. Its name differs from the circle variant (39)
   * only by that word, and the tag strings in the switch differ in the same way.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTIONENDITEMVIEW = 47;

  private static final int LAYOUT_COLLECTIONCOLLECTIONITEMVIEW = 48;

  /**
   * Id 49, the rectangle base layout, is the second to last id of bucket 0.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLE = 49;

  /**
   * Last id of bucket 0: (50 - 1) / 50 = 0. Its neighbour with 51 lands in the next method, so
   * layouts of one family can be built in different switch methods.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLEENDITEMVIEW = 50;

  /**
   * First id of bucket 1, since (51 - 1) / 50 = 1. internalGetViewDataBinding1 must hold its case,
   * or getDataBinder returns null for this layout.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLEITEMVIEW = 51;

  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEIN = 52;

  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEINENDITEMVIEW = 53;

  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEINITEMVIEW = 54;

  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUT = 55;

  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUTENDITEMVIEW = 56;

  private static final int LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUTITEMVIEW = 57;

  /**
   * The square variants, 58 to 66, all sit in bucket 1, so their cases appear together in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARE = 58;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUAREENDITEMVIEW = 59;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUAREITEMVIEW = 60;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEIN = 61;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEINENDITEMVIEW = 62;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEINITEMVIEW = 63;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUT = 64;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUTENDITEMVIEW = 65;

  private static final int LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUTITEMVIEW = 66;

  /**
   * The vertical rectangle group has only three layouts, 67 to 69, with no name_in or name_out
   * variants. The circle, rectangle and square groups have nine each.
   */
  private static final int LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLE = 67;

  private static final int LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLEENDITEMVIEW = 68;

  private static final int LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLEITEMVIEW = 69;

  /**
   * Id 70. The tag string in the switch keeps the resource name's spelling,
   * creater_short_profile_frag, and a tag spelled any other way fails the comparison.
   */
  private static final int LAYOUT_CREATERSHORTPROFILEFRAG = 70;

  private static final int LAYOUT_CREATORCOLLECTION = 71;

  private static final int LAYOUT_CREATORCOLLECTIONITEMVIEW = 72;

  /**
   * Id 73. The tag comparison for customizeable_video_itemview is exact and case-sensitive, like
   * every other.
   */
  private static final int LAYOUT_CUSTOMIZEABLEVIDEOITEMVIEW = 73;

  private static final int LAYOUT_DAILYQUOTESBOTTOMSHEET = 74;

  private static final int LAYOUT_DAILYQUOTESCOLLECTION = 75;

  /**
   * Id 76. Its tag literal repeats the resource name character for character, so the comparison
   * succeeds only for that exact spelling.
   */
  private static final int LAYOUT_DAILYQUOTESDESIGNATIONBOTTTOMSHEET = 76;

  private static final int LAYOUT_DAILYQUOTESSNAPITEM = 77;

  private static final int LAYOUT_DOWNLOADDIALOG = 78;

  /**
   * The resource is named just empty; (79 - 1) / 50 = 1, so internalGetViewDataBinding1 builds it.
   */
  private static final int LAYOUT_EMPTY = 79;

  private static final int LAYOUT_EMPTYSAVEDLAYOUT = 80;

  private static final int LAYOUT_FEEDENDITEM = 81;

  private static final int LAYOUT_FRAGMENTAPPUPDATE = 82;

  private static final int LAYOUT_FRAGMENTCENTRALIZEDFEED = 83;

  private static final int LAYOUT_FRAGMENTCREATEVIDEODIALOG = 84;

  private static final int LAYOUT_FRAGMENTCREATEVIDEONEW = 85;

  private static final int LAYOUT_FRAGMENTCREATORPROFILE = 86;

  private static final int LAYOUT_FRAGMENTDAILYQUOTES = 87;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 88;

  private static final int LAYOUT_FRAGMENTIMAGEHOMETAB = 89;

  /**
   * Numbered 91 although it is declared before 90: fragment_image_studio sorts ahead of
   * fragment_images_category because the underscore precedes 's'.
   */
  private static final int LAYOUT_FRAGMENTIMAGESCATEGORY = 91;

  /**
   * Id 90. Both 90 and 91 are cases of internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTIMAGESTUDIO = 90;

  private static final int LAYOUT_FRAGMENTLEARNMORENOTIFICATION = 92;

  /**
   * fragment_list2 takes 93. The digit is part of the name and appears in the tag as
   * "layout/fragment_list2_0".
   */
  private static final int LAYOUT_FRAGMENTLIST2 = 93;

  private static final int LAYOUT_FRAGMENTNEWSEARCH = 94;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONPROMPT = 95;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONREVOKEDIALOG = 96;

  private static final int LAYOUT_FRAGMENTONESHORTVIDEOS = 97;

  /**
   * fragment_profile starts the profile layouts at 98; 98 to 100 stay in bucket 1.
   */
  private static final int LAYOUT_FRAGMENTPROFILE = 98;

  private static final int LAYOUT_FRAGMENTPROFILECOLLECTION = 99;

  /**
   * Last id of bucket 1: (100 - 1) / 50 = 1, since integer division truncates 1.98.
   */
  private static final int LAYOUT_FRAGMENTPROFILEMOTION = 100;

  /**
   * First id of bucket 2: (101 - 1) / 50 = 2. This layout and fragment_profile_videos are
   * therefore built by internalGetViewDataBinding2, apart from the other profile layouts in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTPROFILESAVED = 101;

  private static final int LAYOUT_FRAGMENTPROFILEVIDEOS = 102;

  private static final int LAYOUT_FRAGMENTQUIZNEW = 103;

  private static final int LAYOUT_FRAGMENTQUIZTRENDING = 104;

  private static final int LAYOUT_FRAGMENTQUIZZES = 105;

  private static final int LAYOUT_FRAGMENTSAMPLESHORTVIDEOS = 106;

  /**
   * fragment_search, fragment_search2 and fragment_search_video take 107, 108 and 109. The digit 2
   * sorts before the underscore, so search2 comes before search_video.
   */
  private static final int LAYOUT_FRAGMENTSEARCH = 107;

  /**
   * Id 108, still in bucket 2 since (108 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTSEARCH2 = 108;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 109;

  private static final int LAYOUT_FRAGMENTSHARED = 110;

  private static final int LAYOUT_FRAGMENTSHORTVIDEOS = 111;

  private static final int LAYOUT_FRAGMENTSTICKERBOTTOMSHEETDIALOG = 112;

  private static final int LAYOUT_FRAGMENTSTORIES = 113;

  private static final int LAYOUT_FRAGMENTSTORIESNEW = 114;

  private static final int LAYOUT_FRAGMENTSTORIESTRENDING = 115;

  private static final int LAYOUT_FRAGMENTSTUDIOCOLLECTION = 116;

  private static final int LAYOUT_FRAGMENTSTUDIODETAIL = 117;

  private static final int LAYOUT_FRAGMENTSTUDIODETAILMAIN = 118;

  private static final int LAYOUT_FRAGMENTSTUDIOIMAGE = 119;

  private static final int LAYOUT_FRAGMENTSTUDIOMOREOPTIONLISTDIALOG = 120;

  private static final int LAYOUT_FRAGMENTSTUDIOSHORTDETAIL = 121;

  /**
   * Id 122. Its tag literal matches the resource name fragment_studio_shortviddeo_detail exactly
   * and differs from its neighbour at 121 in the middle word.
   */
  private static final int LAYOUT_FRAGMENTSTUDIOSHORTVIDDEODETAIL = 122;

  private static final int LAYOUT_FRAGMENTVIEWED = 123;

  private static final int LAYOUT_FRAGMENTVOICERECOGNIZERDIALOG = 124;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 125;

  private static final int LAYOUT_FRAGMENTYOUTUBEVIDEOPLAYER = 126;

  /**
   * The gdm_ layouts take 127 and 128: the base name first, then its _dynamic variant.
   */
  private static final int LAYOUT_GDMBANNERADLAYOUT = 127;

  private static final int LAYOUT_GDMBANNERADLAYOUTDYNAMIC = 128;

  /**
   * The grid layouts run from 129 to 138 as five pairs, each base layout followed by its item
   * view.
   */
  private static final int LAYOUT_GRIDCOLLECTION = 129;

  private static final int LAYOUT_GRIDCOLLECTIONITEMVIEW = 130;

  private static final int LAYOUT_GRIDIMAGE = 131;

  private static final int LAYOUT_GRIDIMAGEITEMVIEW = 132;

  private static final int LAYOUT_GRIDLENS = 133;

  private static final int LAYOUT_GRIDLENSITEMVIEW = 134;

  private static final int LAYOUT_GRIDSHORT = 135;

  private static final int LAYOUT_GRIDSHORTITEMVIEW = 136;

  private static final int LAYOUT_GRIDVIDEO = 137;

  private static final int LAYOUT_GRIDVIDEOITEMVIEW = 138;

  private static final int LAYOUT_IMAGECOLLECTION = 139;

  private static final int LAYOUT_IMAGECOLLECTIONENDITEMVIEW = 140;

  private static final int LAYOUT_IMAGECOLLECTIONITEMVIEW = 141;

  /**
   * Id 142 is the first of the item_ layouts. They run to 159 and cross the edge between bucket 2
   * and bucket 3.
   */
  private static final int LAYOUT_ITEMAD = 142;

  /**
   * item_banner_ad_dynamic gets 143 and item_banner_ad_dynamic_2 gets 144, so the second tag
   * literal ends in "_2_0".
   */
  private static final int LAYOUT_ITEMBANNERADDYNAMIC = 143;

  private static final int LAYOUT_ITEMBANNERADDYNAMIC2 = 144;

  private static final int LAYOUT_ITEMCHANGEPROFILE = 145;

  private static final int LAYOUT_ITEMEMPTYFEED = 146;

  private static final int LAYOUT_ITEMEMPTYSEARCH = 147;

  private static final int LAYOUT_ITEMGENERATEQUIZ = 148;

  private static final int LAYOUT_ITEMGOOGLEADMANAGERBANNER = 149;

  /**
   * Last id of bucket 2: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMLEARNMORE = 150;

  /**
   * First id of bucket 3: (151 - 1) / 50 = 3. item_learnmore and item_nomore_data are adjacent in
   * number but built in different methods.
   */
  private static final int LAYOUT_ITEMNOMOREDATA = 151;

  private static final int LAYOUT_ITEMSELECTGENDER = 152;

  private static final int LAYOUT_ITEMSELECTSOUNDTRACK = 153;

  /**
   * item_share, item_share_3 and item_share_quiz get 154, 155 and 156, because the digit sorts
   * before the letter q.
   */
  private static final int LAYOUT_ITEMSHARE = 154;

  private static final int LAYOUT_ITEMSHARE3 = 155;

  private static final int LAYOUT_ITEMSHAREQUIZ = 156;

  private static final int LAYOUT_ITEMSOUNDTRACKHISTORY = 157;

  private static final int LAYOUT_ITEMUPDATEAPP = 158;

  private static final int LAYOUT_ITEMWISH = 159;

  private static final int LAYOUT_LOGOUTCONFIRMLAYOUT = 160;

  private static final int LAYOUT_MOVETOLATEST = 161;

  private static final int LAYOUT_NORESULTFOUNDINSEARCHPAGE = 162;

  private static final int LAYOUT_NOTIFICATIONPROMPTBANNER = 163;

  private static final int LAYOUT_NOTIFICATIONPROMPTBANNERBLACKTHEME = 164;

  /**
   * Id 165. notification_promt_bottom_sheet keeps the same spelling in the constant, the lookup
   * and the tag literal, and all three must match.
   */
  private static final int LAYOUT_NOTIFICATIONPROMTBOTTOMSHEET = 165;

  private static final int LAYOUT_QUOTESCOLLECTIONITEMVIEW = 166;

  private static final int LAYOUT_RENDERINGDIALOG = 167;

  /**
   * Id 168, in bucket 3 since (168 - 1) / 50 = 3.
   */
  private static final int LAYOUT_RESOURCEDOWNLOADINGBS = 168;

  private static final int LAYOUT_SEARCHRESULTDATANOTFOUND = 169;

  private static final int LAYOUT_SHARELAYOUT = 170;

  private static final int LAYOUT_SHIMMERCOLLECTIONANDFEED = 171;

  private static final int LAYOUT_SHIMMERLANGUAGEITEM = 172;

  private static final int LAYOUT_SHORTCOLLECTION = 173;

  private static final int LAYOUT_SHORTCOLLECTIONENDITEMVIEW = 174;

  private static final int LAYOUT_SHORTCOLLECTIONITEMVIEW = 175;

  /**
   * The shorts_item_ layouts take 176 to 179, all in bucket 3.
   */
  private static final int LAYOUT_SHORTSITEMBANNERADDYNAMIC = 176;

  private static final int LAYOUT_SHORTSITEMLEARNMORE = 177;

  private static final int LAYOUT_SHORTSITEMNOMOREDATA = 178;

  private static final int LAYOUT_SHORTSITEMUPDATEAPP = 179;

  private static final int LAYOUT_SINGLEYOUTUBEVIDEOPLAYER = 180;

  private static final int LAYOUT_TOOLBARFEED = 181;

  private static final int LAYOUT_TOPSEPERATORVIEWHOLDER = 182;

  private static final int LAYOUT_UNCUSTOMIZABLECOLLECTION = 183;

  /**
   * Id 184. The tag must read "layout/verison_support_big_dialog_0" exactly.
   */
  private static final int LAYOUT_VERISONSUPPORTBIGDIALOG = 184;

  /**
   * The three veve_ layouts take 185 to 187: the ad layout first, then no_title before title,
   * since 'n' sorts before 't'.
   */
  private static final int LAYOUT_VEVEADLAYOUT = 185;

  private static final int LAYOUT_VEVEITEMVIEWNOTITLE = 186;

  private static final int LAYOUT_VEVEITEMVIEWTITLE = 187;

  private static final int LAYOUT_VIDEOCOLLECTION = 188;

  private static final int LAYOUT_VIDEOCOLLECTIONENDITEMVIEW = 189;

  private static final int LAYOUT_VIDEOCOLLECTIONITEMVIEW = 190;

  private static final int LAYOUT_WATERMARKREMOVEDLAYOUT = 191;

  /**
   * Highest id of the alphabetical run. 192 is also the starting size given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup's map; neither container limits its entry
   * count to it.
   */
  private static final int LAYOUT_WEBVIEWNEW = 192;

  /**
   * Added after the sorted block, so it does not follow the sort order. (193 - 1) / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTSHAREAPKDIALOG = 193;

  /**
   * Translates each R.layout id, a large resource integer, into the compact ids above, so
   * getDataBinder can switch on small constants and split them into blocks of fifty.
   * SparseIntArray keeps its keys sorted and finds them by binary search. Its get returns 0 for an
   * unknown key, which getDataBinder treats as absent.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(192);

  static {
    // Runs once when the class initializes, before any getDataBinder call can read the table.
    // SparseIntArray.put replaces the value of an existing key, so a resource id put twice would
    // keep only the later internal id and leave the earlier constant's case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centralized_feed, LAYOUT_ACTIVITYCENTRALIZEDFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_quiz_image, LAYOUT_ACTIVITYCREATEQUIZIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_points_login, LAYOUT_ACTIVITYDATAPOINTSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_ads, LAYOUT_ACTIVITYDYNAMICADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_collection, LAYOUT_ACTIVITYHOMECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_collection, LAYOUT_ACTIVITYIMAGECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_generation, LAYOUT_ACTIVITYIMAGEGENERATION);
    // The puts keep resource-name order, so the values read 10 then 11 here, although the
    // constants were declared with 11 first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_selection, LAYOUT_ACTIVITYLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_languages, LAYOUT_ACTIVITYLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_collections, LAYOUT_ACTIVITYMORECOLLECTIONS);
    // Likewise 13 then 14 for the notification pair.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_web_view, LAYOUT_ACTIVITYNOTIFICATIONWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_collection_feed, LAYOUT_ACTIVITYQUIZCOLLECTIONFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_feed_by_tags, LAYOUT_ACTIVITYQUIZFEEDBYTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video_collection, LAYOUT_ACTIVITYSHORTVIDEOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_details, LAYOUT_ACTIVITYSTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_topic_feed, LAYOUT_ACTIVITYSUBTOPICFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_line_item, LAYOUT_ACTIVITYTIMELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toolbar, LAYOUT_ACTIVITYTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_audio, LAYOUT_ACTIVITYUPDATEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadcast_new, LAYOUT_BROADCASTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_feed_view, LAYOUT_CAROUSELFEEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centralized_ad, LAYOUT_CENTRALIZEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centralized_ad_full, LAYOUT_CENTRALIZEDADFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centralized_ad_item_view, LAYOUT_CENTRALIZEDADITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centralized_ad_item_view_full, LAYOUT_CENTRALIZEDADITEMVIEWFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centralized_no_data_found, LAYOUT_CENTRALIZEDNODATAFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.centralized_taboola_ad, LAYOUT_CENTRALIZEDTABOOLAAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.close_forever_bottom_sheet, LAYOUT_CLOSEFOREVERBOTTOMSHEET);
    // From here to the vertical rectangle item view, 33 collection_collection puts fill ids 37
    // through 69.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection, LAYOUT_COLLECTIONCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle, LAYOUT_COLLECTIONCOLLECTIONCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_end_itemview, LAYOUT_COLLECTIONCOLLECTIONCIRCLEENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_itemview, LAYOUT_COLLECTIONCOLLECTIONCIRCLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_name_in, LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_name_in_end_itemview, LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEINENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_name_in_itemview, LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEINITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_name_out, LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_name_out_end_itemview, LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUTENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_circle_name_out_itemview, LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_end_itemview, LAYOUT_COLLECTIONCOLLECTIONENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_itemview, LAYOUT_COLLECTIONCOLLECTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle, LAYOUT_COLLECTIONCOLLECTIONRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_end_itemview, LAYOUT_COLLECTIONCOLLECTIONRECTANGLEENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_itemview, LAYOUT_COLLECTIONCOLLECTIONRECTANGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_name_in, LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_name_in_end_itemview, LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEINENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_name_in_itemview, LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEINITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_name_out, LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_name_out_end_itemview, LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUTENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_rectangle_name_out_itemview, LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square, LAYOUT_COLLECTIONCOLLECTIONSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_end_itemview, LAYOUT_COLLECTIONCOLLECTIONSQUAREENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_itemview, LAYOUT_COLLECTIONCOLLECTIONSQUAREITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_name_in, LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_name_in_end_itemview, LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEINENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_name_in_itemview, LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEINITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_name_out, LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_name_out_end_itemview, LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUTENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_square_name_out_itemview, LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_vertical_rectangle, LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_vertical_rectangle_end_itemview, LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLEENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_collection_vertical_rectangle_itemview, LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creater_short_profile_frag, LAYOUT_CREATERSHORTPROFILEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creator_collection, LAYOUT_CREATORCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creator_collection_item_view, LAYOUT_CREATORCOLLECTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customizeable_video_itemview, LAYOUT_CUSTOMIZEABLEVIDEOITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_quotes_bottom_sheet, LAYOUT_DAILYQUOTESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_quotes_collection, LAYOUT_DAILYQUOTESCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_quotes_designation_botttom_sheet, LAYOUT_DAILYQUOTESDESIGNATIONBOTTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_quotes_snap_item, LAYOUT_DAILYQUOTESSNAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_dialog, LAYOUT_DOWNLOADDIALOG);
    // R.layout.empty maps to 79, which internalGetViewDataBinding1 handles.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty, LAYOUT_EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_saved_layout, LAYOUT_EMPTYSAVEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_end_item, LAYOUT_FEEDENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_update, LAYOUT_FRAGMENTAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_centralized_feed, LAYOUT_FRAGMENTCENTRALIZEDFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_video_dialog, LAYOUT_FRAGMENTCREATEVIDEODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_video_new, LAYOUT_FRAGMENTCREATEVIDEONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator_profile, LAYOUT_FRAGMENTCREATORPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_quotes, LAYOUT_FRAGMENTDAILYQUOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers, LAYOUT_FRAGMENTFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_home_tab, LAYOUT_FRAGMENTIMAGEHOMETAB);
    // fragment_image_studio is put before fragment_images_category, matching 90 and 91.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_studio, LAYOUT_FRAGMENTIMAGESTUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_images_category, LAYOUT_FRAGMENTIMAGESCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_more_notification, LAYOUT_FRAGMENTLEARNMORENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list2, LAYOUT_FRAGMENTLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_search, LAYOUT_FRAGMENTNEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_prompt, LAYOUT_FRAGMENTNOTIFICATIONPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_revoke_dialog, LAYOUT_FRAGMENTNOTIFICATIONREVOKEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_short_videos, LAYOUT_FRAGMENTONESHORTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_collection, LAYOUT_FRAGMENTPROFILECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_motion, LAYOUT_FRAGMENTPROFILEMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_saved, LAYOUT_FRAGMENTPROFILESAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_videos, LAYOUT_FRAGMENTPROFILEVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_new, LAYOUT_FRAGMENTQUIZNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_trending, LAYOUT_FRAGMENTQUIZTRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quizzes, LAYOUT_FRAGMENTQUIZZES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sample_short_videos, LAYOUT_FRAGMENTSAMPLESHORTVIDEOS);
    // The three search layouts enter as 107, 108 and 109.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search2, LAYOUT_FRAGMENTSEARCH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_video, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shared, LAYOUT_FRAGMENTSHARED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_videos, LAYOUT_FRAGMENTSHORTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker_bottom_sheet_dialog, LAYOUT_FRAGMENTSTICKERBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stories, LAYOUT_FRAGMENTSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stories_new, LAYOUT_FRAGMENTSTORIESNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stories_trending, LAYOUT_FRAGMENTSTORIESTRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_collection, LAYOUT_FRAGMENTSTUDIOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_detail, LAYOUT_FRAGMENTSTUDIODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_detail_main, LAYOUT_FRAGMENTSTUDIODETAILMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_image, LAYOUT_FRAGMENTSTUDIOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_more_option_list_dialog, LAYOUT_FRAGMENTSTUDIOMOREOPTIONLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_short_detail, LAYOUT_FRAGMENTSTUDIOSHORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_studio_shortviddeo_detail, LAYOUT_FRAGMENTSTUDIOSHORTVIDDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewed, LAYOUT_FRAGMENTVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_recognizer_dialog, LAYOUT_FRAGMENTVOICERECOGNIZERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_video_player, LAYOUT_FRAGMENTYOUTUBEVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gdm_banner_ad_layout, LAYOUT_GDMBANNERADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gdm_banner_ad_layout_dynamic, LAYOUT_GDMBANNERADLAYOUTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_collection, LAYOUT_GRIDCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_collection_item_view, LAYOUT_GRIDCOLLECTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_image, LAYOUT_GRIDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_image_item_view, LAYOUT_GRIDIMAGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_lens, LAYOUT_GRIDLENS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_lens_item_view, LAYOUT_GRIDLENSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_short, LAYOUT_GRIDSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_short_item_view, LAYOUT_GRIDSHORTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_video, LAYOUT_GRIDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_video_item_view, LAYOUT_GRIDVIDEOITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_collection, LAYOUT_IMAGECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_collection_end_item_view, LAYOUT_IMAGECOLLECTIONENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_collection_item_view, LAYOUT_IMAGECOLLECTIONITEMVIEW);
    // item_ad enters at 142, and the item_ run continues to item_wish at 159.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad, LAYOUT_ITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_ad_dynamic, LAYOUT_ITEMBANNERADDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_ad_dynamic_2, LAYOUT_ITEMBANNERADDYNAMIC2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_profile, LAYOUT_ITEMCHANGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_feed, LAYOUT_ITEMEMPTYFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_search, LAYOUT_ITEMEMPTYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generate_quiz, LAYOUT_ITEMGENERATEQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_google_ad_manager_banner, LAYOUT_ITEMGOOGLEADMANAGERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learnmore, LAYOUT_ITEMLEARNMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nomore_data, LAYOUT_ITEMNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gender, LAYOUT_ITEMSELECTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_sound_track, LAYOUT_ITEMSELECTSOUNDTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_3, LAYOUT_ITEMSHARE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_quiz, LAYOUT_ITEMSHAREQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sound_track_history, LAYOUT_ITEMSOUNDTRACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_app, LAYOUT_ITEMUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wish, LAYOUT_ITEMWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logout_confirm_layout, LAYOUT_LOGOUTCONFIRMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.move_to_latest, LAYOUT_MOVETOLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_result_found_in_search_page, LAYOUT_NORESULTFOUNDINSEARCHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_prompt_banner, LAYOUT_NOTIFICATIONPROMPTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_prompt_banner_black_theme, LAYOUT_NOTIFICATIONPROMPTBANNERBLACKTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_promt_bottom_sheet, LAYOUT_NOTIFICATIONPROMTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quotes_collection_item_view, LAYOUT_QUOTESCOLLECTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rendering_dialog, LAYOUT_RENDERINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resource_downloading_bs, LAYOUT_RESOURCEDOWNLOADINGBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_data_not_found, LAYOUT_SEARCHRESULTDATANOTFOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_layout, LAYOUT_SHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_collection_and_feed, LAYOUT_SHIMMERCOLLECTIONANDFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_language_item, LAYOUT_SHIMMERLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_collection, LAYOUT_SHORTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_collection_end_item_view, LAYOUT_SHORTCOLLECTIONENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.short_collection_item_view, LAYOUT_SHORTCOLLECTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shorts_item_banner_ad_dynamic, LAYOUT_SHORTSITEMBANNERADDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shorts_item_learnmore, LAYOUT_SHORTSITEMLEARNMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shorts_item_nomore_data, LAYOUT_SHORTSITEMNOMOREDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shorts_item_update_app, LAYOUT_SHORTSITEMUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_youtube_video_player, LAYOUT_SINGLEYOUTUBEVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_feed, LAYOUT_TOOLBARFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_seperator_view_holder, LAYOUT_TOPSEPERATORVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uncustomizable_collection, LAYOUT_UNCUSTOMIZABLECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verison_support_big_dialog, LAYOUT_VERISONSUPPORTBIGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.veve_ad_layout, LAYOUT_VEVEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.veve_item_view_no_title, LAYOUT_VEVEITEMVIEWNOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.veve_item_view_title, LAYOUT_VEVEITEMVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_collection, LAYOUT_VIDEOCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_collection_end_item_view, LAYOUT_VIDEOCOLLECTIONENDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_collection_item_view, LAYOUT_VIDEOCOLLECTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watermark_removed_layout, LAYOUT_WATERMARKREMOVEDLAYOUT);
    // Final put of the alphabetical run, with the value 192.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_new, LAYOUT_WEBVIEWNEW);
    // Put last, after the alphabetical run. Its position does not affect lookups, because
    // SparseIntArray orders keys by value, not by insertion.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_apk_dialog, LAYOUT_FRAGMENTSHAREAPKDIALOG);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the ids for which (id - 1) / 50 = 0. When the tag
   * equals one exact string, a case returns a new binding built from the component and the view.
   * Otherwise it throws IllegalArgumentException naming the expected layout and showing the tag
   * received. An id with no case here skips the switch and reaches the final return null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder has already rejected a null tag, so every comparison below works on a real
    // object. A tag that is not a String simply fails equals.
    switch(internalId) {
      // Id 1. A tag of "layout/activity_about_us_0" yields ActivityAboutUsBindingImpl. A tag from
      // another layout, for instance "layout/activity_search_0", throws, so a view paired with the
      // wrong layout id fails at once.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // Calling equals on the literal rather than on tag avoids a NullPointerException and
        // compares content, so equal strings from different sources still match.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The message uses the bare layout name and appends the received tag by string
        // concatenation, which calls the tag's toString.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      // Id 2. Every case in this method has the same two outcomes, returning a new binding or
      // throwing, so control never falls through to the next case.
      case  LAYOUT_ACTIVITYCENTRALIZEDFEED: {
        if ("layout/activity_centralized_feed_0".equals(tag)) {
          return new ActivityCentralizedFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_centralized_feed is invalid. Received: " + tag);
      }
      // Id 3. Nothing is cached: two calls with the same view and id construct two separate
      // ActivityCreateQuizImageBindingImpl objects.
      case  LAYOUT_ACTIVITYCREATEQUIZIMAGE: {
        if ("layout/activity_create_quiz_image_0".equals(tag)) {
          return new ActivityCreateQuizImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_quiz_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROPIMAGE: {
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      }
      // Id 5. The comparison is case-sensitive, so "Layout/activity_data_points_login_0" fails and
      // throws.
      case  LAYOUT_ACTIVITYDATAPOINTSLOGIN: {
        if ("layout/activity_data_points_login_0".equals(tag)) {
          return new ActivityDataPointsLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_points_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDYNAMICADS: {
        if ("layout/activity_dynamic_ads_0".equals(tag)) {
          return new ActivityDynamicAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMECOLLECTION: {
        if ("layout/activity_home_collection_0".equals(tag)) {
          return new ActivityHomeCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGECOLLECTION: {
        if ("layout/activity_image_collection_0".equals(tag)) {
          return new ActivityImageCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_collection is invalid. Received: " + tag);
      }
      // Id 9, the last id before the reordered language pair.
      case  LAYOUT_ACTIVITYIMAGEGENERATION: {
        if ("layout/activity_image_generation_0".equals(tag)) {
          return new ActivityImageGenerationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_generation is invalid. Received: " + tag);
      }
      // Id 10, whose constant is declared after the one holding 11; listing it first here only
      // follows numeric order.
      case  LAYOUT_ACTIVITYLANGUAGESELECTION: {
        if ("layout/activity_language_selection_0".equals(tag)) {
          return new ActivityLanguageSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tag);
      }
      // Id 11, the second of the language pair, still in bucket 0.
      case  LAYOUT_ACTIVITYLANGUAGES: {
        if ("layout/activity_languages_0".equals(tag)) {
          return new ActivityLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORECOLLECTIONS: {
        if ("layout/activity_more_collections_0".equals(tag)) {
          return new ActivityMoreCollectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_collections is invalid. Received: " + tag);
      }
      // Id 13 for the notification web view, ahead of id 14 below.
      case  LAYOUT_ACTIVITYNOTIFICATIONWEBVIEW: {
        if ("layout/activity_notification_web_view_0".equals(tag)) {
          return new ActivityNotificationWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_web_view is invalid. Received: " + tag);
      }
      // Id 14, the layout whose constant was declared first of the pair.
      case  LAYOUT_ACTIVITYNOTIFICATIONS: {
        if ("layout/activity_notifications_0".equals(tag)) {
          return new ActivityNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZCOLLECTIONFEED: {
        if ("layout/activity_quiz_collection_feed_0".equals(tag)) {
          return new ActivityQuizCollectionFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_collection_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZFEEDBYTAGS: {
        if ("layout/activity_quiz_feed_by_tags_0".equals(tag)) {
          return new ActivityQuizFeedByTagsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_feed_by_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFERRAL: {
        if ("layout/activity_referral_0".equals(tag)) {
          return new ActivityReferralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHORTVIDEOCOLLECTION: {
        if ("layout/activity_short_video_collection_0".equals(tag)) {
          return new ActivityShortVideoCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_short_video_collection is invalid. Received: " + tag);
      }
      // Id 21; (21 - 1) / 50 = 0, well inside this method's range.
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORYDETAILS: {
        if ("layout/activity_story_details_0".equals(tag)) {
          return new ActivityStoryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBTOPICFEED: {
        if ("layout/activity_sub_topic_feed_0".equals(tag)) {
          return new ActivitySubTopicFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sub_topic_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMELINEITEM: {
        if ("layout/activity_time_line_item_0".equals(tag)) {
          return new ActivityTimeLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_line_item is invalid. Received: " + tag);
      }
      // Id 25. Only a tag naming activity_toolbar reaches ActivityToolbarBindingImpl; any other
      // tag throws here.
      case  LAYOUT_ACTIVITYTOOLBAR: {
        if ("layout/activity_toolbar_0".equals(tag)) {
          return new ActivityToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEAUDIO: {
        if ("layout/activity_update_audio_0".equals(tag)) {
          return new ActivityUpdateAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_audio is invalid. Received: " + tag);
      }
      // Id 27, the last of the activity_ layouts.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Id 28. From here the numbering moves to layouts without the activity_ prefix, still in the
      // same method.
      case  LAYOUT_BROADCASTNEW: {
        if ("layout/broadcast_new_0".equals(tag)) {
          return new BroadcastNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for broadcast_new is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELFEEDVIEW: {
        if ("layout/carousel_feed_view_0".equals(tag)) {
          return new CarouselFeedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_feed_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CENTRALIZEDAD: {
        if ("layout/centralized_ad_0".equals(tag)) {
          return new CentralizedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for centralized_ad is invalid. Received: " + tag);
      }
      // Id 31. centralized_ad and centralized_ad_full differ only by the suffix, and so do their
      // tags, so each view maps to exactly one binding class.
      case  LAYOUT_CENTRALIZEDADFULL: {
        if ("layout/centralized_ad_full_0".equals(tag)) {
          return new CentralizedAdFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for centralized_ad_full is invalid. Received: " + tag);
      }
      case  LAYOUT_CENTRALIZEDADITEMVIEW: {
        if ("layout/centralized_ad_item_view_0".equals(tag)) {
          return new CentralizedAdItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for centralized_ad_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CENTRALIZEDADITEMVIEWFULL: {
        if ("layout/centralized_ad_item_view_full_0".equals(tag)) {
          return new CentralizedAdItemViewFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for centralized_ad_item_view_full is invalid. Received: " + tag);
      }
      // Id 34; (34 - 1) / 50 = 0.
      case  LAYOUT_CENTRALIZEDNODATAFOUND: {
        if ("layout/centralized_no_data_found_0".equals(tag)) {
          return new CentralizedNoDataFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for centralized_no_data_found is invalid. Received: " + tag);
      }
      case  LAYOUT_CENTRALIZEDTABOOLAAD: {
        if ("layout/centralized_taboola_ad_0".equals(tag)) {
          return new CentralizedTaboolaAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for centralized_taboola_ad is invalid. Received: " + tag);
      }
      // Id 36, the last id before the collection_collection family.
      case  LAYOUT_CLOSEFOREVERBOTTOMSHEET: {
        if ("layout/close_forever_bottom_sheet_0".equals(tag)) {
          return new CloseForeverBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for close_forever_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 37, the first of the collection_collection family; this method handles its ids 37 to
      // 50.
      case  LAYOUT_COLLECTIONCOLLECTION: {
        if ("layout/collection_collection_0".equals(tag)) {
          return new CollectionCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLE: {
        if ("layout/collection_collection_circle_0".equals(tag)) {
          return new CollectionCollectionCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle is invalid. Received: " + tag);
      }
      // Id 39. The end_itemview and itemview variants of the circle shape have separate cases and
      // separate binding classes.
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLEENDITEMVIEW: {
        if ("layout/collection_collection_circle_end_itemview_0".equals(tag)) {
          return new CollectionCollectionCircleEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLEITEMVIEW: {
        if ("layout/collection_collection_circle_itemview_0".equals(tag)) {
          return new CollectionCollectionCircleItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_itemview is invalid. Received: " + tag);
      }
      // Id 41, the circle name_in base layout.
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEIN: {
        if ("layout/collection_collection_circle_name_in_0".equals(tag)) {
          return new CollectionCollectionCircleNameInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_name_in is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEINENDITEMVIEW: {
        if ("layout/collection_collection_circle_name_in_end_itemview_0".equals(tag)) {
          return new CollectionCollectionCircleNameInEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_name_in_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEINITEMVIEW: {
        if ("layout/collection_collection_circle_name_in_itemview_0".equals(tag)) {
          return new CollectionCollectionCircleNameInItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_name_in_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUT: {
        if ("layout/collection_collection_circle_name_out_0".equals(tag)) {
          return new CollectionCollectionCircleNameOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_name_out is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUTENDITEMVIEW: {
        if ("layout/collection_collection_circle_name_out_end_itemview_0".equals(tag)) {
          return new CollectionCollectionCircleNameOutEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_name_out_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONCIRCLENAMEOUTITEMVIEW: {
        if ("layout/collection_collection_circle_name_out_itemview_0".equals(tag)) {
          return new CollectionCollectionCircleNameOutItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_circle_name_out_itemview is invalid. Received: " + tag);
      }
      // Id 47, the end item view without a shape word.
      case  LAYOUT_COLLECTIONCOLLECTIONENDITEMVIEW: {
        if ("layout/collection_collection_end_itemview_0".equals(tag)) {
          return new CollectionCollectionEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_end_itemview is invalid. Received: " + tag);
      }
      // Id 48, the plain item view, followed by the rectangle layouts.
      case  LAYOUT_COLLECTIONCOLLECTIONITEMVIEW: {
        if ("layout/collection_collection_itemview_0".equals(tag)) {
          return new CollectionCollectionItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_itemview is invalid. Received: " + tag);
      }
      // Id 49, the rectangle base layout.
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLE: {
        if ("layout/collection_collection_rectangle_0".equals(tag)) {
          return new CollectionCollectionRectangleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle is invalid. Received: " + tag);
      }
      // Id 50, the last case of this method: (50 - 1) / 50 = 0. The rectangle item view, id 51, is
      // handled by internalGetViewDataBinding1.
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLEENDITEMVIEW: {
        if ("layout/collection_collection_rectangle_end_itemview_0".equals(tag)) {
          return new CollectionCollectionRectangleEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_end_itemview is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each has a case above, so this null is
    // returned only for an id outside that range.
    return null;
  }

  /**
   * Same pattern for ids 51 to 100, chosen when (id - 1) / 50 = 1. It holds the second part of the
   * collection_collection family, the creator, daily quotes and empty layouts, and the fragment_
   * layouts up to fragment_profile_motion.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // As in the first method, the tag is already known to be non-null here.
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1. Its rectangle siblings with ids 49 and 50 are built by
      // internalGetViewDataBinding0.
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLEITEMVIEW: {
        if ("layout/collection_collection_rectangle_itemview_0".equals(tag)) {
          return new CollectionCollectionRectangleItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_itemview is invalid. Received: " + tag);
      }
      // Id 52; (52 - 1) / 50 = 1.
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEIN: {
        if ("layout/collection_collection_rectangle_name_in_0".equals(tag)) {
          return new CollectionCollectionRectangleNameInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_name_in is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEINENDITEMVIEW: {
        if ("layout/collection_collection_rectangle_name_in_end_itemview_0".equals(tag)) {
          return new CollectionCollectionRectangleNameInEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_name_in_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEINITEMVIEW: {
        if ("layout/collection_collection_rectangle_name_in_itemview_0".equals(tag)) {
          return new CollectionCollectionRectangleNameInItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_name_in_itemview is invalid. Received: " + tag);
      }
      // Id 55. The name_in and name_out variants are distinct cases with distinct tags.
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUT: {
        if ("layout/collection_collection_rectangle_name_out_0".equals(tag)) {
          return new CollectionCollectionRectangleNameOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_name_out is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUTENDITEMVIEW: {
        if ("layout/collection_collection_rectangle_name_out_end_itemview_0".equals(tag)) {
          return new CollectionCollectionRectangleNameOutEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_name_out_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONRECTANGLENAMEOUTITEMVIEW: {
        if ("layout/collection_collection_rectangle_name_out_itemview_0".equals(tag)) {
          return new CollectionCollectionRectangleNameOutItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_rectangle_name_out_itemview is invalid. Received: " + tag);
      }
      // Id 58, the first of the square layouts, which fill 58 to 66 in this method.
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARE: {
        if ("layout/collection_collection_square_0".equals(tag)) {
          return new CollectionCollectionSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUAREENDITEMVIEW: {
        if ("layout/collection_collection_square_end_itemview_0".equals(tag)) {
          return new CollectionCollectionSquareEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUAREITEMVIEW: {
        if ("layout/collection_collection_square_itemview_0".equals(tag)) {
          return new CollectionCollectionSquareItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEIN: {
        if ("layout/collection_collection_square_name_in_0".equals(tag)) {
          return new CollectionCollectionSquareNameInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_name_in is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEINENDITEMVIEW: {
        if ("layout/collection_collection_square_name_in_end_itemview_0".equals(tag)) {
          return new CollectionCollectionSquareNameInEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_name_in_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEINITEMVIEW: {
        if ("layout/collection_collection_square_name_in_itemview_0".equals(tag)) {
          return new CollectionCollectionSquareNameInItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_name_in_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUT: {
        if ("layout/collection_collection_square_name_out_0".equals(tag)) {
          return new CollectionCollectionSquareNameOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_name_out is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUTENDITEMVIEW: {
        if ("layout/collection_collection_square_name_out_end_itemview_0".equals(tag)) {
          return new CollectionCollectionSquareNameOutEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_name_out_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONSQUARENAMEOUTITEMVIEW: {
        if ("layout/collection_collection_square_name_out_itemview_0".equals(tag)) {
          return new CollectionCollectionSquareNameOutItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_square_name_out_itemview is invalid. Received: " + tag);
      }
      // Id 67. The vertical rectangle group has three cases, 67 to 69.
      case  LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLE: {
        if ("layout/collection_collection_vertical_rectangle_0".equals(tag)) {
          return new CollectionCollectionVerticalRectangleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_vertical_rectangle is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLEENDITEMVIEW: {
        if ("layout/collection_collection_vertical_rectangle_end_itemview_0".equals(tag)) {
          return new CollectionCollectionVerticalRectangleEndItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_vertical_rectangle_end_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOLLECTIONVERTICALRECTANGLEITEMVIEW: {
        if ("layout/collection_collection_vertical_rectangle_itemview_0".equals(tag)) {
          return new CollectionCollectionVerticalRectangleItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_collection_vertical_rectangle_itemview is invalid. Received: " + tag);
      }
      // Id 70. The tag literal follows the resource spelling creater_short_profile_frag, while the
      // creator_ layouts that follow use their own spelling.
      case  LAYOUT_CREATERSHORTPROFILEFRAG: {
        if ("layout/creater_short_profile_frag_0".equals(tag)) {
          return new CreaterShortProfileFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for creater_short_profile_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATORCOLLECTION: {
        if ("layout/creator_collection_0".equals(tag)) {
          return new CreatorCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for creator_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATORCOLLECTIONITEMVIEW: {
        if ("layout/creator_collection_item_view_0".equals(tag)) {
          return new CreatorCollectionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for creator_collection_item_view is invalid. Received: " + tag);
      }
      // Id 73; (73 - 1) / 50 = 1.
      case  LAYOUT_CUSTOMIZEABLEVIDEOITEMVIEW: {
        if ("layout/customizeable_video_itemview_0".equals(tag)) {
          return new CustomizeableVideoItemviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customizeable_video_itemview is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYQUOTESBOTTOMSHEET: {
        if ("layout/daily_quotes_bottom_sheet_0".equals(tag)) {
          return new DailyQuotesBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_quotes_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYQUOTESCOLLECTION: {
        if ("layout/daily_quotes_collection_0".equals(tag)) {
          return new DailyQuotesCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_quotes_collection is invalid. Received: " + tag);
      }
      // Id 76. The literal must match the resource name exactly for the comparison to succeed.
      case  LAYOUT_DAILYQUOTESDESIGNATIONBOTTTOMSHEET: {
        if ("layout/daily_quotes_designation_botttom_sheet_0".equals(tag)) {
          return new DailyQuotesDesignationBotttomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_quotes_designation_botttom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYQUOTESSNAPITEM: {
        if ("layout/daily_quotes_snap_item_0".equals(tag)) {
          return new DailyQuotesSnapItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_quotes_snap_item is invalid. Received: " + tag);
      }
      // Id 78, the layout just before empty.
      case  LAYOUT_DOWNLOADDIALOG: {
        if ("layout/download_dialog_0".equals(tag)) {
          return new DownloadDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog is invalid. Received: " + tag);
      }
      // Id 79. A view carrying "layout/empty_0" produces EmptyBindingImpl; no other tag does.
      case  LAYOUT_EMPTY: {
        if ("layout/empty_0".equals(tag)) {
          return new EmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYSAVEDLAYOUT: {
        if ("layout/empty_saved_layout_0".equals(tag)) {
          return new EmptySavedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_saved_layout is invalid. Received: " + tag);
      }
      // Id 81, the last id before the fragment_ layouts.
      case  LAYOUT_FEEDENDITEM: {
        if ("layout/feed_end_item_0".equals(tag)) {
          return new FeedEndItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_end_item is invalid. Received: " + tag);
      }
      // Id 82, the first of the fragment_ layouts. They continue through this method and the next
      // up to 126, with one more at 193.
      case  LAYOUT_FRAGMENTAPPUPDATE: {
        if ("layout/fragment_app_update_0".equals(tag)) {
          return new FragmentAppUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCENTRALIZEDFEED: {
        if ("layout/fragment_centralized_feed_0".equals(tag)) {
          return new FragmentCentralizedFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_centralized_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEVIDEODIALOG: {
        if ("layout/fragment_create_video_dialog_0".equals(tag)) {
          return new FragmentCreateVideoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_video_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEVIDEONEW: {
        if ("layout/fragment_create_video_new_0".equals(tag)) {
          return new FragmentCreateVideoNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_video_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATORPROFILE: {
        if ("layout/fragment_creator_profile_0".equals(tag)) {
          return new FragmentCreatorProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_creator_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYQUOTES: {
        if ("layout/fragment_daily_quotes_0".equals(tag)) {
          return new FragmentDailyQuotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_quotes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWERS: {
        if ("layout/fragment_followers_0".equals(tag)) {
          return new FragmentFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
      }
      // Id 89, before the image studio and category pair.
      case  LAYOUT_FRAGMENTIMAGEHOMETAB: {
        if ("layout/fragment_image_home_tab_0".equals(tag)) {
          return new FragmentImageHomeTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_home_tab is invalid. Received: " + tag);
      }
      // Id 90, fragment_image_studio, listed before 91 in numeric order.
      case  LAYOUT_FRAGMENTIMAGESTUDIO: {
        if ("layout/fragment_image_studio_0".equals(tag)) {
          return new FragmentImageStudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_studio is invalid. Received: " + tag);
      }
      // Id 91, fragment_images_category.
      case  LAYOUT_FRAGMENTIMAGESCATEGORY: {
        if ("layout/fragment_images_category_0".equals(tag)) {
          return new FragmentImagesCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_images_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNMORENOTIFICATION: {
        if ("layout/fragment_learn_more_notification_0".equals(tag)) {
          return new FragmentLearnMoreNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_more_notification is invalid. Received: " + tag);
      }
      // Id 93. The digit in fragment_list2 is part of the tag literal.
      case  LAYOUT_FRAGMENTLIST2: {
        if ("layout/fragment_list2_0".equals(tag)) {
          return new FragmentList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSEARCH: {
        if ("layout/fragment_new_search_0".equals(tag)) {
          return new FragmentNewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONPROMPT: {
        if ("layout/fragment_notification_prompt_0".equals(tag)) {
          return new FragmentNotificationPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONREVOKEDIALOG: {
        if ("layout/fragment_notification_revoke_dialog_0".equals(tag)) {
          return new FragmentNotificationRevokeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_revoke_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONESHORTVIDEOS: {
        if ("layout/fragment_one_short_videos_0".equals(tag)) {
          return new FragmentOneShortVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_short_videos is invalid. Received: " + tag);
      }
      // Id 98, the first of the profile layouts. Ids 98 to 100 are handled here, and 101 and 102
      // in the next method.
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILECOLLECTION: {
        if ("layout/fragment_profile_collection_0".equals(tag)) {
          return new FragmentProfileCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_collection is invalid. Received: " + tag);
      }
      // Id 100, the last case of this method: (100 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTPROFILEMOTION: {
        if ("layout/fragment_profile_motion_0".equals(tag)) {
          return new FragmentProfileMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_motion is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 51 to 100 here, and each has a case above, so this null is
    // returned only for an id outside that range.
    return null;
  }

  /**
   * Handles ids 101 to 150, chosen when (id - 1) / 50 = 2. These are the rest of the fragment_
   * layouts, the gdm_, grid and image_collection layouts, and the item_ layouts up to
   * item_learnmore.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases follow the numbers 101 to 150 without gaps.
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2. fragment_profile_saved is therefore separated from
      // fragment_profile_motion, id 100, in the previous method.
      case  LAYOUT_FRAGMENTPROFILESAVED: {
        if ("layout/fragment_profile_saved_0".equals(tag)) {
          return new FragmentProfileSavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_saved is invalid. Received: " + tag);
      }
      // Id 102, the other profile layout in this bucket.
      case  LAYOUT_FRAGMENTPROFILEVIDEOS: {
        if ("layout/fragment_profile_videos_0".equals(tag)) {
          return new FragmentProfileVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZNEW: {
        if ("layout/fragment_quiz_new_0".equals(tag)) {
          return new FragmentQuizNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZTRENDING: {
        if ("layout/fragment_quiz_trending_0".equals(tag)) {
          return new FragmentQuizTrendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz_trending is invalid. Received: " + tag);
      }
      // Id 105; (105 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTQUIZZES: {
        if ("layout/fragment_quizzes_0".equals(tag)) {
          return new FragmentQuizzesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quizzes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAMPLESHORTVIDEOS: {
        if ("layout/fragment_sample_short_videos_0".equals(tag)) {
          return new FragmentSampleShortVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sample_short_videos is invalid. Received: " + tag);
      }
      // Id 107, fragment_search.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      // Id 108. "layout/fragment_search2_0" is a different tag from "layout/fragment_search_0", so
      // the two layouts cannot be confused.
      case  LAYOUT_FRAGMENTSEARCH2: {
        if ("layout/fragment_search2_0".equals(tag)) {
          return new FragmentSearch2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search2 is invalid. Received: " + tag);
      }
      // Id 109, the last of the three search layouts.
      case  LAYOUT_FRAGMENTSEARCHVIDEO: {
        if ("layout/fragment_search_video_0".equals(tag)) {
          return new FragmentSearchVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARED: {
        if ("layout/fragment_shared_0".equals(tag)) {
          return new FragmentSharedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shared is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTVIDEOS: {
        if ("layout/fragment_short_videos_0".equals(tag)) {
          return new FragmentShortVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTICKERBOTTOMSHEETDIALOG: {
        if ("layout/fragment_sticker_bottom_sheet_dialog_0".equals(tag)) {
          return new FragmentStickerBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sticker_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORIES: {
        if ("layout/fragment_stories_0".equals(tag)) {
          return new FragmentStoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORIESNEW: {
        if ("layout/fragment_stories_new_0".equals(tag)) {
          return new FragmentStoriesNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stories_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORIESTRENDING: {
        if ("layout/fragment_stories_trending_0".equals(tag)) {
          return new FragmentStoriesTrendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stories_trending is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDIOCOLLECTION: {
        if ("layout/fragment_studio_collection_0".equals(tag)) {
          return new FragmentStudioCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDIODETAIL: {
        if ("layout/fragment_studio_detail_0".equals(tag)) {
          return new FragmentStudioDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDIODETAILMAIN: {
        if ("layout/fragment_studio_detail_main_0".equals(tag)) {
          return new FragmentStudioDetailMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_detail_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDIOIMAGE: {
        if ("layout/fragment_studio_image_0".equals(tag)) {
          return new FragmentStudioImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTUDIOMOREOPTIONLISTDIALOG: {
        if ("layout/fragment_studio_more_option_list_dialog_0".equals(tag)) {
          return new FragmentStudioMoreOptionListDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_more_option_list_dialog is invalid. Received: " + tag);
      }
      // Id 121, next to 122 below; the two tags differ in the middle word, short versus
      // shortviddeo.
      case  LAYOUT_FRAGMENTSTUDIOSHORTDETAIL: {
        if ("layout/fragment_studio_short_detail_0".equals(tag)) {
          return new FragmentStudioShortDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_short_detail is invalid. Received: " + tag);
      }
      // Id 122; (122 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTSTUDIOSHORTVIDDEODETAIL: {
        if ("layout/fragment_studio_shortviddeo_detail_0".equals(tag)) {
          return new FragmentStudioShortviddeoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_studio_shortviddeo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWED: {
        if ("layout/fragment_viewed_0".equals(tag)) {
          return new FragmentViewedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_viewed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOICERECOGNIZERDIALOG: {
        if ("layout/fragment_voice_recognizer_dialog_0".equals(tag)) {
          return new FragmentVoiceRecognizerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_recognizer_dialog is invalid. Received: " + tag);
      }
      // Id 125; (125 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      // Id 126, the last fragment_ layout of the alphabetical run. fragment_share_apk_dialog,
      // numbered 193, is handled in internalGetViewDataBinding3.
      case  LAYOUT_FRAGMENTYOUTUBEVIDEOPLAYER: {
        if ("layout/fragment_youtube_video_player_0".equals(tag)) {
          return new FragmentYoutubeVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_video_player is invalid. Received: " + tag);
      }
      // Id 127, the first gdm_ layout.
      case  LAYOUT_GDMBANNERADLAYOUT: {
        if ("layout/gdm_banner_ad_layout_0".equals(tag)) {
          return new GdmBannerAdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gdm_banner_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GDMBANNERADLAYOUTDYNAMIC: {
        if ("layout/gdm_banner_ad_layout_dynamic_0".equals(tag)) {
          return new GdmBannerAdLayoutDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gdm_banner_ad_layout_dynamic is invalid. Received: " + tag);
      }
      // Id 129, the first of five grid pairs; each base layout's case is followed by its item
      // view's.
      case  LAYOUT_GRIDCOLLECTION: {
        if ("layout/grid_collection_0".equals(tag)) {
          return new GridCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDCOLLECTIONITEMVIEW: {
        if ("layout/grid_collection_item_view_0".equals(tag)) {
          return new GridCollectionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_collection_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDIMAGE: {
        if ("layout/grid_image_0".equals(tag)) {
          return new GridImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_image is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDIMAGEITEMVIEW: {
        if ("layout/grid_image_item_view_0".equals(tag)) {
          return new GridImageItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_image_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDLENS: {
        if ("layout/grid_lens_0".equals(tag)) {
          return new GridLensBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_lens is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDLENSITEMVIEW: {
        if ("layout/grid_lens_item_view_0".equals(tag)) {
          return new GridLensItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_lens_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDSHORT: {
        if ("layout/grid_short_0".equals(tag)) {
          return new GridShortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_short is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDSHORTITEMVIEW: {
        if ("layout/grid_short_item_view_0".equals(tag)) {
          return new GridShortItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_short_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDVIDEO: {
        if ("layout/grid_video_0".equals(tag)) {
          return new GridVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_video is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDVIDEOITEMVIEW: {
        if ("layout/grid_video_item_view_0".equals(tag)) {
          return new GridVideoItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_video_item_view is invalid. Received: " + tag);
      }
      // Id 139, the first image_collection layout, followed by its end item view and item view.
      case  LAYOUT_IMAGECOLLECTION: {
        if ("layout/image_collection_0".equals(tag)) {
          return new ImageCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGECOLLECTIONENDITEMVIEW: {
        if ("layout/image_collection_end_item_view_0".equals(tag)) {
          return new ImageCollectionEndItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_collection_end_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGECOLLECTIONITEMVIEW: {
        if ("layout/image_collection_item_view_0".equals(tag)) {
          return new ImageCollectionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_collection_item_view is invalid. Received: " + tag);
      }
      // Id 142, the first of the item_ layouts. They continue to 150 here and from 151 in the next
      // method.
      case  LAYOUT_ITEMAD: {
        if ("layout/item_ad_0".equals(tag)) {
          return new ItemAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad is invalid. Received: " + tag);
      }
      // Id 143, the dynamic banner layout without a number suffix.
      case  LAYOUT_ITEMBANNERADDYNAMIC: {
        if ("layout/item_banner_ad_dynamic_0".equals(tag)) {
          return new ItemBannerAdDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_ad_dynamic is invalid. Received: " + tag);
      }
      // Id 144. The tag literal ends in "_2_0": the layout's own _2 followed by the same suffix
      // every tag here carries.
      case  LAYOUT_ITEMBANNERADDYNAMIC2: {
        if ("layout/item_banner_ad_dynamic_2_0".equals(tag)) {
          return new ItemBannerAdDynamic2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_ad_dynamic_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANGEPROFILE: {
        if ("layout/item_change_profile_0".equals(tag)) {
          return new ItemChangeProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYFEED: {
        if ("layout/item_empty_feed_0".equals(tag)) {
          return new ItemEmptyFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMPTYSEARCH: {
        if ("layout/item_empty_search_0".equals(tag)) {
          return new ItemEmptySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGENERATEQUIZ: {
        if ("layout/item_generate_quiz_0".equals(tag)) {
          return new ItemGenerateQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_generate_quiz is invalid. Received: " + tag);
      }
      // Id 149; (149 - 1) / 50 = 2.
      case  LAYOUT_ITEMGOOGLEADMANAGERBANNER: {
        if ("layout/item_google_ad_manager_banner_0".equals(tag)) {
          return new ItemGoogleAdManagerBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_google_ad_manager_banner is invalid. Received: " + tag);
      }
      // Id 150, the last case here: (150 - 1) / 50 = 2. item_nomore_data, 151, is in
      // internalGetViewDataBinding3.
      case  LAYOUT_ITEMLEARNMORE: {
        if ("layout/item_learnmore_0".equals(tag)) {
          return new ItemLearnmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learnmore is invalid. Received: " + tag);
      }
    }
    // Only an id outside 101 to 150 could reach this, and getDataBinder never sends one here.
    return null;
  }

  /**
   * Handles ids 151 to 193, chosen when (id - 1) / 50 = 3. The bucket can hold up to 200. An id of
   * 201 or more would give bucket 4, which getDataBinder has no branch for, so such a layout would
   * always yield null.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases run from 151 to 192 in order, then 193.
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3.
      case  LAYOUT_ITEMNOMOREDATA: {
        if ("layout/item_nomore_data_0".equals(tag)) {
          return new ItemNomoreDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nomore_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTGENDER: {
        if ("layout/item_select_gender_0".equals(tag)) {
          return new ItemSelectGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTSOUNDTRACK: {
        if ("layout/item_select_sound_track_0".equals(tag)) {
          return new ItemSelectSoundTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_sound_track is invalid. Received: " + tag);
      }
      // Id 154, item_share without a suffix.
      case  LAYOUT_ITEMSHARE: {
        if ("layout/item_share_0".equals(tag)) {
          return new ItemShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      }
      // Id 155, item_share_3, whose tag is "layout/item_share_3_0".
      case  LAYOUT_ITEMSHARE3: {
        if ("layout/item_share_3_0".equals(tag)) {
          return new ItemShare3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_3 is invalid. Received: " + tag);
      }
      // Id 156, placed after item_share_3 because the digit sorts before q.
      case  LAYOUT_ITEMSHAREQUIZ: {
        if ("layout/item_share_quiz_0".equals(tag)) {
          return new ItemShareQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOUNDTRACKHISTORY: {
        if ("layout/item_sound_track_history_0".equals(tag)) {
          return new ItemSoundTrackHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sound_track_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPDATEAPP: {
        if ("layout/item_update_app_0".equals(tag)) {
          return new ItemUpdateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_update_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWISH: {
        if ("layout/item_wish_0".equals(tag)) {
          return new ItemWishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wish is invalid. Received: " + tag);
      }
      // Id 160; (160 - 1) / 50 = 3.
      case  LAYOUT_LOGOUTCONFIRMLAYOUT: {
        if ("layout/logout_confirm_layout_0".equals(tag)) {
          return new LogoutConfirmLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for logout_confirm_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVETOLATEST: {
        if ("layout/move_to_latest_0".equals(tag)) {
          return new MoveToLatestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for move_to_latest is invalid. Received: " + tag);
      }
      case  LAYOUT_NORESULTFOUNDINSEARCHPAGE: {
        if ("layout/no_result_found_in_search_page_0".equals(tag)) {
          return new NoResultFoundInSearchPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for no_result_found_in_search_page is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONPROMPTBANNER: {
        if ("layout/notification_prompt_banner_0".equals(tag)) {
          return new NotificationPromptBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_prompt_banner is invalid. Received: " + tag);
      }
      // Id 164, the black theme variant of the prompt banner at 163.
      case  LAYOUT_NOTIFICATIONPROMPTBANNERBLACKTHEME: {
        if ("layout/notification_prompt_banner_black_theme_0".equals(tag)) {
          return new NotificationPromptBannerBlackThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_prompt_banner_black_theme is invalid. Received: " + tag);
      }
      // Id 165. The literal repeats the resource spelling notification_promt_bottom_sheet.
      case  LAYOUT_NOTIFICATIONPROMTBOTTOMSHEET: {
        if ("layout/notification_promt_bottom_sheet_0".equals(tag)) {
          return new NotificationPromtBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_promt_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTESCOLLECTIONITEMVIEW: {
        if ("layout/quotes_collection_item_view_0".equals(tag)) {
          return new QuotesCollectionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quotes_collection_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RENDERINGDIALOG: {
        if ("layout/rendering_dialog_0".equals(tag)) {
          return new RenderingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rendering_dialog is invalid. Received: " + tag);
      }
      // Id 168; (168 - 1) / 50 = 3.
      case  LAYOUT_RESOURCEDOWNLOADINGBS: {
        if ("layout/resource_downloading_bs_0".equals(tag)) {
          return new ResourceDownloadingBsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resource_downloading_bs is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTDATANOTFOUND: {
        if ("layout/search_result_data_not_found_0".equals(tag)) {
          return new SearchResultDataNotFoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_data_not_found is invalid. Received: " + tag);
      }
      case  LAYOUT_SHARELAYOUT: {
        if ("layout/share_layout_0".equals(tag)) {
          return new ShareLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERCOLLECTIONANDFEED: {
        if ("layout/shimmer_collection_and_feed_0".equals(tag)) {
          return new ShimmerCollectionAndFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_collection_and_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERLANGUAGEITEM: {
        if ("layout/shimmer_language_item_0".equals(tag)) {
          return new ShimmerLanguageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_language_item is invalid. Received: " + tag);
      }
      // Id 173. short_collection and its end and item views take 173 to 175.
      case  LAYOUT_SHORTCOLLECTION: {
        if ("layout/short_collection_0".equals(tag)) {
          return new ShortCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTCOLLECTIONENDITEMVIEW: {
        if ("layout/short_collection_end_item_view_0".equals(tag)) {
          return new ShortCollectionEndItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_collection_end_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTCOLLECTIONITEMVIEW: {
        if ("layout/short_collection_item_view_0".equals(tag)) {
          return new ShortCollectionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for short_collection_item_view is invalid. Received: " + tag);
      }
      // Id 176, the first shorts_item_ layout.
      case  LAYOUT_SHORTSITEMBANNERADDYNAMIC: {
        if ("layout/shorts_item_banner_ad_dynamic_0".equals(tag)) {
          return new ShortsItemBannerAdDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shorts_item_banner_ad_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTSITEMLEARNMORE: {
        if ("layout/shorts_item_learnmore_0".equals(tag)) {
          return new ShortsItemLearnmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shorts_item_learnmore is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTSITEMNOMOREDATA: {
        if ("layout/shorts_item_nomore_data_0".equals(tag)) {
          return new ShortsItemNomoreDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shorts_item_nomore_data is invalid. Received: " + tag);
      }
      case  LAYOUT_SHORTSITEMUPDATEAPP: {
        if ("layout/shorts_item_update_app_0".equals(tag)) {
          return new ShortsItemUpdateAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shorts_item_update_app is invalid. Received: " + tag);
      }
      // Id 180; (180 - 1) / 50 = 3.
      case  LAYOUT_SINGLEYOUTUBEVIDEOPLAYER: {
        if ("layout/single_youtube_video_player_0".equals(tag)) {
          return new SingleYoutubeVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_youtube_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARFEED: {
        if ("layout/toolbar_feed_0".equals(tag)) {
          return new ToolbarFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPSEPERATORVIEWHOLDER: {
        if ("layout/top_seperator_view_holder_0".equals(tag)) {
          return new TopSeperatorViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_seperator_view_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_UNCUSTOMIZABLECOLLECTION: {
        if ("layout/uncustomizable_collection_0".equals(tag)) {
          return new UncustomizableCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for uncustomizable_collection is invalid. Received: " + tag);
      }
      // Id 184, compared against the resource spelling verison_support_big_dialog.
      case  LAYOUT_VERISONSUPPORTBIGDIALOG: {
        if ("layout/verison_support_big_dialog_0".equals(tag)) {
          return new VerisonSupportBigDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for verison_support_big_dialog is invalid. Received: " + tag);
      }
      // Id 185, the first veve_ layout.
      case  LAYOUT_VEVEADLAYOUT: {
        if ("layout/veve_ad_layout_0".equals(tag)) {
          return new VeveAdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for veve_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VEVEITEMVIEWNOTITLE: {
        if ("layout/veve_item_view_no_title_0".equals(tag)) {
          return new VeveItemViewNoTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for veve_item_view_no_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VEVEITEMVIEWTITLE: {
        if ("layout/veve_item_view_title_0".equals(tag)) {
          return new VeveItemViewTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for veve_item_view_title is invalid. Received: " + tag);
      }
      // Id 188, the first of the three video_collection layouts.
      case  LAYOUT_VIDEOCOLLECTION: {
        if ("layout/video_collection_0".equals(tag)) {
          return new VideoCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCOLLECTIONENDITEMVIEW: {
        if ("layout/video_collection_end_item_view_0".equals(tag)) {
          return new VideoCollectionEndItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_collection_end_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOCOLLECTIONITEMVIEW: {
        if ("layout/video_collection_item_view_0".equals(tag)) {
          return new VideoCollectionItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_collection_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WATERMARKREMOVEDLAYOUT: {
        if ("layout/watermark_removed_layout_0".equals(tag)) {
          return new WatermarkRemovedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for watermark_removed_layout is invalid. Received: " + tag);
      }
      // Id 192, the last of the alphabetical run.
      case  LAYOUT_WEBVIEWNEW: {
        if ("layout/web_view_new_0".equals(tag)) {
          return new WebViewNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_new is invalid. Received: " + tag);
      }
      // Id 193. Any further id up to 200 would also belong in this method. Case order within the
      // switch does not matter; only the method that the bucket selects does.
      case  LAYOUT_FRAGMENTSHAREAPKDIALOG: {
        if ("layout/fragment_share_apk_dialog_0".equals(tag)) {
          return new FragmentShareApkDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_apk_dialog is invalid. Received: " + tag);
      }
    }
    // getDataBinder routes only ids 151 to 200 here, and the lookup produces none above 193, so
    // this null is not reached from it.
    return null;
  }

  /**
   * Resolves a binding in three steps: layout id to internal id, a non-null tag check, then the
   * switch method for that id's block of fifty. For example, R.layout.fragment_profile_saved looks
   * up to 101, and (101 - 1) / 50 = 2. internalGetViewDataBinding2 then returns
   * FragmentProfileSavedBindingImpl when the tag is "layout/fragment_profile_saved_0", and throws
   * for any other tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that this mapper never registered returns 0, the SparseIntArray default.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids go further. A view without a tag therefore gets null, not an exception,
    // when its layout is not one of these.
    if(internalId > 0) {
      // The tag is read once and passed down, so the switch method compares the same object that
      // was checked here.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException. A present but wrong tag raises
        // IllegalArgumentException in the switch methods instead.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits ids into blocks: 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give
      // 2, and 151 to 200 give 3. For id 77, 76 / 50 = 1, so internalGetViewDataBinding1 handles
      // it.
      switch((internalId - 1) / 50) {
        case 0: {
          // Each branch returns directly, so no break is needed and no branch falls into the next.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        case 3: {
          // Covers 151 to 193 as listed. A result above 3 matches no case and falls through to the
          // final null.
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Returned for unregistered layouts, and also whenever a switch method has no case for an id.
    return null;
  }

  /**
   * Array overload of the same lookup. It returns null for every input; its only other outcome is
   * a RuntimeException when the layout is registered here and views[0] has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and empty first keeps views[0] from throwing NullPointerException or
    // ArrayIndexOutOfBoundsException; both cases return null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 means not registered.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first element's tag is read; later elements are not examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unregistered layouts and for registered ones whose first view has a tag;
    // this method never creates a binding object.
    return null;
  }

  /**
   * Converts a tag string back to an R.layout id, with 0 meaning unknown. "layout/empty_0" gives
   * R.layout.empty, while "layout/empty_1" and "empty_0" give 0, since HashMap keys match whole
   * strings only.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means a null call does not initialize InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // static block. The map is therefore built on the first non-null call rather than when this
    // mapper class loads, and later calls reuse it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0 before
    // any unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name recorded for a binding-resource id. Only key 0 is stored, as "_all".
   * SparseArray.get gives null for any other id, and that null is returned unchanged: 0 returns
   * "_all", and 3 returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first read here initializes InnerBrLookup and fills its single
    // entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding two other mappers: the base adapters mapper from the
   * data binding library and a DataBinderMapperImpl from another package of the program. The list
   * is mutable and belongs to the caller; nothing here keeps a reference to it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both mappers are created fresh on each call rather than cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.image.stories.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built only when convertBrIdToString first reads it,
   * following the Java rule that a class initializes on first use of a static field.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The one id convertBrIdToString can resolve; every other id maps to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map that getLayoutId reads. Each key must equal, character for
   * character, the literal its switch case compares against. Each value must be the same R.layout
   * id that INTERNAL_LAYOUT_ID_LOOKUP registers, or getLayoutId and getDataBinder will disagree
   * about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 192 is only a starting size; a HashMap grows as entries are added, so all 193 puts are kept.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(192);

    static {
      // Keys are complete tag strings, and values come from the fully qualified R class, the same
      // ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. HashMap.put replaces the value for a
      // repeated key, so each tag resolves to exactly one layout.
      sKeys.put("layout/activity_about_us_0", app.com.brochill.R.layout.activity_about_us);
      sKeys.put("layout/activity_centralized_feed_0", app.com.brochill.R.layout.activity_centralized_feed);
      sKeys.put("layout/activity_create_quiz_image_0", app.com.brochill.R.layout.activity_create_quiz_image);
      sKeys.put("layout/activity_crop_image_0", app.com.brochill.R.layout.activity_crop_image);
      sKeys.put("layout/activity_data_points_login_0", app.com.brochill.R.layout.activity_data_points_login);
      sKeys.put("layout/activity_dynamic_ads_0", app.com.brochill.R.layout.activity_dynamic_ads);
      sKeys.put("layout/activity_home_collection_0", app.com.brochill.R.layout.activity_home_collection);
      sKeys.put("layout/activity_image_collection_0", app.com.brochill.R.layout.activity_image_collection);
      sKeys.put("layout/activity_image_generation_0", app.com.brochill.R.layout.activity_image_generation);
      // Putting language_selection before languages has no effect here, because a HashMap lookup
      // does not depend on insertion order.
      sKeys.put("layout/activity_language_selection_0", app.com.brochill.R.layout.activity_language_selection);
      sKeys.put("layout/activity_languages_0", app.com.brochill.R.layout.activity_languages);
      sKeys.put("layout/activity_more_collections_0", app.com.brochill.R.layout.activity_more_collections);
      sKeys.put("layout/activity_notification_web_view_0", app.com.brochill.R.layout.activity_notification_web_view);
      sKeys.put("layout/activity_notifications_0", app.com.brochill.R.layout.activity_notifications);
      sKeys.put("layout/activity_quiz_collection_feed_0", app.com.brochill.R.layout.activity_quiz_collection_feed);
      sKeys.put("layout/activity_quiz_feed_by_tags_0", app.com.brochill.R.layout.activity_quiz_feed_by_tags);
      sKeys.put("layout/activity_referral_0", app.com.brochill.R.layout.activity_referral);
      sKeys.put("layout/activity_search_0", app.com.brochill.R.layout.activity_search);
      sKeys.put("layout/activity_settings_0", app.com.brochill.R.layout.activity_settings);
      sKeys.put("layout/activity_short_video_collection_0", app.com.brochill.R.layout.activity_short_video_collection);
      sKeys.put("layout/activity_splash_screen_0", app.com.brochill.R.layout.activity_splash_screen);
      sKeys.put("layout/activity_story_details_0", app.com.brochill.R.layout.activity_story_details);
      sKeys.put("layout/activity_sub_topic_feed_0", app.com.brochill.R.layout.activity_sub_topic_feed);
      sKeys.put("layout/activity_time_line_item_0", app.com.brochill.R.layout.activity_time_line_item);
      sKeys.put("layout/activity_toolbar_0", app.com.brochill.R.layout.activity_toolbar);
      sKeys.put("layout/activity_update_audio_0", app.com.brochill.R.layout.activity_update_audio);
      sKeys.put("layout/activity_web_view_0", app.com.brochill.R.layout.activity_web_view);
      sKeys.put("layout/broadcast_new_0", app.com.brochill.R.layout.broadcast_new);
      sKeys.put("layout/carousel_feed_view_0", app.com.brochill.R.layout.carousel_feed_view);
      sKeys.put("layout/centralized_ad_0", app.com.brochill.R.layout.centralized_ad);
      sKeys.put("layout/centralized_ad_full_0", app.com.brochill.R.layout.centralized_ad_full);
      sKeys.put("layout/centralized_ad_item_view_0", app.com.brochill.R.layout.centralized_ad_item_view);
      sKeys.put("layout/centralized_ad_item_view_full_0", app.com.brochill.R.layout.centralized_ad_item_view_full);
      sKeys.put("layout/centralized_no_data_found_0", app.com.brochill.R.layout.centralized_no_data_found);
      sKeys.put("layout/centralized_taboola_ad_0", app.com.brochill.R.layout.centralized_taboola_ad);
      sKeys.put("layout/close_forever_bottom_sheet_0", app.com.brochill.R.layout.close_forever_bottom_sheet);
      // The 33 collection_collection tags from here through the vertical rectangle item view all
      // share the prefix "layout/collection_collection"; only the full string tells them apart.
      sKeys.put("layout/collection_collection_0", app.com.brochill.R.layout.collection_collection);
      sKeys.put("layout/collection_collection_circle_0", app.com.brochill.R.layout.collection_collection_circle);
      sKeys.put("layout/collection_collection_circle_end_itemview_0", app.com.brochill.R.layout.collection_collection_circle_end_itemview);
      sKeys.put("layout/collection_collection_circle_itemview_0", app.com.brochill.R.layout.collection_collection_circle_itemview);
      sKeys.put("layout/collection_collection_circle_name_in_0", app.com.brochill.R.layout.collection_collection_circle_name_in);
      sKeys.put("layout/collection_collection_circle_name_in_end_itemview_0", app.com.brochill.R.layout.collection_collection_circle_name_in_end_itemview);
      sKeys.put("layout/collection_collection_circle_name_in_itemview_0", app.com.brochill.R.layout.collection_collection_circle_name_in_itemview);
      sKeys.put("layout/collection_collection_circle_name_out_0", app.com.brochill.R.layout.collection_collection_circle_name_out);
      sKeys.put("layout/collection_collection_circle_name_out_end_itemview_0", app.com.brochill.R.layout.collection_collection_circle_name_out_end_itemview);
      sKeys.put("layout/collection_collection_circle_name_out_itemview_0", app.com.brochill.R.layout.collection_collection_circle_name_out_itemview);
      sKeys.put("layout/collection_collection_end_itemview_0", app.com.brochill.R.layout.collection_collection_end_itemview);
      sKeys.put("layout/collection_collection_itemview_0", app.com.brochill.R.layout.collection_collection_itemview);
      sKeys.put("layout/collection_collection_rectangle_0", app.com.brochill.R.layout.collection_collection_rectangle);
      sKeys.put("layout/collection_collection_rectangle_end_itemview_0", app.com.brochill.R.layout.collection_collection_rectangle_end_itemview);
      sKeys.put("layout/collection_collection_rectangle_itemview_0", app.com.brochill.R.layout.collection_collection_rectangle_itemview);
      sKeys.put("layout/collection_collection_rectangle_name_in_0", app.com.brochill.R.layout.collection_collection_rectangle_name_in);
      sKeys.put("layout/collection_collection_rectangle_name_in_end_itemview_0", app.com.brochill.R.layout.collection_collection_rectangle_name_in_end_itemview);
      sKeys.put("layout/collection_collection_rectangle_name_in_itemview_0", app.com.brochill.R.layout.collection_collection_rectangle_name_in_itemview);
      sKeys.put("layout/collection_collection_rectangle_name_out_0", app.com.brochill.R.layout.collection_collection_rectangle_name_out);
      sKeys.put("layout/collection_collection_rectangle_name_out_end_itemview_0", app.com.brochill.R.layout.collection_collection_rectangle_name_out_end_itemview);
      sKeys.put("layout/collection_collection_rectangle_name_out_itemview_0", app.com.brochill.R.layout.collection_collection_rectangle_name_out_itemview);
      sKeys.put("layout/collection_collection_square_0", app.com.brochill.R.layout.collection_collection_square);
      sKeys.put("layout/collection_collection_square_end_itemview_0", app.com.brochill.R.layout.collection_collection_square_end_itemview);
      sKeys.put("layout/collection_collection_square_itemview_0", app.com.brochill.R.layout.collection_collection_square_itemview);
      sKeys.put("layout/collection_collection_square_name_in_0", app.com.brochill.R.layout.collection_collection_square_name_in);
      sKeys.put("layout/collection_collection_square_name_in_end_itemview_0", app.com.brochill.R.layout.collection_collection_square_name_in_end_itemview);
      sKeys.put("layout/collection_collection_square_name_in_itemview_0", app.com.brochill.R.layout.collection_collection_square_name_in_itemview);
      sKeys.put("layout/collection_collection_square_name_out_0", app.com.brochill.R.layout.collection_collection_square_name_out);
      sKeys.put("layout/collection_collection_square_name_out_end_itemview_0", app.com.brochill.R.layout.collection_collection_square_name_out_end_itemview);
      sKeys.put("layout/collection_collection_square_name_out_itemview_0", app.com.brochill.R.layout.collection_collection_square_name_out_itemview);
      sKeys.put("layout/collection_collection_vertical_rectangle_0", app.com.brochill.R.layout.collection_collection_vertical_rectangle);
      sKeys.put("layout/collection_collection_vertical_rectangle_end_itemview_0", app.com.brochill.R.layout.collection_collection_vertical_rectangle_end_itemview);
      sKeys.put("layout/collection_collection_vertical_rectangle_itemview_0", app.com.brochill.R.layout.collection_collection_vertical_rectangle_itemview);
      sKeys.put("layout/creater_short_profile_frag_0", app.com.brochill.R.layout.creater_short_profile_frag);
      sKeys.put("layout/creator_collection_0", app.com.brochill.R.layout.creator_collection);
      sKeys.put("layout/creator_collection_item_view_0", app.com.brochill.R.layout.creator_collection_item_view);
      sKeys.put("layout/customizeable_video_itemview_0", app.com.brochill.R.layout.customizeable_video_itemview);
      sKeys.put("layout/daily_quotes_bottom_sheet_0", app.com.brochill.R.layout.daily_quotes_bottom_sheet);
      sKeys.put("layout/daily_quotes_collection_0", app.com.brochill.R.layout.daily_quotes_collection);
      sKeys.put("layout/daily_quotes_designation_botttom_sheet_0", app.com.brochill.R.layout.daily_quotes_designation_botttom_sheet);
      sKeys.put("layout/daily_quotes_snap_item_0", app.com.brochill.R.layout.daily_quotes_snap_item);
      sKeys.put("layout/download_dialog_0", app.com.brochill.R.layout.download_dialog);
      // "layout/empty_0" resolves to R.layout.empty, the layout that the switch builds as
      // EmptyBindingImpl.
      sKeys.put("layout/empty_0", app.com.brochill.R.layout.empty);
      sKeys.put("layout/empty_saved_layout_0", app.com.brochill.R.layout.empty_saved_layout);
      sKeys.put("layout/feed_end_item_0", app.com.brochill.R.layout.feed_end_item);
      sKeys.put("layout/fragment_app_update_0", app.com.brochill.R.layout.fragment_app_update);
      sKeys.put("layout/fragment_centralized_feed_0", app.com.brochill.R.layout.fragment_centralized_feed);
      sKeys.put("layout/fragment_create_video_dialog_0", app.com.brochill.R.layout.fragment_create_video_dialog);
      sKeys.put("layout/fragment_create_video_new_0", app.com.brochill.R.layout.fragment_create_video_new);
      sKeys.put("layout/fragment_creator_profile_0", app.com.brochill.R.layout.fragment_creator_profile);
      sKeys.put("layout/fragment_daily_quotes_0", app.com.brochill.R.layout.fragment_daily_quotes);
      sKeys.put("layout/fragment_followers_0", app.com.brochill.R.layout.fragment_followers);
      sKeys.put("layout/fragment_image_home_tab_0", app.com.brochill.R.layout.fragment_image_home_tab);
      // Studio comes before category here, mirroring ids 90 and 91.
      sKeys.put("layout/fragment_image_studio_0", app.com.brochill.R.layout.fragment_image_studio);
      sKeys.put("layout/fragment_images_category_0", app.com.brochill.R.layout.fragment_images_category);
      sKeys.put("layout/fragment_learn_more_notification_0", app.com.brochill.R.layout.fragment_learn_more_notification);
      // The digit in fragment_list2 is part of the key and must appear in the tag.
      sKeys.put("layout/fragment_list2_0", app.com.brochill.R.layout.fragment_list2);
      sKeys.put("layout/fragment_new_search_0", app.com.brochill.R.layout.fragment_new_search);
      sKeys.put("layout/fragment_notification_prompt_0", app.com.brochill.R.layout.fragment_notification_prompt);
      sKeys.put("layout/fragment_notification_revoke_dialog_0", app.com.brochill.R.layout.fragment_notification_revoke_dialog);
      sKeys.put("layout/fragment_one_short_videos_0", app.com.brochill.R.layout.fragment_one_short_videos);
      sKeys.put("layout/fragment_profile_0", app.com.brochill.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_collection_0", app.com.brochill.R.layout.fragment_profile_collection);
      sKeys.put("layout/fragment_profile_motion_0", app.com.brochill.R.layout.fragment_profile_motion);
      sKeys.put("layout/fragment_profile_saved_0", app.com.brochill.R.layout.fragment_profile_saved);
      sKeys.put("layout/fragment_profile_videos_0", app.com.brochill.R.layout.fragment_profile_videos);
      sKeys.put("layout/fragment_quiz_new_0", app.com.brochill.R.layout.fragment_quiz_new);
      sKeys.put("layout/fragment_quiz_trending_0", app.com.brochill.R.layout.fragment_quiz_trending);
      sKeys.put("layout/fragment_quizzes_0", app.com.brochill.R.layout.fragment_quizzes);
      sKeys.put("layout/fragment_sample_short_videos_0", app.com.brochill.R.layout.fragment_sample_short_videos);
      sKeys.put("layout/fragment_search_0", app.com.brochill.R.layout.fragment_search);
      // "layout/fragment_search2_0" and "layout/fragment_search_0" are separate keys, and a
      // HashMap does no prefix matching between them.
      sKeys.put("layout/fragment_search2_0", app.com.brochill.R.layout.fragment_search2);
      sKeys.put("layout/fragment_search_video_0", app.com.brochill.R.layout.fragment_search_video);
      sKeys.put("layout/fragment_shared_0", app.com.brochill.R.layout.fragment_shared);
      sKeys.put("layout/fragment_short_videos_0", app.com.brochill.R.layout.fragment_short_videos);
      sKeys.put("layout/fragment_sticker_bottom_sheet_dialog_0", app.com.brochill.R.layout.fragment_sticker_bottom_sheet_dialog);
      sKeys.put("layout/fragment_stories_0", app.com.brochill.R.layout.fragment_stories);
      sKeys.put("layout/fragment_stories_new_0", app.com.brochill.R.layout.fragment_stories_new);
      sKeys.put("layout/fragment_stories_trending_0", app.com.brochill.R.layout.fragment_stories_trending);
      sKeys.put("layout/fragment_studio_collection_0", app.com.brochill.R.layout.fragment_studio_collection);
      sKeys.put("layout/fragment_studio_detail_0", app.com.brochill.R.layout.fragment_studio_detail);
      sKeys.put("layout/fragment_studio_detail_main_0", app.com.brochill.R.layout.fragment_studio_detail_main);
      sKeys.put("layout/fragment_studio_image_0", app.com.brochill.R.layout.fragment_studio_image);
      sKeys.put("layout/fragment_studio_more_option_list_dialog_0", app.com.brochill.R.layout.fragment_studio_more_option_list_dialog);
      sKeys.put("layout/fragment_studio_short_detail_0", app.com.brochill.R.layout.fragment_studio_short_detail);
      // The key follows the resource name fragment_studio_shortviddeo_detail, matching the literal
      // in internalGetViewDataBinding2.
      sKeys.put("layout/fragment_studio_shortviddeo_detail_0", app.com.brochill.R.layout.fragment_studio_shortviddeo_detail);
      sKeys.put("layout/fragment_viewed_0", app.com.brochill.R.layout.fragment_viewed);
      sKeys.put("layout/fragment_voice_recognizer_dialog_0", app.com.brochill.R.layout.fragment_voice_recognizer_dialog);
      sKeys.put("layout/fragment_web_view_0", app.com.brochill.R.layout.fragment_web_view);
      sKeys.put("layout/fragment_youtube_video_player_0", app.com.brochill.R.layout.fragment_youtube_video_player);
      sKeys.put("layout/gdm_banner_ad_layout_0", app.com.brochill.R.layout.gdm_banner_ad_layout);
      sKeys.put("layout/gdm_banner_ad_layout_dynamic_0", app.com.brochill.R.layout.gdm_banner_ad_layout_dynamic);
      sKeys.put("layout/grid_collection_0", app.com.brochill.R.layout.grid_collection);
      sKeys.put("layout/grid_collection_item_view_0", app.com.brochill.R.layout.grid_collection_item_view);
      sKeys.put("layout/grid_image_0", app.com.brochill.R.layout.grid_image);
      sKeys.put("layout/grid_image_item_view_0", app.com.brochill.R.layout.grid_image_item_view);
      sKeys.put("layout/grid_lens_0", app.com.brochill.R.layout.grid_lens);
      sKeys.put("layout/grid_lens_item_view_0", app.com.brochill.R.layout.grid_lens_item_view);
      sKeys.put("layout/grid_short_0", app.com.brochill.R.layout.grid_short);
      sKeys.put("layout/grid_short_item_view_0", app.com.brochill.R.layout.grid_short_item_view);
      sKeys.put("layout/grid_video_0", app.com.brochill.R.layout.grid_video);
      sKeys.put("layout/grid_video_item_view_0", app.com.brochill.R.layout.grid_video_item_view);
      sKeys.put("layout/image_collection_0", app.com.brochill.R.layout.image_collection);
      sKeys.put("layout/image_collection_end_item_view_0", app.com.brochill.R.layout.image_collection_end_item_view);
      sKeys.put("layout/image_collection_item_view_0", app.com.brochill.R.layout.image_collection_item_view);
      sKeys.put("layout/item_ad_0", app.com.brochill.R.layout.item_ad);
      sKeys.put("layout/item_banner_ad_dynamic_0", app.com.brochill.R.layout.item_banner_ad_dynamic);
      // The key ends in "_2_0", matching the tag compared for id 144.
      sKeys.put("layout/item_banner_ad_dynamic_2_0", app.com.brochill.R.layout.item_banner_ad_dynamic_2);
      sKeys.put("layout/item_change_profile_0", app.com.brochill.R.layout.item_change_profile);
      sKeys.put("layout/item_empty_feed_0", app.com.brochill.R.layout.item_empty_feed);
      sKeys.put("layout/item_empty_search_0", app.com.brochill.R.layout.item_empty_search);
      sKeys.put("layout/item_generate_quiz_0", app.com.brochill.R.layout.item_generate_quiz);
      sKeys.put("layout/item_google_ad_manager_banner_0", app.com.brochill.R.layout.item_google_ad_manager_banner);
      sKeys.put("layout/item_learnmore_0", app.com.brochill.R.layout.item_learnmore);
      sKeys.put("layout/item_nomore_data_0", app.com.brochill.R.layout.item_nomore_data);
      sKeys.put("layout/item_select_gender_0", app.com.brochill.R.layout.item_select_gender);
      sKeys.put("layout/item_select_sound_track_0", app.com.brochill.R.layout.item_select_sound_track);
      sKeys.put("layout/item_share_0", app.com.brochill.R.layout.item_share);
      // The key "layout/item_share_3_0" matches the case for id 155.
      sKeys.put("layout/item_share_3_0", app.com.brochill.R.layout.item_share_3);
      sKeys.put("layout/item_share_quiz_0", app.com.brochill.R.layout.item_share_quiz);
      sKeys.put("layout/item_sound_track_history_0", app.com.brochill.R.layout.item_sound_track_history);
      sKeys.put("layout/item_update_app_0", app.com.brochill.R.layout.item_update_app);
      sKeys.put("layout/item_wish_0", app.com.brochill.R.layout.item_wish);
      sKeys.put("layout/logout_confirm_layout_0", app.com.brochill.R.layout.logout_confirm_layout);
      sKeys.put("layout/move_to_latest_0", app.com.brochill.R.layout.move_to_latest);
      sKeys.put("layout/no_result_found_in_search_page_0", app.com.brochill.R.layout.no_result_found_in_search_page);
      sKeys.put("layout/notification_prompt_banner_0", app.com.brochill.R.layout.notification_prompt_banner);
      sKeys.put("layout/notification_prompt_banner_black_theme_0", app.com.brochill.R.layout.notification_prompt_banner_black_theme);
      // The spelling follows the resource name notification_promt_bottom_sheet, as the switch
      // literal does.
      sKeys.put("layout/notification_promt_bottom_sheet_0", app.com.brochill.R.layout.notification_promt_bottom_sheet);
      sKeys.put("layout/quotes_collection_item_view_0", app.com.brochill.R.layout.quotes_collection_item_view);
      sKeys.put("layout/rendering_dialog_0", app.com.brochill.R.layout.rendering_dialog);
      sKeys.put("layout/resource_downloading_bs_0", app.com.brochill.R.layout.resource_downloading_bs);
      sKeys.put("layout/search_result_data_not_found_0", app.com.brochill.R.layout.search_result_data_not_found);
      sKeys.put("layout/share_layout_0", app.com.brochill.R.layout.share_layout);
      sKeys.put("layout/shimmer_collection_and_feed_0", app.com.brochill.R.layout.shimmer_collection_and_feed);
      sKeys.put("layout/shimmer_language_item_0", app.com.brochill.R.layout.shimmer_language_item);
      sKeys.put("layout/short_collection_0", app.com.brochill.R.layout.short_collection);
      sKeys.put("layout/short_collection_end_item_view_0", app.com.brochill.R.layout.short_collection_end_item_view);
      sKeys.put("layout/short_collection_item_view_0", app.com.brochill.R.layout.short_collection_item_view);
      sKeys.put("layout/shorts_item_banner_ad_dynamic_0", app.com.brochill.R.layout.shorts_item_banner_ad_dynamic);
      sKeys.put("layout/shorts_item_learnmore_0", app.com.brochill.R.layout.shorts_item_learnmore);
      sKeys.put("layout/shorts_item_nomore_data_0", app.com.brochill.R.layout.shorts_item_nomore_data);
      sKeys.put("layout/shorts_item_update_app_0", app.com.brochill.R.layout.shorts_item_update_app);
      sKeys.put("layout/single_youtube_video_player_0", app.com.brochill.R.layout.single_youtube_video_player);
      sKeys.put("layout/toolbar_feed_0", app.com.brochill.R.layout.toolbar_feed);
      sKeys.put("layout/top_seperator_view_holder_0", app.com.brochill.R.layout.top_seperator_view_holder);
      sKeys.put("layout/uncustomizable_collection_0", app.com.brochill.R.layout.uncustomizable_collection);
      // The key follows the resource spelling verison_support_big_dialog.
      sKeys.put("layout/verison_support_big_dialog_0", app.com.brochill.R.layout.verison_support_big_dialog);
      sKeys.put("layout/veve_ad_layout_0", app.com.brochill.R.layout.veve_ad_layout);
      sKeys.put("layout/veve_item_view_no_title_0", app.com.brochill.R.layout.veve_item_view_no_title);
      sKeys.put("layout/veve_item_view_title_0", app.com.brochill.R.layout.veve_item_view_title);
      sKeys.put("layout/video_collection_0", app.com.brochill.R.layout.video_collection);
      sKeys.put("layout/video_collection_end_item_view_0", app.com.brochill.R.layout.video_collection_end_item_view);
      sKeys.put("layout/video_collection_item_view_0", app.com.brochill.R.layout.video_collection_item_view);
      sKeys.put("layout/watermark_removed_layout_0", app.com.brochill.R.layout.watermark_removed_layout);
      // Last key of the alphabetical run, paired with id 192.
      sKeys.put("layout/web_view_new_0", app.com.brochill.R.layout.web_view_new);
      // Put last; its place has no effect on lookups, and it pairs with the case for id 193 in
      // internalGetViewDataBinding3.
      sKeys.put("layout/fragment_share_apk_dialog_0", app.com.brochill.R.layout.fragment_share_apk_dialog);
    }
  }
}
