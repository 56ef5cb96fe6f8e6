package com.image.stories.images.photoediting

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.com.brochill.helpers.Resource
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.ads.InterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.R
import com.image.stories.images.CropImageActivity
import com.image.stories.images.ImageHomeFragment
import com.image.stories.images.ImageHomeViewModel
import com.image.stories.images.LoadAds
import com.image.stories.images.Utils.FileUtilities
import com.image.stories.images.Utils.ImageAdPlacement
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.CategoriesAdapter
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.bg_remove.AiFeatureNew
import com.image.stories.images.bg_remove.BgRemoveResponseNew
import com.image.stories.images.bg_remove.NewImageData
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import com.image.stories.images.component.CustomDialogListView
import com.image.stories.images.component.ImageScreenMenuBottomSheetFragment
import com.image.stories.images.component.loader.LoaderType
import com.image.stories.images.dialogBox.DownloadDialog
import com.image.stories.images.helpers.Constants
import com.image.stories.images.helpers.ImagesListener
import com.image.stories.images.helpers.Injector
import com.image.stories.images.helpers.NetworkConnectionHelper
import com.image.stories.images.helpers.SearchActivityCenterlizeClass
import com.image.stories.images.helpers.SearchActivityCenterlizeClass.Companion.listOfImages
import com.image.stories.images.helpers.SearchActivityCenterlizeClass.Companion.listOfStudio
import com.image.stories.images.helpers.SearchActivityCenterlizeClass.ImageInfo
import com.image.stories.images.helpers.Utils
import com.image.stories.images.helpers.Utils.Companion.log
import com.image.stories.images.helpers.Utils.Companion.showShortToast
import com.image.stories.images.models.BaseResponse
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.DynamicContent
import com.image.stories.images.models.ImageCategoriesResponse
import com.image.stories.images.models.ImagesCategoryModel
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.ImagesUri
import com.image.stories.images.models.QuizzStatusInfo
import com.image.stories.images.models.ReportItem
import com.image.stories.images.models.ReportSuggestionResponse
import com.image.stories.images.models.StickerModel
import com.image.stories.images.models.VideoTexts
import com.image.stories.images.permissionimages.PermissionHandleImages
import com.image.stories.images.permissionimages.PermissionsImages
import com.image.stories.images.photoediting.base.BaseActivity
import com.image.stories.images.photoediting.tools.EditingToolsAdapter
import com.image.stories.images.photoediting.tools.ToolType
import com.image.stories.images.repo.CommentRepo
import com.image.stories.images.repo.FollowRespository
import com.image.stories.images.repo.ReportSuggestionRepo
import com.image.stories.images.viewmodel.CreateVideoViewModel
import com.image.stories.images.viewmodel.EditImageViewModel
import com.zhihu.matisse.Matisse
import ja.burhanrashid52.photoeditor.ImagesDetails
import ja.burhanrashid52.photoeditor.MultiTouchListener
import ja.burhanrashid52.photoeditor.OnDragListener
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.TextData
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import tyrantgit.explosionfield.ExplosionField


/**
 * Acts as the one listener for the pager adapter, the photo editors, the bottom sheets, the ad
 * reward callback and the EasyPermissions results, so much of the behaviour arrives through the
 * overrides below rather than through calls made inside the class. Paging state (pageNo,
 * lastPageLoaded, noMoreData, noMoreSelectedCatogoryImages, firstCollection, cachedImage) is
 * shared between the page callback, the tab listener and the images observer, and each of them
 * reads what the others wrote, so changing one reset can change which list is requested next.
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
     * Layer for the user's own photo and for the brush, opacity, colour and eraser settings;
     * applyImage adds the photo here and, for templates without AI features, clears this layer
     * first so only one photo is ever placed.
     */
    private var mPhotoEditor: PhotoEditor? = null
    /**
     * Layer that holds the template image through addFullImage; it is built with the third builder
     * flag set and pinch text scaling off, and it is cleared together with the photo layer
     * whenever a photo is applied to a template without AI features.
     */
    private var mPhotoEditor2: PhotoEditor? = null
    /**
     * Layer for text, emoji, stickers and the watermark; the ToolType undo and redo act on this
     * layer only, while the undo and redo buttons wired in initViews act on all three layers at
     * once.
     */
    var mPhotoEditor3ForStickEmojiText: PhotoEditor? = null
    private var mPropertiesBSFragment: PropertiesBSFragment? = null
    private var mEmojiBSFragment: EmojiBSFragment? = null
    private var textEditorDialogFragment: TextEditorDialogFragment? = null
    /**
     * The single canvas view that all three editors are built on, found on the first bind of the
     * edit page.
     */
    private var mPhotoEditorView: PhotoEditorView? = null
    /**
     * Width and height of the editing frame, filled once the share layout has been laid out: the
     * device height minus the status bar minus the share layout height, and the full device width.
     * They stay null until that posted step runs.
     */
    private var frame_layout_width: Int? = null

    private var frame_layout_height: Int? = null
    /**
     * Read by onBackPressed: while true, back only calls showFilter(false) and does not open the
     * exit dialog.
     */
    private var mIsFilterVisible = false
    private var mImageFile: File? = null
    /**
     * Empty-state view shown or hidden by initViews and showErrorLayout.
     */
    private var emptyView: ConstraintLayout? = null
    private var mRootView: ConstraintLayout? = null
    /**
     * Delete area, bin and labels passed to every add call on the editors, so any placed text,
     * emoji, sticker or photo can be dragged onto the same bin; its height is set to the share
     * layout height on the first bind.
     */
    var deleteViewArea: FrameLayout? = null
    var deleteImage: ImageView? = null
    var deleteText: TextView? = null
    var deleteBin: ImageView? = null
    var deleteGroup: Group? = null
    var childConstraint: ConstraintLayout? = null
    private var imageLayout: LinearLayout? = null
    private var textLayout: LinearLayout? = null
    private var emojiLayout: LinearLayout? = null
    private var stickersLayout: LinearLayout? = null
    /**
     * Captured on the first bind of the edit page and copied into the delete area's height; it is
     * 0 when the share layout had not been measured yet at that moment.
     */
    private var shareLayoutHeight: Int = 0

    private var share_layout: LinearLayout? = null
    private var editLayoutHeight: Int = 0
    private var editLayout: ConstraintLayout? = null
    private var editLayoutGroup: Group? = null
    /**
     * Locale from the launch extras, matched against the dynamic content entries in shareImage to
     * pick the localised share text.
     */
    private var locale: String? = null
    var viewModel: EditImageViewModel? = null
    private var imageData: NewImageData? = null
    private var more: LinearLayout? = null
    private var instagram3: LinearLayout? = null
    private var facebook3: LinearLayout? = null
    private var whatsapp: LinearLayout? = null
    private var download3: LinearLayout? = null
    /**
     * Template detail response; its ai_features decide isAIimage, and its data supplies imageData
     * and the background removal URL.
     */
    private var imagesModel: SingleImageDetailsNew? = null
    /**
     * JSON read by getUrlBylang to pick the image shown when a template is disabled or inactive.
     */
    private var remoteConfig: String? = null
    private var openFrom: String? = null
    private var targetCollection: String? = null
    var imageId: String? = null
    /**
     * URL of the template image handed to addFullImage each time a photo is applied to a non-AI
     * template.
     */
    private var selectedTheme: String? = null
    private var quizId: String? = null
    private var endPoint: String? = null
    private var selectedImage: ImagesModel? = null
    var collectionId: String? = null
    private var interstitialAdFAN: InterstitialAd? = null
    private var currentPos = 0
    private var mWonderFont: Typeface? = null
    /**
     * URI of the last saved edit, used as the stream for the WhatsApp, Instagram, Facebook and
     * chooser shares; every editor add, remove or view change sets it back to null so a file saved
     * before the change is not reused, and each share branch in downloadDialog does nothing while
     * it is null.
     */
    private var mSaveImageUri: Uri ?= null
    private var captureUri: Uri? = null
    private var notificationCollectionId: String ?= null
    /**
     * Path of the saved download used for the notification; the download button resets it to null
     * before each save, and downloadDialog posts a notification only when it is set.
     */
    private var finalPath: String? = null
    private val mEditingToolsAdapter = EditingToolsAdapter(this)
    private var endpoint: String? = null
    private var dialog: DownloadDialog? = null
    /**
     * Set once the user has earned a reward; while true, a failed rewarded ad load no longer falls
     * back to the rewarded interstitial.
     */
    var isUserRewarded = false
    /**
     * Chooses the action after a permission grant in onPermissionsGranted and isPermissionGranted:
     * true saves the image, false shares it directly. Every share button sets it to true before
     * asking.
     */
    private var tryingToDownload: Boolean = true
    private var isCollectionLoading = false
    private var adapter: ImageHomeAdapterNew? = null
    var imagecategory_rv: RecyclerView? = null
    var mainFramelayout: ConstraintLayout? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Exposes the loader dialog to BaseActivity; it stays null until initAlertDialog runs on the
     * first bind of the edit page.
     */
    override val loader get() = progressDialog
    private var reportSuggestionResponse: ReportSuggestionResponse? = null
    /**
     * One of "whatsapp", "facebook", "instagram", "other" or "download", set by the share buttons
     * and read in downloadDialog; "other" matches none of its named branches and falls to the
     * generic chooser.
     */
    private var lastPlatformSelected: String? = null
    /**
     * Only receives the FAILED progress when saveBitmap(bitmap, file) throws.
     */
    private var listenerDialog: DownloadDialog.DialogCreateListener? = null
    private var isEndPoint = false
    /**
     * Cleared when the edit request reports an error and set again when the template details
     * arrive.
     */
    private var isImageLoaded = true

    /**
     * Once true, the share buttons and onPermissionsGranted stop stamping the watermark before
     * saving; only giveRewardToUser sets it.
     */
    private var removeWaterMark = false
    /**
     * The remove-watermark button, shown when any of the rewarded or interstitial ads loads and
     * hidden again after the reward.
     */
    private var removeWaterMarkButton: ConstraintLayout? = null
    lateinit var viewPager2: ViewPager2
    private var undoButton: ImageView? = null
    private var redoButton: ImageView? = null
    private var backButton: ImageView? = null
    var removeBorder: LinearLayout? = null
    var imgBlur: ImageView? = null
    private var watermarkImageView: ImageView? = null
    var pendingShareAction : String ?= null
    /**
     * Reused by showFilter, which clones the current root constraints into it on every call.
     */
    private val mConstraintSet = ConstraintSet()
    private var stickerPageNo = 1
    private var cureentSelectedItem: ImagesModel? = null
    private var languageName : String ?= null
    private var languageId : String ?= null
    private var isOnlyEnglish : Boolean = false
    /**
     * Host callbacks used with !!, so showing an instruction dialog or reporting an ad failure
     * throws if Injector did not supply them.
     */
    val interfaceWithParent = Injector.editTextParentInterface
    /**
     * Handles a Matisse picker result: only the first returned URI is resolved to a file path and
     * passed to the crop screen under request 3000, whose result hands the crop to another edit
     * screen; any failure while resolving is logged and nothing opens.
     */
    private var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                override fun onActivityResult(result: ActivityResult) {
                    if (result != null) {

                        if (result.resultCode == RESULT_OK) {
                            val data = result.data
                            if (data != null) {
                                try {
                                    var path: String? = FileUtilities.getRealPath(
                                        this@EditImageActivity,
                                        Matisse.obtainResult(data)[0]
                                    )
                                    Log.d("status", "path : " + path)
                                    val asdf = Intent(this@EditImageActivity, CropImageActivity::class.java)
                                    asdf.putExtra("uri",path)
                                    startActivityForResult(asdf,3000)

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Log.d("status", " error : " + e.message)

                                    Utils.log("EditImageActivity result bitmap3 exception" + e.toString())
                                }
                            }
                        }
                    }
                }

            })

    /**
     * Launched for the storage permission when an uncustomised share or download finds none; a
     * grant drops the pending share item and a denial is only logged, so in both cases the user
     * taps the action again to continue.
     */
    var permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            Utils.log("permission granted")
            if (pendingShareItem != null) {
                pendingShareAction
                pendingShareItem = null
            }
        } else {
            Utils.log("permission denied")
        }
    }

    /**
     * Reset to false by both applyImage overloads.
     */
    private var isResized: Boolean = false
    /**
     * Item picked for editing with the user's photo; the request 3000 result reads its image_url
     * or its grouped entry at currentItem.
     */
    private var imageItem: ImagesModel? = null
    var lottie: LottieAnimationView? = null
    private var emptyImage: ImageView? = null
    /**
     * Page number for category and notification-collection requests; reset to 1 on tab change and
     * on refresh, and raised by the page callback when the last item is shown while noMoreData is
     * false.
     */
    var pageNo = 1

    private var isCollection = false
    private var noMoreData = false
    /**
     * Adapter index of the item the screen was opened for, from getIndexByEdgeId; -1 or null means
     * it is not in the list, and the checks that read it then skip focusing the edit page.
     */
    private var currentItem: Int? = 0
    private var nextItem: Int? = 1
    private var preItem: Int? = -3

    private var collectionPage = 1
    /**
     * Read from the extra bundle with a default of 0.
     */
    private var videoPos : Int ?= -3

    private var content_not_found: LinearLayout? = null
    /**
     * Page counter for the list the screen was launched from (a search endpoint or the launch
     * collection), kept apart from pageNo; when it is 1 bindDataToRv jumps back to the first page.
     */
    private var lastPageLoaded = 1
    private var remove_logo_edit_image_bt: ConstraintLayout ?= null
    private var content_dynamic_link_text: String? = null
    /**
     * Set just before any share intent starts and cleared in onResume, so further taps while the
     * share target is opening start nothing.
     */
    private var isShareIntentStarted = false
    /**
     * True until setEditImageViews has bound the edit page once; an exception during that bind
     * leaves it true, so the next bind tries again from the start.
     */
    private var firstTime = true
    private var adLayout: LinearLayout ?= null
    private var nativeAd: NativeAd? = null
    private var noInternet: ConstraintLayout ?= null
    /**
     * True while the first tab of the collection bar is selected; tabClicked sets it to pos == 0,
     * and the launch-list branches of checkFrom and fetchImages apply only while it is true.
     */
    private var firstCollection: Boolean = true
    private var imagesDetails: ImagesDetails ?= null
    /**
     * Prefix of the FileProvider authority used by buildFileProviderUri.
     */
    private var APPLICATION_ID: String? = null
    lateinit var adLoader: AdLoader.Builder
    private var adView: AdView? = null
    private var appLink: String? = null
    private var appVersion: String? = null
    private var build: String? = null
    private lateinit var categoryAdapter: CategoriesAdapter
    private var categoryId: String? = null
    var closeLogo: ImageView? = null
    private var createVideoViewModel: CreateVideoViewModel? = null
    /**
     * current and previous hold the last two selected pager positions; current greater than
     * previous means the user moved down the feed.
     */
    private var current = 0
    /**
     * Nested launch bundle, reused when the request 3000 result launches the other edit screen; a
     * fresh bundle is made when it is null.
     */
    private var extraBundle: Bundle? = null
    /**
     * Once a native ad request cannot even be made, bindDataToRv stops inserting ad slots for the
     * rest of the screen's life.
     */
    private var failedToLoadAd = false
    /**
     * Pending comment, follow and like actions; bindDataToRv looks each one up in the adapter
     * after new data is bound, replays it through userWantsTo, and clears it whether or not it was
     * found.
     */
    private var futureComment: ImagesModel? = null
    private var futureFollow: ImagesModel? = null
    private var futureLike: ImagesModel? = null
    private lateinit var imageHomeViewModel: ImageHomeViewModel
    private var imgClose: ImageView? = null
    var isDebug = false
    private var isRemoveWaterMarkClicked = false
    private var language: String? = null
    /**
     * Adapter index of the item picked for editing, recorded before the picker opens.
     */
    private var lastSelectedItem = 0
    lateinit var linearLayoutManager: LinearLayoutManager
    private var link: String? = null
    private var listOfStickers: List<StickerModel>? = null
    var lottieParent: ConstraintLayout? = null
    var mInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    var mRewardedAd: RewardedAd? = null
    private var mainView: ConstraintLayout? = null
    /**
     * Set when a collections page comes back empty, after which dragging the bar no longer
     * requests more pages.
     */
    private var noMoreCollectionData = false
    private var notificationManager: NotificationManager? = null
    /**
     * File path of the user's chosen photo, from the launch extras or from a crop result;
     * loadImageInfoFrame and the background removal read it.
     */
    private var path: String? = null
    private var previous = 0
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    /**
     * Whether the text instruction dialog is still to be shown; it is shown once and then saved as
     * false through the host.
     */
    var showInstruction = false
    private var showInstructionEmoji = false
    private var showRewardedAdInEditImageScreen = false
    /**
     * Loader animation data from the launch extras, required by initAlertDialog.
     */
    private var show_loading_animation: String? = null
    /**
     * The adapter item that owns the edit page; its image_url, or an entry of its listOfImages,
     * becomes the template on the first bind.
     */
    private var targetImageModel: ImagesModel? = null
    private var pendingShareItem: ImagesModel? = null
    private val imageType: String = ""
    /**
     * Photo picker for replacing the photo inside this editor; the picked URI goes to the crop
     * screen under request 2000, and a cancelled pick gives null and does nothing.
     */
    private val pickMedia =
        registerForActivityResult<PickVisualMediaRequest, Uri>(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val intent = Intent(this, CropImageActivity::class.java)
                intent.putExtra("uri", uri.toString())
                startActivityForResult(intent, 2000)
            }
        }

    /**
     * Same picker, but the crop result comes back under request 3000, which hands the cropped
     * photo to another edit screen and finishes this one.
     */
    private val pickMedia2 =
        registerForActivityResult<PickVisualMediaRequest, Uri>(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val intent = Intent(this, CropImageActivity::class.java)
                intent.putExtra("uri", uri.toString())
                startActivityForResult(intent, 3000)
            }
        }

    /**
     * Registered only after a collections page arrives, and always unregistered first so repeated
     * registration cannot deliver page events twice.
     */
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            private var scrollState = 0
            // On each selection it records a view, slides the collection bar, binds the edit views
            // if this page is the editor, and requests the next page once the last item is
            // reached.
            override fun onPageSelected(position: Int) {
                previous = current
                current = position

                // A view is recorded only for normal feed images, never for the edit page itself.
                if (adapter?.getItem(position) is ImagesModel) {
                    val item = adapter?.getItem(position) as ImagesModel
                    if (!item.isTargetEditImage) {
                        item.edge_image_id?.let {
                            viewModel?.viewsImage(it)
                        }
                    }
                }
                // Moving down the feed slides the collection bar away; moving up brings it back,
                // unless the page is the editor or a native ad.
                if (current > previous) {
                    if (imagecategory_rv?.visibility == View.VISIBLE) {
                        animateAndHideCollection()
                        Log.e("ImageModulleee", "Default up")
                    }
                }
                try {
                    if (adapter?.getDataSet()?.get(position) is ImagesModel) {
                        // The edit page and native ad pages hide the bar at once without
                        // animation.
                        if ((adapter?.getDataSet()?.get(position) as ImagesModel).isTargetEditImage) {
                            if (imagecategory_rv?.visibility == View.VISIBLE) {
                                imagecategory_rv?.visibility = View.GONE
                            }
                        } else if (current < previous) {
                            if (imagecategory_rv?.visibility != View.VISIBLE) {
                                animateAndShowCollection()
                            }
                        }
                    } else if (adapter?.getDataSet()?.get(position) is NativeAd) {
                        if (imagecategory_rv?.visibility == View.VISIBLE) {
                            imagecategory_rv?.visibility = View.GONE
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // position is not in the loaded data set yet
                }
                // findViewHolderForAdapterPosition returns null while the page is not laid out
                // yet, and the type check then skips binding; the scroll-idle handler below tries
                // again.
                if ((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                        position
                    )
                    is ImageHomeAdapterNew.EditImageViewHolder
                ) setEditImageViews(
                    ((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                        position
                    ) as ImageHomeAdapterNew.EditImageViewHolder?)?.itemView!!
                )

                // load the next page once the last item is reached
                if (checkFrom() && !noMoreSelectedCatogoryImages) {
                    // Worked example: with 10 items and position 9 selected, position + 1 equals
                    // itemCount, so lastPageLoaded goes from 1 to 2 and the launch list is fetched
                    // without resetting pageNo; the return keeps pageNo from advancing as well.
                    if (adapter?.itemCount == position + 1) {
                        lastPageLoaded++
                        fetchImages(categoryId, false)
                        return
                    }
                }
                // Otherwise the category list pages by pageNo; noMoreData, set when an empty page
                // or a failure arrives, stops further requests until a refresh clears it.
                if (!noMoreData && adapter?.itemCount == position + 1) {
                    pageNo++
                    fetchImages(categoryId)
                }

            }

            // Once scrolling settles, the first visible page is checked again, because
            // onPageSelected can fire before the target page's holder exists.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val item = adapter?.getItem(getFirstVisibleItemInsideRecycleView())
                    // Only the edit page is rebound; when its holder is still missing,
                    // enableAndDisableViewPager(null) is called instead.
                    if (item is ImagesModel && item.isTargetEditImage) {
                        if ((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                getFirstVisibleItemInsideRecycleView()
                            ) is ImageHomeAdapterNew.EditImageViewHolder
                        ) {
                            setEditImageViews(((viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                                getFirstVisibleItemInsideRecycleView()
                            ) as ImageHomeAdapterNew.EditImageViewHolder?)?.itemView!!)
                        } else {
                            enableAndDisableViewPager(null)
                        }
                    }
                }
                scrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        }

    /**
     * Last collections page received; the bar itself works from its own list inside
     * categoryAdapter.
     */
    private var listOfCategories: List<ImagesCategoryModel> = ArrayList()
    /**
     * Preference for the collection bar shape, read by showNoInternet.
     */
    val collectionLayout: CollectionLayout? = Values.appPrefernceForImage?.collectionLayout
    /**
     * Starts true, meaning the launch list is exhausted or not in use;
     * setNoMoreSelectedCatoforyImages clears it when checkFrom holds, and an empty page from that
     * list sets it again.
     */
    var noMoreSelectedCatogoryImages: Boolean = true

    /**
     * When true and the shared list has items, fetchImages binds that list instead of making a
     * request and then sets this to false so later pages come from the server; onCreate sets it
     * false while seeding the adapter.
     */
    private var cachedImage: Boolean = true
    /**
     * Lets a cached-list bind jump to quizId once; it is cleared after the jump and by
     * refershCode.
     */
    var showInstantQuiz: Boolean = true
    /**
     * Images received while the launch list is still paging, kept for the host; it is cleared when
     * that list is reloaded or left.
     */
    private var imagesToBeSendBack: MutableList<Any> = mutableListOf()
    /**
     * Id of the image being reported, kept until the user picks a reason.
     */
    var reportedImageId: String = ""
    // The result is not used further; the save flow continues through EasyPermissions
    private val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            isGranted
        }

    /**
     * Adapter positions of items liked, commented or shared here, each stored once.
     */
    private val changedItemPos: MutableList<Int> = ArrayList()

    /**
     * Studio ids whose follow state changed here, each stored once.
     */
    private val studioFollowChange: MutableList<String> = ArrayList()
    /**
     * Reloads the drawable already set on the given ImageView through Glide and puts the result
     * back; onLoadCleared leaves the view as it is.
     */
    var imageListener: PhotoEditor.ImageListener = PhotoEditor.ImageListener { view ->
        Glide.with(this@EditImageActivity).load(view.drawable)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    // Picks an image with Matisse and opens it in the crop screen
    var pickerSelectImage: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    try {
                        val uris = Matisse.obtainResult(data)
                        // Only the first selected URI is used; a failure while resolving its path
                        // is logged and the crop screen is not opened.
                        val filePath: String = FileUtilities.getRealPath(this, uris[0])
                        Log.d("status", "path : $filePath")
                        val resultIntent = Intent(this, CropImageActivity::class.java)
                        resultIntent.putExtra("uri", filePath)
                        startActivityForResult(resultIntent, 2000)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("status", " error : ${e.message}")
                    }
                }
            }
        }

    /**
     * Increased before each notification, so every download gets its own notification instead of
     * replacing the previous one.
     */
    private var notificationId = 0
    private var tempString = ""
    companion object {
        private const val FILE_PROVIDER_AUTHORITY = "com.burhanrashid52.photoeditor.fileprovider"
        private const val CAMERA_REQUEST = 52
        /**
         * Used as the permission request code for picking a photo, so onPermissionsGranted opens
         * the picker for it; onActivityResult also reads 100 together with result code 101 as a
         * follow change.
         */
        private const val PICK_IMAGES = 100
        /**
         * Custom action accepted by handleIntentImage alongside ACTION_EDIT.
         */
        private const val ACTION_NEXTGEN_EDIT = "action_nextgen_edit"
        private const val TAG = "photoEditor"
        /**
         * Channel id shared by createNotificationChannel and both notification builders; from API
         * 26 a notification posted to a channel that does not exist is not shown, so the channel
         * is created first.
         */
        const val BroChillVid = "brochill_vid_channel"

        /**
         * Asks the media scanner to index the file so it appears in the gallery; the path must not
         * be null, since File(null) throws.
         */
        private fun galleryAddPic(context: Context, imagePath: String?) {

            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val f = File(imagePath)
            val contentUri: Uri = Uri.fromFile(f)
            mediaScanIntent.data = contentUri
            context.sendBroadcast(mediaScanIntent)

        }

        /**
         * Draws the view's background, or a transparent fill when it has none, and then the view
         * itself onto a new ARGB_8888 bitmap of the view's current size. A null view throws at the
         * !!, and a view not yet laid out has width or height 0, for which Bitmap.createBitmap
         * throws.
         */
        fun getBitmapFromView(
            view: View?,
            removeBorder: LinearLayout?,
            closeLogo: ImageView?
        ): Bitmap {

            val returnedBitmap = Bitmap.createBitmap(
                view!!.width, view.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(returnedBitmap)
            val bgDrawable = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.TRANSPARENT)
            }

            view.draw(canvas)
            return returnedBitmap
        }
    }

    /**
     * Host callbacks for this screen; the instruction flags are saved as false right after their
     * dialog has been shown once.
     */
    interface InterfaceWithParent{
        fun startDashboard(context: Context?)
        fun saveShowInstruction(showInstruction : Boolean?)
        fun saveShowInstructionEmoji(showInstructionEmoji : Boolean?)
        fun putAdFailureEvent(
            screenName: String?,
            network: String?,
            adsType: String?,
            responseCode: String?,
            failureMsg: String?
        )
    }

    /**
     * Sets the URI that the share branches in downloadDialog send.
     */
    fun setMSaveImageUri(mSaveImageUri: Uri?) {
        this.mSaveImageUri = mSaveImageUri
    }

    /**
     * Builds the loader dialog: the AI filters loader is chosen when the current template has AI
     * features, otherwise the plain loader, and a loader without a URL plays the bundled default
     * animation. languageName and show_loading_animation come from the launch extras and must be
     * set, or the !! throws.
     */
    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.lottie_anim_dialog_alert, null)
        builder.setView(view)
        val lottieView: LottieAnimationView? =
            view?.findViewById<LottieAnimationView>(R.id.lottie)
        val loader_text: TextView? = view?.findViewById<TextView>(R.id.img_text)
        val primaryLoader = Utils.filterLoaderData(
            if (isAIimage()) LoaderType.AI_FILTERS else LoaderType.LOADING,
            languageName!!,
            isOnlyEnglish,
            show_loading_animation!!,
            this
        )
        // With no matching loader data, the dialog is still built, and its animation and text stay
        // as the layout defines them.
        if (primaryLoader != null && lottieView != null) {
            if (primaryLoader.url.isNotEmpty()) {
                lottieView.setAnimationFromUrl(primaryLoader.url)
            } else {
                lottieView.setAnimation(R.raw.default_loader)
            }
            if (loader_text != null) {
                loader_text.text = primaryLoader.text
            }
        }
        // progressDialog is read with !! by the detail, edit and background-removal handlers, so
        // it must exist before those results arrive; setEditImageViews builds it through initViews
        // before subscribing.
        progressDialog = builder.create()
        progressDialog!!.setCanceledOnTouchOutside(false)

    }

    // Reads the launch extras, then wires the image pager and the collection list
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image_2)

        val bundle = intent.extras


        // The shared like, save and share overrides and the studio follow map are emptied, so this
        // visit starts with none.
        SearchActivityCenterlizeClass.listOfImages.clear()
        SearchActivityCenterlizeClass.listOfStudio.clear()
        // The screen must be started with extras; a missing bundle throws here.
        isDebug = bundle!!.getBoolean("isDebug")

        appVersion = bundle.getString("appVersion")
        val build = bundle.getString("build") ?: "0"

        // All launch-list details come from the nested extra bundle; without it quizId, endpoint
        // and the launch collection stay null and the screen only pages categories.
        if (bundle.getBundle("extraBundle") != null) {
            quizId = bundle.getBundle("extraBundle")
                    ?.getString("quizId")

            notificationCollectionId = bundle.getBundle("extraBundle")
                ?.getString("notificationCollectionId")

            videoPos = bundle.getBundle("extraBundle")
                ?.getInt("videoPos", 0) ?: 0

            endpoint = bundle.getBundle("extraBundle")?.getString("endpoint")

            lastPageLoaded = bundle.getBundle("extraBundle")
                ?.getInt("lastPageNo", 1) ?: 1

            language = bundle.getBundle("extraBundle")
                ?.getString("language")
            languageId = bundle.getBundle("extraBundle")
                ?.getString("languageId")
                ?: Values.appPrefernceForImage?.language
            isCollection = bundle.getBundle("extraBundle")
                ?.getBoolean("isCollection") ?: false
            isEndPoint = bundle.getBundle("extraBundle")
                ?.getBoolean("isEndPoint") ?: false

            // Defaults to "all-images" and is copied into both categoryId and collectionId, so the
            // first fetch and the tab matching both use the launch collection.
            targetCollection = bundle.getBundle("extraBundle")
                ?.getString("targetCollection") ?: "all-images"
            categoryId = targetCollection
            collectionId = targetCollection
            extraBundle = bundle.getBundle("extraBundle")


        }
        // A photo path given at launch is placed into the frame once the template details arrive.
        if (bundle.containsKey("path"))
            path = bundle.getString("path")

        if (bundle.containsKey("pageNo"))
            pageNo = bundle.getInt("pageNo")


        // Reloads the lists when the user logs in while this screen is open, so like, save and
        // follow states come from the logged-in session; a logout only updates the flag.
        Values.isUserLoginLive?.observe(this, { isLoggedIn ->
            Utils.log("total comments from dashboard: $isLoggedIn")
            if (Values.isUserLogedIn != isLoggedIn) {
                Values.isUserLogedIn = isLoggedIn
                if (Values.isUserLogedIn) {
                    refreshAgain()
                }

            }
        })


        // Starts loading the interstitial ad in the background; its callback does nothing here.
        lifecycleScope.launch {
            Values.interfaceForParent?.loadAds(
                this@EditImageActivity,
                LoadAds.INTERSTITIAL
            ) { }
        }


        remoteConfig = bundle.getString("remoteConfig")
        showRewardedAdInEditImageScreen = bundle.getBoolean("showRewardedAdInEditImageScreen")
        languageName = bundle.getString("languageName")
        isOnlyEnglish = bundle.getBoolean("isOnlyEnglish")
        showInstruction = bundle.getBoolean("showInstruction")
        showInstructionEmoji = bundle.getBoolean("showInstructionEmoji")
        content_dynamic_link_text = bundle.getString("content_dynamic_link_text")
        locale = bundle.getString("locale")
        appLink = bundle.getString("appLink")
        APPLICATION_ID = bundle.getString("APPLICATION_ID")
        show_loading_animation = bundle.getString("show_loading_animation")


        // The edit view model serves the template edit, download and share calls; the home view
        // model serves collections, images, likes and saves.
        viewModel = ViewModelProviders.of(this).get(EditImageViewModel::class.java)
        viewModel?.setEditImageRepo(Values.imageApiClient)

        imageHomeViewModel = ViewModelProviders.of(this).get(ImageHomeViewModel::class.java)
        imageHomeViewModel.setApiClient(Values.imageApiClient)

        link = intent.getStringExtra("img_link")


        // appVersion and the language preference must be present, or the !! throws before the
        // layout is wired.
        createVideoViewModel = ViewModelProviders.of(
            this,
            Injector.createVideoFactory(
                this,
                appVersion!!,
                build,
                Values.appPrefernceForImage?.language!!
            )
        ).get(CreateVideoViewModel::class.java)

        logScreen()
        Utils.setBottomNavColors(window,this)

        subscribeToImages()

        subscrbeToImagesCategories()

        emptyImage = findViewById(R.id.no_saved_video_iv)
        emptyView = findViewById(R.id.empty_include)

        viewPager2 = findViewById(R.id.viewpager2)


        imagecategory_rv = findViewById(R.id.imagecategory_rv)


        val context = this
        // The adapter calls back into this activity for actions, saves and the report tool.
        adapter = ImageHomeAdapterNew(
            context = this,
            listener = this,
            onSaveListener = this,
            onItemSelectedNew = this,
            isUserLogin = Values.isUserLogedIn,
            supportFragmentManager = this.supportFragmentManager,
            isSearchHome = false
        )

        adapter?.setIsFromEditImageActvitity(true)

        // An item tap toggles the collection bar with animation, except when the tap comes from an
        // ad.
        adapter?.setImageHomeFragment(object :
            ImageHomeFragment.OnImageHomeFragment{
            override fun showCollection(ads: Boolean) {


                if (!ads) {
                    if (!(imagecategory_rv?.visibility == View.VISIBLE)) {
                        animateAndShowCollection()
                    } else if(imagecategory_rv?.visibility == View.VISIBLE) {
                        animateAndHideCollection()
                    }
                }
            }


        })
        subscribeToSaveOrUnsave()

        // The pager starts with the list saved by the launching screen, so the tapped item can be
        // found and focused without waiting for the network.
        val imagesListSavedInCenterlizeClass =
            SearchActivityCenterlizeClass.imageAdapterDataListForEditImage

        cachedImage = false

        adapter?.setDataSet(imagesListSavedInCenterlizeClass)
        viewPager2.adapter = adapter
        adapter?.notifyDataSetChanged()

        val context2 = context
        // Values.collectionLayout must be set by the host before this screen opens.
        val collectionLayout = Values.collectionLayout!!
        categoryAdapter = CategoriesAdapter(
            collectionLayout,
            context2,
            object : CategoriesAdapter.imageCategoryListener {

                override fun getFromPreference(key: String): String? {
                    return Values.interfaceForParent?.fetchFromPreference(key)
                }

                override fun saveToPreference(key: String, value: Any) {
                    Values.interfaceForParent!!.setToPreference(key, value)
                }

                // Switches the feed to another collection; the launch list keeps paging by
                // lastPageLoaded when it is the selected tab, and every other tab restarts from
                // page 1.
                override fun tabClicked(
                    imagesCategoryModel: ImagesCategoryModel,
                    pos: Int
                ) {

                    // Computed before firstCollection changes below, because it asks whether the
                    // tab being left was the launch list.
                    val fromLast = checkFromFromLast()

                    firstCollection = pos == 0

                    currentPos = 0
                    categoryId = imagesCategoryModel.edge_category_id
                    noMoreData = false
                    // Returning to the launch list reuses what is loaded and only resets its
                    // paging when the shared list is empty.
                    if (checkFrom()) {

                        val imagesListSavedInCenterlizeClass =
                            SearchActivityCenterlizeClass.imageAdapterDataListForEditImage

                        if (imagesListSavedInCenterlizeClass.isEmpty()) {
                            noMoreSelectedCatogoryImages = false
                            lastPageLoaded = 1
                            adapter?.setDataSet(imagesListSavedInCenterlizeClass)
                            adapter?.notifyDataSetChanged()
                            cachedImage = false
                        }

                        if (NetworkConnectionHelper().connectionStatus(this@EditImageActivity)) {
                            fetchImages(categoryId, false)
                        } else {
                            showNoInternet()
                        }
                    } else {
                        // Leaving the launch list wipes the shared list, the adapter and the
                        // images kept for the host, and marks the launch list done.
                        if (fromLast) {
                            SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                            adapter?.clear()
                            imagesToBeSendBack.clear()
                            noMoreSelectedCatogoryImages = true
                            adapter?.changeDataSet(ArrayList())
                            adapter?.notifyDataSetChanged()
                        } else
                            adapter?.clear()

                        if (NetworkConnectionHelper().connectionStatus(this@EditImageActivity)) {
                            fetchImages(categoryId, true)
                        } else {
                            showNoInternet()
                        }

                    }


                }
            }
        )



        // Offline, the bar stays empty until refreshAgain or refershCode asks again.
        if (NetworkConnectionHelper().connectionStatus(context))
            fetchImagesCollections()
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        linearLayoutManager = manager

        imagecategory_rv?.setLayoutManager(linearLayoutManager)
        imagecategory_rv?.setAdapter(categoryAdapter)


        // The next collections page is requested when the user starts dragging the bar, not when
        // its end is reached; noMoreCollectionData stops this once a page comes back empty.
        imagecategory_rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (!noMoreCollectionData) {
                        if (NetworkConnectionHelper().connectionStatus(this@EditImageActivity)) {
                            fetchImagesCollections()
                        }
                    }
                }
            }
        })


        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL


        // The img_id extra is required; getIndexByEdgeId gives -1 when the id is not in the cached
        // list, and then nothing is focused.
        val integerCurrent = adapter?.getIndexByEdgeId(intent.getStringExtra("img_id")!!)
        currentItem = integerCurrent

        if (integerCurrent != null && integerCurrent > -1) {
            targetImageModel = (adapter?.getItem(currentItem!!) as ImagesModel)
            adapter?.setEditImageAndMakeFocus(currentItem!!)
            viewPager2.setCurrentItem(currentItem!!, false)

            // Posted so the pager has laid out the focused page and its holder exists before the
            // edit views are bound.
            viewPager2.post { runOnUiThread { updateEditImageViews(this) } }


        }


    }

    // Binds the edit views to the first visible page of the pager; throws if that page has no holder yet.
    private fun updateEditImageViews(context: EditImageActivity) {
        val firstVisiblePosition = context.getFirstVisibleItemInsideRecycleView()
        val visibleHolder = context.viewPager2.getChildAt(0) as RecyclerView
        val singleHolder = (visibleHolder as RecyclerView?)?.findViewHolderForAdapterPosition(
            firstVisiblePosition
        ) as ImageHomeAdapterNew.EditImageViewHolder?
        context.setEditImageViews(singleHolder?.itemView!!)

    }

    /**
     * Slides the bar in from its own height above to its place over 500 ms; it is made visible
     * first so the slide is seen. A null bar throws at the !!.
     */
    private fun animateAndShowCollection() {
        val rvHeight: Int? = imagecategory_rv?.height
        imagecategory_rv?.visibility = View.VISIBLE
        val animate = TranslateAnimation(0f, 0f, -rvHeight?.toFloat()!!, 0f)
        animate.duration = 500
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
        })
        imagecategory_rv?.startAnimation(animate)
    }

    /**
     * Slides the bar up by its height and hides it only when the animation ends, so the bar stays
     * drawn during the slide.
     */
    private fun animateAndHideCollection() {
        val rvHeight: Int? = imagecategory_rv?.height
        val animate = TranslateAnimation(0f, 0f, 0f, -rvHeight?.toFloat()!!)
        animate.duration = 500
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                imagecategory_rv?.visibility = View.GONE
            }
        })
        imagecategory_rv?.startAnimation(animate)
    }

    /**
     * Reopens paging of the launch list whenever it is the list being shown.
     */
    fun setNoMoreSelectedCatoforyImages() {
        if (checkFrom()) noMoreSelectedCatogoryImages = false
    }

    /**
     * Only hides the bar before the first collections page is in; once categories exist, later
     * loads or errors leave it shown.
     */
    private fun hideCategoryButton() {
        if (collectionPage == 1) {
            imagecategory_rv?.visibility = View.GONE
        }
    }

    /**
     * True when the tab being left is the launch list: a search endpoint while still on the first
     * tab, or a launch collection that the adapter reports as its last selection.
     */
    fun checkFromFromLast(): Boolean {
        return if (endpoint != null && !isCollection && firstCollection) {
            true
        } else if (collectionId != null && !isEndPoint && categoryAdapter.isLastSelected(
                collectionId!!
            )
        ) {
            true
        } else {
            false
        }

    }

    private fun showCategoryButton() {
        Log.e("showCategoryButton", "hide now")
        imagecategory_rv!!.visibility = View.VISIBLE
    }

    /**
     * Fills the collection bar from paged responses; on the first page it also decides which
     * category the feed should load.
     */
    private fun subscrbeToImagesCategories() {
        imageHomeViewModel.imagesCategoryResponse.observe(this, { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    isCollectionLoading = false
                    // Starts at 1 so the branch without collectionId can read i - 1, the first
                    // collection. With collectionId set and no model matching, i stays 1 and the
                    // second collection is used, or the only one when the list has a single entry.
                    var i = 1
                    val imagesCategoryModelList = resource.data as ImageCategoriesResponse?
                    if (imagesCategoryModelList == null || imagesCategoryModelList.listOfCollections == null || imagesCategoryModelList.listOfCollections!!.isEmpty()) {
                        noMoreCollectionData = true
                        if (listOfCategories.isNotEmpty()) {
                            showCategoryButton()
                            categoryAdapter.addMoreCategory()
                        } else {
                            hideCategoryButton()
                        }
                        Utils.log("imagesCategoryResponse respone is null")
                        return@observe
                    }
                    // Example: for collections a, b, c and collectionId c, i becomes 2 and
                    // categoryId is c; without a collectionId the first collection a is used.
                    if (collectionPage == 1) {
                        if (collectionId != null) {
                            for (model in imagesCategoryModelList.listOfCollections!!) {
                                if (model.edge_category_id == collectionId) {
                                    i =
                                        imagesCategoryModelList.listOfCollections!!.indexOf(
                                            model
                                        )
                                }
                            }
                            i = minOf(i, imagesCategoryModelList.listOfCollections!!.size - 1)
                            categoryId =
                                imagesCategoryModelList.listOfCollections!![i].edge_category_id
                        } else {
                            categoryId =
                                imagesCategoryModelList.listOfCollections!![i - 1].edge_category_id
                        }
                    }
                    // Raised before filtering, so the check for 2 below holds only while handling
                    // the first page.
                    collectionPage++

                    listOfCategories = imagesCategoryModelList.listOfCollections!!
                    if (listOfCategories.isNotEmpty()) {
                        val tempList: MutableList<ImagesCategoryModel> =
                            ArrayList<ImagesCategoryModel>()
                        var index = 0
                        while (index < listOfCategories.size) {
                            // items_count is compared as text, so only collections reporting
                            // exactly "0" are left out of the bar.
                            if (listOfCategories[index].items_count != "0") {
                                tempList.add(listOfCategories[index])
                            }
                            index++
                        }
                        Log.e("tempList", "" + tempList.size)
                        categoryAdapter.listOfSelectedCategories.addAll(tempList)
                        if (collectionPage == 2 && collectionId != null) {
                            categoryAdapter.selectedIndex = i
                        }
                        categoryAdapter.notifyDataSetChanged()
                        setNoMoreSelectedCatoforyImages()
                        // Unregistered first so repeated pages never add the page callback twice.
                        viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback)
                        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)
                    }
                    Utils.log("listOfcattegories is not null size: " + listOfCategories.size)
                }
                Resource.Status.LOADING -> {
                    isCollectionLoading = true
                    if (collectionPage == 1) hideCategoryButton()
                }
                // Only a failure on the first collections page replaces the feed: a message equal
                // to "timeout" (case-sensitive) shows the no-internet state, anything else the
                // server-down state.
                Resource.Status.ERROR -> {
                    isCollectionLoading = false
                    if (collectionPage == 1) {
                        if (resource.message.equals("timeout", ignoreCase = false)) {
                            showNoInternet()
                        } else {

                            showServerDown()
                        }
                    }
                    if (resource.message != null && resource.message!!.length > 0) {
                        Utils.showShortToast(this, resource.message)
                    }
                }
            }
        })
    }

    /**
     * Marks the list done so the page callback stops paging, then shows the server-down item in
     * place of the feed.
     */
    private fun showServerDown() {
        noMoreData = true
        showRV()
        adapter?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.showServerDown()

        hideCategoryButton()
    }

    /**
     * Sets noMoreData so scrolling stops asking for pages; refreshAgain and refershCode clear it
     * again.
     */
    private fun showNoInternet() {
        noMoreData = true
        if (collectionLayout != null && collectionLayout.curved_rectangle_layout) {
            if (collectionLayout.circle_layout) {

            } else {

            }
        }

        showRV()
        showNoInternetInRv()
        hideCategoryButton()
    }

    private fun showNoInternetInRv() {
        adapter?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.showNoInternet()
    }

    /**
     * Requests the current collections page for the images tab; the selected language id and
     * Values.version must be set, or the !! throws.
     */
    private fun fetchImagesCollections() {
        val collectionPageTemp = collectionPage
        val screenName = "images_tab_bottom_collection_0th_item"
        val type = "images"
        val appPreferences = Values.appPrefernceForImage
        val selectedLanguageId = appPreferences?.selectedLanguageId
        val osType = Values.version
        imageHomeViewModel.fetchImagesCollections(
            screenName,
            type,
            collectionPageTemp,
            selectedLanguageId!!,
            osType!!,
            collectionId
        )

    }

    /**
     * Fallback download of the thumbnail into the public Downloads folder, named by elapsed real
     * time; ".jpg" and ".jpeg" sources are saved as JPEG with a ".jpg" name, anything else
     * (including a null URL) as PNG. Example: "a.JPEG" lower-cases to "a.jpeg" and gets ".jpg".
     */
    fun tryDownlaodForThumb(item: ImagesModel) {
        val save_path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator
        val path = File(save_path)
        if (!path.exists()) {
            path.mkdirs()
        }
        var ext = ".jpg"
        if (!(item.thumb_url?.lowercase()?.endsWith(".jpg") == true)) {
            ext = if ((item.thumb_url?.lowercase()?.endsWith(".jpeg") == true))
                ".jpg" else
                ".png"
        }
        val millis = SystemClock.elapsedRealtime()
        val destination = File(path.toString(), millis.toString() + ext)

        Glide.with(this).load(item.thumb_url)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    if (!path.exists()) {
                        path.mkdirs()
                    }
                    val drawable: BitmapDrawable = resource as BitmapDrawable
                    if (drawable.bitmap != null) {
                        val savedPath = saveBitmap(drawable.bitmap, destination, ext)
                        if (savedPath != null) {
                            showDownloadNotification(savedPath)
                            Toast.makeText(
                                this@EditImageActivity, "Image Saved Successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(
                        this@EditImageActivity, "Failed to loading image ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

    }

    /**
     * Saves the full image under a name built from the edge image id, so repeated downloads of the
     * same item write the same file; a failed full-image load falls back to tryDownlaodForThumb.
     * Without storage permission it only asks for it.
     */
    private fun downloadUncustomizedPhotos(item: ImagesModel) {
        if (this.justCheckPermissions()) {
            // Called for its side effect of counting a share with platform "download"; the
            // returned text is not needed here.
            getShareMessage(item, "download")
            val save_path =
                Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/PhotoNest/" + "PhotoNest Images"
            val destination =
                File(save_path + "/" + "PhotoNest_Images" + item.edge_image_id + ".png")
            val path = File(save_path)
            // Create the storage directory if it does not exist
            var ext = ".png"

            if (!path.exists()) {
                path.mkdirs()
            }
            if ((item.thumb_url?.lowercase()?.endsWith(".jpg") == true)) {
                ext = ".jpg"

            } else {
                if ((item.thumb_url?.lowercase()?.endsWith(".jpeg") == true)) {
                    ext = ".jpg"
                }
            }
            Glide.with(this)
                .load(item.image_url)
                .into(object : CustomTarget<Drawable?>() {

                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        tryDownlaodForThumb(item)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {

                        if (!path.exists()) {
                            path.mkdirs()
                        }
                        val drawable: BitmapDrawable = resource as BitmapDrawable
                        if (drawable.bitmap != null) {
                            val savedPath = saveBitmap(drawable.bitmap, destination, ext)
                            if (savedPath != null) {
                                addToGallery(this@EditImageActivity, destination.absolutePath)
                                showDownloadNotification(savedPath)
                                Toast.makeText(
                                    this@EditImageActivity, "Image Saved Successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                })
        } else {
            this.requestReadPermission()
        }
    }

    /**
     * Counts the share on the server first (getShareMessage does that), then downloads the full
     * image into a per-item file and lets the download ad callback finish the platform action with
     * that file and message. Without storage permission it only asks for it.
     */
    private fun downloadAndShareUncustomizedPhotos(
        item: ImagesModel,
        isEditable: Boolean,
        platform: String,
    ) {
        val message = getShareMessage(item, platform)
        Log.e("mesaage not found", message)
        if (checkStoragePermission()) {
            val dest = File(
                Environment.getExternalStorageDirectory()
                    .toString() + "/" + Environment.DIRECTORY_DOWNLOADS.toString() + "/StoryPix" + "/StoryPix Images"
            )
            val fileName =
                "StoryPix_Images" + item.edge_image_id + ".png"
            var fileExtension = ".png"
            val file = File("$dest/$fileName")
            if (!dest.exists()) {
                dest.mkdirs()
            }
            // Both .jpg and .jpeg sources are stored with the .jpg extension
            val ext: String = item.thumb_url.toString()
            val jpg: Boolean = ext.lowercase().endsWith(".jpg")
            val jpeg: Boolean = ext.lowercase().endsWith(".jpeg")
            if (jpg) {
                fileExtension = ".jpg"
            } else if (jpeg) {
                fileExtension = ".jpg"
            }
            // The download starts only when the file does not exist yet, so later taps on the same
            // item reuse the saved image.
            if (!file.exists()) {
                file.createNewFile()
                Glide.with(this).load(item.image_url).into(
                    DownloadAndShareUncustomizedPhotos1(
                        this,
                        item,
                        message,
                        file,
                        fileExtension
                    )
                )
            }
            // The WhatsApp check runs after the download has started, so the file is still saved
            // when the app is missing.
            if (platform == "whatsapp" && !isPackageInstalled("com.whatsapp")) {
                Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show()
                return
            }
            // DownloadAndShareUncustomizedPhotos2 receives the file, platform and message and runs
            // once the download pop-up ad is done.
            Values.interfaceForParent?.loadAds(
                this,
                LoadAds.DOWNLOAD_POP_UP,
                DownloadAndShareUncustomizedPhotos2(item, this, file, platform, message)
            )
        } else {
            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    fun addToGallery(context: Context, path: String?) {
        Log.e("viva", "Add to galler $path")
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.setData(Uri.fromFile(File(path)))
        context.sendBroadcast(intent)
    }

    /**
     * Bumps the share count shown on the visible feed item; the edit page is skipped.
     */
    fun updateShare() {
        val currentPos: Int = getFirstVisibleItemInsideRecycleView()
        if (currentPos > -1) {
            val item: Any? = this.adapter?.getItem(currentPos)
            if (item != null && item is ImagesModel && !item.isTargetEditImage) {
                this.adapter?.updateShare(currentPos)
            }
        }
    }

    /**
     * Sends the file and message to WhatsApp through the app's FileProvider; isShareIntentStarted
     * blocks a second intent until onResume clears it.
     */
    fun shareWhatsAppImage(file: File, shareMessage: String) {
        if (this.isShareIntentStarted) {
            return
        }
        if (isPackageInstalled("com.whatsapp")) {
            this.isShareIntentStarted = true
            updateShare()
            val intent = Intent("android.intent.action.SEND")
            intent.type = "image/*"
            intent.type = "text/plain"
            intent.setPackage("com.whatsapp")
            intent.addFlags(1)
            intent.putExtra("android.intent.extra.TEXT", shareMessage)
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", file))
            startActivity(intent)
        } else {
            Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With storage permission, remembers the item and its index and opens the picker whose crop
     * result (request 3000) launches the other edit screen. Without it, the item is kept in
     * cureentSelectedItem and permission is asked, through requestPermission when the helper
     * returns a permission, otherwise through EasyPermissions with code 122.
     */
    private fun navigateToEditImageScreen(pos: Int) {
        val item: Any? = this.adapter?.getItem(pos)
        if (item != null && item is ImagesModel) {
            if (justCheckPermissions()) {
                this.imageItem = item
                lastSelectedItem=adapter?.getItemIndex(item)!!
                pickMedia2.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            } else {
                cureentSelectedItem = item
                PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { isGranter, permissionList ->
                    if (isGranter) {
                        requestPermission.launch(permissionList)
                        return@getMediaPermission
                    }
                    EasyPermissions.requestPermissions(
                        this, "Permission to write file (storage) is required to download/share image. Please go to settings and allow Storage permission.", 122, *arrayOf(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks which list to request next; the branches are checked in order and each returns unless
     * noted. shouldSetPageTo1 resets pageNo but never lastPageLoaded.
     */
    private fun fetchImages(categoryId: String? = null, shouldSetPageTo1: Boolean = false) {
        if (shouldSetPageTo1) {
            this.pageNo = 1
        }
        // A quiz launch on the first tab always loads the launch collection by lastPageLoaded,
        // passing the quiz id.
        if (this.quizId != null && this.firstCollection) {
            this.imageHomeViewModel.fetchImagesFromCollections(
                this.collectionId,
                this.lastPageLoaded,
                "customized,uncustomized",
                Values.appPrefernceForImage?.selectedLanguageId!!,
                this.quizId!!,
                Values.isUserLogedIn,
                Values.version!!
            )
            return
        } else if (this.firstCollection && this.endpoint != null && !this.isCollection) {
            val imageAdapterDataListForEditImage = SearchActivityCenterlizeClass.imageAdapterDataListForEditImage
            // The cached list is bound only once: cachedImage is cleared here, so the next call
            // goes to the endpoint.
            if (this.cachedImage && imageAdapterDataListForEditImage.size > 0) {
                this.cachedImage = false
                this.adapter?.setDataSet(imageAdapterDataListForEditImage)
                val saveToNoteList = java.util.ArrayList<Any>()
                val size = imageAdapterDataListForEditImage.size
                for (i in 0 until size) {
                    saveToNoteList.add(imageAdapterDataListForEditImage[i])
                }
                Values.interfaceForParent?.saveAllThisImage(saveToNoteList)

                imagesToBeSendBack.addAll(saveToNoteList)
                this.adapter?.notifyDataSetChanged()
                // The jump is posted so the pager applies it after the new data set is laid out;
                // getIndexByEdgeId must return a value, or the !! throws.
                if (this.showInstantQuiz && this.quizId != null) {
                    this.viewPager2.post {
                        this.viewPager2.setCurrentItem(
                            adapter?.getIndexByEdgeId(this.quizId!!)!!,
                            false
                        )
                    }
                    this.showInstantQuiz = false
                }
                return
            } else if (!this.noMoreSelectedCatogoryImages) {
                // A language name, when given, replaces the language id in the search request.
                if (this.language != null) {

                    imageHomeViewModel.fetchSearchResultImage(
                        this.endpoint!!,
                        null,
                        this.lastPageLoaded,
                        this.language!!
                    )
                } else {
                    imageHomeViewModel
                        .fetchSearchResultImage(this.endpoint!!, this.languageId, this.lastPageLoaded)
                }
                return
            }
            // With no more search results expected, the category request below still runs
        } else if (this.collectionId == null || !this.categoryAdapter.isSelected(this.collectionId!!) || this.isEndPoint) {
            if (this.notificationCollectionId != null && this.notificationCollectionId != "" && this.firstCollection) {
                this.imageHomeViewModel.fetchImagesFromCollections(
                    this.notificationCollectionId,
                    this.pageNo,
                    "customized,uncustomized",
                    Values.appPrefernceForImage?.selectedLanguageId!!,
                    Values.isUserLogedIn,
                    Values.version!!
                )
            }
        } else {
            // The launch collection when it is selected: the cached shared list is bound once,
            // after which pages come from the collection, or from the search endpoint when
            // isCollection is set.
            val imageAdapterDataList = SearchActivityCenterlizeClass.imageAdapterDataList
            if (!this.cachedImage || imageAdapterDataList.size <= 0) {
                if (!this.noMoreSelectedCatogoryImages) {
                    if (this.isCollection) {
                        if (this.language != null) {

                            imageHomeViewModel.fetchSearchResultImage(
                                this.endpoint!!,
                                null,
                                this.lastPageLoaded,
                                this.language!!
                            )
                        } else {
                            imageHomeViewModel
                                .fetchSearchResultImage(this.endpoint!!, this.languageId, this.lastPageLoaded)
                        }
                    } else {
                        this.imageHomeViewModel.fetchImagesFromCollections(
                            this.collectionId,
                            this.lastPageLoaded,
                            "customized,uncustomized",
                            Values.appPrefernceForImage?.selectedLanguageId!!,
                            Values.isUserLogedIn,
                            Values.version!!
                        )
                    }
                }
            } else {
                this.cachedImage = false
                this.adapter?.setDataSet(imageAdapterDataList)
                val copiedImages = java.util.ArrayList<Any>()
                val imageCount = imageAdapterDataList.size
                for (index in 0 until imageCount) {
                    copiedImages.add(imageAdapterDataList[index])
                }
                this.imagesToBeSendBack.addAll(copiedImages)
                this.adapter?.notifyDataSetChanged()
                if (this.showInstantQuiz && this.quizId != null) {
                    this.viewPager2.post(Runnable {
                        adapter?.getIndexByEdgeId(
                            this.quizId!!
                        )?.let {
                            this.viewPager2.setCurrentItem(it, false)
                        }
                    })
                    this.showInstantQuiz = false
                }
            }
            return
        }
        // Category requests page by pageNo; a null categoryId sends nothing.
        if (categoryId != null) {
            this.imageHomeViewModel.fetchImagesFromCollections(
                categoryId,
                this.pageNo,
                "customized,uncustomized",
                Values.appPrefernceForImage?.selectedLanguageId!!,
                Values.isUserLogedIn,
                Values.version!!
            )
        }
    }

    /**
     * Linear search of the shared override list; the first entry with this id is returned, or
     * null.
     */
    fun isImageAvaialble(id: String): ImageInfo? {
        listOfImages.forEach {
            if (it.id == id) return it

        }
        return null
    }

    /**
     * Routes adapter actions; like, comment and share also record the item's position through
     * addNextItem, and like and share write their new state into the shared override list, adding
     * an entry when none exists.
     */
    override fun userWantsTo(action: String, item: ImagesModel, pos: Int) {
        selectedImage = item
        // Opening a profile needs studio_info, which the !! requires.
        if (action == Constants.OPEN_FOLLOW_USER) {
            Values.interfaceForParent?.launchProfile(this, item.studio_info!!)
        } else if (action == Constants.ACTION_LIKE) {
            if (Values.isUserLogedIn) {
                // LIke
                item.is_liked = !item.is_liked
                // is_liked was flipped locally just above, before the request, so the adapter can
                // draw the new state at once; the override entry is set to the same value either
                // way.
                if (item.is_liked) {
                    log("call like")
                    imageHomeViewModel.likeOrRemove(item.is_liked, item.edge_image_id!!)
                    isImageAvaialble(item.edge_image_id!!)?.let { it ->
                        it.isLike = true
                        it.likes = item.total_likes
                    }
                        ?: kotlin.run {
                            listOfImages.add(
                                ImageInfo(
                                    item.edge_image_id,
                                    item.total_likes,
                                    true,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                } else {
                    imageHomeViewModel.likeOrRemove(item.is_liked, item.edge_image_id!!)
                    isImageAvaialble(item.edge_image_id!!)?.let { it ->
                        it.isLike = false
                        it.likes = item.total_likes
                    }
                        ?: kotlin.run {
                            listOfImages.add(
                                ImageInfo(
                                    item.edge_image_id,
                                    item.total_likes,
                                    false,
                                    null,
                                    null,
                                    null
                                )
                            )
                        }
                    log("remove like.")
                }

                // selectedImage was set to item at the top, so this records the liked item's
                // position.
                addNextItem(selectedImage!!)


            } else {
                Values.interfaceForParent?.askForLogin(this.supportFragmentManager)
            }
        } else if (action == Constants.ACTION_COMMENT) {

            log("open comments")
            if (adapter != null) {
                openCommentsFor(item, adapter!!, pos)
                addNextItem(selectedImage!!)
            }

        } else if (action == Constants.ACTION_EMPTY) {
            log("empty space.")
        } else if (action == Constants.ACTION_TRY_AGAIN) {
            // Retry from an error item reloads collections or the current category.
            refreshAgain()
        } else if (action == Constants.ACTION_SHARE_IMAGE) {
            // Remembers the item and action, so a later permission grant can tell a share was
            // pending.
            pendingShareItem = item
            pendingShareAction = "ACTION_SHARE_IMAGE"
            downloadAndShareUncustomizedPhotos(item, isEditable = false, platform = "others")
            Log.e("viva", item.thumb_url.toString())
            addNextItem(selectedImage!!)
            isImageAvaialble(item.edge_image_id!!)?.let { it ->
                it.share = item.total_shares
            }
                ?: kotlin.run {
                    listOfImages.add(
                        ImageInfo(
                            item.edge_image_id,
                            null,
                            null,
                            null,
                            item.total_shares,
                            null
                        )
                    )

                }
        } else if (action == Constants.ACTION_EDIT_IMAGE) {
            log("open editing screen.")
        } else if (action == Constants.ACTION_FOLLOW_USER) {
            // Following needs a login; the studio id is recorded and the follow request is sent.
            if (Values.isUserLogedIn) {
                addNextChangeFollow(selectedImage?.studio_info?.studio_id!!)
                updateFollowStudio(item)


            } else {
                Values.interfaceForParent?.askForLogin(this.supportFragmentManager)
            }

        } else if (action == Constants.OPEN_EDIT_IMAGE) {
            // Opening the editor uses the first visible page, not the pos passed in.
            navigateToEditImageScreen(getFirstVisibleItemInsideRecycleView())
        } else if (action == Constants.SHARE_WHATSAPP) {
            val pos = getFirstVisibleItemInsideRecycleView()
            if (pos != -1) {
                val data = adapter?.getItem(pos)
                downloadAndShareUncustomizedPhotos(
                    item = data as ImagesModel,
                    isEditable = false,
                    "whatsapp"
                )
            }
        } else if (action == Constants.SHARE_NORMAL) {
            val pos = getFirstVisibleItemInsideRecycleView()
            if (pos != -1) {
                val data = adapter?.getItem(pos)
                pendingShareItem = data as ImagesModel
                pendingShareAction = "shareUn"
                downloadAndShareUncustomizedPhotos(
                    item = data,
                    isEditable = false,
                    platform = "others"
                )
            }
        } else if (action == Constants.DOWNLOAD) {
            // Download takes the first visible item and casts it, so that item must be an
            // ImagesModel rather than an ad or a status item.
            val pos = getFirstVisibleItemInsideRecycleView()
            var data = adapter?.getItem(pos)
            data = data as ImagesModel
            downloadAndShareUncustomizedPhotos(
                item = data,
                isEditable = false,
                platform = "download"
            )
        }
    }

    /**
     * Resets paging and reloads either the collection bar, when no collections page has arrived
     * yet, or the current category from page 1; offline it only shows a toast.
     */
    fun refreshAgain() {
        val connectionHelper = NetworkConnectionHelper()
        if (connectionHelper.connectionStatus(this)) {
            adapter?.hideNoInternet()
            noMoreData = false
            pageNo = 1
            if (checkFrom()) {
                noMoreSelectedCatogoryImages = false
                lastPageLoaded = 1

            }
            if (collectionPage == 1) {
                noMoreCollectionData = false
                fetchImagesCollections()
            } else {

                showCategoryButton()
                fetchImages(categoryId, true)
            }
            adapter?.hideLoader()

        } else {
            showShortToast(this, getString(R.string.no_connection))
        }

    }

    /**
     * Sends a follow for the item's studio and, on success, marks the selected image's studio as
     * followed in the adapter and in the shared studio map.
     */
    private fun updateFollowStudio(video: ImagesModel) {
        val repo = FollowRespository.getInstance(Values.imageApiClient)
        if (video.studio_info != null) {
            Log.e("FOLLOW", "${video.studio_info!!.studio_id} ")
            repo?.updateFollowFroStudio(video.studio_info!!.studio_id, true)
            repo?.getFollowEvent()?.observe(this, { response ->
                if (response != null && response.status == Resource.Status.SUCCESS) {

                    adapter?.updateFollow(
                        true,
                        selectedImage?.studio_info?.studio_id!!
                    )
                    listOfStudio.put(selectedImage?.studio_info?.studio_id!!, true)


                }
            })
        }
    }

    /**
     * True while the feed shows the list the screen was opened from: a search endpoint on the
     * first tab without isCollection, or the launch collection selected in the bar while not
     * launched by endpoint. Those lists page by lastPageLoaded instead of pageNo.
     */
    fun checkFrom(): Boolean {
        endpoint?.let {
            if (firstCollection && !isCollection) {
                return true
            }
        }
        collectionId?.let {
            if (!isEndPoint) {
                return categoryAdapter.isSelected(collectionId!!)

            }
        }
        return false
    }

    /**
     * Tells bindDataToRv whether page 1 may clear the adapter: false while the launch list is past
     * its first page. Example: launch collection selected and lastPageLoaded 2 gives false, so the
     * earlier items stay.
     */
    fun clearIt(): Boolean {
        endpoint?.let {
            if (firstCollection && !isCollection && lastPageLoaded > 1) {
                return false
            }
        }
        collectionId?.let {
            if (!isEndPoint && lastPageLoaded > 1) {
                return !categoryAdapter.isSelected(collectionId!!)

            }
        }
        return true
    }

    /**
     * Starts one native ad request for an empty slot; it returns false without a request when
     * there is no ad config, the provider is not one of the two accepted names, or no unit id is
     * set, which makes bindDataToRv stop adding slots.
     */
    private fun getNativeAd(): Boolean {
        val imagesAdsModel = Values.appPrefernceForImage?.imagesAdsModel ?: return false

        if (imagesAdsModel.ad_provider != "google_admob" && imagesAdsModel.ad_provider != "google_admanager") {
            return false
        }
        val adId = imagesAdsModel.ad_unit_id ?: return false

        adapter?.let { imageAdapter ->
            adLoader = AdLoader.Builder(this, adId)
                .forNativeAd { nativeAd ->
                    if (isDestroyed) {
                        // The ad can arrive after the activity is gone; it is destroyed then so it
                        // holds nothing.
                        nativeAd.destroy()
                        return@forNativeAd
                    }
                    getNativeAdLambda(this, imagesAdsModel, imageAdapter, nativeAd)
                }
                .withAdListener(object : AdListener() {
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
        }
        // Video ads in native slots start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = com.google.android.gms.ads.formats.NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        adLoader.withNativeAdOptions(adOptions)

        val appIdLoader = adLoader.build()

        appIdLoader.loadAd(AdRequest.Builder().build())
        return true
    }

    /**
     * Opens the system chooser with the file and message; guarded by isShareIntentStarted like the
     * other share paths.
     */
    fun shareImageIntent(file: File, shareMessage: String) {
        if (isShareIntentStarted) return
        updateShare()
        isShareIntentStarted = true

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", file))
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_TEXT, shareMessage)
        share.type = "text/plain"
        share.type = "image/jpeg"
        startActivity(Intent.createChooser(share, "Share using.."))
    }

    fun checkStoragePermission(): Boolean {
        return PermissionHandleImages.storagePermissionAvailable(this)
    }

    /**
     * Also counts a share for this platform on the server on every call. With no share remote
     * config, a fixed English invitation plus the item's dynamic link is used; otherwise the
     * localised description is looked up.
     */
    fun getShareMessage(item: ImagesModel, platform: String):String {
        viewModel?.addShareCount(item.edge_image_id!!,platform)
        Utils.log("share image")
        var shareMessage  = if (Values.imageShareRemoteConfig != null){
            if (Values.appPrefernceForImage?.isOnlyEnglish == true ) {
                Utils.log("isOnlyEnglish imagehome")
                if (Values.appPrefernceForImage?.locale.equals("en",ignoreCase = true)){
                    Utils.log("English imagehome")
                    getShareMessagebyLang("English", item)
                }else{
                    Utils.log("not en imagehome")
                    getShareMessagebyLang(Values.appPrefernceForImage?.languageName, item)
                }
            }else{
                Utils.log("not isOnlyEnglish imagehome")
                getShareMessagebyLang(Values.appPrefernceForImage?.languageName, item)
                }

        }else{
            Utils.log("imageShareRemoteconfig null imagehome")
            "Download the Storyloom app and create your own videos now.\n" + item.dynamic_link
        }

        return shareMessage
    }

    /**
     * Parses the dynamic content JSON from preferences and takes the description whose lang equals
     * the saved locale, followed by the item's dynamic link or, without one, the app link; the
     * last match wins, and no match gives an empty string.
     */
    private fun getShareMessagebyLang(languageName: String?, item: ImagesModel): String {
        val dynamicContentType = object : TypeToken<DynamicContent>() {}.type
        val dynamicContent =
            Gson().fromJson<DynamicContent>(
                Values.appPrefernceForImage?.content_dynamic_link_text,
                dynamicContentType
            )


        Log.d("SHARE", item.dynamic_link.toString())


        var shareMessage = ""
        // Example: locale "hi" with one "hi" entry yields that entry's description, a newline and
        // the link; a null parse result gives no iterations.
        for (i in dynamicContent?.image.orEmpty().indices) {
            if (dynamicContent.image[i].lang == Values.appPrefernceForImage?.locale) {
                shareMessage = if (item.dynamic_link != null) {
                    dynamicContent.image[i].description + '\n' + item.dynamic_link
                } else {
                    dynamicContent.image[i].description + "\n" + Values.appLink
                }
            }
        }
        return shareMessage

    }

    /**
     * Reloads from scratch: before any collections page it clears the shared list and fetches
     * collections; afterwards it clears the launch list only when it is selected, then fetches
     * without resetting pageNo, which was already set to 1 above.
     */
    fun refershCode() {
        pageNo = 1
        noMoreData = false
        if (NetworkConnectionHelper().connectionStatus(this)) {
            adapter?.hideNoInternet()

            if (collectionPage == 1) {
                noMoreSelectedCatogoryImages = false
                showInstantQuiz = false
                lastPageLoaded = 1
                if (!imagesToBeSendBack.isEmpty()) {
                    imagesToBeSendBack.clear()
                }
                if (!SearchActivityCenterlizeClass.imageAdapterDataList.isEmpty()) {
                    SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                }
                adapter?.setDataSet(SearchActivityCenterlizeClass.imageAdapterDataList)
                adapter?.notifyDataSetChanged()
                fetchImagesCollections()
            } else {
                if (checkFrom()) {
                    noMoreSelectedCatogoryImages = false
                    showInstantQuiz = false
                    lastPageLoaded = 1
                    cachedImage = false
                    if (!imagesToBeSendBack.isEmpty()) {
                        imagesToBeSendBack.clear()
                    }
                    if (!SearchActivityCenterlizeClass.imageAdapterDataList.isEmpty()) {
                        SearchActivityCenterlizeClass.imageAdapterDataList.clear()
                    }

                    adapter?.setDataSet(SearchActivityCenterlizeClass.imageAdapterDataList)
                    adapter?.notifyDataSetChanged()

                }
                fetchImages(categoryId, false)

            }
        }
    }

    /**
     * ViewPager2 keeps its RecyclerView as child 0; the first visible adapter position is read
     * from its LinearLayoutManager, or -1 when there is none.
     */
    private fun getFirstVisibleItemInsideRecycleView(): Int {
        var firstVisibleItemPosition = -1
        val recyclerView = viewPager2.getChildAt(0)
        if (recyclerView is RecyclerView) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            }
        }
        return firstVisibleItemPosition
    }

    /**
     * Opens comments for the first visible page's item and holder; logged-out users are sent to
     * login instead.
     */
    private fun openCommentsFor(item: ImagesModel,imageHomeAdapter: ImageHomeAdapterNew, currentPlayinItem: Int) {
        if (Values.isUserLogedIn) {
            val position = getFirstVisibleItemInsideRecycleView()
            val imageItem = imageHomeAdapter.getItem(position)
            if (imageItem != null && imageItem is ImagesModel) {
                val recyclerView = viewPager2.getChildAt(0) as RecyclerView
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as ImageHomeAdapterNew.ImagesMainViewHolder?
                Values.interfaceForParent?.openCommentSection(imageItem,holder,supportFragmentManager,this)
            }
        } else {
            Values.interfaceForParent?.askForLogin(supportFragmentManager)
        }
    }

    // Places a loaded native ad into the first "show_native_ad" slot of the adapter
    private fun getNativeAdLambda(thisActivity: EditImageActivity, imageAdPlacement: ImageAdPlacement, imageHomeAdapter: ImageHomeAdapterNew, ad: NativeAd){
        if (thisActivity.isDestroyed) {
            ad.destroy()
            Log.e("NativeAd", "destroyed fragment =" + imageAdPlacement.ad_unit_id)
            return
        }
        Log.e("NativeAd", "NativeLoaded" + imageAdPlacement.ad_unit_id)

        // Only the first placeholder string is replaced per ad; later placeholders wait for their
        // own request.
        for (i in 0 until imageHomeAdapter.itemCount) {
            if (imageHomeAdapter.getItem(i) is String && imageHomeAdapter.getItem(i) == "show_native_ad") {
                imageHomeAdapter.replaceItem(i, ad)
                break
            }
        }
    }

    /**
     * Like tryDownlaodForThumb, but opens the share chooser once the bitmap has been handled.
     */
    fun trySendForThumb(item: ImagesModel, shareMessage: String) {
        val parentDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "")
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }
        val ext =
            if (item.thumb_url?.lowercase(Locale.getDefault())?.endsWith(".jpg") == true
                        || item.thumb_url?.lowercase(Locale.getDefault())?.endsWith(".jpeg") == true
            ) ".jpg" else ".png"
        val file = File(parentDir.toString(), SystemClock.elapsedRealtime().toString() + ext)
        Glide.with(this).load(item.thumb_url)
            .into<CustomTarget<Drawable>>(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }
                    val bitmap = (resource as BitmapDrawable).bitmap
                    if (bitmap != null) {
                        saveBitmap(bitmap, file, ext)
                    }
                    shareImageIntent(file, shareMessage)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(this@EditImageActivity, "Failed to loading image ", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Compresses into memory, creates the file if needed and writes the bytes; ".jpg" selects JPEG
     * at quality 90, anything else PNG, which ignores the quality value. Returns the absolute
     * path, or null if any step throws.
     */
    fun saveBitmap(bitmap: Bitmap, imageFile: File,ext: String): String? {
        var imagePath: String? = null
        try {
            val imageFile: File = imageFile
            val stream = ByteArrayOutputStream()
            bitmap.compress(if (ext == ".jpg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 90, stream)


            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            FileOutputStream(imageFile).use { fo ->
                fo.write(stream.toByteArray())
            }
            imagePath = imageFile.absolutePath

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imagePath
    }

    //this method will fire from adapter to save or un-save the image
    override fun onSaveChange(id: String, view: View, doSave: ImagesModel, pos: Int, imageScreenMenuBottomSheetFragment: ImageScreenMenuBottomSheetFragment) {
        // The menu sheet closes first; the save or unsave then needs a login and a connection.
        imageScreenMenuBottomSheetFragment.dismiss()

        if (Values.isUserLogedIn) {
            if (NetworkConnectionHelper().connectionStatus(this)) {

                if (doSave.edge_image_id != null) {
                    Log.e("doSave", "$id = ${doSave.is_saved}")

                    val v = view as TextView
                    // The label, the model flag and the host's saved list change before the server
                    // answers; subscribeToSaveOrUnsave only toasts the reply.
                    if (!doSave.is_saved) {
                        v.text = "Saved"

                        imageHomeViewModel?.saveOrUnSaveImage(true, doSave.edge_image_id!!)

                        doSave.is_saved = true
                        val savedList = Values.interfaceForParent?.getSavedList()
                        //avoid adding duplicate data
                        if (savedList != null) {
                            val savedIndex =
                                isThisAvailableInList(doSave.edge_image_id!!, savedList)
                            if (savedIndex == -1) {
                                Values.interfaceForParent?.saveThisImage(doSave)
                            }
                        }

                        //make necessary change in all-Images list
                        val item = isImageAvaialble(doSave.edge_image_id!!)

                        if (item != null) {

                            item.isSave = true
                        } else {
                            val item = SearchActivityCenterlizeClass.ImageInfo(
                                doSave.edge_image_id,
                                likes = null,
                                isLike = null,
                                comment = null,
                                share = null,
                                isSave = true
                            )
                            SearchActivityCenterlizeClass.listOfImages.add(
                                item
                            )
                        }


                    } else {
                        v.text = "Save to Profile"

                        imageHomeViewModel?.saveOrUnSaveImage(false, doSave.edge_image_id!!)

                        doSave.is_saved = false
                        val savedList = Values.interfaceForParent?.getSavedList()
                        if (savedList != null) {
                            val savedIndex =
                                isThisAvailableInList(doSave.edge_image_id!!, savedList)
                            if (savedIndex != -1) {
                                // The host deletes by index, so the index found in its own list is
                                // passed.
                                Values.interfaceForParent?.deleteThisImage(savedIndex)
                            }
                        }

                        //make necessary change in all-images list
                        val item = isImageAvaialble(doSave.edge_image_id!!)

                        if (item != null) {

                            item.isSave = false
                        } else {
                            val item = SearchActivityCenterlizeClass.ImageInfo(
                                doSave.edge_image_id,
                                likes = null,
                                isLike = null,
                                comment = null,
                                share = null,
                                isSave = false
                            )
                            SearchActivityCenterlizeClass.listOfImages.add(
                                item
                            )
                        }

                    }
                }

            } else {
                Toast.makeText(this, "Internet not available", Toast.LENGTH_LONG).show()
            }
        } else {
            Values.interfaceForParent?.askForLogin(supportFragmentManager)
        }
    }

    /**
     * Shows the server's message for save and unsave replies; a success without data throws at the
     * !!.
     */
    private fun subscribeToSaveOrUnsave() {
        imageHomeViewModel?.imageSaveResponse?.observe(this, { imageCommentResponse ->

            when (imageCommentResponse.status) {
                Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")

                    Toast.makeText(
                        this, imageCommentResponse.data!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                }
                Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                Resource.Status.ERROR -> {
                    Utils.log("like ERROR.")

                }
            }
        })

        imageHomeViewModel?.imageUnSaveResponse?.observe(this, { imageCommentResponse ->

            when (imageCommentResponse.status) {
                Resource.Status.SUCCESS -> {
                    Utils.log("like SUCCESS.")

                    Toast.makeText(
                        this, imageCommentResponse.data!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                }
                Resource.Status.LOADING -> {
                    Utils.log("like loading.")
                }
                Resource.Status.ERROR -> {
                    Utils.log("like ERROR.")

                }
            }
        })
    }

    override fun onToolSelected(id: String,  view: View) {
      // This keeps the id of the image being reported. The report calls run only after the user
      // picks a reason in the dialog, and they read it from reportedImageId.
      reportedImageId=id
        reportPopUp(view)
    }

    /**
     * The suggestions come from the cache or the API; logged-out users are sent to login.
     */
    fun reportPopUp(view: View) {

        if (Values.isUserLogedIn) {
            Utils.log("videoCommentsFragment getReport Suggestions with commentid:\$commentId")
            getReportSuggestions()

        } else {

            Values.interfaceForParent?.askForLogin(supportFragmentManager)
        }
    }

    /**
     * Uses the cached reason names and ids, stored as two lists with matching indices, and falls
     * back to the API when the names list is empty.
     */
    private fun getReportSuggestions() {
        val isArrayListEmpty =
            Values.tinyDB?.getListString("report_suggestion_image_list")?.isEmpty() ?: false
        if (isArrayListEmpty) {

            getReportSuggestionsApi()
        } else {
            val tempList = Values.tinyDB?.getListString("report_suggestion_image_list")
            val reportid = Values.tinyDB?.getListString("report_suggestion_list_image_id")
            val reportItem = ArrayList<ReportItem>()
            for (i in tempList!!.indices) {
                val rm = ReportItem()
                rm.id = reportid?.get(i)
                rm.suggestionName = tempList[i]
                reportItem.add(rm)
            }

            showReportSuggestionDialog(reportItem)
        }
    }

    /**
     * Fetches the reasons for images, caches names and ids in the same order, and shows the dialog
     * on success; any other status toasts the message.
     */
    private fun getReportSuggestionsApi() {
        val commentRepo = Values.imageApiClient?.let { ReportSuggestionRepo(it) }
        commentRepo?.getReportSuggestions("image")

        commentRepo?.getSuggestionEvent()?.observe(this, { event ->
            if (event.status == Resource.Status.SUCCESS) {

                reportSuggestionResponse = event.data as ReportSuggestionResponse?

                val cmts = ArrayList<String>()
                val cmtId = ArrayList<String>()
                val reportItem = ArrayList<ReportItem>()

                for (i in reportSuggestionResponse!!.data!!.indices) {

                    val rm = ReportItem()
                    rm.id = reportSuggestionResponse!!.data!![i]?.id
                    rm.suggestionName = reportSuggestionResponse!!.data!![i]?.suggestionName
                    reportItem.add(rm)
                    reportSuggestionResponse!!.data!![i]?.let { cmts.add(it.suggestionName!!) }
                    reportSuggestionResponse!!.data!![i]?.let { cmtId.add(it.id!!) }
                }
                Values.tinyDB?.putListString("report_suggestion_image_list", cmts)
                Values.tinyDB?.putListString(
                    "report_suggestion_list_image_id",
                    cmtId
                )

                showReportSuggestionDialog(reportItem)
            } else {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The "others" entry is always added last, so a regular click at position p maps to
     * reportItem[p] and the free-text path handles "others".
     */
    private fun showReportSuggestionDialog(reportItem: ArrayList<ReportItem>) {
        val cmts = ArrayList<String>()

        for (i in reportItem.indices) {
            cmts.add(reportItem[i].suggestionName!!)
        }
        cmts.add("others")

        val cd = CustomDialogListView(
            this, cmts, "id",
            object : CustomDialogListView.OnDismiss {
                override fun cancelPopup() {
                }
            }
        )
        cd.show()
        cd.setOnclick { position: Int, quiz: String ->

            reportComment(
                reportItem[position].id!!
            )
        }

        cd.setOnclickOthers { reason: String, quiz: String ->

            reportCommentOthers(
                reason
            )
        }

        cd.setCanceledOnTouchOutside(false)
    }

    /**
     * Old observers are removed first so one report shows one toast.
     */
    private fun reportComment(reportItem: String) {

        val commentRepo = CommentRepo.getInstance(Values.imageApiClient)
        commentRepo?.getReportEvent()?.removeObservers(this)
        commentRepo?.getReportEvent()?.observe(this, { event ->
            if (event.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        })
        commentRepo?.reportImage(reportedImageId,
            reportItem
        )
    }

    private fun reportCommentOthers(reportItem: String) {

        val commentRepo = CommentRepo.getInstance(Values.imageApiClient)
        commentRepo?.getReportEvent()?.removeObservers(this)
        commentRepo?.getReportEvent()?.observe(this, { event ->
            if (event.status == Resource.Status.SUCCESS) {
                Toast.makeText(this, "Reported Successfully", Toast.LENGTH_SHORT)
                    .show()
            } else {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        })
        commentRepo?.reportImageOthers(reportedImageId, reportItem)
    }

    /**
     * Shows the pager and hides the no-internet layout, the loader animation and the empty view.
     */
    private fun showRV() {
        viewPager2.visibility = View.VISIBLE
        findViewById<View>(R.id.constraintLayout12).visibility = View.GONE
        if (lottie != null) {
            lottie?.visibility = View.GONE
        }
        if (lottieParent != null) {
            lottieParent?.visibility = View.GONE
        }

        findViewById<View>(R.id.empty_include).visibility = View.GONE


    }

    private fun showEmpty() {
        adapter?.showEmptyLayout()
    }

    /**
     * Binds each page of images: grouped entries are flattened, images of the launch list are
     * passed to the host, and an empty page either ends the current list or moves from the
     * exhausted launch list on to the category list.
     */
    private fun subscribeToImages() {

        imageHomeViewModel.imagesResponse.observe(this as LifecycleOwner) {

            when (it.status) {
                Resource.Status.SUCCESS -> {

                    val data = it.data
                    if (data == null) {
                        Utils.log("fetchimages respone is null")

                    } else {
                        Utils.log("response is not null")
                        if (!data.listOfImages.isNullOrEmpty()) {

                           // Posted to the pager so adapter changes happen after the current
                           // layout pass.
                           viewPager2.post(Runnable {
                               // A first page reopens paging; later pages also remove the loading
                               // item.
                               if (pageNo==1)
                               {
                                   noMoreData = false

                               }
                                if (pageNo > 1) {
                                    adapter?.hideLoader()

                                }

                                showRV()
                                // Grouped entries are flattened into their single images
                                val imagesList = ArrayList<ImagesModel>()
                                for (images in data.listOfImages!!) {

                                    if (images.listOfImages!=null){
                                        for (image in images!!.listOfImages!!){
                                            imagesList.add(image)

                                        }
                                    }else{
                                        imagesList.add(images)
                                    }
                                }
                                // Only while the launch list still has pages are images kept for
                                // the host and added to its saved list when not already there.
                                if (!noMoreSelectedCatogoryImages){
                                    for (imagesModel in imagesList) {

                                        imagesToBeSendBack.add(imagesModel)

                                        val interfaceForParent =
                                            Values.interfaceForParent?.getSavedList()
                                        if (interfaceForParent != null) {
                                            if (isThisAvailableInList(
                                                    imagesModel.edge_image_id!!,
                                                    interfaceForParent
                                                ) == -1
                                            ) {
                                                Values.interfaceForParent?.saveThisImage(
                                                    imagesModel
                                                )
                                            }
                                        }




                                }
                                }

                                bindDataToRv(imagesList)
                            })




                         } else {

                            // The first empty page of the launch list marks it done; a quiz or a
                            // selected launch collection then shows the end message, otherwise the
                            // category list starts at page 1.
                            if (checkFrom()){
                                if (!noMoreSelectedCatogoryImages){
                                    noMoreSelectedCatogoryImages = true
                                    if (quizId!=null){
                                        showNoMoreDataMsgInList()

                                    }else{
                                        if (collectionId==null){
                                            fetchImages(categoryId, true)
                                        }else{
                                            if (categoryAdapter.isSelected(collectionId!!) && !isEndPoint){
                                                showNoMoreDataMsgInList()
                                            }else{
                                                fetchImages(categoryId,true)
                                            }

                                        }

                                    }



                                }else{
                                    // Once the launch list is done, an empty page 1 shows the
                                    // empty layout and later pages show the end message.
                                    if (pageNo==1){
                                        adapter?.clear()
                                        noMoreData = true
                                        showRV()
                                        showEmpty()
                                        Utils.log("showEmpty.")
                                    }else{
                                        noMoreData = true
                                        if (pageNo>1){
                                            adapter?.hideLoader()
                                        }
                                        showNoMoreDataMsgInList()

                                    }
                                }

                            }else{
                                if (pageNo==1){
                                    adapter?.clear()
                                    noMoreData = true
                                    showRV()
                                    showEmpty()
                                    Utils.log("showEmpty.")
                                }else{
                                    noMoreData = true
                                    if (pageNo>1){
                                        adapter?.hideLoader()
                                    }
                                    showNoMoreDataMsgInList()
                                    Utils.log("reached last item.")
                                }

                            }


                        }



                    }

                }
                // Only page 1 failures change the screen: "timeout" shows no internet, a null
                // message shows server down, and any other message leaves it as is.
                Resource.Status.ERROR -> {
                    if (pageNo == 1) {
                        if (it.message != null) {

                            if (it.message == "timeout") {
                                showNoInternet()
                            }
                        } else {
                            showServerDown()
                        }

                    }

                }
                else -> {}
            }
        }
    }

    private fun showNoMoreDataMsgInList() {
        adapter?.showNoMoreDataMsg()

    }

    /**
     * Returns the index of the first ImagesModel with this edge id, skipping other types such as
     * ads; -1 for a null or empty list or no match.
     */
    fun isThisAvailableInList(edge_id: String, list: List<Any>?): Int {
        if (!list.isNullOrEmpty()) {
            for (`object` in list) {
                if (`object` is ImagesModel) {
                    if (`object`.edge_image_id == edge_id) {
                        return list.indexOf(`object`)
                    }
                }
            }
        }
        return -1
    }

    /**
     * Appends a page to the adapter, dropping images already in it when the launch list is shown,
     * then inserts native ad slots, resets or keeps the pager position, re-focuses the edit page
     * and replays any pending like, comment or follow.
     */
    private fun bindDataToRv(listOfImages: MutableList<ImagesModel>?) {

        val dataToBePostedInTheAdapter = ArrayList<Any>()
        // Page 1 replaces the list, except while the launch list is past its first page.
        if (clearIt() && pageNo == 1)
            adapter?.clear()
        if (checkFrom() && listOfImages != null) {
            val iterator = listOfImages.iterator()
            while (iterator.hasNext()) {
                val imagesModel = iterator.next()
                if (isThisAvailableInList(
                        imagesModel.edge_image_id!!,
                        adapter?.getDataSet()
                    ) != -1
                ) {
                    iterator.remove()
                }
            }
        }
        if (!listOfImages.isNullOrEmpty()) {
            for (i in listOfImages.indices) {
                dataToBePostedInTheAdapter.add(listOfImages[i])
            }
        }
        adapter?.addImagesInAdapter(dataToBePostedInTheAdapter)
        if (adapter != null && !failedToLoadAd) {
            if (Values.appPrefernceForImage != null && Values.appPrefernceForImage!!.showNativeInImageFeed) {
                val frequency = if (Values.appPrefernceForImage != null)
                    Values.appPrefernceForImage!!.nativeAdPosInImageFeed
                else
                    0

                // A frequency of 0 means ads are off; the return also skips the position and
                // pending-action steps below.
                if (frequency == 0) {
                    return
                }
                // An ad slot is inserted every `frequency` images; existing ad slots only move the next slot on
                var itilizeFrequency = frequency
                var i = 0
                while (i < adapter!!.itemCount) {

                    // The end-of-list item stops the scan, so no slot goes after it; the return
                    // also skips the steps below.
                    if (adapter!!.getItem(i) == "show_reach_last_item") {
                        return
                    }
                    if (adapter!!.getItem(i) == null) {
                        i++
                        continue
                    }
                    if ((adapter!!.getItem(i) is String && ((adapter!!.getItem(i)!!) == "show_native_ad")) || adapter!!.getItem(
                            i
                        ) is NativeAd
                    ) {

                        itilizeFrequency += frequency + 1
                        i++
                        continue
                    }
                    // Worked example with frequency 3 on 10 images: nothing goes in at 0 to 2, a
                    // slot goes in at 3 and the target moves to 3 + 3 + 1 = 7, then 11, so each ad
                    // follows three images.
                    if (i != itilizeFrequency) {
                        i++
                        continue
                    }
                    adapter!!.addAds(i, "show_native_ad")
                    // When the request cannot even be made, the placeholders are removed and
                    // failedToLoadAd keeps later pages from adding more.
                    if (!getNativeAd()) {
                        failedToLoadAd = true
                        for (j in 0 until adapter!!.itemCount) {
                            if (adapter!!.getItem(j) is String && (adapter!!.getItem(j) == "show_native_ad")) {
                                adapter!!.removeItem(j)
                            }
                        }
                        break
                    }
                    itilizeFrequency += frequency + 1
                    i++
                }
            }

        }
        // The pager returns to the first item when the first page of the current list was just
        // bound.
        if (checkFrom()) {
            if (lastPageLoaded == 1 && adapter?.itemCount!! >= 0) {
                viewPager2.setCurrentItem(0, false)
            }
        } else if (pageNo == 1 && adapter?.itemCount!! >= 0) {
            viewPager2.setCurrentItem(0, false)
        }
        // After new data, the item at currentItem is marked as the focused edit page again when it
        // is not already the target.
        if (checkFrom() && currentItem != null && currentItem!! > -1 && adapter?.itemCount!! > currentItem!!) {
            if (!(adapter?.getItem(currentItem!!) as ImagesModel).isTargetEditImage) {
                adapter?.setEditImageAndMakeFocus(currentItem!!)
                targetImageModel = adapter?.getItem(currentItem!!) as ImagesModel
            }
        }
        // A pending comment first scrolls to its item, then opens comments for it.
        if (futureComment != null) {
            val pos = if (adapter != null) adapter!!.getIndexOfImage(futureComment!!) else null
            futureComment = null
            if (pos != null && pos > -1) {
                viewPager2.setCurrentItem(pos, false)
                userWantsTo(
                    "comment",
                    (if (adapter != null) adapter!!.getItem(pos) else null) as ImagesModel,
                    pos
                )
            }
        }
        // A pending follow is replayed only when the item's studio is not already followed.
        if (futureFollow != null) {
            val pos = if (adapter != null) adapter!!.getIndexOfImage(futureFollow!!) else null
            futureFollow = null
            if (pos != null && pos > -1) {
                val model = if (adapter != null) adapter!!.getItem(pos) else null
                if (!(model as ImagesModel).is_following) {
                    userWantsTo(Constants.ACTION_FOLLOW_USER, model, pos)
                }
            }
        }
        // A pending like is replayed only when the item is not already liked; the item is then
        // marked liked and redrawn.
        if (futureLike != null) {
            val pos = if (adapter != null) adapter!!.getIndexOfImage(futureLike!!) else null
            futureLike = null
            if (pos != null && pos > -1) {
                val model = if (adapter != null) adapter!!.getItem(pos) else null
                if (!(model as ImagesModel).is_liked) {
                    userWantsTo("like", model, pos)
                    model.is_liked = true
                    adapter?.notifyItemChanged(pos)
                }
            }
        }
    }

    /**
     * Reads page images from the remote config JSON, using only the first data entry. A type
     * containing "disable" takes the disabled URL for lang, one containing "inactive" the inactive
     * URL, anything else the default thumbnail; a missing config or no lang match returns an empty
     * string. Example: "disabled" contains "disable", so the disabled URLs are searched.
     */
    private fun getUrlBylang(lang: String, type: String): String? {
        val quizzStatusInfo: QuizzStatusInfo? =
            Gson().fromJson(remoteConfig, QuizzStatusInfo::class.java)
        if (quizzStatusInfo != null) {
            if (quizzStatusInfo.images != null) {
                if (quizzStatusInfo.images.data != null && quizzStatusInfo.images
                        .data.size > 0
                ) {
                    if ((type == "disable" || type.contains("disable")) && quizzStatusInfo.images
                            .data!![0].disabled_images_url != null
                    ) {
                        for (disabledImagesUrl in quizzStatusInfo.images
                            .data!![0].disabled_images_url) {
                            if (disabledImagesUrl.lang == lang) {
                                return disabledImagesUrl.url
                            }
                        }
                    } else if ((type == "inactive" || type.contains("inactive")) && quizzStatusInfo.images
                            .data!![0].inactive_images_url != null
                    ) {
                        for (inactiveImagesUrlModel in quizzStatusInfo.images
                            .data!![0].inactive_images_url) {
                            if (inactiveImagesUrlModel.lang == lang) {
                                return inactiveImagesUrlModel.url
                            }
                        }
                    } else {
                        return quizzStatusInfo.images
                            .data[0].default_thumbnail_url
                    }
                }
            }
        }
        return ""
    }

    fun getLastPlatformSelected(): String? {
        return lastPlatformSelected
    }

    fun setLastPlatformSelected(lastPlatformSelected: String?) {
        this.lastPlatformSelected = lastPlatformSelected
    }

    /**
     * getPackageInfo throws NameNotFoundException for an app that is not installed or not visible
     * to this one, which maps to false.
     */
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm: PackageManager = packageManager
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {

        }
        return false
    }

    fun getWhatsapp(): LinearLayout? {
        return whatsapp
    }

    fun setWhatsapp(whatsapp: LinearLayout?) {
        this.whatsapp = whatsapp
    }

    fun getFacebook3(): LinearLayout? {
        return facebook3
    }

    fun setFacebook3(facebook3: LinearLayout?) {
        this.facebook3 = facebook3
    }

    fun getInstagram3(): LinearLayout? {
        return instagram3
    }

    fun setInstagram3(instagram3: LinearLayout?) {
        this.instagram3 = instagram3
    }

    fun getMore(): LinearLayout? {
        return more
    }

    fun setMore(more: LinearLayout?) {
        this.more = more
    }

    fun getDownload3(): LinearLayout? {
        return download3
    }

    fun setDownload3(download3: LinearLayout?) {
        this.download3 = download3
    }

    fun getDialog(): DownloadDialog? {
        return dialog
    }

    /**
     * For WhatsApp, Instagram and Facebook it first checks that the app is installed and returns
     * with a toast if not; then it shows the download pop-up ad and, when that is done, runs the
     * action for lastPlatformSelected with mSaveImageUri. "download" only posts the notification,
     * and values with no branch, such as "other", go to the chooser through shareImage.
     */
    fun downloadDialog(shareMessage:String)
    {
        if(lastPlatformSelected == "whatsapp")
        {
            if (! isPackageInstalled("com.whatsapp") ) {
                Toast.makeText(this, "WhatsApp not found", Toast.LENGTH_SHORT).show();
                return
            }
        }

        else if(lastPlatformSelected == "instagram") {
            if (! isPackageInstalled("com.instagram.android") ) {
                Toast.makeText(this, "Instagram not found", Toast.LENGTH_SHORT).show();
                return
            }
        }
        else if(lastPlatformSelected == "facebook")
        {
            if (! isPackageInstalled("com.facebook.katana") ) {
                Toast.makeText(this, "Facebook not found", Toast.LENGTH_SHORT).show();
                return
            }
        }

        // Show the download ad first, then finish the selected share or download action
        if (Values.interfaceForParent != null) {
            Values.interfaceForParent!!.loadAds(this,
                LoadAds.DOWNLOAD_POP_UP) { _ ->
                        if(lastPlatformSelected == "download")
                        {
                            // The notification needs finalPath, which the download button cleared
                            // before the save.
                            if(finalPath != null)
                                showDownloadNotification(finalPath!!)
                        }
                        else if(lastPlatformSelected == "whatsapp")
                        {

                            // Each share branch does nothing until a saved URI is set, and checks
                            // the app again before starting.
                            if (mSaveImageUri != null) {

                                val sharingIntent = Intent(Intent.ACTION_SEND)

                                sharingIntent.type = "image/*"


                                sharingIntent.type = "text/plain"
                                sharingIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    shareMessage
                                )

                                if (!isPackageInstalled("com.whatsapp")) {

                                    Toast.makeText(this@EditImageActivity, "WhatsApp not found", Toast.LENGTH_SHORT).show();

                                } else {
                                    isShareIntentStarted = true
                                    updateShare()


                                    sharingIntent.setPackage("com.whatsapp")

                                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    sharingIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        mSaveImageUri
                                    )

                                    startActivity(sharingIntent)
                                }

                            }
                        }
                        else if(lastPlatformSelected == "instagram")
                        {
                            if (mSaveImageUri != null) {
                                if (!isPackageInstalled("com.instagram.android")) {

                                    Toast.makeText(this@EditImageActivity, "Instagram not found", Toast.LENGTH_SHORT).show();

                                } else {
                                    isShareIntentStarted = true
                                    updateShare()


                                    val sendIntent = Intent()
                                    // Instagram receives the single image as a one-item stream
                                    // list through ACTION_SEND_MULTIPLE.
                                    sendIntent.action = Intent.ACTION_SEND_MULTIPLE
                                    sendIntent.type = "image/*"


                                    sendIntent.putExtra("android.intent.extra.TEXT", shareMessage)
                                    val dataUri = java.util.ArrayList<Uri>()
                                    dataUri.add(mSaveImageUri!!)
                                    sendIntent.putParcelableArrayListExtra(
                                        "android.intent.extra.STREAM",
                                        dataUri
                                    )
                                    sendIntent.setPackage("com.instagram.android")
                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    startActivity(sendIntent)

                                }
                            }

                        }
                        else if(lastPlatformSelected == "facebook")
                        {

                            if (mSaveImageUri != null) {


                                val sharingIntent = Intent(Intent.ACTION_SEND)

                                sharingIntent.type = "image/*"


                                sharingIntent.type = "text/plain"
                                sharingIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    shareMessage
                                )

                                if (!isPackageInstalled("com.facebook.katana")) {

                                    Toast.makeText(this@EditImageActivity, "Facebook not found", Toast.LENGTH_SHORT).show();

                                } else {
                                    isShareIntentStarted = true
                                    updateShare()


                                    sharingIntent.setPackage("com.facebook.katana")

                                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    sharingIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        mSaveImageUri
                                    )

                                    startActivity(sharingIntent)
                                }

                            }
                        }
                        else
                        {
                            if (mSaveImageUri != null) {
                                shareImage()
                            }
                        }
                }
        }
    }

    /**
     * Each share button records its platform, asks for storage permission when it is missing, and
     * otherwise stamps the watermark unless it was removed and saves the image; the save then
     * leads to downloadDialog.
     */
    fun initShareLayout()
    {

        whatsapp?.setOnClickListener {
            lastPlatformSelected = "whatsapp"
            tryingToDownload = true

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    // The watermark goes onto the text layer before the save, so it is part of the
                    // saved file.
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()

            }
        }

        facebook3?.setOnClickListener {
            lastPlatformSelected = "facebook"

            tryingToDownload = true
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }

        instagram3?.setOnClickListener {
            lastPlatformSelected = "instagram"

            tryingToDownload = true
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }

        more?.setOnClickListener {
            lastPlatformSelected = "other"

            tryingToDownload = true
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }
        download3?.setOnClickListener {
            lastPlatformSelected = "download"
            tryingToDownload = true
            // The download path is cleared so a path from an earlier save is not used for this
            // notification.
            finalPath = null
            Utils.log("removeWaterMark: $removeWaterMark")

            if (!PermissionHandleImages.storagePermissionAvailable(this)) {
                checkPermissions()
            } else {
                if (!removeWaterMark)
                    mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            }
        }

    }

    /**
     * Offline, the no-internet layout with a retry button is shown; online, the content-not-found
     * layout loads an image chosen by getUrlBylang for the language and msg, with "disable" when
     * msg is null.
     */
    fun showErrorLayout(msg: String?) {

        if (mainView != null)
            mainView!!.visibility = View.GONE

        if(!NetworkConnectionHelper().connectionStatus(this))
        {
            handleNoInterNet()
        }

        else {
            if (emptyView != null)
                emptyView!!.visibility = View.VISIBLE
            if (backButton != null)
                backButton!!.setImageResource(R.drawable.ic_cancel)
                if (emptyView != null) {
                    emptyView!!.visibility = View.GONE
                }

            if (progressDialog != null && progressDialog!!.isShowing)
                progressDialog!!.dismiss()

            if (content_not_found != null) {
                content_not_found!!.visibility = View.VISIBLE
            }

            if (lottie != null) {
                lottie!!.visibility = View.GONE
            }

            if (lottieParent != null) {
                lottieParent!!.visibility = View.GONE
            }

            // isOnlyEnglish forces the language key to "english"; languageName must be set, or the
            // !! throws.
            val language = languageName!!.lowercase(Locale.getDefault())
            val status =
                if (isOnlyEnglish) "english" else language

            val url = getUrlBylang(status, msg ?: "disable")
            Log.d("status", " image url : $url")

            if (emptyImage != null)
                Glide.with(this).load(url)
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(emptyImage!!)
        }


    }

    /**
     * Retry re-requests the image details and the edit call for imageId; offline it hides the
     * loaders and toasts.
     */
    private fun handleNoInterNet() {
        lottie?.visibility = View.GONE
        lottieParent?.visibility = View.GONE
        findViewById<View>(R.id.constraintLayout12).visibility = View.VISIBLE
        findViewById<View>(R.id.no_internet_tryagain_bt).setOnClickListener {
            if(NetworkConnectionHelper().connectionStatus(applicationContext))
            {
                lottie?.visibility = View.VISIBLE
                lottieParent?.visibility = View.VISIBLE
                findViewById<View>(R.id.constraintLayout12).visibility = View.GONE
                mainView?.visibility = View.VISIBLE
                createVideoViewModel!!.getSingleImageDetailsNew(imageId)
                viewModel!!.callImageEdit(imageId!!)
            }
            else
            {
                lottie?.visibility = View.GONE
                lottieParent?.visibility = View.GONE
                Toast.makeText(applicationContext,"internet not available",Toast.LENGTH_LONG).show()

            }
        }
    }

    /**
     * Handles the template details: an inactive template or missing data shows the error layout
     * with the server message; otherwise the loader closes, imageData is stored and, when a photo
     * path already exists, the photo is placed into the frame.
     */
    private fun subscribeImageDetails() {
        createVideoViewModel!!.SingleImageDetailsNew.observe(this) { listResponse ->
            if (listResponse.data != null) {
                imagesModel = listResponse.data
                Log.d("status", " image response : ${Gson().toJson(imagesModel)}")
                if (imagesModel != null) {
                    if (imagesModel!!.data != null) {

                        if (imagesModel!!.data.is_active == 0) {
                            showErrorLayout(imagesModel!!.message)
                        } else {
                            val imageData = imagesModel!!.data

                            if (progressDialog!!.isShowing)
                                progressDialog!!.dismiss()

                            this.imageData = imageData
                            if (path != null) {
                                loadImageInfoFrame()

                            }

                            Utils.log("edit image succcess")
                            isImageLoaded = true
                        }
                    } else {
                        showErrorLayout(imagesModel!!.message)

                    }
                } else {
                    showErrorLayout(listResponse.message)
                }
            } else {
                Log.d("status", " image response null")
                showErrorLayout("disable")
            }

        }
    }

    /**
     * Only errors act: the loader closes, the error layout shows the message, and isImageLoaded is
     * cleared; success needs nothing here.
     */
    private fun subscribeToImageEdit() {
        viewModel!!.observableImageEdit.observe(this, object : Observer<Resource<BaseResponse>?>{
            override fun onChanged(baseResponseResource: Resource<BaseResponse>?) {
                when (baseResponseResource?.status) {
                    Resource.Status.LOADING -> Utils.log("edit image LOADING")
                    Resource.Status.SUCCESS -> {
                    }
                    Resource.Status.ERROR -> {
                        if (progressDialog!!.isShowing)
                            progressDialog!!.dismiss()
                        if (baseResponseResource != null) {
                            Log.d("status", "edit image : " + baseResponseResource.message)
                            showErrorLayout(baseResponseResource.message)
                        } else {
                            showErrorLayout("disable")
                            Log.d("status", "edit image null: ")
                        }
                        Utils.log("edit image ERROR")
                        isImageLoaded = false

                    }
                    null -> {}
                }
            }

        } )
    }

    private fun subscribeToImageDownload() {
        viewModel!!.observableImageDownload.observe(this, ImageDownloadObserver())
    }

    private fun subscribeToImageShare() {
        viewModel!!.observableImageShare.observe(this, ImageShareObserver())
    }

    /**
     * Returning from a share target allows sharing again.
     */
    override fun onResume() {
        super.onResume()
        if(isShareIntentStarted) {
            isShareIntentStarted = false
        }
    }

    /**
     * Rewarded ad first; when it fails and the user is not yet rewarded it moves on to a rewarded
     * interstitial, which in turn falls back to a plain interstitial. Any ad that loads shows the
     * remove-watermark button. isDebug picks which of two unit ids is requested.
     */
    internal fun createAndLoadRewardedAd(adUnitId: String) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        RewardedAd.load(this, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, loadAdError.message)
                mRewardedAd = null
                    // Fall back to a rewarded interstitial ad
                    if (!isUserRewarded)
                        if(isDebug){
                            createAndLoadRewardedInterstitialAd("ca-app-pub-3940256099942544/5354046379")

                        }else {
                            createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")

                        }
            }

            override fun onAdLoaded(ad: RewardedAd) {
                mRewardedAd = ad
                removeWaterMarkButton?.visibility = View.VISIBLE
                mRewardedAd!!.fullScreenContentCallback = RewardedFullScreenCallback(this@EditImageActivity)
                Log.d(TAG, "onAdFailedToLoad")
            }
        })
    }

    /**
     * Drops the background-removal observer added in initViews; createVideoViewModel is set in
     * onCreate and must exist here.
     */
    override fun onDestroy() {
        super.onDestroy()
        createVideoViewModel!!.aiFeatureImages.removeObservers(this)
    }

    /**
     * Second step of the ad chain; its failure is reported to the host and always moves on to the
     * plain interstitial.
     */
    internal fun createAndLoadRewardedInterstitialAd(s: String) {
        RewardedInterstitialAd.load(this, s, AdRequest.Builder().build(),
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        this@EditImageActivity.rewardedInterstitialAd = ad
                        removeWaterMarkButton?.visibility = View.VISIBLE
                        rewardedInterstitialAd!!.fullScreenContentCallback = RewardedInterstitialFullScreenCallback(this@EditImageActivity)
                        Utils.log("RewardedInterstitialAd onAdLoaded")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        rewardedInterstitialAd = null
                        // Fall back to a plain interstitial ad
                        if(isDebug){
                            loadInterstitialAdForRemoveWaterMark("ca-app-pub-3940256099942544/1033173712")

                        }else {
                            loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID")

                        }

                        Utils.log("RewardedInterstitialAd onAdFailedToLoad res:$loadAdError")
                        var errorCode = loadAdError.code.toString()
                        var errorMsg = loadAdError.message
                        interfaceWithParent!!.putAdFailureEvent("EditImageActivity", "google_admob",
                            "rewarded_interstitial_ad", errorCode, errorMsg)
                    }
                })
    }

    /**
     * Last step of the ad chain; on failure the button stays hidden unless an earlier ad loaded.
     */
    private fun loadInterstitialAdForRemoveWaterMark(s: String) {
        var adRequest = AdRequest.Builder().build()
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, s, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                mInterstitialAd = interstitialAd
                removeWaterMarkButton?.visibility = View.VISIBLE
                Utils.log("InterstitiaalAd loaded editImage")
                mInterstitialAd!!.fullScreenContentCallback = InterstitialFullScreenCallback(this@EditImageActivity)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.i(TAG, loadAdError.message)
                mInterstitialAd = null
                var errorCode = loadAdError.code.toString()
                var errorMsg = loadAdError.message
                interfaceWithParent!!.putAdFailureEvent("EditImageActivity", "google_admob",
                    "rewarded_video_ad", errorCode, errorMsg)
            }
        })
    }

    /**
     * Decodes at ARGB_8888; BitmapFactory returns null when the file is missing or not an image.
     */
    fun filePathToBitmap(filePath: String): Bitmap? {
        return BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        })
    }

    /**
     * Scales with filtering to exactly the given size, so the aspect ratio follows the arguments,
     * not the source.
     */
    fun resizeBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    /**
     * Puts an image passed in by another app into source: a plain image intent uses its data URI
     * directly, and an edit action decodes it with ImageDecoder, which needs API 28; intents
     * without an action are ignored and decode failures are only logged.
     */
    private fun handleIntentImage(source: ImageView) {
        val intent: Intent? = intent
        if (intent == null || intent.getAction() == null) {
            return
        }
        val action: String = intent.getAction()
        if (!(action.equals(Intent.ACTION_EDIT) || action.equals(ACTION_NEXTGEN_EDIT))) {
            Utils.log("acction image/")
            val type = intent.type
            if (type != null && type.startsWith("image/")) {
                Log.i("photoEditor", "action image/ ")
                editLayoutGroup?.visibility = View.VISIBLE
                val imageUri = intent.data
                if (imageUri != null) {
                    source.setImageURI(imageUri)
                }
            }
        }else{
            Utils.log("acction edit")
            editLayoutGroup?.visibility = View.VISIBLE
            try {
                val imageUri = intent.data
                val bitmap: Bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageUri!!))
                source.setImageBitmap(bitmap)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun getImgClose(): ImageView? {
        return imgClose
    }

    fun setImgClose(imgClose: ImageView?) {
        this.imgClose = imgClose
    }

    fun isRemoveWaterMarkClicked(): Boolean {
        return isRemoveWaterMarkClicked
    }

    fun setRemoveWaterMarkClicked(removeWaterMarkClicked: Boolean) {
        isRemoveWaterMarkClicked = removeWaterMarkClicked
    }

    fun getTextLayout(): LinearLayout? {
        return textLayout
    }

    fun setTextLayout(textLayout: LinearLayout?) {
        this.textLayout = textLayout
    }

    fun getEmojiLayout(): LinearLayout? {return emojiLayout}

    fun setEmojiLayout(emojiLayout: LinearLayout?) {
        this.emojiLayout = emojiLayout
    }

    fun getStickersLayout(): LinearLayout? {
        return stickersLayout
    }

    fun setStickersLayout(stickersLayout: LinearLayout?) {
        this.stickersLayout = stickersLayout
    }

    fun getImageLayout(): LinearLayout? {
        return imageLayout
    }

    fun setImageLayout(imageLayout: LinearLayout?) {
        this.imageLayout = imageLayout
    }

    fun getFirstTime(): Boolean {
        return firstTime
    }

    fun setFirstTime(firstTime: Boolean) {
        this.firstTime = firstTime
    }

    fun getShare_layout(): LinearLayout? {
        return share_layout
    }

    fun setShare_layout(share_layout: LinearLayout?) {
        this.share_layout = share_layout
    }

    fun getFrame_layout_height(): Int? {
        return frame_layout_height
    }

    fun setFrame_layout_height(frame_layout_height: Int?) {
        this.frame_layout_height = frame_layout_height
    }

    fun getFrame_layout_width(): Int? {
        return frame_layout_width
    }

    fun setFrame_layout_width(frame_layout_width: Int?) {
        this.frame_layout_width = frame_layout_width
    }

    /**
     * Screen height in pixels minus the status bar; example: 2400 px minus a 96 px status bar
     * gives 2304.
     */
    fun getDeviceHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels - getStatusBarHeight()
    }

    /**
     * Reads the platform's status_bar_height dimension; 0 when the resource is not found.
     */
    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    fun getDeviceWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun getTextEditorDialogFragment(): TextEditorDialogFragment? {
        return textEditorDialogFragment
    }

    fun setTextEditorDialogFragment(textEditorDialogFragment: TextEditorDialogFragment?) {
        this.textEditorDialogFragment = textEditorDialogFragment
    }

    fun getEditLayoutHeight(): Int {
        return editLayoutHeight
    }

    fun setEditLayoutHeight(editLayoutHeight: Int) {
        this.editLayoutHeight = editLayoutHeight
    }

    fun getShareLayoutHeight(): Int {
        return shareLayoutHeight
    }

    fun setShareLayoutHeight(shareLayoutHeight: Int) {
        this.shareLayoutHeight = shareLayoutHeight
    }

    /**
     * Binds the edit page's views and editors on the first call only; every call refreshes the
     * loader views and calls enableAndDisableViewPager, and any exception is caught, leaving
     * firstTime true so the next page event binds again.
     */
    fun setEditImageViews(itemView: View) {
        // These three are read on every call because each page has its own loader views.
        childConstraint = itemView.findViewById(R.id.params)
        lottie = itemView.findViewById(R.id.stories_thumbnail_lottie)
        lottieParent = itemView.findViewById(R.id.lottie_view)
        try {
            // The views are bound only once; later calls just resize the edit layout
            if (firstTime) {
                editLayout = itemView.findViewById(R.id.editLayout)
                imgBlur = itemView.findViewById(R.id.image)
                // A missing edit layout throws here and ends the bind through the catch below.
                editLayoutHeight = editLayout?.height!!
                mRootView = itemView.findViewById(R.id.rootView)
                mainView = itemView.findViewById(R.id.main_view)
                mainFramelayout = itemView.findViewById(R.id.save_frame)
                removeBorder = itemView.findViewById(R.id.remove_logo_border)
                closeLogo = itemView.findViewById(R.id.remove_watermark)
                mPhotoEditorView = itemView.findViewById(R.id.photoEditorView)
                share_layout = itemView.findViewById(R.id.share_layout)
                shareLayoutHeight = share_layout?.height!!
                // Frame size is the screen minus the share layout, known once it is laid out
                share_layout?.apply {
                    post {
                        frame_layout_height =
                            getDeviceHeight(this@EditImageActivity) - share_layout?.height!!
                        frame_layout_width = getDeviceWidth(this@EditImageActivity)
                    }
                }
                watermarkImageView = itemView.findViewById(R.id.watermark_textview)
                removeWaterMarkButton = itemView.findViewById(R.id.remove_logo_edit_image_bt)
                remove_logo_edit_image_bt = itemView.findViewById(R.id.remove_logo_edit_image_bt)
                deleteViewArea = itemView.findViewById(R.id.delte_imageIv)
                deleteBin = itemView.findViewById(R.id.edit_image_recycle_bin)
                deleteImage = itemView.findViewById(R.id.binImage)
                deleteText = itemView.findViewById(R.id.binText)
                deleteGroup = itemView.findViewById(R.id.group2)
                deleteGroup?.visibility = View.GONE

                textLayout = itemView.findViewById(R.id.textLayout)
                emojiLayout = itemView.findViewById(R.id.emojiLayout)
                stickersLayout = itemView.findViewById(R.id.stickersLayout)
                undoButton = itemView.findViewById(R.id.undoButton)
                redoButton = itemView.findViewById(R.id.redoButton)
                imageLayout = itemView.findViewById(R.id.imageLayout)
                editLayoutGroup = itemView.findViewById(R.id.edit_layout_group)


                // The back arrow and the retry button both go through onBackPressed, so they open
                // the exit dialog.
                itemView.findViewById<ImageView>(R.id.img_back).setOnClickListener {
                    onBackPressed()
                }

                content_not_found = itemView.findViewById(R.id.litho_container)
                val retryBt: AppCompatButton = itemView.findViewById(R.id.feed_retry_bt)
                retryBt.setOnClickListener {
                    onBackPressed()
                }

                whatsapp = itemView.findViewById(R.id.whatsapp)
                facebook3 = itemView.findViewById(R.id.facebook3)
                instagram3 = itemView.findViewById(R.id.instagram3)
                more = itemView.findViewById(R.id.more)
                download3 = itemView.findViewById(R.id.download3)

                // The delete area takes the height of the share layout
                val layoutParams = deleteViewArea?.layoutParams
                layoutParams?.height = shareLayoutHeight
                deleteViewArea?.layoutParams = layoutParams




                // Picking a photo needs storage permission; PICK_IMAGES as request code lets
                // onPermissionsGranted open the picker after a grant.
                imageLayout?.setOnClickListener {
                    if (PermissionHandleImages.storagePermissionAvailable(this@EditImageActivity)) {
                        chooseImage()
                    } else {
                        requestReadPermission(PICK_IMAGES)
                    }
                }

                textLayout?.setOnClickListener {
                    // A second tap is ignored while textEditorDialogFragment is set.
                    if (textEditorDialogFragment != null)
                        return@setOnClickListener
                    textEditorDialogFragment = TextEditorDialogFragment.show(this)
                    textEditorDialogFragment!!.setOnTextEditorListener(EditImageTextEditor(this))
                }

                // The emoji sheet is created further down in this bind, before any click can
                // arrive.
                emojiLayout?.setOnClickListener {
                    showBottomSheetDialogFragment(mEmojiBSFragment)
                }

                // A new sticker sheet is built on every tap; the API client and language must be
                // set, or the !! throws.
                stickersLayout?.setOnClickListener {
                    showBottomSheetDialogFragment(
                        EditImageActivityStickerBottomSheetDialog.newInstance(
                            "",
                            this@EditImageActivity,
                            Injector.imageApiClient!!, Values.appPrefernceForImage?.language!!
                        )
                    )
                }
                // initViews builds the loader dialog, which the detail and edit observers below
                // read with !!, so it has to run before those subscriptions.
                initViews()

                // The ad chain starts from a rewarded ad or from a rewarded interstitial,
                // depending on the launch flag.
                if (showRewardedAdInEditImageScreen) {
                    if (isDebug) createAndLoadRewardedAd("ca-app-pub-3940256099942544/5224354917")
                    else createAndLoadRewardedAd("YOUR_REWARDED_AD_UNIT_ID")
                } else {
                    if (isDebug) createAndLoadRewardedInterstitialAd("ca-app-pub-3940256099942544/5354046379")
                    else createAndLoadRewardedInterstitialAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")
                }

                // Wonder Font
                mWonderFont = Typeface.createFromAsset(assets, "beyond_wonderland.ttf")
                mPropertiesBSFragment = PropertiesBSFragment()
                mEmojiBSFragment = EmojiBSFragment()
                mEmojiBSFragment!!.setEmojiListener(this)
                mPropertiesBSFragment!!.setPropertiesChangeListener(this)
                // All three editors draw on the same PhotoEditorView; they differ in the third
                // builder flag and in pinch scaling of text.
                mPhotoEditor = PhotoEditor.Builder(this, mPhotoEditorView, false)
                    .setPinchTextScalable(true)
                    .build()

                mPhotoEditor2 = PhotoEditor.Builder(this, mPhotoEditorView, true)
                    .setPinchTextScalable(false)
                    .build()

                mPhotoEditor3ForStickEmojiText = PhotoEditor.Builder(this, mPhotoEditorView, true)
                    .setPinchTextScalable(true)
                    .build()

                // Every layer reports its changes to this activity, which clears mSaveImageUri on
                // each.
                mPhotoEditor!!.setOnPhotoEditorListener(this)
                mPhotoEditor2!!.setOnPhotoEditorListener(this)
                mPhotoEditor3ForStickEmojiText!!.setOnPhotoEditorListener(this)

                // A template with its own image_url is used as is; a grouped item takes the entry
                // at currentItem from its listOfImages.
                if (targetImageModel?.image_url != null) {
                    val imageUrl = targetImageModel?.image_url
                    val edgeImageId = targetImageModel?.edge_image_id
                    imageId = edgeImageId
                    editLayoutGroup?.visibility = View.VISIBLE
                    selectedTheme = imageUrl
                } else {
                    // currentItem is the adapter index, used here directly as the index into the
                    // group's listOfImages.
                    val theme: String? = targetImageModel?.listOfImages?.get(currentItem!!)?.image_url
                    val edgeImageId = targetImageModel?.listOfImages?.get(currentItem!!)?.edge_image_id
                    imageId = edgeImageId
                    editLayoutGroup?.visibility = View.VISIBLE
                    selectedTheme = theme
                }
                subscribeToImageDownload()
                subscribeToImageShare()
                subscribeToImageEdit()
                subscribeImageDetails()

                // Details are requested only while the loader is not showing; the edit call is
                // sent either way.
                if (imageId != null) {
                    if (!progressDialog!!.isShowing) {
                        createVideoViewModel!!.getSingleImageDetailsNew(imageId)
                    }
                    viewModel!!.callImageEdit(imageId!!)
                } else {
                    Utils.log("Image id is null to call share api in images.")
                }

                // The share buttons are wired only after they were found above.
                initShareLayout()

                // Set last, so a failure anywhere above leaves the bind to be redone.
                firstTime = false
            }
            enableAndDisableViewPager(editLayout)

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Builds the loader, hides the edit tools until a template image arrives, and wires the
     * remove-watermark, back, undo and redo buttons.
     */
    private fun initViews() {
        initAlertDialog()

        editLayoutGroup?.visibility = View.GONE
        remove_logo_edit_image_bt?.setOnClickListener{
            showWaterMarkRemoveDialog()
        }
        // Non-null data is the background-removal result, applied by onBgRemoveResponse. An error
        // message is shown in a snackbar, unless the activity is finishing.
        createVideoViewModel!!.aiFeatureImages.observe(this) { listResource ->
            if (listResource?.data != null) {
                onBgRemoveResponse(listResource)
            } else {
                if (!isFinishing && listResource?.message != null) {
                    hideLoading()
                    showSnackbar(listResource.message)
                }
            }
        }
        mainView?.visibility=View.VISIBLE
        emptyView?.visibility=View.GONE
        backButton?.setOnClickListener{ v: View? ->  onBackPressed() }
        // Redo and undo are sent to all three layers at once.
        redoButton?.setOnClickListener{ v: View? ->
            mPhotoEditor!!.redo()
            mPhotoEditor2!!.redo()
            mPhotoEditor3ForStickEmojiText!!.redo()
        }
        undoButton ?.setOnClickListener{ v: View? ->
            mPhotoEditor!!.undo()
            mPhotoEditor2!!.undo()
            mPhotoEditor3ForStickEmojiText!!.undo()
        }
    }

    // Callbacks wired up in initViews()
    private fun onBgRemoveResponse(bgRemoveResponseNewResource: Resource<BgRemoveResponseNew>) {
        // Shows the background-removal result: base64 data is decoded, saved over the chosen
        // photo's file and applied; any other type is treated as a URL and loaded by loadBitmap.
        // An empty result list only toasts.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        if (bgRemoveResponseNewResource.data != null) {
            val data = bgRemoveResponseNewResource.data!!
            if (data.data.size > 0) {
                val imageData = data.data[0]
                if (data.type != null && data.type == "base64") {
                    try {
                        val bitmap = convertStringToBitmap(imageData)
                        if (bitmap != null) {
                            saveBitmap(bitmap, File(path))
                            applyImage(bitmap)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this, " can't parse Base64 ", Toast.LENGTH_LONG).show()
                    }
                } else {
                    loadBitmap(imageData, path!!)
                }
            } else {
                Toast.makeText(this, "Empty AI response pls try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onRedoClick(view: View) {
        mPhotoEditor3ForStickEmojiText!!.redo()
    }

    private fun onUndoClick(view: View) {
        mPhotoEditor3ForStickEmojiText!!.undo()
    }

    /**
     * Shows the watermark-removed confirmation at 90% of the screen width.
     */
    fun waterMarkRemoveSuccessfullyDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.watermark_remove_logo)

        val lottie: LottieAnimationView = dialog.findViewById(R.id.lottie)
        dialog.show()
        lottie.playAnimation()
        val window = dialog.window
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()

        window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.download_popup_bg
            )
        )

        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Offers to remove the watermark for an ad. Watching picks the first loaded ad in the order
     * rewarded, rewarded interstitial, interstitial, then interstitialAdFAN while still valid; the
     * two rewarded types call giveRewardToUser when the reward is earned, and the dialog closes in
     * every case.
     */
    private fun showWaterMarkRemoveDialog() {

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.brochill_remove_watermark_layout)

        val no_thanks: TextView = dialog.findViewById(R.id.no_thanks)
        val watch_video: TextView = dialog.findViewById(R.id.watch_video)
        val cancel: ImageView = dialog.findViewById(R.id.cancel)

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        no_thanks.setOnClickListener {
            dialog.dismiss()
        }

        watch_video.setOnClickListener {
            // Set before any ad shows, because giveRewardToUser only grants while it is true.
            this.isRemoveWaterMarkClicked = true
            if (this.mRewardedAd != null) {
                this.mRewardedAd!!.show(this) { _ ->
                    Utils.log("RewardedAd onUserEarnedReward.")
                    giveRewardToUser()
                }
            } else if (this.rewardedInterstitialAd != null) {
                this.rewardedInterstitialAd!!.show(this) { _ ->
                    Utils.log("RewardedAd onUserEarnedReward.")
                    giveRewardToUser()
                }
            } else if (this.mInterstitialAd != null) {
                this.mInterstitialAd!!.show(this)
            } else if (this.interstitialAdFAN != null && !this.interstitialAdFAN!!.isAdInvalidated) {
                this.interstitialAdFAN!!.show()
            } else {
                Utils.log("No ad available to display.")
            }
            dialog.dismiss()
        }



        dialog.show()

        val window = dialog.window
        val width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.download_popup_bg
            )
        )
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Consumes the click flag so one watch grants once, stops watermarking, and after 2 seconds
     * explodes and hides the watermark and hides the remove button.
     */
    fun giveRewardToUser() {
        Log.d("status", "giveRewardToUser:" + this.isRemoveWaterMarkClicked)
        if (this.isRemoveWaterMarkClicked) {
            this.isRemoveWaterMarkClicked = false
            this.isUserRewarded = true

            this.removeWaterMark = true
            waterMarkRemoveSuccessfullyDialog()
            // The delay lets the success dialog show before the watermark disappears.
            Handler().postDelayed(
                {
                    val explosionField = ExplosionField.attach2Window(this)
                    this.watermarkImageView?.let { explosionField.explode(it) }
                    this.removeWaterMarkButton?.visibility = View.GONE
                    this.watermarkImageView?.visibility = View.GONE
                }, 2000
            )
        }
    }

    //PhotoEditor Listeners
    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int,gravity : Int,textData : TextData) {
        // Opens the text dialog prefilled with the touched text's content, colour, gravity and
        // style; Done adds the text through addText on the text layer and shows the instruction
        // dialog once.
        Utils.log("onEditTextchange: text$text")
        if (this.textEditorDialogFragment != null) return
        this.textEditorDialogFragment = TextEditorDialogFragment.show(
            this,
            text,
            colorCode,
            gravity,
            textData
        )
        this.textEditorDialogFragment!!.setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
            override fun onDone(inputText: String?, colorCode: Int, typeface: Typeface?, gravity: Int) {
                setTextEditorDialogFragment(null)
                if (showInstruction) {
                    // Shown only once: the flag is saved as false through the host right after.
                    val dialog = InstructionDialog(this@EditImageActivity, "text", interfaceWithParent!!)
                    dialog.show()
                    dialog.setCancelable(true)
                    val window = dialog.window
                    window!!.setLayout(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    interfaceWithParent!!.saveShowInstruction(false)
                    showInstruction = false
                }
                val styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(colorCode)
                if (typeface != null) styleBuilder.withTextFont(typeface)
                styleBuilder.withGravity(gravity)
                mPhotoEditor3ForStickEmojiText!!.addText(
                    inputText,
                    styleBuilder,
                    deleteViewArea,
                    deleteBin,
                    deleteGroup,
                    deleteImage,
                    deleteText,
                    this@EditImageActivity
                )
            }

            override fun onCancel() {
                setTextEditorDialogFragment(null)
            }
        })
    }

    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Log.d(
            TAG,
            "onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
        // Any change makes the last saved URI stale, so it is cleared.
        mSaveImageUri = null
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Log.d(
            TAG,
            "onRemoveViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
        mSaveImageUri = null
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [$viewType]")
        mSaveImageUri = null
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [$viewType]")
        mSaveImageUri = null
    }

    /**
     * Builds the message from the dynamic content entry for locale that allows a link and has a
     * description, adding link or appLink; with no such entry the text is empty. Then opens the
     * chooser with mSaveImageUri.
     */
    private fun shareImage() {
        try {
            var shareBody = ""
            val dynamicContentTypeToken = object : TypeToken<DynamicContent?>() {}.type
            val dynamicContent =
                Gson().fromJson<DynamicContent>(content_dynamic_link_text, dynamicContentTypeToken)
            for (i in dynamicContent?.image.orEmpty().indices) {
                if (dynamicContent.image[i].lang == locale) {
                    if (dynamicContent.image[i].share_link_result_image
                        && dynamicContent.image[i].description != null
                    ) {
                        shareBody = if (link != null) {
                            dynamicContent.image[i].description + "\n" + link
                        } else {
                            dynamicContent.image[i].description + "\n" + appLink
                        }
                    }
                }
            }
            // The guard runs after the message is built, so a repeated call builds it but starts
            // no second intent.
            if (this.isShareIntentStarted) return
            this.isShareIntentStarted = true
            updateShare()
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_TEXT, shareBody)
            share.putExtra(Intent.EXTRA_STREAM, mSaveImageUri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    share,
                    getString(R.string.msg_share_image)
                )
            )
        } catch (e: IOException) {
            e.printStackTrace()
            hideLoading()
            showSnackbar(e.message ?: e.toString())
            Log.d("status", " image saving error  :  " + e.message)
        }
    }

    /**
     * Wraps the URI's file path in a content URI from the provider named APPLICATION_ID plus
     * ".fileprovider"; a URI with no path throws.
     */
    private fun buildFileProviderUri(uri: Uri?): Uri {
        return FileProvider.getUriForFile(
            this@EditImageActivity,
            APPLICATION_ID + ".fileprovider",
            File(uri?.path)
        )
    }

    private fun justCheckPermissions(): Boolean {
        return PermissionHandleImages.storagePermissionAvailable(this@EditImageActivity)
    }

    /**
     * When the media permission helper says yes, the given permission is requested; otherwise the
     * legacy write permission is checked, saving at once when held and asking with code 111 when
     * not, which leads to onPermissionsGranted.
     */
    private fun checkPermissions() {
        PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { b: Boolean, list: String? ->
            if (b) {
                requestPermission.launch(list!!)
            } else {
                val perms = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (EasyPermissions.hasPermissions(this, *perms)) {
                    saveImage()
                } else {
                    EasyPermissions.requestPermissions(
                        this, "Permission to write file (storage) is required " +
                                "to download/share image. Please go to settings and allow Storage permission.", 111, *perms
                    )
                }
            }
        }
    }

    /**
     * Forwards results to EasyPermissions so its granted and denied callbacks fire.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Templates with AI features send the chosen photo to the first feature's URL for background
     * removal, handled later by onBgRemoveResponse; other templates take the photo directly. path
     * must be set, or the !! throws.
     */
    private fun loadImageInfoFrame() {
        if (File(path!!).exists()) {
            Log.e("status", " isAIimage : " + isAIimage())
            if (isAIimage()) {
                if (path != null && File(path!!).exists()) {


                    createVideoViewModel!!.removeSingleImageBg(
                        imagesModel!!.data.ai_features[0].ai_feature_api_url,
                        path
                    )
                } else {
                    Toast.makeText(this, "Image not selected", Toast.LENGTH_LONG).show()
                }
            } else { //normal image

                applyImage(path);

            }
        } else {
            Toast.makeText(this, "Please Select Another image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True when the template details list at least one AI feature.
     */
    private fun isAIimage(): Boolean {
        val aiImage = if (imagesModel != null && imagesModel!!.data != null && imagesModel!!.data.ai_features != null
            && imagesModel!!.data.ai_features.size > 0
        ) {
            true
        } else {
            false
        }
        Log.d("status"," isAI : "+aiImage)
        return aiImage
    }

    /**
     * Creates the folder and a new time-named PNG file off the main thread, then on the main
     * thread hands it to saveImageToFile and opens downloadDialog with the message for the current
     * pager item; without permission it returns silently. A failure while creating the file makes
     * the share layout clickable again and shows a snackbar.
     */
    private fun saveImage() {
        if (!PermissionHandleImages.storagePermissionAvailable(this)) {
            return
        }
        MainScope().launch(Dispatchers.IO) {
            Log.e("EditImageActivity", "thread is running")

            val createdPath = File(
                Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/BroChill/BroChill Images"
            )
            // currentTimeMillis gives each save its own file.
            val imageId = "BroChill_Images" + System.currentTimeMillis() + ".png"
            val file = File(createdPath.toString() + "/" + imageId)
            try {
                createdPath.mkdirs()
                file.createNewFile()
                withContext(Dispatchers.Main) {
                    saveImageToFile(this@EditImageActivity, file)
                    // The share or download goes on once the file is written and its URI is set.
                    downloadDialog(getShareMessagebyLang(null,adapter?.getItem(viewPager2.currentItem) as ImagesModel))
                }
            } catch (e: IOException) {
                share_layout?.isClickable = true
                share_layout?.isFocusable = true
                e.printStackTrace()
                hideLoading()
                showSnackbar(e.message ?: e.toString())
                Log.d("status", " image saving error  :  "+e.message)
            }
        }
    }

    open fun addNextChangeFollow(id:String){
        if (!studioFollowChange.contains(id)){
            studioFollowChange.add(id)
        }
    }

    /**
     * Stores the item's adapter position once, ignoring items not in the adapter.
     */
    open fun addNextItem(item:ImagesModel){
        var pos = adapter?.getIndexOfImage(item)
        if (pos != null && pos > -1 && !changedItemPos.contains(pos)){
            changedItemPos.add(pos)
        }
    }

    /**
     * Marks the edit page again after returning from the other edit screen and tells the adapter
     * to refresh changed items.
     */
    fun updateDataSet(page:Int){
        if (checkFrom()){

            if (adapter!=null){
                adapter?.setEditImageAndMakeFocus(currentItem!!)
            }
        }
        this.adapter?.notifyChangesOfList()


    }

    /**
     * 124 is the other edit screen returning, 2000 a photo cropped for this editor, 3000 a photo
     * cropped for the other edit screen, and 100 with result 101 a follow change from a profile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 124 ) {

            updateDataSet(data?.getIntExtra("page",1)!!)
        }
        if (requestCode == 2000) {
            try {
                path = data!!.getStringExtra("fileUri")
                if (File(path!!).exists()) {
                    // Same path as loadImageInfoFrame: AI templates go through background removal,
                    // others are applied directly; exceptions are only logged.
                    if (isAIimage()) {
                        if (path != null && File(path!!).exists()) {

                            createVideoViewModel!!.removeSingleImageBg(
                                (imagesModel!!.data.ai_features[0] as AiFeatureNew).ai_feature_api_url,
                                path
                            )

                        } else {
                            Toast.makeText(this, "Image not selected", Toast.LENGTH_LONG).show()
                        }
                    } else { //normal image

                        applyImage(path!!);

                    }
                } else {
                    Toast.makeText(this, "Please Select Another image", Toast.LENGTH_SHORT).show()
                }
            }
            catch (e:Exception){
                Log.e("status"," error : "+e.message)
            }
        }
        if (requestCode == 3000) {
            try {
                val newUri = data!!.getStringExtra("fileUri")
                // The handoff unmarks the edit page, stores the adapter list and the selected
                // category into the launch bundle, asks the host to open the crop editor for this
                // item with request 124, and closes with RESULT_OK.
                if (currentItem != null && currentItem!! > -1){
                    targetImageModel?.isTargetEditImage = false
                    adapter?.notifyItemChanged(currentItem!!)
                }
                SearchActivityCenterlizeClass.initImagePageForEditImage()
                adapter?.getDataSet()?.let {
                    SearchActivityCenterlizeClass.imageAdapterDataListForEditImage = it
                }

                var bundle = extraBundle
                if (bundle==null){
                    bundle = Bundle()
                }

                bundle?.putString(
                    "targetCollection",
                    categoryAdapter.listOfSelectedCategories[categoryAdapter.selectedIndex].edge_category_id
                )
                // An item with its own image_url is sent as is; a grouped item sends its entry at
                // currentItem.
                if (imageItem?.image_url!=null) {
                    Values.interfaceForParent!!.launchEditTextWithCrop(
                        this,
                        imageItem?.edge_image_id!!,
                        imageItem?.image_url!!, newUri, pageNo,noMoreData,  bundle,124
                    )
                }else{
                    Values.interfaceForParent!!.launchEditTextWithCrop(
                        this,
                        imageItem?.listOfImages!![currentItem!!]?.edge_image_id!!,
                        imageItem?.listOfImages!![currentItem!!]?.image_url!!, newUri, pageNo,noMoreData,  bundle,124
                    )
                }
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (requestCode == 100 && resultCode == 101){
            // Applies a follow change made on a profile screen to the adapter and the shared
            // studio map.
            var isFollowed = data?.getBooleanExtra("isFollow",false)!!
            var studioId = data?.getStringExtra("studioId")


            studioId?.let {
                addNextChangeFollow(studioId)
                adapter?.updateFollow(
                    isFollowed,studioId
                )
                SearchActivityCenterlizeClass.listOfStudio[it] = isFollowed

            }
        }
    }

    /**
     * Overwrites the file with a PNG at quality 100; a failure reports FAILED to listenerDialog.
     */
    fun saveBitmap(bitmap: Bitmap,imageFile:File) {
        try {

            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }

            val out: FileOutputStream = FileOutputStream(imageFile)
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100, out
            )
            out.close()
            Log.d("status","Image Saved! at "+imageFile.absolutePath)
        } catch (e: java.lang.Exception) {
            Log.d("status","Error while saving image!")
            listenerDialog?.updateProgress(DownloadDialog.DOWNLOAD.FAILED)
            e.printStackTrace()
        }
    }

    /**
     * Same write at quality 90, returning the path, or null when saving fails.
     */
    fun saveBitmapForNormalImage(bitmap: Bitmap,imageFile:File):String? {
        try {

            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }

            val out: FileOutputStream = FileOutputStream(imageFile)
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                90, out
            )
            out.close()
            Log.e("asdfasdf","Image Saved! at "+imageFile.absolutePath)
            return imageFile.absolutePath
        } catch (e: java.lang.Exception) {
            Log.e("asdfasdf","Error while saving image!")
            e.printStackTrace()
        }
        return null
    }

    /**
     * Shows the loader and loads the processed image from url; once ready it saves it to imagePath
     * and applies it, and the loader closes on success, on clear or on an exception.
     */
    fun loadBitmap(url: String,imagePath:String) {

        if (!progressDialog!!.isShowing)
            progressDialog!!.show()
        val file = File(imagePath)
        try {
           applyImage("")
            Glide  // Pass the context to load the image
                .with(this).load(url).into(object : CustomTarget<Drawable>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        runOnUiThread {
                            if (progressDialog!!.isShowing)
                                progressDialog!!.dismiss()
                        }

                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
                    ) {
                        runOnUiThread {
                            if (progressDialog!!.isShowing)
                                progressDialog!!.dismiss()
                        }
                        val bitmapDrawable = resource as BitmapDrawable
                        bitmapDrawable.bitmap?.let {
                            saveBitmap(it,file)
                            applyImage(bitmapDrawable.bitmap)
                        }
                    }
                })
        } catch (e: Exception) {
            runOnUiThread {
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            }
            Log.d("status"," e : "+e.message)
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which onBgRemoveResponse
     * catches; bytes that are not an image give a null bitmap.
     */
    private fun convertStringToBitmap(imageString: String?): Bitmap? {
        val bytes = Base64.decode(imageString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    // Removes all colour saturation, leaving the image in greyscale
    private fun applyBlurEffect(imageView: ImageView) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        imageView.setColorFilter(ColorMatrixColorFilter(matrix))
    }

    /**
     * A null path or unreadable file gives a null bitmap to the overload below.
     */
    fun applyImage(path: String?) {
        isResized = false
        applyImage(BitmapFactory.decodeFile(path))
    }

    /**
     * Copies the template's photo slot coordinates into ImagesDetails, then adds the photo. AI
     * templates only add it on top of what is there; others clear the photo and template layers,
     * add the photo, put the template image back and redraw the text layer.
     */
    fun applyImage(bitmap: Bitmap?) {
        isResized = false
        if (imageData?.image_coordinates != null) {
            imagesDetails = ImagesDetails(
                imageData?.image_coordinates?.height,
                imageData?.image_coordinates?.height_in_px,
                imageData?.image_coordinates?.left,
                imageData?.image_coordinates?.left_in_px,
                imageData?.image_coordinates?.top,
                imageData?.image_coordinates?.top_in_px,
                imageData?.image_coordinates?.type,
                imageData?.image_coordinates?.width,
                imageData?.image_coordinates?.width_in_px,
                imageData?.img_height,
                imageData?.img_width
            )
        }
        if (isAIimage()) {
            mPhotoEditor!!.addImageNoBorderWithGesture(
                bitmap,
                deleteViewArea,
                deleteBin,
                deleteGroup,
                deleteImage,
                deleteText,
                this
            )
            Utils.log("EditImageActivity result bitmap3")
        } else {
            mPhotoEditor!!.clearAllViews()
            mPhotoEditor2!!.clearAllViews()
            mPhotoEditor!!.addImageNoBorderWithGesture(
                bitmap,
                deleteViewArea,
                deleteBin,
                deleteGroup,
                deleteImage,
                deleteText,
                this
            )
            mPhotoEditor?.lastAddedView
            // The template is added after the photo, and the text layer is redrawn last.
            mPhotoEditor2!!.addFullImage(selectedTheme, false, imageListener, null)
            mPhotoEditor3ForStickEmojiText!!.reDrawAllviews()
        }
    }

    /**
     * Brush settings apply to the photo layer only.
     */
    override fun onBrushSizeChanged(brushSize: Int) {
        mPhotoEditor!!.setBrushSize(brushSize)
    }

    override fun onOpacityChanged(opacity: Int) {
        mPhotoEditor!!.setOpacity(opacity)
    }

    override fun onColorChanged(colorCode: Int) {
        mPhotoEditor!!.setBrushColor(colorCode)
    }

    /**
     * Adds the emoji to the text layer with the shared delete area, and shows the emoji
     * instruction once, saving the flag so it is not shown again.
     */
    override fun onEmojiClick(emojiUnicode: String) {
        mPhotoEditor3ForStickEmojiText!!.addEmoji(
            emojiUnicode,
            deleteViewArea,
            deleteBin,
            deleteGroup,
            deleteImage,
            deleteText,
            this
        )

        if (showInstructionEmoji) {
            InstructionDialog(this, "emoji", interfaceWithParent!!).apply {
                show()
                setCancelable(true)
                window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            interfaceWithParent!!.saveShowInstructionEmoji(false)
            showInstructionEmoji = false
        }
    }

    /**
     * Stickers go to the text layer as images with the same delete area.
     */
    override fun onStickerClick(bitmap: Bitmap?) {
        mPhotoEditor3ForStickEmojiText!!.addImage(
            bitmap,
            deleteViewArea,
            deleteBin,
            deleteGroup,
            deleteImage,
            deleteText,
            this
        )
    }

    /**
     * A grant triggers a save only while tryingToDownload is set.
     */
    override fun isPermissionGranted(isGranted: Boolean, permission: String) {
        if (isGranted) {
            if (tryingToDownload) {
                saveImage()
            }
        }
    }

    /**
     * Exit confirmation: leaving unmarks the edit page, calls initImagePageForEditImage and, when
     * the launch collection is still selected, keeps the adapter list in the shared store before
     * finishing with RESULT_OK; a null targetCollection is caught there.
     */
    private fun showSaveDialog() {

        val show = Dialog(this)
        show.setContentView(R.layout.exist_layout)

        show.findViewById<TextView>(R.id.cancel).setOnClickListener {
            show.dismiss()
        }

        show.findViewById<TextView>(R.id.dismiss).setOnClickListener {
            show.dismiss()

            if (currentItem != null) {
                if (currentItem!! > -1) {
                    targetImageModel?.isTargetEditImage = false
                    adapter?.notifyItemChanged(currentItem!!)
                }
            }
            SearchActivityCenterlizeClass.initImagePageForEditImage()

            try {
                if (categoryAdapter.isSelected(targetCollection!!)) {
                    adapter?.getDataSet()?.let { data ->
                        SearchActivityCenterlizeClass.imageAdapterDataListForEditImage = data
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setResult(RESULT_OK, Intent())
            finish()
        }

        show.show()
        show.window!!
            .setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), LayoutParams.WRAP_CONTENT)
        show.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.download_popup_bg))
        show.setCanceledOnTouchOutside(false)
    }

    override fun onToolSelected(toolType: ToolType) {
        when (toolType) {
            ToolType.BRUSH -> {
                mPhotoEditor!!.setBrushDrawingMode(true)
                showBottomSheetDialogFragment(mPropertiesBSFragment)
            }
            ToolType.TEXT -> {
                // An open text dialog makes the tool do nothing; otherwise a new one is opened.
                textEditorDialogFragment = if (textEditorDialogFragment != null) {
                    return
                } else {
                    TextEditorDialogFragment.show(this@EditImageActivity)
                }

                textEditorDialogFragment!!.setOnTextEditorListener(object :
                    TextEditorDialogFragment.TextEditor {
                    override fun onCancel() {
                        textEditorDialogFragment = null
                    }

                    override fun onDone(
                        inputText: String?,
                        colorCode: Int,
                        typeface: Typeface?,
                        gravity: Int
                    ) {
                        textEditorDialogFragment = null

                        if (showInstruction) {
                            InstructionDialog(
                                this@EditImageActivity,
                                "text",
                                interfaceWithParent!!
                            ).apply {
                                show()
                                setCancelable(true)
                                window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            }
                            interfaceWithParent!!.saveShowInstruction(false)
                            showInstruction = false
                        }

                        val styleBuilder = TextStyleBuilder()
                        styleBuilder.withTextColor(colorCode)
                        if (typeface != null) {
                            styleBuilder.withTextFont(typeface)
                        }
                        styleBuilder.withGravity(gravity)
                        mPhotoEditor3ForStickEmojiText!!.addText(
                            inputText, styleBuilder,
                            deleteViewArea,
                            deleteBin,
                            deleteGroup,
                            deleteImage,
                            deleteText,
                            this@EditImageActivity
                        )
                    }
                })
            }
            ToolType.ERASER -> mPhotoEditor!!.brushEraser()
            ToolType.FILTER -> showFilter(true)
            ToolType.EMOJI -> showBottomSheetDialogFragment(mEmojiBSFragment)
            ToolType.STICKER -> showBottomSheetDialogFragment(
                EditImageActivityStickerBottomSheetDialog.newInstance(
                    "",
                    this@EditImageActivity,
                    Injector.imageApiClient!!,
                    Values.appPrefernceForImage?.language!!
                )
            )
            // Without storage permission this tool does nothing and asks for none.
            ToolType.CHANGE_IMAGE -> if (PermissionHandleImages.storagePermissionAvailable(this)) {
                chooseImage()
            }
            ToolType.UNDO -> {
                Utils.log("undo")
                mPhotoEditor3ForStickEmojiText!!.undo()
            }
            ToolType.REDO -> {
                Utils.log("redo")
                mPhotoEditor3ForStickEmojiText!!.redo()
            }
            else -> {}
        }
    }

    /**
     * Showing a fragment that is already added throws IllegalStateException, so null and added
     * sheets are skipped.
     */
    private fun showBottomSheetDialogFragment(fragment: BottomSheetDialogFragment?) {
        if (fragment == null || fragment.isAdded) {
            return
        }
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * Clones the root constraints and applies them back inside a 350 ms overshooting transition;
     * isVisible is stored for onBackPressed.
     */
    fun showFilter(isVisible: Boolean) {
        mIsFilterVisible = isVisible
        mConstraintSet.clone(mRootView)

        val changeBounds = ChangeBounds()
        changeBounds.duration = 350

        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        TransitionManager.beginDelayedTransition(mRootView!!, changeBounds)

        mConstraintSet.applyTo(mRootView)
    }

    /**
     * Back closes the filter state first; otherwise it asks before leaving.
     */
    override fun onBackPressed() {
        if (mIsFilterVisible) {
            Log.d("status", " 1")
            Utils.log("1")
            showFilter(false)
        } else {
            Utils.log("2")
            Log.d("status", " 2")
            showSaveDialog()
        }
    }

    /**
     * A reward from the rewarded interstitial callback uses the same grant path.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Utils.log("onUserEarnedReward from RewardedInterstitialAd")
        giveRewardToUser()
    }

    /**
     * The result goes to the crop screen under request 2000.
     */
    fun chooseImage() {
        pickMedia.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /**
     * Asks for media read permission; when the helper declines, the legacy read and write
     * permissions are requested under requestCode with an empty rationale, and only logged when
     * already held.
     */
    fun requestReadPermission(requestCode: Int = 11) {
        PermissionHandleImages.getMediaPermission(PermissionsImages.MEDIA) { canRead, perms ->
            if (canRead) {
                requestPermission.launch(perms)
            } else {
                val perms = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                if (!EasyPermissions.hasPermissions(this, *perms)) {
                    EasyPermissions.requestPermissions(
                        this,
                        "",
                        requestCode,
                        *perms
                    )
                } else {
                    Log.e("brochill", "Read/Write permission not given")
                }
            }
        }
    }

    /**
     * PICK_IMAGES opens the picker; any other grant stamps the watermark unless removed and then
     * saves or shares depending on tryingToDownload.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == PICK_IMAGES) {
            chooseImage()
        } else {
            if (tryingToDownload) {
                if (!removeWaterMark) mPhotoEditor3ForStickEmojiText!!.addWatermark()
                saveImage()
            } else {
                if (!removeWaterMark) mPhotoEditor3ForStickEmojiText!!.addWatermark()
                shareImage()
            }
        }
    }

    /**
     * Permanently denied permissions open the app settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Posts a notification that opens the saved image: before API 26 with a file URI and the
     * compat builder, from API 26 with a FileProvider URI and read permission on the platform
     * builder, which also toasts. Any failure is logged and no notification shows.
     */
    fun showDownloadNotification(mLocalPath: String) {

        val intent: Intent
        val pendingIntent: PendingIntent?
        try {
            notificationId++
            createNotificationChannel()

            // Below API 26 there are no channels, so the compat builder is used with a plain file
            // URI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                val uri = Uri.parse("file://$mLocalPath")

                // Create the intent for opening the file on click
                intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "image/*")
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

                // FLAG_IMMUTABLE exists from API 23, so earlier versions fall back to
                // FLAG_CANCEL_CURRENT.
                pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
                notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                val notificationBuilder = NotificationCompat.Builder(
                    this,
                    BroChillVid
                ).apply {

                    setSmallIcon(R.drawable.brochill_icon)
                    setContentTitle("BroChill")
                    setContentText("Photo Downloaded")
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                }

                val notificationManager1 = NotificationManagerCompat.from(this)
                notificationManager1.notify(notificationId, notificationBuilder.build())
            } else {

                val mLocalPathFile: File = File(mLocalPath)

                // The authority string must match the provider declared for the app, or
                // getUriForFile throws and only the log line remains.
                val uri: Uri = FileProvider.getUriForFile(this, "app.com.brochill.fileprovider",
                    mLocalPathFile)

                intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "image/*")
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )
                val notificationManager1 = getSystemService(
                    NotificationManager::class.java
                )

                val notificationBuilder = Notification.Builder(this,
                    BroChillVid
                ).apply {
                    setSmallIcon(R.drawable.brochill_icon)
                    setContentTitle("BroChill")
                    setContentText("Photo Downloaded")
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                    setPriority(Notification.PRIORITY_DEFAULT)
                }
                notificationManager1?.notify(notificationId, notificationBuilder.build())

                Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e(Utils.TAG, "Notification $e")
        }
    }

    /**
     * Creating a channel that already exists only updates its name and description, so calling
     * this before every notification is harmless.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "BroChill Download"
            val descriptionText = "Photo download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(BroChillVid, name, importance).apply {
                description = descriptionText
            }
            channel.enableLights(true)
            notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    /**
     * While a layer is dragged, the edit layout's bottom is pinned to the share layout's bottom so
     * it covers the share area where the delete bin sits; after the drag its bottom goes back to
     * the share layout's top and its top to the parent. The pager accepts input as the argument
     * says.
     */
    override fun isDragging(isDragging: Boolean?, viewPager: Boolean) {
        isDragging?.let {
            if (it) {
                viewPager2.isUserInputEnabled = viewPager
                val set = ConstraintSet()
                set.clone(mRootView)
                set.connect(R.id.editLayout, ConstraintSet.BOTTOM, R.id.share_layout, ConstraintSet.BOTTOM)
                set.applyTo(mRootView)
            } else {
                viewPager2.isUserInputEnabled = viewPager
                val set = ConstraintSet()
                set.clone(mRootView)
                set.connect(R.id.editLayout, ConstraintSet.BOTTOM, R.id.share_layout, ConstraintSet.TOP)
                set.connect(R.id.editLayout, ConstraintSet.TOP, ConstraintLayout.LayoutParams.PARENT_ID, ConstraintSet.TOP)
                set.applyTo(mRootView)
            }
        }
    }

    /**
     * Editor gestures call this to turn pager swiping on or off.
     */
    override fun handleViewPager(state: Boolean) {
        viewPager2.isUserInputEnabled = state
    }

    private fun enableAndDisableViewPager(editLayout: ConstraintLayout?) {}

    private fun logScreen() {}

    override fun onClick(view: View?) {}

    override fun onClose() {}

    override fun update(width: Int, height: Int, status: String?, position: Int) {}

    /**
     * Storage interface for quiz video titles: insert, clear and read all.
     */
    interface OnQuizVideoTextDao {
        fun insertTitle(items: MutableList<VideoTexts?>?)

        fun clear()

        fun getTitles(): List<VideoTexts>
    }

    /**
     * Storage interface for quiz video files: insert, delete one by object or by URI, and read
     * all.
     */
    interface OnQuizVideoFilesDao {
        fun insertFile(images: MutableList<ImagesUri?>?)

        fun deleteAllFiles(oldImage: ImagesUri?)

        fun deleteImage(uri: String?)

        fun getQuizVideoFiles(): MutableList<ImagesUri>
    }
}
