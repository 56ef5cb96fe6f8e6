package com.image.stories.images.photoediting

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.bg_remove.NewImageData
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.models.StickerModel
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.viewmodel.CreateVideoViewModel
import com.image.stories.images.viewmodel.EditImageViewModel
import ja.burhanrashid52.photoeditor.ImagesDetails
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

/**
 * The activity is itself the callback target for every listener it implements (editor, tools,
 * stickers, emoji, permissions, rewards, drag and adapters), so all those handlers share this
 * instance's fields. Android creates activities through the no-argument constructor, so input
 * arrives through the intent or a saved Bundle, never through constructor parameters.
 */
class EditImageActivity() : BaseActivity(),
    OnPhotoEditorListener,
    View.OnClickListener,
    PropertiesBSFragment.Properties,
    EmojiBSFragment.EmojiListener,
    EditingToolsAdapter.OnItemSelected,
    StickerAdapter.StickerListener, OnUserEarnedRewardListener,
    EasyPermissions.PermissionCallbacks, ImageHomeAdapterNew.SavedListener, ImagesListener,
    ImageHomeAdapterNew.ReportListener,
    OnDragListener, MultiTouchListener.HandleViewPager {

    /**
     * Three distinct editor instances. Each must be assigned before first use, because reading an
     * unset lateinit throws instead of returning null.
     */
    private lateinit var mPhotoEditor: PhotoEditor
    private lateinit var mPhotoEditor2: PhotoEditor
    private lateinit var mPhotoEditor3ForStickEmojiText : PhotoEditor
    private var mPropertiesBSFragment: PropertiesBSFragment? = null
    private var mEmojiBSFragment: EmojiBSFragment? = null
    private var textEditorDialogFragment: TextEditorDialogFragment? = null
    private var mPhotoEditorView: PhotoEditorView? = null
    /**
     * Nullable, so null means no size has been stored, which is distinct from a size of 0.
     */
    private var frame_layout_width: Int? = null
    private var frame_layout_height: Int? = null
    private var mIsFilterVisible = false

    private var mImageFile: File? = null
    private var emptyView: ConstraintLayout? = null
    private var mRootView: ConstraintLayout? = null
    private var deleteViewArea: FrameLayout? = null
    private var deleteImage: ImageView? = null
    private var deleteText: TextView? = null
    private var deleteBin: ImageView? = null
    private var deleteGroup: Group? = null
    var childConstraint: ConstraintLayout? = null

    private var imageLayout: LinearLayout? = null
    private var textLayout: LinearLayout? = null
    private var emojiLayout: LinearLayout? = null
    private var stickersLayout: LinearLayout? = null

    /**
     * Heights start at 0 rather than null, so a layout that was never measured reads as zero
     * height.
     */
    private var shareLayoutHeight: Int = 0
    private var share_layout: LinearLayout? = null
    private var editLayoutHeight: Int = 0
    private var editLayout: ConstraintLayout? = null
    private var editLayoutGroup: Group? = null
    private var locale: String? = null
    var viewModel: EditImageViewModel? = null
    private var imageData: NewImageData? = null
    private var more: LinearLayout? = null
    private var instagram3: LinearLayout? = null
    private var facebook3: LinearLayout? = null
    private var whatsapp: LinearLayout? = null
    private var download3: LinearLayout? = null
    private var imagesModel: SingleImageDetailsNew? = null
    private var remoteConfig: String? = null
    private var openFrom: String? = null
    private var targetCollection: String? = null
    var imageId: String? = null
    private var selectedTheme: String? = null
    private var quizId: String? = null
    private var endPoint: String? = null
    private var selectedImage: ImagesModel? = null
    private var collectionId: String? = null
    private var interstitialAdFAN: InterstitialAd? = null
    private var currentPos = 0

    private var mWonderFont: Typeface? = null
    private var mSaveImageUri: Uri ?= null
    private var captureUri: Uri? = null
    private var notificationCollectionId: String ?= null
    private var finalPath: String? = null
    private var mEditingToolsAdapter: EditingToolsAdapter? = null
    private var endpoint: String? = null
    private var dialog: DownloadDialog? = null
    var isUserRewarded = false
    private var tryingToDownload = false
    private var isCollectionLoading = false
    private var adapter: ImageHomeAdapterNew? = null
    private lateinit var imagecategory_rv: RecyclerView
    var mainFramelayout: ConstraintLayout? = null
    private var progressDialog: AlertDialog? = null
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    private var lastPlatformSelected: String? = null
    private var listenerDialog: DownloadDialog.DialogCreateListener? = null
    private var isEndPoint = false
    /**
     * Unlike the neighbouring flags, this one starts true.
     */
    private var isImageLoaded = true
    private var removeWaterMark = false

    companion object {
        /**
         * Any URI built with FileProvider.getUriForFile and this authority works only if a
         * provider with exactly this authority is declared in the manifest.
         */
        private const val FILE_PROVIDER_AUTHORITY = "com.burhanrashid52.photoeditor.fileprovider"
        /**
         * The two request codes differ so their results can be told apart; a new code must not
         * reuse either value.
         */
        private const val CAMERA_REQUEST = 52
        private const val PICK_IMAGES = 100
        private const val ACTION_NEXTGEN_EDIT = "action_nextgen_edit"
        private const val TAG = "photoEditor"
        private const val BroChillVid = "brochill_vid_channel"
    }

    /**
     * These views are lateinit and must be bound before any handler touches them.
     */
    private lateinit var removeWaterMarkButton: ConstraintLayout
    lateinit var viewPager2: ViewPager2
    private lateinit var undoButton: ImageView
    private lateinit var redoButton: ImageView
    private lateinit var backButton : ImageView

    lateinit var removeBorder: LinearLayout
    var imgBlur: ImageView? = null
    private var watermarkImageView: ImageView? = null
    var lastTempItem : String ?= null
    private var mConstraintSet: ConstraintSet? = null
    private var stickerPageNo = 1
    private var cureentSelectedItem: ImagesModel? = null

    private var languageName : String ?= null
    private var languageId : String ?= null
    private var isOnlyEnglish : Boolean = false

    val interfaceWithParent : InterfaceWithParent? = null

    /**
     * Callbacks toward a host. The instruction flags are Boolean?, so implementations must accept
     * null as well as true and false.
     */
    interface InterfaceWithParent{
        fun startDashboard(context: Context)
        fun saveShowInstruction(showInstruction : Boolean?)
        fun saveShowInstructionEmoji(showInstructionEmoji : Boolean?)
        fun putAdFailureEvent(
            screenName: String,
            network: String,
            adsType: String,
            responseCode: String,
            failureMsg: String
        )
    }

    private var pickerLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    private var isResized: Boolean = false
    private var imageItem: ImagesModel? = null
    var lottie: LottieAnimationView? = null
    private var emptyImage: ImageView? = null
    /**
     * pageNo starts at 0, while stickerPageNo and lastPageLoaded start at 1. Each counter keeps
     * its own base, so copying one into another is off by one page.
     */
    private var pageNo = 0
    private var isCollection = false
    private var noMoreData = false
    private var currentItem: Int? = 0
    private var nextItem: Int? = 1
    /**
     * Starts at -3, below every list index, so it matches no item until a real position is stored.
     */
    private var preItem: Int? = -3
    private var collectionPage : Int = 0
    /**
     * Shares the -3 start of preItem but is also nullable, so checks must handle both null and -3.
     */
    private var videoPos : Int ?= -3
    private var content_not_found: LinearLayout? = null
    private var lastPageLoaded = 1

    private var remove_logo_edit_image_bt: ConstraintLayout ?= null
    private var content_dynamic_link_text: String? = null
    private var isShareIntentStarted = false
    private var firstTime: Boolean = false
    private var adLayout: LinearLayout ?= null
    private var nativeAd: NativeAd? = null
    private var noInternet: ConstraintLayout ?= null
    private var firstCollection: Boolean = false
    private var imagesDetails: ImagesDetails ?= null

    private var APPLICATION_ID: String? = null
    lateinit var adLoader: AdLoader.Builder
    private var adView: AdView? = null
    private var appLink: String? = null
    private var appVersion: String? = null
    private var build: String? = null
    private var categoryAdapter: CategoriesAdapter? = null
    private var categoryId: String? = null
    var closeLogo: ImageView? = null
    private var createVideoViewModel: CreateVideoViewModel? = null
    private var current = 0
    private var extraBundle: Bundle? = null
    private var failedToLoadAd = false
    private var futureComment: ImagesModel? = null
    private var futureFollow: ImagesModel? = null
    private var futureLike: ImagesModel? = null
    private var imageHomeViewModel: ImageHomeViewModel? = null
    private var imgClose: ImageView? = null
    var isDebug = false
    private var isRemoveWaterMarkClicked = false
    private var language: String? = null
    private var lastSelectedItem = 0
    lateinit var linearLayoutManager: LinearLayoutManager
    private var link: String? = null
    private var listOfStickers: List<StickerModel>? = null
    var lottieParent: ConstraintLayout? = null
    /**
     * Written fully qualified because the simple name InterstitialAd already means the imported
     * com.facebook.ads class held in interstitialAdFAN. These are two separate ad objects, and
     * neither field replaces the other.
     */
    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var mRewardedAd: RewardedAd? = null
    private var mainView: ConstraintLayout? = null
    private var noMoreCollectionData = false
    private var notificationManager: NotificationManager? = null
    private var path: String? = null
    private var previous = 0
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var showInstruction = false
    private var showInstructionEmoji = false
    private var showRewardedAdInEditImageScreen = false
    private var show_loading_animation: String? = null
    private var targetImageModel: ImagesModel? = null
    private var tempItem: ImagesModel? = null
    private lateinit var imageType: String
    /**
     * Launchers must come from registerForActivityResult before the activity reaches STARTED,
     * normally during creation. Registering later throws IllegalStateException, and reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var pickMedia2: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    private var listOfCategories: List<ImagesCategoryModel>? = null
    private lateinit var collectionLayout: CollectionLayout
    private var noMoreSelectedCatogoryImages = false
    private var cachedImage = false
    private var showInstantQuiz = false
    private var imagesToBeSendBack: List<Any>? = null
    private var str: String? = null
    private lateinit var requestPermission: ActivityResultLauncher<String>
    /**
     * The list references are fixed; only their contents change.
     */
    private val changedItemPos: MutableList<Int> = ArrayList()
    private val studioFollowChange: MutableList<String> = ArrayList()
    private var imageListener: PhotoEditor.ImageListener? = null
    private var pickerSelectImage: ActivityResultLauncher<Intent>? = null
    private var notificationId = 0

}
