/*
 * Runs the app's main screen: one activity that hosts a navigation graph behind a bottom
 * navigation bar, a side drawer built from a stored JSON menu config, a sticky banner slot, and
 * overlay containers for comments, search lists and daily quotes. Startup is split: onCreate
 * registers the view model observers and either jumps straight to stories or posts onCreateDelayed
 * half a second later, which binds views, builds the bottom menu from the database and picks the
 * start tab once icon loading completes. Start-up prompts run as a chain through QuizViewModel
 * priorities: the force-update check calls trigger, which asks for the notification prompt, and
 * its result asks for daily quotes. Quotes then show only when the forceUpdate, Notification and
 * dailQuotes flags on PriorityDashBoard are all set. Much of the state lives in AppPreferences
 * keys such as language, locale, previousLocale, isOnlyEnglish, session and closeForever, which
 * several methods read and write.
 */
package app.com.brochill.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.Process
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.ForceUpdate
import app.com.brochill.HomeCollectionModel
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.camera_kit.MainActivity
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.LowMemToastResp
import app.com.brochill.database.model.PermStorageMessResp
import app.com.brochill.database.model.ProfileData
import app.com.brochill.database.model.WebNotCount
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.dashTabsMain.DashboardTopItems
import app.com.brochill.database.model.rateApp.RateResponse
import app.com.brochill.di.Injector
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.AppUpdate
import app.com.brochill.network.model.AppUpdateItem
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.ForceUpdateLayout
import app.com.brochill.network.model.ForceUpdatePopup
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.UserRatingBody
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.common.ExitData
import app.com.brochill.network.model.common.ExitDialog
import app.com.brochill.network.model.navigation_menu.NativeFeatureX
import app.com.brochill.network.model.navigation_menu.NavigationMenuModel
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeatureX
import app.com.brochill.network.model.search.SearchModel
import app.com.brochill.network.model.search.SearchRemoteCofig
import app.com.brochill.network.model.video_quiz.Data as VideoQuizData
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.notification.PriorityTrigger
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.adapter.ShortVideosAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.LanguageSelectionListener
import app.com.brochill.ui.dialogFragments.LanguageSlectionBottomSheet
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.ProfileFragment
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.QuizzesFragment
import app.com.brochill.ui.fragments.ShortVideosFragment
import app.com.brochill.ui.fragments.UpdatePopup
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.camera_image_upload.fragment.ImageUploadFragment
import app.com.brochill.ui.fragments.createvideo.DownDelayData
import app.com.brochill.ui.fragments.createvideo.RenderingDescriptions
import app.com.brochill.ui.fragments.createvideo.RenderingDialog
import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.creatorProfileFragment.CreatorProfileFragment
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotesShowInstance
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.DailyQuotesX
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Intervals
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.CloseForever
import app.com.brochill.ui.fragments.search.ListFragment
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.ui.fragments.search.SearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.NavMenuUtils
import app.com.brochill.util.NavigationManager
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.NavDirection
import app.com.brochill.util.helpers.OpenEditText
import app.com.brochill.util.helpers.RandomUtils
import app.com.brochill.viewmodel.viewmodel.CustomAdsViewModel
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import app.com.brochill.webView.WebViewActivity
import com.airbnb.lottie.LottieAnimationView
import com.appnext.banners.BannerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.ads.AdOptionsView
import com.facebook.ads.BuildConfig
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.analytics.Tracker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.image.stories.images.ImageHomeFragment
import com.image.stories.images.LoadAds
import com.image.stories.images.Utils.ImageAdPlacement
import com.image.stories.images.Utils.Values
import com.image.stories.images.adapters.ImageHomeAdapterNew
import com.image.stories.images.helpers.InterfaceForParent
import com.image.stories.images.models.AppPrefernceForImage
import com.image.stories.images.models.CollectionLayout
import com.image.stories.images.models.ImageShareRemoteConfig
import com.image.stories.images.models.ImagesModel
import com.image.stories.images.models.StudioInfo
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jalraFen.util.DialogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements many callback interfaces so fragments, dialogs and adapters can call back into the
 * dashboard. Most view fields are lateinit and are bound in onCreateDelayed or
 * setUpNavigationDrawer, so any callback that touches them must not arrive before that delayed
 * setup has run.
 */
class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit,
    NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener,
    LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky,
    GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface,TriggerPriority {

    /**
     * bottomNavSize receives the bottom bar's layout height in onCreateDelayed; it is the raw
     * layout parameter, so it can be a pixel size or a layout constant such as wrap_content rather
     * than a measured height.
     */
    companion object {
        private const val TAG = "Dashboard"
        var tempSampleDashboardItem: DashboardItem? = null
        var bottomNavSize: Int? = 0

        // Errors while loading the menu items are ignored
        private fun setMenuItemsError(it: Throwable) {
        }

    /**
     * Hides two labels, shows a third, and records the rating bar's value in both refs:
     * selectedUserRating gets the star value itself and previousRating an integer scale of it, so
     * 2.5 stars stores 2.5f and 25. Matching uses exact float equality, so only half-star steps
     * from 0 to 5 match; any other value leaves both refs unchanged. The bar and fromUser
     * arguments are not read.
     */
    internal fun applyRatingSelection(hiddenView: TextView, otherHiddenView: TextView, shownView: TextView, previousRating: Ref.IntRef, selectedUserRating: Ref.FloatRef, bar: RatingBar, rating: Float, fromUser: Boolean) {
        hiddenView.visibility = View.GONE
        otherHiddenView.visibility = View.GONE
        shownView.visibility = View.VISIBLE
        when (rating) {
            0.0f -> {
                previousRating.element = 0
                selectedUserRating.element = 0f
            }
            0.5f -> {
                Utils.log("0.5")
                previousRating.element = 5
                selectedUserRating.element = 0.5f
            }
            1f -> {
                Utils.log("1.0")
                previousRating.element = 10
                selectedUserRating.element = 1f
            }
            1.5f -> {
                Utils.log("1.5")
                previousRating.element = 15
                selectedUserRating.element = 1.5f
            }
            2f -> {
                Utils.log("2.0")
                previousRating.element = 20
                selectedUserRating.element = 2f
            }
            2.5f -> {
                previousRating.element = 25
                Utils.log("2.5")
                selectedUserRating.element = 2.5f
            }
            3f -> {
                Utils.log("3.0")
                previousRating.element = 30
                selectedUserRating.element = 3f
            }
            3.5f -> {
                Utils.log("3.5")
                previousRating.element = 35
                selectedUserRating.element = 3.5f
            }
            4f -> {
                Utils.log("4.0")
                previousRating.element = 40
                selectedUserRating.element = 4f
            }
            4.5f -> {
                Utils.log("4.5")
                previousRating.element = 42
                selectedUserRating.element = 4.5f
            }
            5f -> {
                Utils.log("5.0")
                previousRating.element = 60
                selectedUserRating.element = 5f
            }
        }

    }
    }

    /**
     * Assigned only on the path that sends the user to language selection because no language has
     * been saved.
     */
    private var mTracker: Tracker? = null
    /**
     * Index of the quote to open first. openQuotes sets it and getDailyQuotes resets it to 0 right
     * after creating the fragment, so an index is used for one opening only.
     */
    private var position: Int = 0
    /**
     * Set in onCreate only on the stories shortcut and otherwise in onCreateDelayed; any
     * navigation before one of those has run throws, because the property is lateinit.
     */
    private lateinit var navController: NavController
    /**
     * Registered while the activity is being constructed, because launchers must be registered
     * before it starts. On a grant it navigates straight to the create screen, so navController
     * must already be initialised by then. A denial shows a snackbar.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
        if (isGranted) {
            Log.e("permisssion","Trigger")
            navController.navigate(R.id.nav_create)
        } else {
                // Permission Denied
                Snackbar.make(
                    findViewById(R.id.coordinator_dash),
                    getString(R.string.no_permission),
                    Snackbar.LENGTH_SHORT
                )
                    .setTextColor(resources.getColor(R.color.jadegreen))
                    .show()
        }
    }
    private val MY_REQUEST_CODE = 101
    /**
     * Holds the dynamicLinkAndNotification extra. validateQuotes takes its link branch whenever
     * this is non-null, even for an empty string.
     */
    private var validate: String? = null
    /**
     * Set by navigateToBroadcastedTabFromSearch and read in onBackPressed; nothing in this class
     * resets it, so once set, back from an unmatched tab keeps returning to search instead of
     * home.
     */
    private var isNavigateToBroadcastedTabFromSearch = false
    /**
     * Set when the bottom menu contains a nav_shorts entry; notification clicks then open short
     * videos directly with shortDashBoardItem.
     */
    private var isShortAvailableInBottomNav = false
    /**
     * Remembers that login was started from the refer-and-earn row, so onSigninResult continues to
     * the referral screen; nothing here sets it back to false.
     */
    private var isReferAndEarn = false
    /**
     * Collects the icon-loading subscription created in setMenuItems.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Entries read synchronously from the database for the current language in onCreateDelayed.
     * The badge loop walks this list, so when it was empty and the menu arrives later through
     * LiveData instead, no badges are placed.
     */
    private var bottomNavItemList: List<DashBottomNavEntity> = arrayListOf()
    /**
     * Endpoints for the shorts tab, copied from the nav_shorts entry in setMenuItems and passed to
     * navigateToShortVideo when that tab is chosen or a notification opens shorts.
     */
    private var shortDashBoardItem = DashboardItem()
    var interstialEnabled: Boolean = false
    var interstialShown: Boolean = false
    /**
     * Map from quote index to image data. getQuotes shows quotes only once its size equals the
     * number of quotes, and getLocal replaces the whole map with the copy stored under the bitmap
     * preference.
     */
    var bitmap: MutableMap<Int, String> = mutableMapOf()

    /**
     * Passed to the short video screen as show_inter.
     */
    var shouldLoadInterstitial = true

    private var appUpdateManager: AppUpdateManager? = null

    /**
     * The banner views and adContainer are bound in onCreateDelayed; clearViews and
     * adProviderCentralize use them and throw if called earlier.
     */
    lateinit var mAdManagerAdView: AdManagerAdView
    lateinit var mAdView: AdView
    lateinit var bannerView: BannerView

    // Falls back to the default delay when the stored value is missing or malformed
    val popupDelayTime = (try {
        Gson().fromJson(
            AppPreferences.getInstance().getString(AppConstants.download_popup_display_time),
            DownDelayData::class.java
        )
    } catch (e: Exception) {
        DownDelayData()
    } ?: DownDelayData()).display_time
    /**
     * Last direction passed to navigate. onBackPressed treats null as no pending direction, and
     * onActivityResult clears it when the search screen started with request code 23 returns.
     */
    private var navDir: NavDirection? = null
    /**
     * Parsed video remote config from setupRemoteConfigData; it stays null when that JSON fails to
     * parse, which keeps setupConfig retrying while a comments fragment is open.
     */
    private var remKeys: VideoREMKeys? = null
    /**
     * Force-update layout chosen in checkForceUpdateAvailability; onBackPressed reads its
     * display_close_button to decide whether the full-page update may be left with back.
     */
    private var selectedOne: ForceUpdateLayout? = null
    /**
     * Created only when the user taps the update call to action; onActivityResult shows it for
     * request code 123 with an OK result.
     */
    internal var restartDialog: AlertDialog? = null
    /**
     * Guards getQuotes so the quotes fragment opens at most once per request; the drawer quotes
     * row and openQuotes set it back to true before asking again.
     */
    private var quoteExecuted = true
    /**
     * The enable value from daily_quotes_config, kept as a string. setUpNavigationDrawer shows the
     * drawer quotes toggle only for "true" or "1"; when checkQuotes skips its read because the
     * device is offline, the initial "true" stays.
     */
    private var dailyQuotesStatus: String? = "true"
    private var activityStarted = false
    var doubleBackToExitPressedOnce: Boolean = false
    /**
     * Updated by changeFragment only when it reuses a fragment already added under the tag.
     */
    private var currentFragment: Fragment? = null
    private var listenerInstallState: InstallStateUpdatedListener? = null
    private var notificationsEnabled = false
    /**
     * Last login sheet shown from here; onSigninResult without profile data acts only when this is
     * non-null.
     */
    private var loginFragment: LoginFrag? = null
    /**
     * Languages offered by the language bottom sheet, filled by subscribeToLangs.
     */
    private var localLangList: ArrayList<LanguageSlectionBottomSheet.LangModel> = arrayListOf()
    /**
     * Holds the force-update popup, not the back-press exit dialog, so onActivityResult and the
     * catch block in checkForceUpdateAvailability can dismiss it.
     */
    var exitDialog: AlertDialog? = null
    /**
     * Search list overlay; onBackPressed closes it before falling back to other handling, and
     * nullListFragment clears it.
     */
    private var listFragment: ListFragment? = null
    /**
     * Set by navigateToCameraKit and read back through isCreatePageOpen.
     */
    private var isCreatePageOpen = false
    /**
     * True after navigate opened stories; onBackPressed then returns home instead of offering the
     * exit dialog and sets it back to false.
     */
    var stories = false
    /**
     * Fetched in onCreate and again in onCreateDelayed; ViewModelProviders returns the same
     * instance for this activity and class, so the observers registered in onCreate stay attached
     * to the model used later.
     */
    private var quizviewModel: QuizViewModel? = null
    var viewModel: LanguageViewModel? = null
    private var mViewModel: CustomAdsViewModel? = null
    /**
     * The open quotes fragment, or null; onBackPressed closes it before the exit dialog and
     * nullQuotes clears it.
     */
    private var daily: DailyQuotes? = null
    /**
     * Bound in onCreateDelayed; the rating prompt there and the rating handlers call it directly
     * from the posted callback.
     */
    lateinit var rateAppDao: RateAppDao
    /**
     * Built in onCreateDelayed; showStickyAnchorAd checks isInitialized because it can be called
     * before that setup.
     */
    private lateinit var stickyAdPlacement: StickyAdPlacement
    /**
     * The app-wide repository is looked up on first access. Screens that never touch ads never
     * ask for it.
     */
    private  val adsRepo: AdsRepo by lazy(AdsRepoProvider)
    private var profile: AdPlacementModel? = null
    private var search: AdPlacementModel? = null
    private var home: AdPlacementModel? = null

    /**
     * Receives the local broadcast action custom-event-name, registered at the end of
     * onCreateDelayed and unregistered in onDestroy; it only refreshes the bottom bar profile
     * icon, and only when a user is logged in.
     */
    private val LoginBroadCast: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent) {
            Utils.log("CUSTOM EVENT: LOGIN ON BROADCAST")
            if(AuthUtils().isUserLogin()){
                updateProfileIcon()
            }
        }
    }
    /**
     * Drawer rows and labels bound in setUpNavigationDrawer; like the other lateinit views below,
     * reading them before onCreateDelayed has run throws.
     */
    lateinit var languageSelection: LinearLayout
    lateinit var english_mode: TextView
    lateinit var settings: TextView
    lateinit var tv_login: TextView
    lateinit var tv_quotes_toggle: TextView
    lateinit var tv_user_name: TextView
    lateinit var mainArea: ConstraintLayout
    lateinit var adContainer: LinearLayout
    lateinit var llSettings: LinearLayout
    lateinit var llTurnMode: LinearLayout
    lateinit var ll_clear_cache: LinearLayout
    lateinit var ll_contact_us: LinearLayout
    lateinit var ll_follow_us: LinearLayout
    lateinit var ll_how_to_use_brochill: LinearLayout
    lateinit var ll_rate_us: LinearLayout
    lateinit var ll_refer_earn: LinearLayout
    lateinit var iv_clear_cache_icon: ImageView
    lateinit var iv_edit: ImageView
    lateinit var iv_english_mode: ImageView
    lateinit var iv_follow_us_icon: ImageView
    lateinit var iv_how_to_use_bro_icon: ImageView
    lateinit var iv_icon: ImageView
    lateinit var iv_lang_icon: ImageView
    lateinit var iv_notification_toggle_icon: ImageView
    lateinit var iv_quotes_icon: ImageView
    lateinit var iv_rate_us_icon: ImageView
    lateinit var iv_refer_earn_icon: ImageView
    lateinit var iv_settings_icon: ImageView
    lateinit var followUsCollection: RecyclerView
    private lateinit var adLayout: FrameLayout
    lateinit var cv_login: MaterialButton
    /**
     * Set when quotes are opened from the drawer row and passed to DailyQuotes.newInstance.
     */
    var navDrawer = false
    var bottomNavigationView: BottomNavigationView? = null
    var stickyAd: FrameLayout? = null
    private lateinit var adTag: TextView
    /**
     * True when the activity was opened with the dynamicLinkAndNotification extra; forwarded to
     * the quotes fragment.
     */
    var dynamicLink= false
    private var imageBadge: BadgeDrawable? = null
    /**
     * Badge on the notifications tab; observeOnNotifications shows the unread count on it or hides
     * it.
     */
    var notificationBadge:BadgeDrawable? = null
    private var notificationBadgeWeb:BadgeDrawable? = null
    /**
     * Overlay shown instead of comments when comments are turned off; back presses close it before
     * anything else except a force-update page.
     */
    private var disabledCommentsFragment: DisabledFragment? = null
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    /**
     * Destination stored by checkPermissions and opened by onPermissionsGranted after the
     * RC_GALLERY storage request is granted.
     */
    private var itemId:Int =0
    private var searchFragment: SearchFragment? = null
    /**
     * Reply overlay; onBackPressed closes it only while the shorts preference replies is true.
     */
    private var videoReplyFragment : VideoCommentReplyFragment? = null
    /**
     * Comments overlay. A non-null value means one is open, so openCommentsFor and
     * openCommentsForImages open nothing new while it is set; the CommentListener onClose given to
     * it clears it.
     */
    internal var videoCommentsFragment : VideoCommentsFragment? = null
    // adapters
    lateinit var adapter: NavDynamicFeatureAdapter
    /**
     * Filled from the drawer config; adapter is created only when this list is non-empty, and
     * dynamicListDefaultColor and dynamicListSetSelected return early on null or empty lists, so
     * they never touch an adapter that was not created.
     */
    var listOfDynamicFeatures: List<DynamicFeatureX>? = null

    /**
     * Posted true on sign-in and handed to the image feed module through Values, so that module
     * can observe later logins.
     */
    private var isUserLoginLive = MutableLiveData<Boolean>()
    /**
     * Drawer quotes switch and row, bound in switchQuotes, which runs only when the drawer config
     * has native features.
     */
    lateinit var daily_quotes_switch: Switch
    lateinit var notification_toggle_switch: Switch
    lateinit var ll_notification_toggle: ConstraintLayout
    lateinit var quotes_toggle: ConstraintLayout

    /**
     * This is a second permission launcher, separate from requestPermission. Both outcomes set the
     * notification flag and queue the daily-quotes priority instead of opening the create screen,
     * so pick the launcher by the follow-up you want.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
                if (isGranted) {
                    PriorityDashBoard.Notification = true
                    quizviewModel?.setPriority(PriorityTrigger.DAILYQUOTES)

                } else {
                    PriorityDashBoard.Notification = true
                    quizviewModel?.setPriority(PriorityTrigger.DAILYQUOTES)
                }
        }

    /**
     * Null until the quotes have loaded, so readers must check it first.
     */
    var quotes: List<Data>? = null

    /**
     * Request code for the storage permission asked by checkPermissions; onPermissionsGranted
     * matches it to open the stored itemId.
     */
    private val RC_GALLERY = 1222
    /**
     * Cleared when the update call to action is tapped, so dismissing the force-update popup after
     * that does not call trigger.
     */
    private var restart = true


    /**
     * Reports the app-wide notification setting; the drawer shows the notification toggle only
     * when this returns false.
     */
    fun isNotificationEnabled(context: Context) =
            NotificationManagerCompat.from(context.applicationContext)
                    .areNotificationsEnabled()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Written each time the dashboard is created, before anything else runs.
        AppPreferences.getInstance().saveString("createVideoOnTop","false")

      // A fromFrgament extra skips the delayed setup entirely: the bottom bar is hidden and
      // stories open at once with the intent extras, so the drawer, ads, bottom menu and login
      // receiver are not set up for this instance.
      if (intent.hasExtra("fromFrgament"))
        {
            quizviewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this))
                    .get(QuizViewModel::class.java)
             bottomNavigationView = findViewById(R.id.dashboard_navigation)
            bottomNavigationView!!.visibility = View.GONE
            navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            navigateToStories(intent.extras) } else {





            // Every other start defers the main setup by 500 ms; the observers registered below
            // are attached before it runs.
            Handler().postDelayed(({ onCreateDelayed(this) }), 500)
      }
        // The extra value is kept for validateQuotes and also marks the quotes fragment as opened
        // from a link.
        if (intent.hasExtra("dynamicLinkAndNotification")) {
            validate = intent.getStringExtra("dynamicLinkAndNotification")
            dynamicLink = true
        }
        DailyQuotesShowInstance.getQuotesApiCall()



        // Observers attach here rather than in onCreateDelayed so quote and priority updates are
        // handled from the start.
        quizviewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this))
                .get(QuizViewModel::class.java)

        // Each quotes result stores the list and starts loading its images; see onQuotesChanged.
        quizviewModel?.quotes?.observe(this, Observer {
            onQuotesChanged(this,it)
        })


       // Priority requests drive the start-up prompt chain; see onPriorityChanged.
       quizviewModel?.priorities?.observe(this, Observer {
             onPriorityChanged(this,it)
        })

        // Ad preloading and the quote settings check both run before the delayed setup.
        preloadAds()
            checkQuotes()



    }


    /**
     * Does the main setup after the 500 ms delay: view models, view binding, the language check,
     * the bottom menu and its badges, the drawer, interstitial preload, the rate-app prompt and
     * the login receiver. It returns early, finishing the activity, when no language has been
     * saved, so none of the later steps run on that launch.
     */
    private fun onCreateDelayed(dashboard: Dashboard) {

        quizviewModel = ViewModelProviders.of(
            this,
            Injector.quizViewFactory(
                this
            )
        )
            .get(QuizViewModel::class.java)

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        if (activityStarted && intent != null && (intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            finish()
            return
        }

        //-----AdStatus check---------
        if (AppPreferences.getInstance()
                .getString(AdConstants.CustomCoverFeedBanner.name) == "true"
            || AppPreferences.getInstance()
                .getString(AdConstants.CustomCoverFeedBanner.name) == "1"
        ) {
        }


        Log.d(
            "status",
            " CoverVideoCustomBottomBanner : " + AppPreferences.getInstance()
                .getString(AdConstants.CoverVideoCustomBottomBanner.name)
        )
        //-------------------------

        mViewModel = ViewModelProviders.of(this, Injector.customAdsFactory())
            .get(CustomAdsViewModel::class.java)

        // The language-switch custom ad data is requested only when AppConstants enables language
        // switch ads.
        if (AppConstants().languageSwitchesAd) {
            mViewModel?.loadCustomAds("bc_show_interstitial_switch_language")
            mViewModel?.customAdsEvent?.observe(this, Observer { resource ->
                if (resource != null) {
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                        }
                        Resource.Status.LOADING -> {
                        }
                        Resource.Status.ERROR -> {
                        }
                    }
                }
            })
        }

        // Room DAO used by the rating prompt below and by the rating handlers.
        rateAppDao = AppDatabase.getsInstance(this).rateAppDao()

        viewModel = ViewModelProviders.of(
            this,
            Injector.languageViewFactory(
                this
            )
        )
            .get(LanguageViewModel::class.java)

        activityStarted = true
        // The observer is attached before getLanguages so its result fills localLangList.
        subscribeToLangs()
        viewModel!!.getLanguages()



        // Applies the saved locale before any labels are read below; an empty locale falls back to
        // en.
        updateLocale()
        setupRemoteConfigData()

        // Binds the bottom bar, sticky ad views and drawer header views; the same lookups repeat
        // below and each assignment points at the same view.
        bottomNavigationView = findViewById(R.id.dashboard_navigation)
        stickyAd = findViewById(R.id.sticky_ad_layout)
        iv_icon = findViewById(R.id.iv_icon)
        iv_lang_icon = findViewById(R.id.iv_lang_icon)
        iv_refer_earn_icon = findViewById(R.id.iv_refer_earn_icon)
        iv_notification_toggle_icon = findViewById(R.id.iv_notification_toggle_icon)
        notification_toggle_switch = findViewById(R.id.notification_toggle_switch)
        iv_how_to_use_bro_icon = findViewById(R.id.iv_how_to_use_bro_icon)
        iv_rate_us_icon = findViewById(R.id.iv_rate_us_icon)
        iv_follow_us_icon = findViewById(R.id.iv_follow_us_icon)
        iv_clear_cache_icon = findViewById(R.id.iv_clear_cache_icon)
        tv_user_name = findViewById(R.id.tv_user_name)
        cv_login = findViewById(R.id.cv_login)
        mAdView = findViewById(R.id.adView)
        mAdManagerAdView = findViewById(R.id.adManagerAdView)
        bannerView = findViewById(R.id.banner)
        adContainer = findViewById(R.id.banner_container1)
        adLayout = findViewById(R.id.ad_view_layout)
        adTag = findViewById(R.id.sticky_ad_attribution)
        // The sticky ad frame starts hidden; adProviderCentralize hides it again for unknown
        // providers or a null placement.
        adLayout.visibility = View.GONE
        stickyAdPlacement = StickyAdPlacement(RemoteConfigSingleton.getContext())

        bottomNavigationView = findViewById(R.id.dashboard_navigation)
        stickyAd = findViewById(R.id.sticky_ad_layout)
        iv_icon = findViewById(R.id.iv_icon)
        iv_lang_icon = findViewById(R.id.iv_lang_icon)
        iv_refer_earn_icon = findViewById(R.id.iv_refer_earn_icon)
        iv_notification_toggle_icon = findViewById(R.id.iv_notification_toggle_icon)
        notification_toggle_switch = findViewById(R.id.notification_toggle_switch)
        iv_how_to_use_bro_icon = findViewById(R.id.iv_how_to_use_bro_icon)
        iv_rate_us_icon = findViewById(R.id.iv_rate_us_icon)
        iv_follow_us_icon = findViewById(R.id.iv_follow_us_icon)
        iv_clear_cache_icon = findViewById(R.id.iv_clear_cache_icon)
        iv_settings_icon = findViewById(R.id.iv_settings_icon)
        iv_quotes_icon = findViewById(R.id.daily_toggle_icon)
        iv_english_mode = findViewById(R.id.iv_english_mode)
        tv_user_name = findViewById(R.id.tv_user_name)
        cv_login = findViewById(R.id.cv_login)
        mAdView = findViewById(R.id.adView)
        mAdManagerAdView = findViewById(R.id.adManagerAdView)
        bannerView = findViewById(R.id.banner)
        adContainer = findViewById(R.id.banner_container1)
        adLayout = findViewById(R.id.ad_view_layout)
        adTag = findViewById(R.id.sticky_ad_attribution)
        stickyAdPlacement = StickyAdPlacement(RemoteConfigSingleton.getContext())

        bottomNavigationView = findViewById(R.id.dashboard_navigation)
        // Stores the bar's layout height in the companion so other screens can read it; this is
        // the layout parameter, not a measured size.
        val params = bottomNavigationView?.layoutParams
        bottomNavSize = params?.height

        iv_icon = findViewById(R.id.iv_icon)
        mainArea = findViewById(R.id.main_area)
        iv_lang_icon = findViewById(R.id.iv_lang_icon)
        iv_refer_earn_icon = findViewById(R.id.iv_refer_earn_icon)
        iv_how_to_use_bro_icon = findViewById(R.id.iv_how_to_use_bro_icon)
        iv_rate_us_icon = findViewById(R.id.iv_rate_us_icon)
        iv_clear_cache_icon = findViewById(R.id.iv_clear_cache_icon)
        tv_user_name = findViewById(R.id.tv_user_name)
        cv_login = findViewById(R.id.cv_login)
        cv_login.text = resources.getString(R.string.login)

        bottomNavigationView = findViewById(R.id.dashboard_navigation)
        stickyAd = findViewById(R.id.sticky_ad_layout)
        iv_icon = findViewById(R.id.iv_icon)
        iv_lang_icon = findViewById(R.id.iv_lang_icon)
        iv_refer_earn_icon = findViewById(R.id.iv_refer_earn_icon)
        iv_notification_toggle_icon = findViewById(R.id.iv_notification_toggle_icon)
        notification_toggle_switch = findViewById(R.id.notification_toggle_switch)
        iv_how_to_use_bro_icon = findViewById(R.id.iv_how_to_use_bro_icon)
        iv_rate_us_icon = findViewById(R.id.iv_rate_us_icon)
        iv_follow_us_icon = findViewById(R.id.iv_follow_us_icon)
        iv_clear_cache_icon = findViewById(R.id.iv_clear_cache_icon)
        tv_user_name = findViewById(R.id.tv_user_name)
        cv_login = findViewById(R.id.cv_login)
        mAdView = findViewById(R.id.adView)
        mAdManagerAdView = findViewById(R.id.adManagerAdView)
        bannerView = findViewById(R.id.banner)
        adContainer = findViewById(R.id.banner_container1)
        adLayout = findViewById(R.id.ad_view_layout)
        adTag = findViewById(R.id.sticky_ad_attribution)
        adLayout.visibility = View.GONE
        stickyAdPlacement = StickyAdPlacement(RemoteConfigSingleton.getContext())

        // Hides the bottom bar while the soft keyboard is open.
        keyBoardListner()
        // The system bar background flag is needed for the navigation bar colour set next to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.BLACK


        val lang = AppPreferences.getInstance().getString("language")
        Utils.log("DASHBOARD LANG: $lang")
        //launching language selection screen when no language has been saved yet
        if (lang == "") {
            mTracker = AppController.getDefaultTracker()
            startActivity(Intent(applicationContext, LanguageSelectionActivity::class.java))
            // Finishing here ends this instance before the bottom menu, drawer and login receiver
            // are set up.
            finish()
            return
        }
        // The language name is lower-cased with the default locale before the lookup, so it must
        // match how the rows were stored.
        bottomNavItemList = AppDatabase.getsInstance(this).dashBottomNavDao()
            .getDashBottomNav(
                AppPreferences.getInstance()
                    .getString("languageName")
                    .lowercase(Locale.getDefault())
            )

        // When the synchronous read is empty, the menu is built each time the observed LiveData
        // emits; setMenuItems clears and rebuilds the menu on every call.
        if (bottomNavItemList.isNullOrEmpty()) {
            AppDatabase.getsInstance(this).dashBottomNavDao()
                .getDashBottomNavSing(
                    AppPreferences.getInstance()
                        .getString("languageName")
                        .lowercase(Locale.getDefault())
                )
                .observe(
                    this,
                    androidx.lifecycle.Observer {
                        setMenuItems(it)
                    }
                )

        } else {
            setMenuItems(bottomNavItemList)
        }

        // Stores the storage-permission and low-memory messages for the current language in
        // preferences, where checkPermissions later reads the storage one.
        RemoteConfigSingleton.getStoargePermMessage()?.let { setPermissionMsgByLang(it) }
        RemoteConfigSingleton.getLowMemToastResp()?.let { setLowMemMessage(it) }

        // With a two-character limit, counts above 9 show as 9+.
        notificationBadge = bottomNavigationView?.getOrCreateBadge(R.id.nav_notifications)
        notificationBadge?.maxCharacterCount = 2
        notificationBadge?.badgeGravity = BadgeDrawable.TOP_END


        // Adds or removes decoration views inside each bottom item, relying on child counts.
        // isShowNewFlag inflates new_flag at index 0; otherwise an item with exactly three
        // children loses its child at index 2. isShowRefFlag inflates referral_badge at index 2;
        // otherwise an item with exactly five children loses its child at index 4.
        for ((i, items) in bottomNavItemList.withIndex()) {
            Log.e(
                "DashBoardIcu",
                " " + items.destId + " == " + items.label + " == " + items.icon + " == " + items.iconPrior
            )
            if (items.isShowNewFlag) {
                Utils.log("show new flag for ${items.destId}")
                val itemView: BottomNavigationItemView? =
                    bottomNavigationView?.findViewById(
                        getDestID(
                            items.destId
                        )
                    )
                val badge: View =
                    LayoutInflater.from(this)
                        .inflate(R.layout.new_flag, bottomNavigationView, false)
                itemView?.addView(badge, 0)

            } else {
                Utils.log("no new flag for ${items.destId}")
                val itemView: BottomNavigationItemView? =
                    bottomNavigationView?.findViewById(
                        getDestID(
                            items.destId
                        )
                    )
                val count = itemView?.childCount
                if (itemView != null && count == 3) {
                    itemView.removeViewAt(2)
                    Utils.log("removing new flag for ${items.destId}")
                }
            }
            Utils.log("Referral ${items.isShowRefFlag}")
            if (items.isShowRefFlag) {
                val itemView: BottomNavigationItemView? =
                    bottomNavigationView?.findViewById(
                        getDestID(
                            items.destId
                        )
                    )
                val badge: View =
                    LayoutInflater.from(this)
                        .inflate(R.layout.referral_badge, bottomNavigationView, false)
                itemView?.addView(badge, 2)

            } else {
                val itemView: BottomNavigationItemView? =
                    bottomNavigationView?.findViewById(
                        getDestID(
                            items.destId
                        )
                    )
                val count = itemView?.childCount
                if (itemView != null && count == 5) {
                    itemView.removeViewAt(4)
                    Utils.log("removing profile badge ${items.destId}")
                }
            }
        }

        observeOnNotifications()
        checkOnesignalTags()

        // Seeds the web-view notification row once, guarded by first_badge_webNot, then updates it
        // from the nav_web_view entry's flag for the current language. The same seed runs again on
        // a disk thread under a separate firstTime flag. Any exception in this block is only
        // printed.
        try {

            if (!AppPreferences.getInstance().getBoolean("first_badge_webNot")) {
                AppDatabase.getsInstance(this).webNotifDao()
                    .insertWebNotifiCount(WebNotCount(1, 0))
                AppPreferences.getInstance().saveBoolean("first_badge_webNot", true)
            }
            // getDashBotNotVis returns a string; only exactly "true" takes the first branch.
            if (AppDatabase.getsInstance(this).dashBottomNavDao()
                    .getDashBotNotVis(
                        AppPreferences.getInstance().getString("languageName")
                            .lowercase(Locale.getDefault()), "nav_web_view"
                    ) == "true"
            )
                AppDatabase.getsInstance(this).webNotifDao()
                    .updateWebNotif(1, 1)
            else
                AppDatabase.getsInstance(this).webNotifDao()
                    .updateWebNotif(0, 1)

            val webBadge = bottomNavigationView?.getOrCreateBadge(R.id.nav_web_view)
            webBadge?.badgeGravity = BadgeDrawable.TOP_END
            AppExecutors.getsInstance().diskIO().execute {
                if (!AppPreferences.getInstance().getBoolean("firstTime")) {
                    AppDatabase.getsInstance(this).webNotifDao()
                        .insertWebNotifiCount(WebNotCount(1, 0))
                    AppPreferences.getInstance().saveBoolean("firstTime", true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The drawer is built before the interstitial is preloaded and the rating prompt is
        // checked.
        setUpNavigationDrawer()
        // Initialize Ads.
        BrochillAdController.getInstance().loadInterstitialAd(
            this,
            getString(R.string.ad_interstitial_entry_id)
        )

        //RATE APP
        val rateApp = rateAppDao.fetchRateApp()
        // The prompt shows only when the user has not rated, the remote config enables it, and
        // every local counter (views, likes, comments, shares, tries, APK shares) has reached its
        // threshold; a null counter blocks it. Each threshold must be present in the config,
        // because each is unwrapped with !!.
        val rateResponse: RateResponse? = Utils.getRateAppResponseFromPref()
        if (rateApp?.isUserRatedOurApp != null && rateApp.isUserRatedOurApp!!.equals(false)
            && rateResponse?.show_rating_popup != null && rateResponse.show_rating_popup!!.equals(
                true
            )
            && rateApp.viewCount != null && rateApp.viewCount!! >= rateResponse.show_when_views!!
            && rateApp.likeCount != null && rateApp.likeCount!! >= rateResponse.show_when_likes!!
            && rateApp.commentCount != null && rateApp.commentCount!! >= rateResponse.show_when_comments!!
            && rateApp.sharesCount != null && rateApp.sharesCount!! >= rateResponse.show_when_shares!!
            && rateApp.tryCount != null && rateApp.tryCount!! >= rateResponse.show_when_tries!!
            && rateApp.shareApkCount != null && rateApp.shareApkCount!! >= rateResponse.show_when_share_apk!!
        ) {
            val lastShownDate = rateApp.lastTimeDialogShown
            var rating = 0
            // Shared with the done button's listener so it sees the last star value chosen on the
            // bar.
            val finalNumStars = Ref.FloatRef()
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps cannot dismiss this dialog.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.rate_us_layout)
            val window = dialog.window
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A transparent window background leaves only the layout's own background drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent)

            val mRatingBar = dialog.findViewById<RatingBar>(R.id.ratingBar)
            val rating_done_bt = dialog.findViewById<TextView>(R.id.rating_done_bt)
            val rating_remind_later_bt = dialog.findViewById<TextView>(R.id.rating_remind_later_bt)
            val tapToRate = dialog.findViewById<TextView>(R.id.tap)

            mRatingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, stars, _ ->
                    finalNumStars.element = stars
                    // Half stars are truncated for the label only, so 3.5 stars shows the
                    // "average" text while finalNumStars keeps 3.5 for the rate-now click.
                    rating = stars.toInt()
                    if (rating == 0) {
                        tapToRate.setText(R.string.tap)
                    }
                    if (rating == 1) tapToRate.setText(R.string.barely_horrible)
                    if (rating == 2) tapToRate.setText(R.string.bad)
                    if (rating == 3) tapToRate.setText(R.string.average)
                    if (rating == 4) tapToRate.setText(R.string.good)
                    if (rating == 5) tapToRate.setText(R.string.best)
                }
            rating_done_bt.setOnClickListener(RateAppClickListener(dialog, finalNumStars, this, rateApp))
            // Remind later stores the dismissal time and count that the checks below read.
            rating_remind_later_bt.setOnClickListener(RateAppDismissListener(dialog, this, rateApp))
            // A prompt never shown before appears at once.
            if (lastShownDate == null) {
                dialog.show()
            } else {
                Utils.log("last time:$lastShownDate")
                // Otherwise the next allowed time is lastShownDate plus next_display_after hours.
                // Example: last shown at 10:00 with next_display_after 24 allows it after 10:00
                // the next day, and then only while noOfTimesDismiss is below hide_after.
                val calendar = Calendar.getInstance()
                calendar.time = lastShownDate
                if (BuildConfig.DEBUG) {
                    calendar.add(Calendar.HOUR, rateResponse.next_display_after!!)
                } else {
                    calendar.add(Calendar.HOUR, rateResponse.next_display_after!!)
                }
                val newDate = calendar.time
                Utils.log("newDate: $newDate")
                val currentDate = Calendar.getInstance().time
                if (currentDate.after(newDate)) {
                    // noOfTimesDismiss and hide_after are both unwrapped with !!, so both must be
                    // set once a dismissal date exists.
                    if (rateApp.noOfTimesDismiss!! < rateResponse.hide_after!!) {
                        Utils.log("greater than last shown date.")
                        dialog.show()
                    } else {
                        Utils.log("less than last shown date.")
                    }
                } else {
                    Utils.log("less than last shown date.")
                }
            }
        }

        // Shows the saved avatar on the profile tab for a user who is already logged in.
        if (AuthUtils().isUserLogin) {
            updateProfileIcon()
        }


        // Registered last, after every early return above, so the receiver exists only for a fully
        // set-up dashboard.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(LoginBroadCast, IntentFilter("custom-event-name"));

    }


    private fun onCreateDailyAdResponse(responseResource: Resource<Any>) {
        if (responseResource.data != null) {
            Log.d(
                "status",
                "bc_show_interstitial_switch_language interstitial ad response : " + Gson().toJson(
                    responseResource.data
                )
            )
            val customAdModelByScreenName: CustomAdModel = responseResource.data as CustomAdModel
            AppPreferences.getInstance()
                .saveString(
                    customAdModelByScreenName.data.placement,
                    Gson().toJson(responseResource.data)
                )


        } else {
            Log.d("status", "bc_show_interstitial_search_collection null response")

        }
    }

        private fun bindBottomNavItems(dashboard: Dashboard, bottomNavItemList: List<DashBottomNavEntity>?) {
            if (!bottomNavItemList.isNullOrEmpty()) {
                dashboard.bottomNavItemList = bottomNavItemList
                dashboard.setMenuItems(bottomNavItemList)
            }
        }


        private fun updateNotificationBadge(dashboard: Dashboard, drawable: BadgeDrawable?) {
            val data = AppDatabase.getsInstance(dashboard).webNotifDao().loadWebNotCount()
            dashboard.runOnUiThread {
                observeWebNotCount(dashboard, data, drawable)
            }
        }


        private fun observeWebNotCount(dashboard: Dashboard, data: LiveData<WebNotCount?>, drawable: BadgeDrawable?) {
            data.observe(dashboard, Observer<WebNotCount?> { count ->
                updateBadgeVisibility(drawable, count)
            })
        }


        private fun updateBadgeVisibility(drawable: BadgeDrawable?, count: WebNotCount?) {
            drawable?.setVisible(count != null && count.count > 0)
        }




    /**
     * Marks the app as rated, opens the store listing for 4 stars and above and shows a thank-you
     * toast below that, then reports the rating with the saved language id through the language
     * view model. Example: 3.5 stars shows the toast and reports 3.5; 4.0 opens the store and
     * reports 4.0.
     */
    private fun onRateNowClicked(dialog: Dialog, dashboard: Dashboard, selectedUserRating: Ref.FloatRef, view: View?) {
        dialog.dismiss()

        dashboard.rateAppDao.updateUserRatedApp(true)
        if (selectedUserRating.element >=4 ) {
            dashboard.openAppInPlayStore()
        } else {
            Utils.showShortToast(dashboard, "Thank you !")
        }
        val userRatingBody = UserRatingBody()
        userRatingBody.langId = AppPreferences.getInstance().getString("language")
        userRatingBody.rating = selectedUserRating.element
        dashboard.viewModel?.userRatingApp(userRatingBody)

    }


    /**
     * Saves the current time as the last shown time and increments the dismiss count, treating
     * null as 0. Example: null becomes 1 and 2 becomes 3. The rating check in onCreateDelayed then
     * waits next_display_after hours and stops once the count reaches hide_after.
     */
    private fun onRateLaterClicked(dialog: Dialog, dashboard: Dashboard, view: View?) {
        dialog.dismiss()
        val date = Calendar.getInstance().time

        Utils.log("setting last shown date/time to:$date")
        dashboard.rateAppDao.updateLastTime(date)
        val rateApp = dashboard.rateAppDao.fetchRateApp()
        val noOfTimesDissmissed = rateApp?.noOfTimesDismiss
        Utils.log("noOfTimesDissmissed before: $noOfTimesDissmissed")
        if (noOfTimesDissmissed == null || noOfTimesDissmissed == 0) {
            dashboard.rateAppDao.updateNoOfTimesDismissed(1)
        } else {
            dashboard.rateAppDao.updateNoOfTimesDismissed(noOfTimesDissmissed + 1)
        }

        val updatedRateApp = dashboard.rateAppDao.fetchRateApp()
        Utils.log("noOfTimesDissmissed after: " + updatedRateApp?.noOfTimesDismiss)
    }

        /**
         * Handles each quotes result. A non-empty list becomes quotes, is saved as JSON under
         * local for getLocal, and each image is loaded as a bitmap through QuoteBitmapTarget with
         * its index; an empty list hides the quotes frame, and a null list changes nothing.
         */
        private fun onQuotesChanged(dashboard: Dashboard, resource: Resource<DailyQuotesX>) {
        val data: List<Data>? = (resource.data as DailyQuotesX?)?.data
        if (data != null) {
            if (data.isNotEmpty()) {
                dashboard.quotes = ArrayList()
                dashboard.quotes = data
                // getLocal needs both this entry and the stored bitmap map; if either is empty it
                // fetches again.
                AppPreferences.getInstance().saveString("local", Gson().toJson(dashboard.quotes))

                for (i in data.indices) {
                    Glide.with(dashboard).asBitmap().load(
                        data[i].image_url).into(QuoteBitmapTarget(dashboard, i, data))
                }
            } else {
                dashboard.enable(View.GONE)

            }
        }
    }


    /**
     * DAILYQUOTES leads to getQuotes(false), which still waits for all three PriorityDashBoard
     * flags; NOTIFICATION leads to the notification prompt. A null or any other trigger does
     * nothing.
     */
    private fun onPriorityChanged(dashboard: Dashboard, trigger: PriorityTrigger?) {
        val i = when (trigger) {
            PriorityTrigger.DAILYQUOTES -> 1
            PriorityTrigger.NOTIFICATION -> 2
            else -> -1
        }
        when(i){
            1->{
                Utils.log("Triggering quotes")
                dashboard.getQuotes(false)
        }
            2->{
                Utils.log("Triggering notification")
                dashboard.launchNotification()  }
        }
    }

    /**
     * Shows the dashboard notification prompt with requestPermissionLauncher. A callback value of
     * "granted" sets the Notification flag and asks for DAILYQUOTES, the same as the launcher's
     * result, which moves the chain on to quotes; other values change nothing here.
     */
    private fun launchNotification(){
        LaunchNotificationPrompt.launch(
            this,
            packageName,
            supportFragmentManager,
            requestPermissionLauncher,
            NotificationPlacements.DASHBOARD,
            AppSession.dashBoard,
            "dashboard"
        ) {
            if(it == "granted"){
                PriorityDashBoard.Notification = true
                quizviewModel?.setPriority(PriorityTrigger.DAILYQUOTES)
            }

        }
    }

/**
 * Encodes the bitmap as PNG (the quality argument has no effect on PNG) and returns Base64 text
 * with DEFAULT flags, which wraps lines every 76 characters.
 */
fun convertBitmapToString(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}


    /**
     * Does nothing offline. Online, reads enable from the daily_quotes_config JSON: "true" or "1"
     * starts validateQuotes, anything else hides the quotes toggle. An empty or malformed config
     * throws, which is caught, leaving dailyQuotesStatus unchanged.
     */
    fun checkQuotes() {
        if (NetworkConnectionHelper().connectionStatus(RemoteConfigSingleton.context)) {
        val dataa = AppPreferences.getInstance().getString("daily_quotes_config")
        try {
            val json = JSONObject(dataa)
            dailyQuotesStatus = json.getString("enable")
            if (dailyQuotesStatus == "true" || dailyQuotesStatus == "1") {
                this.validateQuotes()

            } else {
                val dp = findViewById<ConstraintLayout>(R.id.daily_quotes_toggle)
                dp?.visibility = View.GONE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception){
            // other failures are ignored
        }
        }
    }

    /**
     * Passes a DrawerLayout lock mode straight through, for example LOCK_MODE_LOCKED_CLOSED.
     */
    fun disableNav(lockModeLockedClosed: Int) {
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(lockModeLockedClosed)
    }


    /**
     * Decides whether to fetch fresh quotes or reuse stored ones, inside lifecycleScope so it is
     * cancelled with the activity. Without a link, closeForever hides quotes; otherwise the daily
     * interval is updated and, while quotes are still enabled, the first run with session false
     * fetches and sets session, and later runs use getLocal. With a link, the enabled check is
     * skipped and only session decides.
     */
    private fun validateQuotes(): Job =lifecycleScope.launch {

       Utils.log("validateStarts")

        if (validate==null){
            Utils.log("not from dynamic link")

            val closeForever:Boolean=AppPreferences.getInstance().getBoolean("closeForever")

            if (!closeForever){

                // An interval of one unit of CloseForever.DAYS.
                val intervals= Intervals(CloseForever.DAYS, 1)

                DailyQuotesShowInstance.updateChanges(intervals,false)

                val quotesEnabled = DailyQuotesShowInstance.getQuotesEnabled()

                if (quotesEnabled) {

                    val sessionTracked = AppPreferences.getInstance().getBoolean("session")

                    if (sessionTracked == false) {
                        AppPreferences.getInstance().saveBoolean("session", true)
                        Utils.log(" get new quotes")
                        callQuotes()
                    } else {
                        Utils.log("link get local quotes")
                        getLocal()
                    }
                } else {
                    Utils.log("quotes done for the day")
                enable(View.GONE)}
            } else{
                Utils.log("CloseForever enabled")
                enable(View.GONE)
            }

        }else{

            Utils.log("not from dynamic link")

            val sessionTracked = AppPreferences.getInstance().getBoolean("session")

            if (sessionTracked == false) {
                Utils.log("from dynamic link get new quotes")
                DailyQuotesShowInstance.getQuotesEnabled()
                AppPreferences.getInstance().saveBoolean("session", true)
                callQuotes()
            } else {
            Utils.log("from dynamic link get local quotes")
            getLocal()
            }

           }
    }


    /**
     * Restores quotes and the image map from preferences. When both are stored it sets the
     * dailQuotes flag and calls getQuotes(false); if either is empty it fetches again through the
     * view model.
     */
    private  fun getLocal() {
      val sStored =AppPreferences.getInstance().getString("local")
      val type = object : TypeToken<List<Data?>?>() {}.type
      val BitmapSaved=AppPreferences.getInstance().getString("bitmap")
      // Gson turns the JSON object's string keys back into Int keys for this map type, so quote
      // indexes survive the round trip.
      val bitmapType = object : TypeToken<Map<Int?, String?>?>() {}.type
      val gson = Gson()

      if (sStored.isNotEmpty()&& BitmapSaved.isNotEmpty()){

      val selectedImages = gson.fromJson<MutableMap<Int, String>>(BitmapSaved, bitmapType)

      val dataSet = gson.fromJson<List<Data>>(sStored, type)

          bitmap=selectedImages
          quotes=dataSet
          Utils.log("saved in local fetching")
          PriorityDashBoard.dailQuotes = true
          getQuotes(false)
      }else{
          Utils.log("failed to save in local")

          DailyQuotesShowInstance.getQuotesEnabled()

              callQuotes()
      }
    }


    /**
     * The result arrives through the quotes observer registered in onCreate.
     */
    private fun callQuotes() {
        quizviewModel?.getDailyQuotes(AppPreferences.getInstance().getString("language"))
    }


    /**
     * Replaces quotes_frame with a new DailyQuotes fragment tagged quotesFragment and added to the
     * back stack, starting at position, then resets position to 0. onBackPressed looks the
     * fragment up by that tag.
     */
    internal fun getDailyQuotes(
        data: List<Data>,
        dynamicLink: Boolean,
        navDrawer: Boolean)
    {
        daily = DailyQuotes.newInstance(data, dynamicLink, navDrawer, position)

        if(daily!=null) {
            daily?.setToggleEnable(this)
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.quotes_frame, daily!!, "quotesFragment")
            transaction.addToBackStack(null)
            transaction.commit()
        position=0

        }
    }


     /**
      * Takes a View visibility constant such as View.GONE for the quotes frame.
      */
     fun enable(isShow:Int){
        val frameLayout= findViewById<FrameLayout>(R.id.quotes_frame)
         frameLayout.visibility=isShow
    }


    // Hides the bottom navigation while the soft keyboard is open
    private fun keyBoardListner() {

        // Captured by the listener, so the value persists between layout passes.
        var keyboardShown = false
        val activityRootView = findViewById<View>(R.id.rootView)
        val vto = activityRootView.viewTreeObserver
        vto.addOnGlobalLayoutListener {
              val r = Rect()
              activityRootView.getWindowVisibleDisplayFrame(r)
              // The gap between the root height and the visible frame's bottom counts as the
              // keyboard once it exceeds 15% of the root height. Example: root 2000 px with
              // visible bottom 1300 gives 700 > 300, so the bar hides; it comes back on the first
              // layout after the gap shrinks.
              val heightDiff = activityRootView.rootView.height - r.bottom
              if (heightDiff > activityRootView.rootView.height * 0.15) {
                  keyboardShown = true
                  bottomNavigationView?.visibility = View.GONE
              } else if (keyboardShown) {
                  keyboardShown=false
                  bottomNavigationView?.visibility = View.VISIBLE

              }
          }
    }



    /**
     * For handling notification click event
     */
    fun checkIsItNotification() {
        Log.e("Dashboard", "checkIsItNotification")
        // Acts only when the notifications extra equals "notifications". A shorts tab in the
        // bottom bar opens short videos directly; a missing quizId becomes an empty string.
        if (intent.hasExtra("notifications")) {
            if (intent.getStringExtra("notifications").equals("notifications")) {
                Log.e("Dashboard", "open from notification")
                val quizId = intent.getStringExtra("quizId") ?: ""
                if (isShortAvailableInBottomNav) {
                    navigateToShortVideo(0, shortDashBoardItem, quizId)
                } else {
                    // Without a shorts tab, the burger icon's shorts item supplies the endpoints
                    // copied into a new DashboardItem for QuizzesFragment; otherwise the quizzes
                    // page moves to its shorts page.
                    if (NavigationManager.burger_icon_is_short_icon) {
                        // navigate to short
                        if (NavigationManager.dashboardItem != null) {
                            val item = DashboardItem()
                            val dBI: DashboardTopItems = NavigationManager.dashboardItem!!
                            item.collectionDetailUrl = dBI.collectionDetailUrl
                            item.collectionsApiEndPoint = dBI.collectionsApiEndPoint
                            item.videosFeedEndPoint = dBI.videosFeedEndPoint
                            navigateToShorts(dashboardItem = item, quizId = quizId)
                        }

                    } else {
                        openShortFragement(quizId)
                    }
                }
            }
        }
    }


    /**
     * Empties and hides every banner container, then shows the sticky frame, so only the provider
     * loaded next is visible.
     */
    fun clearViews(){
    mAdView.removeAllViews()
    mAdManagerAdView.removeAllViews()
    bannerView.removeAllViews()
    adContainer.removeAllViews()
    mAdView.visibility= View.GONE
    mAdManagerAdView.visibility= View.GONE
    bannerView.visibility= View.GONE
    adContainer.visibility= View.GONE
    showStickyAd()
    }


    /**
     * Loads the sticky banner for a placement: views are cleared, the frame and attribution shown,
     * and ad_provider picks the loader among google_admob, google_admanager, app_next and fan. Any
     * other provider, or a null placement, hides adLayout. A new StickyAdPlacement is built for
     * each call.
     */
    fun adProviderCentralize(data: AdPlacementModel?){
        clearViews()
        stickyAd?.visibility = View.VISIBLE
        adTag.visibility= View.VISIBLE
        val stickyAdPlacement = StickyAdPlacement(RemoteConfigSingleton.context)

        if (data !=null){

            if (data.ad_provider == "google_admob") {
                Log.d("StickyAd", "google admob Sticky Ad called with placement ID : ${data.ad_unit_id }")
                stickyAdPlacement.loadGoogleMob(data, mAdView, adLayout)
            } else if (data.ad_provider == "google_admanager") {
                Log.d("StickyAd", "google admanager Sticky Ad called with placement ID : ${data.ad_unit_id }")
                stickyAdPlacement.loadGoogleAdManger(data, mAdManagerAdView, adLayout, adTag)
            }else if (data.ad_provider=="app_next"){
                Log.d("StickyAd", "app_next Sticky Ad called with placement ID : ${data.ad_unit_id }")
                stickyAdPlacement.loadAppNextBanners(
                    data,
                    bannerView,
                    adLayout
                )
            }else if(data.ad_provider=="fan"){
                Log.d("StickyAd", " Fan Sticky ad called with placement ID : ${data.ad_unit_id }")
                stickyAdPlacement.loadFaceBookBanners(data,adContainer,adLayout)
            }else{
                adLayout.visibility=View.GONE
                Log.e("StickyAd", "No ADS related t this adProvider =${data.ad_provider}")
            }

        }else{
            adLayout.visibility=View.GONE
            Log.e("StickyAd", "No ADS")
        }
    }

    /**
     * Builds the drawer from the navigation_menu_config_v1 JSON. Native features for the selected
     * language decide which fixed rows show, with icons resolved from drawable names and titles in
     * English or the local language by isOnlyEnglish; dynamic features fill a vertical list. Click
     * handlers are attached at the end whether or not a config existed, and rows that are not
     * enabled keep their layout visibility.
     */
    fun setUpNavigationDrawer() {
        
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        languageSelection = findViewById(R.id.ll_language)
        iv_edit = findViewById(R.id.iv_edit)
        ll_how_to_use_brochill = findViewById(R.id.ll_how_to_use_brochill)
        llSettings = findViewById(R.id.ll_setting)
        llTurnMode = findViewById(R.id.ll_turn_mode)

        settings = findViewById(R.id.tv_settings)
        tv_quotes_toggle = findViewById(R.id.tv_quotes_toggle)

        english_mode = findViewById(R.id.english_mode)
        ll_refer_earn = findViewById(R.id.ll_refer_earn)
        ll_notification_toggle = findViewById(R.id.ll_notification_toggle)
        ll_contact_us = findViewById(R.id.ll_contact_us)
        ll_rate_us = findViewById(R.id.ll_rate_us)
        ll_follow_us = findViewById(R.id.ll_follow_us)
        ll_clear_cache = findViewById(R.id.ll_clear_cache)

        val tvLanguage = findViewById<TextView>(R.id.tv_language)
        val tvSubLanguage = findViewById<TextView>(R.id.tv_sub_language)
        val tvReferEarn = findViewById<TextView>(R.id.tv_refer_earn)
        val tvNotificationToggle = findViewById<TextView>(R.id.tv_notification_toggle)
        val tvHowToUseBrochill = findViewById<TextView>(R.id.tv_how_to_use_brochill)
        val tvContactUs = findViewById<TextView>(R.id.tv_contact_us)
        val tvRateUs = findViewById<TextView>(R.id.tv_rate_us)
        val tvFollowUs = findViewById<TextView>(R.id.tv_follow_us)

        val ivSettings = findViewById<ImageView>(R.id.iv_settings)
        val versionNameTextView = findViewById<TextView>(R.id.versionNameTextView) as TextView

        val toggleBtn = findViewById<Switch>(R.id.toggle_btn)

        // Stays null when the config is missing or disabled; then every native feature row keeps
        // its default visibility.
        var nativeFeaturesData: NativeFeatureX? = null

        val dynamicRecyclerView = findViewById<RecyclerView>(R.id.dynamicRecyclerView)


        val followUsCollection = findViewById<RecyclerView>(R.id.followUsCollection)
        this.followUsCollection = followUsCollection

        val navMenuResponse = AppPreferences.getInstance().getString("navigation_menu_config_v1")
        // An empty preference skips all parsing; a malformed one throws from Gson, which is not
        // caught here.
        if (navMenuResponse.isNotEmpty()) {
            val response =
                Gson().fromJson<NavigationMenuModel>(
                    navMenuResponse,
                    NavigationMenuModel::class.java
                )
            if (response.enabled) {
                val nativeFeatures = response.native_features
                nativeFeaturesData = NavMenuUtils().getNativeFeaturesForSelectedLanguage(nativeFeatures)
                val layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                followUsCollection.layoutManager = layoutManager

                // No adapter when the config has no follow-us platforms
                followUsCollection.adapter = nativeFeaturesData?.follow_us?.platforms?.let {
                    FollowUsCollectionAdapter(
                        this,
                        it,
                        this
                    )
                }
            }


            // Dynamic features are read even when the config's enabled flag is false.
            if (response.dynamic_features.isNotEmpty()) {
                val listDynamicFeatures =
                    NavMenuUtils().getDynamicFeaturesForSelectedLanguage(response.dynamic_features)
                this.listOfDynamicFeatures =
                    NavMenuUtils().getDynamicFeaturesForSelectedLanguage(response.dynamic_features)
                if (!listDynamicFeatures.isNullOrEmpty()) {
                    dynamicRecyclerView.visibility = View.VISIBLE
                    dynamicRecyclerView.setHasFixedSize(true)
                    dynamicRecyclerView.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    adapter = NavDynamicFeatureAdapter(this,this.listOfDynamicFeatures,this )
                    dynamicRecyclerView.adapter = adapter
                }
            }
        }

        ivSettings.setOnClickListener { onSettingsMenuClicked(it) }

        if (drawerLayout != null) {


            // The listener reads the native features resolved from the config above.
            drawerLayout?.addDrawerListener(DashboardDrawerListener(Ref.ObjectRef<NativeFeatureX?>().also { it.element = nativeFeaturesData }, this))
        }

        iv_icon.setOnClickListener { onProfileAvatarClicked(it) }

        // Logged in, the login button hides and the name shows; the avatar and name load only when
        // a studio profile picture url is stored.
        val isUserLogin = AuthUtils().isUserLogin()
        if (isUserLogin) {
            cv_login.visibility = View.GONE
            tv_user_name.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_info).visibility = View.VISIBLE
            if (AppPreferences.getInstance().studioProfilePicUrl != null) {
                loadProfileImage()

                tv_user_name.text = AppPreferences.getInstance()
                    .getString("USER_PROFILE_NAME")

                findViewById<TextView>(R.id.tv_user_info).text = getString(R.string.update_profile_desc)
            }
        } else {
            cv_login.visibility = View.VISIBLE
        }

        cv_login.setOnClickListener { onLoginMenuClicked(it) }




        if (nativeFeaturesData != null) {

            if (nativeFeaturesData.settings != null && nativeFeaturesData.settings.enable) {
                llSettings.visibility = View.VISIBLE
                val iconUrl = nativeFeaturesData.settings.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_settings_icon
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    settings.text = nativeFeaturesData.settings.title_en
                } else {
                    settings.text = nativeFeaturesData.settings.title
                }
            }

            // The quotes row needs the feature enabled and the daily_quotes_config flag read by
            // checkQuotes to be "true" or "1".
            if(nativeFeaturesData.dailyQuotes_toggle!=null && (dailyQuotesStatus =="true" || dailyQuotesStatus=="1")) {
                if(nativeFeaturesData.dailyQuotes_toggle.enable){
                    val iconUrl = nativeFeaturesData.dailyQuotes_toggle.icon_link
                    NavMenuUtils().fetchIconByUrl(
                        getImage(iconUrl),
                        iv_quotes_icon
                    )
                    if (nativeFeaturesData.dailyQuotes_toggle.enable) {
                        findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash).visibility =
                            View.VISIBLE
                        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                            tv_quotes_toggle.text = nativeFeaturesData.dailyQuotes_toggle.title_en
                        } else {
                            tv_quotes_toggle.text = nativeFeaturesData.dailyQuotes_toggle.title
                        }
                    }
                }
            }

            if (nativeFeaturesData.english_mode != null && nativeFeaturesData.english_mode.enable) {
                llTurnMode.visibility = View.VISIBLE
                val iconUrl = nativeFeaturesData.english_mode.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_english_mode
                )
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    english_mode.text = nativeFeaturesData.english_mode.title_en
                } else {
                    english_mode.text = nativeFeaturesData.english_mode.title
                }
            }

            // The language row shows both titles, swapping main and sub line by isOnlyEnglish:
            // English-only puts title_en on top and the local title beneath.
            if (nativeFeaturesData.language_selection != null && nativeFeaturesData.language_selection.enable) {
                languageSelection.visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.language_selection.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_lang_icon
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvLanguage.text = nativeFeaturesData.language_selection.title_en
                    tvSubLanguage.text = nativeFeaturesData.language_selection.title
                } else {
                    tvLanguage.text = nativeFeaturesData.language_selection.title
                    tvSubLanguage.text = nativeFeaturesData.language_selection.title_en
                }
            }

            if (nativeFeaturesData.how_to_use_brochill != null && nativeFeaturesData.how_to_use_brochill.enable) {
                ll_how_to_use_brochill.visibility = View.VISIBLE
                val iconUrl = nativeFeaturesData.how_to_use_brochill.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_how_to_use_bro_icon
                )
                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvHowToUseBrochill.text = nativeFeaturesData.how_to_use_brochill.title_en
                } else {
                    tvHowToUseBrochill.text = nativeFeaturesData.how_to_use_brochill.title
                }
            }

            if (nativeFeaturesData.rate_us != null && nativeFeaturesData.rate_us.enable) {
                ll_rate_us.visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.rate_us.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_rate_us_icon
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvRateUs.text = nativeFeaturesData.rate_us.title_en
                } else {
                    tvRateUs.text = nativeFeaturesData.rate_us.title
                }
            }

            if (nativeFeaturesData.follow_us != null && nativeFeaturesData.follow_us.enable) {
                ll_follow_us.visibility = View.VISIBLE

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvFollowUs.text = nativeFeaturesData.follow_us.title_en
                } else {
                    tvFollowUs.text = nativeFeaturesData.follow_us.title
                }
            }

            if (nativeFeaturesData.clear_cache != null && nativeFeaturesData.clear_cache.enable) {
                ll_clear_cache.visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.clear_cache.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_clear_cache_icon
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    findViewById<TextView>(R.id.tv_clear_cache).text =
                        nativeFeaturesData.clear_cache.title_en
                } else {
                    findViewById<TextView>(R.id.tv_clear_cache).text =
                        nativeFeaturesData.clear_cache.title
                }
            }

            if (nativeFeaturesData.referral_info_config != null && nativeFeaturesData.referral_info_config.enable) {
                ll_refer_earn.visibility = View.VISIBLE

                val iconUrl = nativeFeaturesData.referral_info_config.icon_link
                NavMenuUtils().fetchIconByUrl(
                    getImage(iconUrl),
                    iv_refer_earn_icon
                )

                if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                    tvReferEarn.text = nativeFeaturesData.referral_info_config.title_en
                } else {
                    tvReferEarn.text = nativeFeaturesData.referral_info_config.title
                }
            }

            switchQuotes()

            // The notification row appears only when notifications are off at system level and the
            // feature is enabled.
            if (nativeFeaturesData.notification_toggle != null) {
                Utils.vlog(nativeFeaturesData)
                if (isNotificationEnabled(this)) {
                    Utils.vlog("notification enabled")
                } else {
                    if(nativeFeaturesData.notification_toggle.enable) {
                        Utils.vlog("notification_toggle 2")
                        ll_notification_toggle.visibility = View.VISIBLE
                        Log.e(
                            "supoose",
                            "fetchIconByUrl: ${nativeFeaturesData.notification_toggle.icon_link}"
                        )

                        val iconUrl = nativeFeaturesData.notification_toggle.icon_link
                        NavMenuUtils().fetchIconByUrl(
                            getImage(iconUrl),
                            iv_notification_toggle_icon
                        )

                        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
                            tvNotificationToggle.text =
                                nativeFeaturesData.notification_toggle.title_en
                        } else {
                            tvNotificationToggle.text =
                                nativeFeaturesData.notification_toggle.title
                        }
                    }
                }
            }
        }

        versionNameTextView.text = "Version: 1.0.54"

        iv_edit.setOnClickListener { onProfileEditClicked(it) }
        // Setting any listener makes the view clickable, so taps here are consumed instead of
        // reaching views underneath; logged out, the header opens the login sheet.
        mainArea.setOnClickListener { onLoginHeaderClicked(it) }
        tv_user_name.setOnClickListener { onProfileHeaderClicked(it) }
        languageSelection.setOnClickListener { onLanguageClicked(it) }

        ll_refer_earn.setOnClickListener { onReferAndEarnClicked(it) }


        // Switching on opens the learn-more prompt and switching off the revoke prompt.
        notification_toggle_switch.setOnCheckedChangeListener { buttonView, isChecked -> onNotificationSwitchChanged(buttonView, isChecked) }

        ll_how_to_use_brochill.setOnClickListener { onHowToUseClicked(nativeFeaturesData) }

        llSettings.setOnClickListener { onSettingsClicked(it) }

        ll_contact_us.setOnClickListener { onContactUsClicked(it) }

        ll_rate_us.setOnClickListener { onRateUsClicked(it) }

        ll_follow_us.setOnClickListener { onFollowUsClicked(it) }

        ll_clear_cache.setOnClickListener { onClearCacheClicked(nativeFeaturesData) }

        toggleBtn.isChecked = AppPreferences.getInstance().getBoolean("isOnlyEnglish")

        // The handler saves the new mode and restarts the dashboard in the matching locale.
        toggleBtn.setOnClickListener { onOnlyEnglishToggled(toggleBtn, it) }
    }


    /**
     * Opens the language sheet, clears the dynamic list selection and logs the click with a
     * language suffix.
     */
    private fun onLanguageClicked(view: View?) {

        setLayoutEnabled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navLanguageClicked()
        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "language");
    }


    /**
     * Opens the profile editor without a login check, unlike the avatar and edit icon handlers.
     */
    private fun onProfileHeaderClicked(view: View?){
        showUpdateProfile()
    }


    private fun showUpdateProfile(){
        val updateProfileFragment = UpdateProfileFragment()
        updateProfileFragment.show(supportFragmentManager,"update_profile_fragment")
    }


    /**
     * Shows a new login sheet only when logged out; it is kept in loginFragment so onSigninResult
     * can dismiss it.
     */
    private fun onLoginMenuClicked(view: View) {
        if(!AuthUtils().isUserLogin()){
            loginFragment = LoginFrag.newInstance(this)
            val transaction = supportFragmentManager.beginTransaction()
            loginFragment!!.show(transaction, loginFragment!!.tag)
        }
    }


    private fun onProfileEditClicked(view: View){
        if(AuthUtils().isUserLogin()){
            showUpdateProfile()
        }
    }


    /**
     * Closes the drawer before opening settings.
     */
    private fun onSettingsMenuClicked(view: View){
        closeNavDrawer()
        startActivity(Intent(this@Dashboard, SettingsActivity::class.java))
    }


    /**
     * Saves the switch and swaps locales. Turning it on stores the current locale as
     * previousLocale and sets en; turning it off restores previousLocale and stores en as the
     * previous one. Example: with hi, on gives locale en and previous hi, and off gives locale hi
     * and previous en.
     */
    private fun onOnlyEnglishToggled(s: Switch, view: View){
        val checked = s.isChecked
        Log.e("asdfasdf","toogle button: $checked")

        AppPreferences.getInstance().saveBoolean("isOnlyEnglish", checked)

        val selectedLanguage = AppPreferences.getInstance().getString("language");
        val locale = AppPreferences.getInstance().getString("locale");
        val previousLocale = AppPreferences.getInstance().getString("previousLocale")

        Log.d("isOnlyEnglish","1 selected language : $selectedLanguage ,locale : $locale, previousLocale :$previousLocale");

        if(checked){
            AppPreferences.getInstance().saveString("previousLocale",locale)
            AppPreferences.getInstance().saveString("locale", "en")
        }else{
            AppPreferences.getInstance().saveString("previousLocale","en")
            AppPreferences.getInstance().saveString("locale",previousLocale)
        }

        // Restart the dashboard so the new locale is applied
        val intent = Intent(this@Dashboard,Dashboard::class.java)
        // These flags clear the existing task, so the old dashboard and any screens above it are
        // removed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()

    }


    /**
     * Same as the login menu handler: a login sheet only when logged out.
     */
    private fun onLoginHeaderClicked(view: View){
        if(!AuthUtils().isUserLogin()){
            loginFragment = LoginFrag.newInstance(this)
            val transaction = supportFragmentManager.beginTransaction()
            loginFragment!!.show(transaction, loginFragment!!.tag)
        }
    }


    private fun onProfileAvatarClicked(view: View){
        if(AuthUtils().isUserLogin()){
            showUpdateProfile()
        }
    }


    /**
     * Logged out, sets isReferAndEarn and shows login so onSigninResult continues to the referral
     * screen; logged in, opens it at once. The click is logged in both cases.
     */
    private fun onReferAndEarnClicked(view: View) {

        setLayoutDisbled(languageSelection)
        setLayoutEnabled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        closeNavDrawer()

        if(!AuthUtils().isUserLogin()){

            isReferAndEarn = true

            loginFragment = LoginFrag.newInstance(this)
            val transaction = supportFragmentManager.beginTransaction()
            loginFragment!!.show(transaction, loginFragment!!.tag)

        }else{
            navReferAndEarnClicked()
        }

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "refer and earn");

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

    }


    /**
     * Binds the drawer's quotes row and switch and sets their state from the two close flags;
     * tapping the row shows quotes, fetching fresh ones for a creator login and reusing stored
     * ones with navDrawer set otherwise.
     */
    fun switchQuotes(){

        Utils.log("swithcing toggle for nav Drawer")

        quotes_toggle = findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash)
        daily_quotes_switch = findViewById<Switch>(R.id.quotes_toggle_switch_dash)

        // Quotes closed by either flag: the row is disabled and the switch shown so they can be
        // turned back on; otherwise the row is clickable and the switch hidden.
        if(AppPreferences.getInstance().getBoolean("closeForever_timer") || AppPreferences.getInstance().getBoolean("closeForever")){
            quotes_toggle.isClickable = false
            quotes_toggle.isEnabled = false
            daily_quotes_switch.visibility = View.VISIBLE

            Utils.log("swithcing toggle ON")

        }else{
            quotes_toggle.isClickable = true
            quotes_toggle.isEnabled = true
            daily_quotes_switch.visibility = View.GONE

            Utils.log("swithcing toggle OFF")
        }

        quotes_toggle.setOnClickListener {

            if(Utils.isUserLogin() && AppPreferences.getInstance().getBoolean("isCreatorLogin")){
                closeNavDrawer()
                callQuotes()
            }else{
                AppController.getInstance().putEvent(FirebaseEvents.nav_menu_daily_quote_clicks.name)
                closeNavDrawer()
                quoteExecuted = true
                navDrawer = true
                getLocal()
            }
        }

        // On calls enable_quotes and logs the toggle; off sets both close flags again.
        daily_quotes_switch.setOnCheckedChangeListener { buttonView, isChecked ->

            if(isChecked){
                enable_quotes()
                AppController.getInstance().putEvent(FirebaseEvents.nav_menu_daily_quote_toggle_clicks.name)
            }else{
                disable_quotes()
            }

        }

    }


    /**
     * Sets both flags that validateQuotes and switchQuotes treat as quotes turned off.
     */
    fun disable_quotes(){
        AppPreferences.getInstance().saveBoolean("closeForever",true)
        AppPreferences.getInstance().saveBoolean("closeForever_timer",true)
    }


    /**
     * Resets the DAYS status with "1" when a session is already recorded and "0" otherwise, then
     * clears both close flags.
     */
    fun enable_quotes(){
        DailyQuotesShowInstance.changeStatus(
            CloseForever.DAYS.name,
            (if(AppPreferences.getInstance().getBoolean("session")){1} else {0}).toString()
        )
        AppPreferences.getInstance().saveBoolean("closeForever",false)
        AppPreferences.getInstance().saveBoolean("closeForever_timer",false)
    }


    /**
     * Both prompts share requestPermissionLauncher, so a permission result from either also sets
     * the Notification flag and asks for quotes; the drawer closes first.
     */
    private fun onNotificationSwitchChanged(buttonView: CompoundButton, isChecked: Boolean){
        if (isChecked) {
            closeNavDrawer()
            LaunchNotificationPrompt.launch(this, this.packageName,this.supportFragmentManager,requestPermissionLauncher,
                NotificationPlacements.LEARNMORE,AppSession.dashBoard,"validation_not_needed", { })
        } else {
            closeNavDrawer()
            LaunchNotificationPrompt.launch(this, this.packageName,this.supportFragmentManager,requestPermissionLauncher,
                NotificationPlacements.REVOKE,AppSession.dashBoard,"validation_not_needed", { })
        }
    }


    /**
     * Passes the drawer config on so its video link and type reach the player.
     */
    private fun onHowToUseClicked(nativeFeatureX: NativeFeatureX?) {
        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutEnabled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navHowToUseBrochillClicked(nativeFeatureX)

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "how to use brochill");
    }


    private fun onSettingsClicked(view: View?){

        navSettingsClicked()
    }


    private fun onContactUsClicked(view: View?){

        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutEnabled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navContactUsClicked()


        dynamicListDefaultColor()
    }


    private fun onRateUsClicked(view: View?) {

        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutEnabled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navRateUsClicked()
        // This is to make previous selected layout default colour
        dynamicListDefaultColor()
        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "rate us");
    }


    private fun onClearCacheClicked(nativeFeatureX: NativeFeatureX?) {
        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutEnabled(ll_clear_cache)

        navClearCacheClicked(nativeFeatureX)

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()

        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name + "clear cache");
    }


    private fun onFollowUsClicked(view: View?){

        setLayoutDisbled(languageSelection)
        setLayoutDisbled(findViewById<LinearLayout>(R.id.ll_refer_earn))
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutEnabled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)

        navFollowClicked()

        // This is to make previous selected layout default colour
        dynamicListDefaultColor()
    }



    /**
     * Logs the follow-us click and closes the drawer.
     */
    override fun followPlatformClicked() {
        AppController.getInstance().putEvent(FirebaseEvents.navigation_menu_option_clicks_.name+"follow us")
        closeDrawerAndFollowMenu()
    }


    /**
     * Marks dynamic rows by exact title match and resets the fixed rows; two items with the same
     * title are both marked.
     */
    override fun dynamicItemClicked(title: String) {
        closeNavDrawer()
        dynamicListSetSelected(title)
        setLayoutDisbled(languageSelection)
        setLayoutDisbled(ll_how_to_use_brochill)
        setLayoutDisbled(ll_refer_earn)
        setLayoutDisbled(ll_contact_us)
        setLayoutDisbled(ll_rate_us)
        setLayoutDisbled(ll_follow_us)
        setLayoutDisbled(ll_clear_cache)
    }


    private fun closeDrawerAndFollowMenu() {
        closeNavDrawer()
        followUsCollection
    }


    /**
     * Handles results by request code. Any result refreshes the profile icon when logged in; 23
     * from the search screen clears navDir; 123 with OK dismisses the update popup and shows the
     * restart dialog; 124 with OK starts the update in the foreground UpdatePopup; 100 with result
     * 24 passes the last page to the list fragment; 100 with result 101 passes follow state to the
     * image feed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (AuthUtils().isUserLogin()) {
            updateProfileIcon()
        }

        if (requestCode == 23){
            navDir = null
        }

        if (requestCode === 123 && resultCode === Activity.RESULT_OK) {
            exitDialog?.dismiss()
            restartDialog!!.show()
        }

        if (requestCode === 124) {
            if (resultCode == RESULT_OK) {
                // Code 124 expects an UpdatePopup in front, since the fragment is cast to it.
                val foregroundFragment = getForegroundFragment()
                if (foregroundFragment != null) {
                    val updatePopup = foregroundFragment as UpdatePopup
                    updatePopup.startUpdate()
                }
            }
        } else if (requestCode === 100 && resultCode === 24) {
            var pageNo: Int? = null
            // lastPageNo defaults to 1 when the extra is missing.
            data?.let { pageNo = data.getIntExtra("lastPageNo", 1) }
            val lastPageNo = pageNo!!
            listFragment?.setPageNo(lastPageNo)

        } else if (requestCode === 123) {
            val foregroundFragment = getForegroundFragment()
            if (foregroundFragment != null && foregroundFragment is ImageHomeFragment) {
                var position: Int? = null
                data?.let { position = data.getIntExtra("page", 1) }
                position!!
            }
        }  else if (requestCode === 100 && resultCode === 101) {
            var isSubFromHere: Boolean? = null
            // Follow state defaults to false; the studio screen started from launchProfile returns
            // these extras.
            data?.let { isSubFromHere = data.getBooleanExtra("isFollow", false) }
            passValueToImageFragment(isSubFromHere!!,data?.getStringExtra("studioId"))
        }
    }


    /**
     * Clears the selected mark on every dynamic row and redraws the list.
     */
    fun dynamicListDefaultColor() {
        if (listOfDynamicFeatures == null || listOfDynamicFeatures!!.isEmpty()) return
        listOfDynamicFeatures?.let {
            for (x in it) {
                x.selected = false
            }
        }
        adapter.updateList(listOfDynamicFeatures!!)
        adapter.notifyDataSetChanged()
    }


    /**
     * Marks only rows whose title equals the given one and redraws the list.
     */
    fun dynamicListSetSelected(title:String){
        if (listOfDynamicFeatures == null || listOfDynamicFeatures!!.isEmpty()) return
        listOfDynamicFeatures?.let {
            for (x in it) {
                x.selected = x.title.equals(title)
            }
        }
        adapter.updateList(listOfDynamicFeatures!!)
        adapter.notifyDataSetChanged()
    }


    /**
     * Loads the saved profile image at 24 dp square and sets it, rounded, as the profile tab's
     * icon. Example: density 3.0 gives 72 px. onLoadCleared leaves the last icon in place.
     */
    fun updateProfileIcon() {
        val menu = bottomNavigationView?.getMenu()
        val nav_profile = menu?.findItem(R.id.nav_profile)
        val metrics = resources.displayMetrics
        val px = (24 * metrics.density).toInt()

        Glide.with(this)
            .asBitmap()
            .override(px,px)
            .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
            .into(object : CustomTarget<Bitmap>(px, px) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    nav_profile?.icon = BitmapDrawable(resources, getRoundedBitmap(resource))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }


    /**
     * Scales the longer side to 24 dp and centres the result on a transparent square. Example at
     * density 2.0: the target is 48 px, a 200x100 image scales by 0.24 to 48x24 and is drawn at
     * top 12 on a 48x48 square.
     */
    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val metrics = resources.displayMetrics
        val px = (24 * metrics.density).toInt()
        val scaleRatio: Float = px.toFloat() / Math.max(bitmap.width, bitmap.height)
        val resizedBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scaleRatio).toInt(),
            (bitmap.height * scaleRatio).toInt(),
            true
        )
        val paddedBitmap = Bitmap.createBitmap(
            Math.max(
                resizedBitmap.width,
                resizedBitmap.height
            ), Math.max(
                resizedBitmap.width,
                resizedBitmap.height
            ), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(paddedBitmap)

    // Center the resized Bitmap within the new square Bitmap
        val left: Float = ((paddedBitmap.width - resizedBitmap.width) / 2).toFloat()
        val top: Float = ((paddedBitmap.height - resizedBitmap.height) / 2).toFloat()
        canvas.drawBitmap(resizedBitmap, left, top, null)
        return paddedBitmap
    }

    /**
     * Clips the squared bitmap to a circle by drawing a rounded rect with radius half the side
     * through a clamped shader. With a profile fragment in front it adds a 1 dp primary-colour
     * ring inset by half its width, so the stroke stays inside the bitmap. Example: a 48 px side
     * gives radius 24.
     */
    internal fun getRoundedBitmap(tempBitmap: Bitmap):Bitmap{
        val bitmap = resizeBitmap(tempBitmap)
        val isUserProfile = this.isUserProfile()
        val output = Bitmap.createBitmap(
            bitmap.getWidth(),
            bitmap.getHeight(), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        val cornerRadius = Math.min(bitmap.getHeight(), bitmap.getWidth()) / 2.toFloat()
        val px = (1 * this.getResources().getDisplayMetrics().density).toInt()
        val borderColor = resources.getColor(R.color.colorPrimary)
        canvas.drawRoundRect(
            RectF(
                0f, 0f,
                bitmap.getWidth().toFloat(),
                bitmap.getHeight().toFloat()
            ),
            cornerRadius,
            cornerRadius,
            paint
        )
        if (isUserProfile) {
            paint.setShader(null)
            paint.setStyle(Paint.Style.STROKE)
            paint.setColor(borderColor)
            paint.setStrokeWidth(px.toFloat())
            val inset = px.toFloat() / 2
            canvas.drawRoundRect(
                RectF(
                    inset,
                    inset,
                    bitmap.getWidth() - inset,
                    bitmap.getHeight() - inset
                ), cornerRadius, cornerRadius, paint
            )
        }
        return output
    }


    /**
     * Shows the language sheet with localLangList. On a choice it tags OneSignal with the id and
     * locale, saves languageName, calls updateLanguage on the view model when logged in, updates
     * the locale keys, saves the id and restarts through updateLanguage.
     */
    fun navLanguageClicked() {
        closeNavDrawer()
        LanguageSlectionBottomSheet.getInstance(localLangList, object : LanguageSelectionListener {
            override fun onLanguageSelected(lang: LanguageSlectionBottomSheet.LangModel) {
                var langId = lang.langId
                var locale = lang.locale
                AppController.getInstance().putEvent(FirebaseEvents.language_switches_.name+"${lang.langEngName?.lowercase(
                    Locale.ROOT)}")
                val tags = JSONObject()
                try {
                    tags.put("selected_language_id",langId)
                    tags.put("selected_language_locale",locale)
                    OneSignal.sendTags(tags)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AppPreferences.getInstance().saveString("languageName", lang.langEngName)
                val storedLocale = AppPreferences.getInstance().getString("locale")
                val isOnlyEnglish = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
                if (AuthUtils().isUserLogin()) {
                    viewModel!!.updateLanguage(langId)
                }
                // In English-only mode the new locale only goes to previousLocale, so English
                // stays active until that mode is turned off; otherwise the old locale moves to
                // previousLocale and the new one becomes locale.
                if (isOnlyEnglish) {
                    AppPreferences.getInstance().saveString("previousLocale", locale)
                } else {
                    AppPreferences.getInstance().saveString("previousLocale", storedLocale)
                    AppPreferences.getInstance().saveString("locale", locale)
                }
                AppPreferences.getInstance().saveString("language", langId)
                AppController.getInstance().setDataPointsInitData()
                updateLanguage()
            }
        }).show(supportFragmentManager, null)
    }


    /**
     * Counts language switches to decide whether an interstitial comes before the restart. Example
     * with languageSwitchesAdCount 3: stored 0 gives 1, below 3, so 1 is saved and the dashboard
     * restarts; stored 2 gives 3, which reaches the ad branch. Every path ends by starting a new
     * task and finishing this activity.
     */
    fun updateLanguage() {
        var switchesCount = AppPreferences.getInstance().getInteger("switchesCount")
        val nextScreenCount = switchesCount + 1
        val fetchedCount: Int = AppConstants().languageSwitchesAdCount
        Log.d("status", "fetchedCount : $fetchedCount,switchesCount : $nextScreenCount, ad : ${AppConstants().languageSwitchesAd}")
        if (nextScreenCount < fetchedCount && nextScreenCount != 0) {
            AppPreferences.getInstance().saveInteger("switchesCount", nextScreenCount)
            Log.d("status", "else switchLanguage")
            val intent = Intent(this, Dashboard::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // A custom interstitial config opens CustomInterAdActivity in place of the dashboard
            // when the stored JSON parses; a parse failure or missing config restarts the
            // dashboard, with the counter reset to 0.
            if (AppConstants.getBcLanguageSwitchesAd()!!) {
                AppPreferences.getInstance().saveInteger("switchesCount", 0)
                Log.d("status", "if switchLanguage")
                val isSearchInterstitialAvailable = AppPreferences.getInstance().getString("bc_show_interstitial_switch_language")!!.isNotEmpty()
                Log.d("status", "isSearchInterstitialAvailable : "+AppPreferences.getInstance().getString("bc_show_interstitial_switch_language_ad_unit"))
                if (isSearchInterstitialAvailable && AppPreferences.getInstance().getString("bc_show_interstitial_switch_language") != null && AppPreferences.getInstance().getString("bc_show_interstitial_switch_language")!!.isNotEmpty()) {
                    try {
                        val localVarAd = Gson().fromJson(
                            AppPreferences.getInstance().getString("bc_show_interstitial_switch_language"),
                            CustomAdModel::class.java
                        )
                        val intent = Intent(this, CustomInterAdActivity::class.java)
                        intent.putExtra("status", "" + localVarAd.status)
                        intent.putExtra("advert_image_url", "" + localVarAd.data.advertImageUrl)
                        intent.putExtra("advert_call_to_action", "" + localVarAd.data.advertCallToAction)
                        intent.putExtra("advert_cta_url", "" + localVarAd.data.advertCtaUrl)
                        intent.putExtra("advert_call_to_dismiss", "" + localVarAd.data.advertCallToDismiss)
                        intent.putExtra("isBackEnabled", false)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    } catch (e: Exception) {
                        val intent = Intent(this, Dashboard::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    val intent = Intent(this, Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            } else {
                // Otherwise the library interstitial is shown first when language switch ads are
                // on and the counter resets; with ads off the count simply increments.
                if (AppConstants().languageSwitchesAd) {
                    BrochillAdController.getInstance().showInterstitialAd(this) {
                        AppPreferences.getInstance().saveInteger("switchesCount", 0)
                        Log.d("status", "if switchLanguage")
                        val intent = Intent(this, Dashboard::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } else {
                    AppPreferences.getInstance().saveInteger("switchesCount", nextScreenCount)
                    Log.d("status", "else switchLanguage")
                    val intent = Intent(this, Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
    }


    /**
     * Rebuilds localLangList from each non-empty emission, mapping each language into a LangModel
     * and skipping ones already present by the model's equals; an empty emission keeps the
     * previous list.
     */
    private fun subscribeToLangs() {
        viewModel!!.getmLanguagesItemLiveEvent().observe(
            this
        ) { languageItems ->
            if (languageItems.isNotEmpty()) {
                localLangList?.clear()
                for (item in languageItems) {
                    val model = LanguageSlectionBottomSheet.LangModel()
                    model.langId = item.id
                    model.langName = item.nativeName
                    model.langEngName = item.name
                    model.locale = item.locale
                    model.strokeColor = item.strokeColor
                    model.fillColor = item.fillColor
                    model.icon = item.icon2Url
                    if (null == localLangList) localLangList = ArrayList<LanguageSlectionBottomSheet.LangModel>()
                    if(!localLangList!!.contains(model))localLangList?.add(model)
                }
            }
        }
    }


    /**
     * Opens the referral screen without a login check.
     */
    fun navReferAndEarnClicked() {
        val activityToGo = Intent(this@Dashboard, ReferralActivity::class.java)
        startActivity(activityToGo)
    }



    /**
     * Opens the picture-in-picture player only when that mode is allowed; otherwise offers to open
     * the app details settings page.
     */
    fun navHowToUseBrochillClicked(nativeFeature: NativeFeatureX?) {
        closeNavDrawer()
        if (hasPermission()) {
            val intent = Intent(this, PipCustomActivity::class.java)
            intent.putExtra("videoLink", nativeFeature?.how_to_use_brochill?.video_link)
            intent.putExtra("videoType", nativeFeature?.how_to_use_brochill?.video_type)
            startActivity(intent)
        } else {
            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> openPIPSettingsPage()
                        DialogInterface.BUTTON_NEGATIVE -> {
                            dialog.dismiss()
                        }
                    }
                }

            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setMessage("To use this feature go to advance settings and enable picture-in-picture mode")
                .setPositiveButton("Okay", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show()
        }

    }


    /**
     * Opens the contact page in the in-app web view.
     */
    fun navContactUsClicked() {
        closeNavDrawer()
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("to", "https://www.sample-app.example/contact/")
        intent.putExtra("web_name", "Contact us")
        startActivity(intent)
    }


    fun navSettingsClicked() {
        closeNavDrawer()
        startActivity(Intent(this, SettingsActivity::class.java))
    }


    /**
     * Shows the rating dialog only once the language view model exists.
     */
    fun navRateUsClicked() {
        closeNavDrawer()
        viewModel?.let {
            DialogUtils().showRatingDialog(this, it, packageName)
        }
    }


    fun navClearCacheClicked(nativeFeature: NativeFeatureX?) {
        closeNavDrawer()
        openClearCacheDialog(nativeFeature)

    }


    /**
     * Opens this app's details page in system settings, in a new task.
     */
    fun openPIPSettingsPage() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent)
    }


    // Whether picture-in-picture is allowed for this app
    private fun hasPermission(): Boolean {
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
        var mode: Int? = 0
        // Below API 26 it reports false. API 29 and up use unsafeCheckOpNoThrow with the public op
        // name; 26 to 28 use the op string with checkOpNoThrow. A missing AppOpsManager gives
        // null, which never equals MODE_ALLOWED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps?.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName
                )
            } else {
                appOps?.checkOpNoThrow(
                    "android:picture_in_picture", Process.myUid(),
                    packageName
                )
            }
            return mode == AppOpsManager.MODE_ALLOWED
        }
        return false
    }


    /**
     * Shows a transparent dialog with the config's description and a Lottie animation loaded from
     * the config's URL; ClearCacheAnimatorListener receives the dialog.
     */
    private fun openClearCacheDialog(nativeFeature: NativeFeatureX?) {
        val viewDialogBox =
            LayoutInflater.from(this).inflate(R.layout.clear_cache__alert_layout, null)

        val mybuilder: AlertDialog.Builder =
            AlertDialog.Builder(this@Dashboard)
        mybuilder.setView(viewDialogBox)
        val doneButton: CardView = viewDialogBox.findViewById(R.id.doneButton)
        val descriptionTextView =
            viewDialogBox.findViewById(R.id.descriptionTextView) as TextView
        val detailsLayout =
            viewDialogBox.findViewById(R.id.details_layout) as ConstraintLayout
        val animationLayout =
            viewDialogBox.findViewById(R.id.animation_layout) as CardView
        val logoImageView =
            viewDialogBox.findViewById(R.id.logoImageView) as ImageView
        val animationView =
            viewDialogBox.findViewById(R.id.animationView) as LottieAnimationView


        val alert: AlertDialog = mybuilder.create()
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        alert.show()

        descriptionTextView.text = nativeFeature?.clear_cache?.description

        // Done clears cached files and saved images, then swaps the details for the animation.
        doneButton.setOnClickListener {
            RandomUtils.deleteCache(this@Dashboard)
            NavMenuUtils().deleteLocallySavedImages(this@Dashboard)
            NavMenuUtils().freeMemory()

            detailsLayout.visibility = View.GONE
            logoImageView.visibility = View.GONE
            animationLayout.visibility = View.VISIBLE
            animationView.playAnimation()

        }

        animationView.setAnimationFromUrl(nativeFeature?.clear_cache?.json_url)
        animationView.addAnimatorListener(ClearCacheAnimatorListener(alert, this))

    }


    /**
     * Requires setUpNavigationDrawer to have run, since drawerLayout is unwrapped with !!.
     */
    fun closeNavDrawer() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START))
            drawerLayout!!.closeDrawer(GravityCompat.START)
    }


    /**
     * true unlocks the drawer and false locks it closed.
     */
    fun lockDrawer(isLock: Boolean) {
        if (isLock) {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }


    /**
     * true toggles the drawer and sets touch interception to match its new state; false starts
     * UpdateLanguageActivity instead, which is how NAV_NOTIFICATION is handled.
     */
    fun openDrawer(isEnable: Boolean) {
        Log.e("isDrawer", "trying to open drawer")
        if (isEnable) {
            if (!drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                drawerLayout!!.openDrawer(GravityCompat.START)
                drawerLayout!!.requestDisallowInterceptTouchEvent(false)
            } else {
                drawerLayout!!.closeDrawer(GravityCompat.START)
                drawerLayout!!.requestDisallowInterceptTouchEvent(true)
            }
        } else {
            startActivity(Intent(this, UpdateLanguageActivity::class.java))
        }
    }


    /**
     * Locks the drawer closed; stories and other full-screen pages call this.
     */
    fun disableDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }


    /**
     * Only unlocks the drawer; it does not open it.
     */
    fun openDrawer() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }



    /**
     * Any status other than success or error is ignored.
     */
    override fun onUpdateResult(status: String?) {
        if (status.equals("success")) {
            Toast.makeText(this, "Profile Updated", Toast.LENGTH_SHORT).show()
            loadProfileImage()
        } else if (status.equals("error")) {
            Toast.makeText(this, "failed to update", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Runs only if a login sheet was shown from here, and the same way for every status value: the
     * header switches to the logged-in state, isUserLoginLive receives true, and the referral
     * screen opens when refer-and-earn started the login.
     */
    override fun onSigninResult(status: String?) {

        loginFragment?.let {
            it.dismiss()
            cv_login.visibility = View.GONE
            iv_edit.visibility = View.VISIBLE
            tv_user_name.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_user_info).visibility = View.VISIBLE
            isUserLoginLive.postValue(true)
            loadProfileImage()
            if (isReferAndEarn) {
                navReferAndEarnClicked()
            }
        }
    }


    /**
     * Pops one entry from the nav host's child stack; without a nav host fragment it does nothing.
     */
    fun clearBottomNavigationStack() {
        val fragment: Fragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) ?: return

        fragment.childFragmentManager.popBackStack()
    }



    /**
     * Fills the drawer header name and description, loads the avatar at 54 dp through
     * ProfileImageTarget and refreshes the bottom tab icon. Example: density 2.0 gives 108 px.
     */
    fun loadProfileImage() {
        tv_user_name.text = AppPreferences.getInstance().getString("USER_PROFILE_NAME")
        findViewById<TextView>(R.id.tv_user_info).text = getString(R.string.update_profile_desc)
        val px = 54 * resources.displayMetrics.density
        Glide.with(this)
            .asBitmap()
            .load(AppPreferences.getInstance().getString("USER_PROFILE_IMAGE"))
            .into(ProfileImageTarget(px.toInt(), this))

        updateProfileIcon()

    }


    /**
     * True when the foreground nav fragment is a ProfileFragment or CreatorProfileFragment;
     * getRoundedBitmap adds its border in that case.
     */
    fun isUserProfile(): Boolean {
        var iSuserProfile = false
        getForegroundFragment()?.let {
            if (it is ProfileFragment || it is CreatorProfileFragment) {
                iSuserProfile = true
            }
        }
        return iSuserProfile
    }


    /**
     * Picks the exit text by language: english in English-only mode, else the lower-cased
     * languageName, falling back to the first entry. With no entries at all it leaves at once
     * through the default back handling. Yes closes every activity in the task with
     * finishAffinity, rate opens rating, and the close icon only dismisses.
     */
    fun showExitDialog(user: ExitDialog) {
        Log.e("TAG", "exit dialog")
        val selectedLang =
            (AppPreferences.getInstance().getString("languageName"))
                .lowercase(Locale.getDefault())
        val finalLang =
            if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) "english" else selectedLang
        var model: ExitData? = user.exit_dialog.find { it.lang == finalLang }?.data
        if (model == null) {
            if (user.exit_dialog.isNotEmpty()) {
                model = user.exit_dialog.get(0).data
            }
        }
        if (model == null) {
            super.onBackPressed()
            finish()
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.exit_dialog_alert)
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.setLayout(width, height)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        Log.d("ADS","selectedLang : $finalLang,model :${Gson().toJson(model)},user :${Gson().toJson(user)}")
        val msgTv = dialog.findViewById(R.id.msg) as TextView
        val titleTv = dialog.findViewById(R.id.title) as TextView
        val noButton = dialog.findViewById(R.id.nobutton) as ImageView
        val rateButton = dialog.findViewById(R.id.ratebutton) as TextView
        val yesButton = dialog.findViewById(R.id.yesbutton) as TextView
        val lottieView = dialog.findViewById(R.id.icon) as LottieAnimationView
        // A Lottie animation URL takes precedence over the static icon.
        model.animation_url?.let {
            lottieView.setAnimationFromUrl(model.animation_url)
            lottieView.playAnimation()
        } ?: run {
            Glide.with(this).load(model.icon_url).apply(RequestOptions().centerInside())
                .into(lottieView)
        }

        msgTv.text = model.description
        titleTv.text = model.title
        rateButton.text = model.bt_rate
        yesButton.text = model.bt_yes
        noButton.setOnClickListener {
            dialog.dismiss()
        }
        rateButton.setOnClickListener {
            dialog.dismiss()
            Utils.rateUs(this)
        }
        yesButton.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }
        dialog.show()
    }


    private fun inflateAd(nativeAd: NativeAd, adView: LinearLayout?, nativeAdLayout: NativeAdLayout?) {
        // Unregister last ad
        nativeAd.unregisterView()
        adView?.removeAllViews()
        // Show the ad container.
        adView?.visibility = View.VISIBLE
        adView!!
        // Add the AdChoices icon
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, nativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)
        val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action)
        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
            adView, nativeAdMedia, nativeAdIcon, clickableViews
        )
    }


    //handling broadcast message click
    fun navigateToBroadcastedTab(broadcastMessageModel: BroadcastMessageModel) {
        val broadcastedTabName = broadcastMessageModel.broadcast_internal_tab_name
        // Tab names unknown to getDestID map to 0 and are ignored; setting selectedItemId runs
        // onNavigationItemSelected.
        if (getDestID(broadcastedTabName) != 0) {
            bottomNavigationView?.selectedItemId = getDestID(broadcastedTabName)
        }
    }


    //handling broadcast message click
    fun navigateToBroadcastedTabFromSearch(tabname:String) {

        if (getDestID(tabname) != 0) {
            // The flag stays set, so later back presses from an unmatched tab return to search.
            isNavigateToBroadcastedTabFromSearch = true
            bottomNavigationView?.selectedItemId = getDestID(tabname)
        }
    }




    private fun getRcByLang(lang: String, appUpdateData: AppUpdate?): AppUpdateItem? {
        var rc: AppUpdateItem? = null
        if (appUpdateData != null) {
            if (appUpdateData.listOfAppUpdateByLang != null) {
                for (appUpdateItem in appUpdateData.listOfAppUpdateByLang!!) {
                    if (appUpdateItem.lang.equals(lang, ignoreCase = true)) {
                        rc = appUpdateItem
                    }
                }

            }
        }
        return rc
    }


    /**
     * English-only mode with locale en looks up the English text; every other case uses the saved
     * languageName.
     */
    private fun setLowMemMessage(lowMemToastResp: LowMemToastResp) {

        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
            if (AppPreferences.getInstance().getString("locale").equals("en", ignoreCase = true)) {
//English
                val lang = "English"
                getLowMemMesByLang(lang, lowMemToastResp)
            } else {
                val lang = AppPreferences.getInstance().getString("languageName")
                getLowMemMesByLang(lang, lowMemToastResp)
            }
        } else {
            val lang = AppPreferences.getInstance().getString("languageName")
            getLowMemMesByLang(lang, lowMemToastResp)
        }


    }


    /**
     * Compares names ignoring case and saves each match, so with duplicates the last one wins and
     * with none the previously stored text stays.
     */
    private fun getLowMemMesByLang(lang: String, lowMemToastResp: LowMemToastResp) {
        for (lowMemToastItem in lowMemToastResp.lowMemToast) {
            if (lang.equals(lowMemToastItem.lowMemToastLang, ignoreCase = true)) {
                AppPreferences.getInstance().saveString(
                    "low_mem_toast", lowMemToastItem.message
                )
            }
        }
    }



    /**
     * Same language choice as setLowMemMessage, applied to the storage permission text.
     */
    private fun setPermissionMsgByLang(permStorageMessResp: PermStorageMessResp) {

        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {
            if (AppPreferences.getInstance().getString("locale").equals("en", ignoreCase = true)) {
//English
                val lang = "English"
                getPermMemoryStorageByLang(lang, permStorageMessResp)

            } else {
                val lang = AppPreferences.getInstance().getString("languageName")
                getPermMemoryStorageByLang(lang, permStorageMessResp)
            }
        } else {
            val lang = AppPreferences.getInstance().getString("languageName")
            getPermMemoryStorageByLang(lang, permStorageMessResp)
        }


    }


    /**
     * Compares names ignoring case; the last match wins and no match keeps the stored text.
     */
    private fun getPermMemoryStorageByLang(lang: String, permStorageMessResp: PermStorageMessResp) {
        for (permStorMesItem in permStorageMessResp.permStorMes) {
            if (lang.equals(permStorMesItem.permStorMesLang, ignoreCase = true)) {
                AppPreferences.getInstance().saveString(
                    "storage_perm_message", permStorMesItem.message
                )
            }
        }
    }



    /**
     * Returns the first child of the nav host's fragment manager, treated as the current
     * destination; an empty list throws, which is caught and returns null.
     */
    fun getForegroundFragment(): Fragment? {
      try {
          val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

          if (navHostFragment != null) {
              return navHostFragment.childFragmentManager.fragments[0]

          }
      } catch (e: Exception) {
          e.printStackTrace()
          return null
      }
        return null
    }


    /**
     * Asks for read and write storage through EasyPermissions, storing itemId for
     * onPermissionsGranted. With both already granted, nav_create opens upload without a bundle
     * and any other id is navigated to directly. The rationale comes from storage_perm_message,
     * with a built-in English text when it is empty.
     */
    fun checkPermissions(itemId: Int) {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        this.itemId = itemId
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Already have permission, do the thing
            if (itemId == R.id.nav_create) {
                goToImageUpload(null)
            } else {
                navController.navigate(itemId)
            }

        } else {
            var message = AppPreferences.getInstance().getString("storage_perm_message")

            if (message.equals("", ignoreCase = true) || message == null) {
                message = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
            }
            EasyPermissions.requestPermissions(this, message, RC_GALLERY, *perms)
        }
    }



    /**
     * Acts only when QuizzesFragment is in front, opening its shorts at index 1.
     */
    fun navigateToShorts(dashboardItem: DashboardItem, quizId: String) {
        val fragment = getForegroundFragment()
        if (fragment != null) {
            if (fragment is QuizzesFragment) {
                fragment.openShorts(1, dashboardItem, quizId)
            }
        }

    }


    /**
     * Acts only when ImageHomeFragment is in front.
     */
    fun passValueToImageFragment(follow: Boolean, authorName: String?) {
        val fragment = getForegroundFragment()
        if (fragment != null) {
            if (fragment is ImageHomeFragment ) {
                fragment.updateFollow(follow,authorName)
            }
        }
    }


    //handling back pressed in ImageUploadFragment
    fun showDiscardPopup(): Boolean {
        // Returns false after showing the save dialog when ImageUploadFragment is in front, and
        // true otherwise.
        var isBackBtnDisabled: Boolean
        val fragment = getForegroundFragment()
        if (fragment != null) {
            if (fragment is ImageUploadFragment) {
                isBackBtnDisabled=false
                fragment.showSaveDialog()
                return isBackBtnDisabled
            }
        }
        isBackBtnDisabled=true
        return isBackBtnDisabled

    }


    fun navigateToSearch() {
        bottomNavigationView?.selectedItemId = R.id.nav_search //navigateToSearch
    }


    /**
     * Starts the camera kit screen, adding camera_kit_config only when one is stored.
     */
    fun navigateCameraKit() {
        AppController.getInstance().putEvent("snap_filter_event", "snap_filter_icon_clicks")
        val cameraKitConfig = AppPreferences.getInstance().getString("camera_kit_config")
        Log.d("status", "camera_kit_config :$cameraKitConfig")
        val intent = Intent(this, MainActivity::class.java)
        if (cameraKitConfig.isNotEmpty()) {
            intent.putExtra("camera_kit_config", cameraKitConfig)
        }
        startActivity(intent)
    }


    fun navigateToProfile() {
        // Selects the bottom tab and navigates explicitly when the selection did not already
        // reach the profile destination.
        bottomNavigationView?.selectedItemId = R.id.nav_profile
        if (navController.currentDestination?.id != R.id.nav_profile) navController.navigate(R.id.nav_profile)
    }


    /**
     * Hands the image feed module its saved preferences, ad placement and callbacks into this activity.
     */
    fun initSaveValueForImageHomeFragment() {
        // Runs only when a collection layout is stored; the image module is configured again on
        // each onResume.
        if (AppPreferences.getInstance().getCollectionLayout() != null) {
            val collectionLayout = AppPreferences.getInstance().getCollectionLayout()
            val layout = CollectionLayout(
                circle_layout = collectionLayout.circle_layout,
                curved_rectangle_layout = collectionLayout.curved_rectangle_layout
            )

            val json = AppPreferences.getInstance()
                .getString("INFEED_IMAGES_ADSLOT")

            var imageAdPlacement: ImageAdPlacement? = null

            // Gson returns null for an empty string, so with no INFEED_IMAGES_ADSLOT the placement
            // stays null.
            val item = Gson().fromJson(json, AdPlacementModel::class.java)
            if (item != null) {
                imageAdPlacement = ImageAdPlacement(
                    ad_unit_placement = item.ad_unit_placement,
                    ad_provider = item.ad_provider,
                    type = item.type,
                    native_ad_layout = item.native_ad_layout,
                    ad_unit_id = item.ad_unit_id,
                    ad_unit_status = item.ad_unit_status,
                    custom_arguments = item.custom_arguments,
                    fallback_unit_id = item.fallback_unit_id,
                    fallback_network = item.fallback_network,
                    fallback_type = item.fallback_type,
                    fallback_native_ad_layout = item.fallback_native_ad_layout,
                    native_ad_fallback_layout = item.native_ad_fallback_layout
                )
            }

            val APP_LANGUAGE: String = AppPreferences.getInstance().getString("language")
            val languageId = AppPreferences.getInstance().getSelectedLanguageId()

            val languageName: String =
                AppPreferences.getInstance().getString("languageName")
            val onlyEnglish: Boolean = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
            val locale: String = AppPreferences.getInstance().getString("locale")

            val prefer = AppPrefernceForImage(
                collectionLayout = layout,
                language = APP_LANGUAGE,
                selectedLanguageId = languageId,
                languageName = languageName,
                isOnlyEnglish = onlyEnglish,
                locale = locale,
                content_dynamic_link_text = AppPreferences.getInstance().getString("content_dynamic_link_text"),
                ad_attribution = AppConstants.shouldIShowAddAttribution("google_admanager","native"),
                DEBUG = BuildConfig.DEBUG,
                showNativeInImageFeed = AppPreferences.getInstance().showNativeInImageFeed(),
                nativeAdPosInImageFeed = AppPreferences.getInstance().nativeAdPosInImageFeed(),
                imagesAdsModel = imageAdPlacement
            )

            val loginOrNot = AuthUtils().isUserLogin()
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
            // Callbacks from the image module into this activity; preferences, login, comments,
            // profile screens and ads all route through them.
            val parentView: InterfaceForParent = object : InterfaceForParent {
                override fun deleteThisImage(pos: Int) {

                }

                override fun getSavedList(): List<Any> = arrayListOf<Any>()

                override fun reportComment() {

                }

                override fun back() {
                        onBackPressed()
                }

                override fun fetchFromPreference(key: String): String? {
                    return AppPreferences.getInstance().getString(key)
                }

                // Casts the value to String, so a non-string value throws ClassCastException.
                override fun setToPreference(key: String, value: Any) {
                    AppPreferences.getInstance().saveString(key, value as String)
                }

                override fun launchEditText(img_id: String, img_url: String, img_link: String?) {
                    OpenEditText(this@Dashboard).launchEditImageActivity(img_id, img_url, img_link)
                }

                override fun launchEditTextWithCrop(
                    context: Context?,
                    img_id: String,
                    img_url: String,
                    path: String?,
                    pageNo: Int,
                    noMoreData: Boolean,
                    bundle: Bundle,
                    requestCode: Int
                ) {
                    if (context != null) {
                        OpenEditText(context).launchEditImageActivityFromCrop(img_id,img_url,path,pageNo,noMoreData,requestCode,bundle)
                    } else
                        OpenEditText(
                            this@Dashboard
                        ).launchEditImageActivityFromCrop(img_id,img_url,path,pageNo,noMoreData,requestCode,bundle)
                }

                // Copies the module's StudioInfo into the app's parcelable model and starts the
                // studio screen for request 100, whose result 101 onActivityResult forwards to the
                // image feed. The context must be an Activity for the cast.
                override fun launchProfile(context: Context?, studioInfo: StudioInfo) {
                    //--- Open detail page
                    val ctx = context ?: this@Dashboard
                    val intent = Intent(ctx, StudioDetailActivity::class.java)
                    val thisstudioInfo = app.com.brochill.network.model.StudioInfo()
                    thisstudioInfo.thumb_url = studioInfo.thumb_url
                    thisstudioInfo.name = studioInfo.name
                    thisstudioInfo.isFollowing = studioInfo.isFollowing
                    thisstudioInfo.is_verified = studioInfo.is_verified
                    thisstudioInfo.studio_id = studioInfo.studio_id
                    thisstudioInfo.thumb_image_bs2_url = studioInfo.thumb_image_bs2_url
                    thisstudioInfo.totalFollowers = studioInfo.totalFollowers
                    thisstudioInfo.totalFollowings = studioInfo.totalFollowings
                    intent.putExtra("sudioDetail", thisstudioInfo as Parcelable)
                    (ctx as Activity).startActivityForResult(intent, 100)
                }

                override fun showSnakBar(message: String) {
                    val parentLayout: View = findViewById(android.R.id.content)
                    val snackbar: Snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
                    val appPreference = RemoteConfigSingleton.context
                    appPreference?.let {
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(appPreference,R.color.white))
                    }
                    val tv = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                    tv.setTextColor(Color.BLACK)
                    snackbar.show()
                }

                override fun openCommentSection(imgModel: ImagesModel, holderView: ImageHomeAdapterNew.ImagesMainViewHolder?,manager: FragmentManager?,context: Context?) {
                    openCommentsForImages(imgModel,holderView,manager,context)
                }

                override fun saveThisImage(imageItem: ImagesModel) {
                }

                override fun saveAllThisImage(imageItem: List<Any>) {

                }

                override fun askForLogin(manager: FragmentManager) {
                    loginNow(manager)
                }

                override fun launchMoreCollectionForImage() {
                    val intent = Intent(this@Dashboard,ActivityMoreCollections::class.java)
                    intent.apply {
                        intent.putExtra("type", "Image Collections")
                        intent.putExtra("title", "More")
                        intent.putExtra("imageSection", true)
                        intent.putExtra(
                            "type_end_point",
                            "v2/collections?&access_type=images"
                        )
                    }
                    startActivity(intent)
                }

                // PRE_LOAD preloads each placement listed for the image fragment page.
                // INTERSTITIAL shows the first non-null editing interstitial and calls
                // dismiss(true) whether it shows or fails. DOWNLOAD_POP_UP shows a rendering
                // dialog and runs loadAdsProgress in lifecycleScope. Exceptions are logged, and
                // for interstitials they also call dismiss(true).
                override fun loadAds(
                    context: Activity?,
                    ads: LoadAds,
                    dismiss: (dismiss: Boolean) -> Unit
                ) {
                    when (ads) {
                        LoadAds.PRE_LOAD -> {
                            try {
                                AppController.getInstance().adScreenData().data?.firstOrNull { it.place == CentralizedAd.Pages.IMAGE_FRAGMENT }?.let {
                                    it.placements.forEach { ad ->
                                        AppController.getInstance().adsRepo.loadAd.preloadAds(ad)
                                    }
                                }
                            }catch (e : Exception){
                                Utils.vlogException("exception in preload ads collection activity")
                            }
                        }

                        LoadAds.INTERSTITIAL -> {
                            AppController.getInstance().adPagesData().data?.let { ads ->
                                try {
                                    ads.firstOrNull {
                                        it.place == CentralizedAd.AdsPlacements.IMAGE_EDITING_INTERSTITIAL_ADSLOT
                                    }?.placements?.let { placements ->
                                        placements.firstOrNull { it != null }?.let { ad ->
                                            CentralizedAdHelper.showCentralizedAd(
                                                adPlacementModel = ad,
                                                maxAdView = null,
                                                activity = this@Dashboard,
                                                onAdShown = { dismiss(true) },
                                                onAdFailed = { dismiss(true) },
                                                onAdClosed = {}
                                            )
                                        }
                                    }
                                }catch (e : java.lang.Exception){
                                    dismiss(true)
                                    e.printStackTrace()
                                    Utils.vlogException("exception in show images inter ad ${Unit} :-: msg ${e.message}")
                                }
                            }
                        }

                        LoadAds.DOWNLOAD_POP_UP -> {
                            context?.let {
                                val scope = this@Dashboard
                                val renderingDialog = RenderingDialog(context, RenderingDescriptions("Image", "We are saving your Images…"),
                                    AppController.getInstance().adPagesData())
                                renderingDialog.show()
                                lifecycleScope.launch {
                                    loadAdsProgress(scope,renderingDialog,dismiss)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            val imageShareConfigString = RemoteConfigSingleton.firebaseRemoteConfig.getString("image_sharing_txt")
            val imageShareConfig: ImageShareRemoteConfig = Gson().fromJson<ImageShareRemoteConfig>(
                imageShareConfigString,
                object : TypeToken<ImageShareRemoteConfig>() {}.type
            )
            // The app link and image API client go to the module with the settings above; the
            // client is unwrapped with !!.
            val branchIOUrl = AppConstants.appLink
            val apiClient = RetrofitCallAPI.getInstanceOfAPIClientForImage()!!
            // Hands everything to the image module in one call; isUserLoginLive lets it observe
            // logins that happen later.
            Values.setValuesForImageFrgament(loginOrNot,app.com.brochill.BuildConfig.VERSION_NAME,prefer,sharedPreference,parentView,imageShareConfig,branchIOUrl, apiClient, layout, isUserLoginLive)
        }
    }




    /**
     * Pins the bottom bar, configures the image module, switches the bar to the stories style,
     * resets the image state and locks the drawer before navigating to stories with the given
     * extras.
     */
    fun navigateToStories(bundle: Bundle?) {
        diableBottomSheetBehaviour()
        initSaveValueForImageHomeFragment()
        changeBottomSheetLayout(R.id.nav_stories)
        quizviewModel?.resetImageState(false)
        disableDrawer()
        navController.navigate(R.id.nav_stories,bundle)
    }


    /**
     * Logged out, shows the login sheet; otherwise opens the referral screen.
     */
    fun navigateToReferral() {
        val loginOrNot = AuthUtils().isUserLogin()
        if (!loginOrNot) {
            loginFragment = LoginFrag.newInstance(this)
            loginFragment!!.show(supportFragmentManager.beginTransaction(), loginFragment!!.tag)
        } else {
            startActivity(Intent(this@Dashboard, ReferralActivity::class.java))
        }
    }



    // Opens the stories screen when the activity was started from a notification; returns true if it did
    private fun checkForNotification(): Boolean {
        if (intent.hasExtra("open_from")) {
            if (intent.getStringExtra("open_from")
                    .equals(
                        "notification",
                        ignoreCase = false
                    )
            ) {
                diableBottomSheetBehaviour()
                initSaveValueForImageHomeFragment()
                changeBottomSheetLayout(R.id.nav_stories)
                val bundle = Bundle()
                // img_id takes precedence over collectionId, and each is passed under a different
                // bundle key.
                if (intent.hasExtra("img_id")) {
                    val imgId = intent.getStringExtra("img_id")
                    bundle.putString(
                        "quizId", (imgId
                            ?: ""))
                } else if (intent.hasExtra("collectionId")) {
                    val collectionId = intent.getStringExtra("collectionId")
                    bundle.putString(
                        "notificationCollectionId", (collectionId
                            ?: ""))
                }
                if (stickyAd != null) {
                    stickyAd?.visibility = View.GONE
                }

                bottomNavigationView?.selectedItemId=R.id.nav_stories

                quizviewModel?.resetImageState(false)
                disableDrawer()
                navController.navigate(
                    R.id.nav_stories,
                    bundle
                )

                return true
            }
        }
        return false
    }


    /**
     * Rebuilds the bottom menu from the entries in their order. Labels follow isOnlyEnglish and
     * locale, web-view entries store their link and title for onNavigationItemSelected, and a
     * nav_shorts entry records its endpoints. Icons are then set on the main thread through an Rx
     * stream whose completion installs the selection listener, schedules the force-update and
     * notification checks 500 ms later, and opens the notification stories screen or the first
     * entry's destination.
     */
    private fun setMenuItems(bottomNavItem: List<DashBottomNavEntity>){
        // Pairs a bottom nav entry with its icon preference for the icon loading stream
        data class Tuple(val menuItem: DashBottomNavEntity, val iconPrior: String)

        try {

            bottomNavigationView?.menu?.clear()
            var bottomNavCount = 0

            for (item in bottomNavItem) {


                // The English label is used only in English-only mode with locale en; every other
                // case uses labelLocal.
                var text = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")  ){
                    if (AppPreferences.getInstance().getString("locale").equals("en",true))
                        item.label
                    else
                        item.labelLocal
                }else{
                    item.labelLocal
                }


                // Web-view entries store their link, destination and title, with the title in
                // English only when locale is en; without a link a fixed default URL is stored.
                if (item.destId == "nav_android_web_view" || item.destId == "nav_web_view") {
                    if (item.dynamicLink != null && item.dynamicLink != "") {
                        AppPreferences.getInstance().saveString(
                            "web_view_dynamic_link",
                            item.dynamicLink
                        )
                        AppPreferences.getInstance().saveString(
                            "web_view_destination",
                            item.destId
                        )
                        if (AppPreferences.getInstance()
                                .getString("locale") == "en"
                        ) {
                            AppPreferences.getInstance()
                                .saveString("web_name", item.label)
                        } else {
                            AppPreferences.getInstance()
                                .saveString("web_name", item.labelLocal)
                        }
                    } else {
                        AppPreferences.getInstance().saveString(
                            "web_view_dynamic_link",
                            "https://www.linkedin.com/feed/"
                        )
                    }
                }

                // Each nav_shorts entry rebuilds shortDashBoardItem, copying only the endpoints
                // that are present.
                if (item.destId == "nav_shorts"){
                    isShortAvailableInBottomNav = true
                    val dashboardItem = DashboardItem()
                    if (item.getCollectionById != null){
                        dashboardItem.collectionDetailUrl = item.getCollectionById
                    }
                    if (item.collectionsApiEndPoint != null){
                        dashboardItem.collectionsApiEndPoint = item.collectionsApiEndPoint
                    }
                    if (item.videosFeedEndPoint != null){
                        dashboardItem.videosFeedEndPoint = item.videosFeedEndPoint
                    }
                    shortDashBoardItem = dashboardItem
                }


                Log.d("BOTTOM_NAV_LABEL", text.toString())
                // Unknown destIds get menu id 0 from getDestID.
                bottomNavigationView?.menu?.add(0,getDestID(item.destId),bottomNavCount,text)
                bottomNavCount += 1


            }

             /**
              * switchMap over a synchronous just emits one Tuple per entry in order, so each icon
              * is applied.
              */
             subscriptions.add(Observable.fromIterable(bottomNavItem)
                    .switchMap { item ->
                    Observable.just(Tuple(item,item.iconPrior))
                    }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (menuItem, iconPrior) ->
                        Log.e("iconJak", menuItem.icon)
                        Log.e("image", menuItem.image.toString())

                        try {
                            val item = bottomNavigationView?.menu?.findItem(getDestID(menuItem.destId))
                            // iconPrior image uses the image drawable name, anything else uses
                            // icon. Names resolve through getIdentifier; an unknown name gives 0,
                            // and getDrawable then throws, which is caught and printed.
                            if (iconPrior == "image" && menuItem.image != null) {
                                try {
                                    val res =  resources.getIdentifier(menuItem.image, "drawable",packageName)
                                    item?.setIcon(
                                        resources.getDrawable(
                                            res
                                        )
                                    )

                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                val res =  resources.getIdentifier(menuItem.icon, "drawable",packageName)
                                item?.setIcon(
                                    resources.getDrawable(
                                        res
                                    )
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }


                    },
                        { e -> e.printStackTrace() },{

                            Handler().postDelayed({

                                adTag.visibility = View.VISIBLE
                                if (!AppPreferences.getInstance().getString("app_latest_version_code").isNullOrEmpty()){
                                    checkForceUpdateAvailability()
                                }
                                checkIsItNotification()
                            },500)


                            // The listener is installed only after the icons load, so later tab
                            // selections report through onNavigationItemSelected.
                            bottomNavigationView?.setOnNavigationItemSelectedListener(this)

                            Utils.log("from navigation....")

                            if (checkForNotification()) {
                                Log.e("Dashboard","We have notification here")
                            }else {

                                // With at least one entry, the first entry's
                                // destination is the default start screen.
                                val destId = bottomNavItem.firstOrNull()?.destId

                                if (destId != null) navController.navigate(getDestID(destId))

                            }
                        }))
        }catch (e: Exception){
            e.printStackTrace()
        }

    }




    /**
     * Restores the light bar style and resets the quizzes state before navigating home.
     */
    fun navigateToHome(){
        changeBottomSheetLayout(R.id.nav_quiz)
        quizviewModel?.resetState(false)
        navController.navigate(R.id.nav_quiz)
    }


    /**
     * Resolves back presses in priority order. An UpdatePopup in front swallows it unless the
     * chosen layout shows a close button, and an open disabled-comments overlay closes next. The
     * rest depends on the selected tab: each tab closes its own overlays first and otherwise falls
     * back to the home tab. The home tab, once nothing is open, consults exit_dialog_home before
     * exiting.
     */
    override fun onBackPressed() {
        if (getForegroundFragment() is UpdatePopup) {
            //if updatePopup is not mandatory, close popup
            if (selectedOne != null && selectedOne!!.display_close_button == true) {
                super.onBackPressed()
            }
            return
        }
        if (disabledCommentsFragment != null && disabledCommentsFragment!!.isVisible) {
            disabledCommentsFragment!!.closeFragment()
            disabledCommentsFragment = null


            return
        }
        if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_quiz) {
            Utils.log("1")
            // Reply and comment overlays count as open only while the shorts preferences replies
            // or comments are true.
            if (videoReplyFragment != null && getSharedPreferences(
                    "shorts",
                    Context.MODE_PRIVATE
                ).getBoolean("replies", false)
            ) {
                videoReplyFragment!!.closeFragment()
                Utils.log("2")
            } else {
                Utils.log("3")
                if (videoCommentsFragment != null && getSharedPreferences(
                        "shorts",
                        Context.MODE_PRIVATE
                    ).getBoolean("comments", false)
                ) {
                    videoCommentsFragment!!.closeFragment()
                    Utils.log("4")
                } else if (disabledCommentsFragment != null) {
                    disabledCommentsFragment!!.closeFragment()
                    disabledCommentsFragment = null
                } else if (searchFragment != null) {
                    searchFragment!!.closeFragment()
                    searchFragment = null
                } else {
                    try {
                        // Any tabPosition other than 1 is handled inside the home page: coming
                        // from stories it navigates home, otherwise it calls resetState(true), and
                        // back ends there.
                        if (quizviewModel != null && quizviewModel!!.tabPosition != 1) {
                            if (stories) {
                                Utils.vlogException("go to home")
                                navigateToHome()
                                stories = false
                            } else {
                                quizviewModel?.resetState(true)
                            }
                            return
                        }
                        val prefString: String = AppPreferences.getInstance()
                            .getString("exit_dialog_home")
                        // Without a valid, enabled exit_dialog_home config, back exits at once
                        // with the default handling and finish.
                        if (prefString.isNotEmpty()) {
                            if (AuthUtils.isJSONValid(prefString)) {
                                val item: ExitDialog = Gson().fromJson(prefString,
                                    ExitDialog::class.java)
                                if (item.enabled) {
                                    if (drawerLayout != null && drawerLayout!!.isDrawerOpen(
                                            GravityCompat.START
                                        )
                                    ) {
                                        closeNavDrawer()
                                    } else if (stories) {
                                        Utils.vlogException("go to home ")
                                        super.onBackPressed()
                                        stories = false
                                    } else if (isShortTabOpenInQuizPage()) {
                                        bottomNavigationView?.visibility = View.VISIBLE

                                    } else if (listFragment != null) {
                                        listFragment!!.closeFragment()
                                        nullListFragment()
                                    } else if (navDir == null) {
                                        if (daily == null) {
                                            showExitDialog(item)
                                        } else {
                                            daily!!.closeFragment()
                                            nullQuotes()
                                        }
                                    } else {
                                        // With a direction pending and no quotes fragment, back
                                        // returns to the home tab, pops the nav stack and clears
                                        // navDir.
                                        val currentFragment =
                                            supportFragmentManager.findFragmentByTag(
                                                "quotesFragment"
                                            )
                                        if (currentFragment != null) {
                                            if (daily == null) {
                                                showExitDialog(item)
                                            } else {
                                                daily!!.closeFragment()
                                                nullQuotes()
                                            }
                                        } else {
                                            bottomNavigationView?.setSelectedItemId(R.id.nav_quiz)
                                            navController.popBackStack()
                                            navDir = null
                                            super.onBackPressed()
                                        }
                                    }
                                } else {
                                    super.onBackPressed()
                                    finish()
                                }
                            } else {
                                super.onBackPressed()
                                finish()
                            }
                        } else {
                            super.onBackPressed()
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        super.onBackPressed()
                        finish()
                    }
                }
            }
        } else if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_stories) {
            if (videoReplyFragment != null && getSharedPreferences(
                    "shorts",
                    Context.MODE_PRIVATE
                ).getBoolean("replies", false)
            ) {
                videoReplyFragment!!.closeFragment()
                Utils.log("2")
            } else {
                Utils.log("3")
                if (videoCommentsFragment != null && getSharedPreferences(
                        "shorts",
                        Context.MODE_PRIVATE
                    ).getBoolean("comments", false)
                ) {
                    videoCommentsFragment!!.closeFragment()
                    Utils.log("4")
                } else if (disabledCommentsFragment != null) {
                    Utils.log("5")
                    disabledCommentsFragment!!.closeFragment()
                    disabledCommentsFragment = null
                } else {
                    Utils.log("nothing open in images so redirect to home tab.")
                    bottomNavigationView?.selectedItemId = R.id.nav_quiz
                }
            }
        } else if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_search) {
            Utils.log("dashbaord - nav_search")
            if (searchFragment != null) {
                searchFragment!!.closeFragment()
                searchFragment = null
                Utils.log("dashbaord - searchFragment?.closeFragment()")
            } else if (listFragment != null) {
                listFragment!!.closeFragment()
                listFragment = null
                Utils.log("dashbaord - listFragment?.closeFragment()")
            } else {
                Utils.log("dashbaord - else navigate to nav_quiz")
                bottomNavigationView?.selectedItemId = R.id.nav_quiz
            }
        } else if (bottomNavigationView != null && bottomNavigationView!!.selectedItemId == R.id.nav_create) {
            // On the create tab the upload fragment may consume back by closing its editor;
            // otherwise back returns home.
            var behaviour = false
            val foregroundFragment = getForegroundFragment()
            if (foregroundFragment != null && foregroundFragment is ImageUploadFragment) {
                behaviour = foregroundFragment.closeTheEditingScreen()
            }
            if (behaviour)
                return
            bottomNavigationView?.selectedItemId = R.id.nav_quiz
        } else {
            if (videoCommentsFragment != null && getSharedPreferences(
                    "shorts",
                    Context.MODE_PRIVATE
                ).getBoolean("comments", false)
            ) {
                videoCommentsFragment!!.closeFragment()
                Utils.log("4")
            } else {
                // The last branch goes to search when a broadcast tab was opened from search, else
                // home.
                if (isNavigateToBroadcastedTabFromSearch)
                    bottomNavigationView?.selectedItemId = R.id.nav_search
                else
                    bottomNavigationView?.selectedItemId = R.id.nav_quiz
                Utils.log("else 7")
            }
        }
    }



    /**
     * Navigates home if the foreground fragment is a short video fragment or a quizzes fragment
     * with its short tab open, and returns whether it did.
     */
    private fun isShortTabOpenInQuizPage(): Boolean {
        val foregroundFragment = getForegroundFragment()
        if (foregroundFragment != null) {
            if (foregroundFragment is ShortVideosFragment) {
                Log.e("isShortTabOpenInQuiz", "it is a part of sample short video")
                navigateToHome()
                return true
            }

            if (foregroundFragment is QuizzesFragment && foregroundFragment.isShortTabOpen()) {
                Log.e("isShortTabOpenInQuiz", "it is a part of sample short video")
                navigateToHome()
                return true

            }
        }
        return false
    }


    /**
     * Reads app_latest_version_code with its dots removed as an integer and force_update_config as
     * JSON. It continues only while AppController has not checked yet and the number exceeds 230;
     * otherwise trigger moves the prompt chain on. Example: "2.4.1" becomes 241. The first layout
     * entry picks a full page or a popup; if it enables neither, the second entry is tried, and no
     * usable entry calls trigger and returns.
     */
    private fun checkForceUpdateAvailability() {
        val alertDialog = AlertDialog.Builder(this)
        val inflater = layoutInflater

        try {
            val versionCode =
                AppPreferences.getInstance().getString("app_latest_version_code")
                    .replace(".", "").toInt()

            val data = JSONObject(
                AppPreferences.getInstance().getString("force_update_config")
            )
            val forceUpdateData = Gson().fromJson(data.toString(), ForceUpdatePopup::class.java)

            if (!AppController.isForceUpdateChecked && 230 < versionCode) {
                var dialogView = inflater.inflate(R.layout.version_support_dialog, null)
                alertDialog.setView(dialogView)

                // Pick the first enabled layout: true for the full page, false for the popup
                val layoutData = forceUpdateData.force_update_layouts?.getOrNull(0)
                val isBigUi = layoutData?.let {
                    if (it.force_update_page == true) {
                        selectedOne = it;   return@let true
                    } else if (it.force_update_popup == true) {
                        dialogView = inflater.inflate(R.layout.version_support_dialog, null)
                        alertDialog.setView(dialogView)
                        selectedOne = it;    return@let false
                    } else {
                        val secondLayout = forceUpdateData.force_update_layouts?.getOrNull(1)
                            ?: return@let null
                        return@let when {
                            secondLayout.force_update_page == true -> {
                                selectedOne = secondLayout;    true
                            }
                            secondLayout.force_update_popup == true -> {
                                dialogView = inflater.inflate(R.layout.version_support_dialog, null)
                                alertDialog.setView(dialogView)
                                selectedOne = secondLayout
                                false
                            }
                            else -> {
                                Utils.vlogException("force update popup disabled")
                                trigger()
                                return
                            }
                        }
                    }
                }

                if (isBigUi == null) {
                    Utils.vlogException("force update popup data empty")
                    trigger()
                    return
                }
                // Full page: selects and navigates to big_force_update with the layout, hides the
                // bottom bar through changeBottomNavigationTheme(true) and records that the check
                // ran.
                if (isBigUi) {
                    val bundle = Bundle()
                    bundle.putParcelable("forceLayout", selectedOne)
                    bottomNavigationView!!.selectedItemId = R.id.big_force_update
                    navController.navigate(R.id.big_force_update, bundle)
                    changeBottomNavigationTheme(true)
                    AppController.isForceUpdateChecked = true
                } else {

                    exitDialog = alertDialog.create()

                    //linear layout of textviews
                    val ctaLayout = dialogView.findViewById<LinearLayout>(R.id.cta_layout)

                    //textviews
                    val ctaButton = dialogView.findViewById<TextView>(R.id.cta)
                    val popupHeading = dialogView.findViewById<TextView>(R.id.txt_title)
                    val popupDesc = dialogView.findViewById<TextView>(R.id.txt_desc)
                    //imageviews
                    val cancelIcon = dialogView.findViewById<ImageView>(R.id.cancel)
                    val gtLogo = dialogView.findViewById<ImageView>(R.id.ic_logo)
                    // The layout also holds PlayVideoFragment's AI-support dialog, whose views have no part here.
                    listOf(R.id.imageLoadMore, R.id.update_title, R.id.update_info, R.id.update_later, R.id.update_ok)
                        .forEach { dialogView.findViewById<View>(it).visibility = View.GONE }

                    // Dismissing the popup calls trigger while restart is true, so closing it
                    // continues to the notification prompt; after the call to action, restart is
                    // false and dismissal does not call trigger.
                    exitDialog?.setOnDismissListener {
                        if (restart) {
                            trigger()
                        }
                    }

                    if (selectedOne != null) {

                        ctaButton?.text = selectedOne?.cta_button_text
                        popupHeading?.text =selectedOne?.popup_heading
                        popupDesc?.text = selectedOne?.popup_descrption

                        // A layout without a close button makes the popup uncancellable, hides the
                        // cancel icon and sets the logo's top margin to 40 px.
                        if (selectedOne?.display_close_button == false) {
                            cancelIcon?.visibility = View.GONE
                            exitDialog?.setCanceledOnTouchOutside(false)
                            exitDialog?.setCancelable(false)
                            val params = gtLogo?.layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(
                                params.leftMargin,
                                40,
                                params.rightMargin,
                                params.bottomMargin
                            )
                            gtLogo?.layoutParams = params

                        } else exitDialog?.setCanceledOnTouchOutside(true)
                    }
                    cancelIcon?.setOnClickListener {
                        exitDialog?.dismiss()
                    }
                    // The call to action builds the restart dialog from the same builder and
                    // starts the update.
                    ctaLayout?.setOnClickListener {
                        restart = false
                        val dialogViewTable = inflater.inflate(R.layout.version_restart_dialog, null)
                        alertDialog.setView(dialogViewTable)
                        restartDialog = alertDialog.create()
                        restartDialog?.setCancelable(false)

                        restartDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

                        val ctaLayoutTable = dialogViewTable.findViewById<LinearLayout>(R.id.cta_layout)
                        val gtLogoTable: LottieAnimationView = dialogViewTable.findViewById(R.id.ic_logo_lottie)
                        val gtSuccessTable = dialogViewTable.findViewById<ImageView>(R.id.ic_logo)
                        val popupHeadingTable = dialogViewTable.findViewById<TextView>(R.id.txt_title)
                        val popupDescTable = dialogViewTable.findViewById<TextView>(R.id.txt_desc)
                        val ctaRestartTable: TextView = dialogViewTable.findViewById(R.id.cta_restart)

                        // Request code 123 matches onActivityResult, where an OK result dismisses
                        // the popup and shows the restart dialog. This callback shows the dialog
                        // on each call, downloaded or not.
                        ForceUpdate(this).checkForUpdate(123) { isDownloaded, _ ->
                            // Swap the progress animation for the restart prompt once the update is ready
                            if (isDownloaded == true) {
                                gtLogoTable.visibility = View.GONE
                                gtSuccessTable?.visibility = View.VISIBLE
                                popupHeadingTable?.visibility = View.VISIBLE
                                popupDescTable?.visibility = View.VISIBLE
                                ctaLayoutTable?.visibility = View.VISIBLE
                                ctaRestartTable.setOnClickListener {
                                    restartDialog?.dismiss()
                                }
                            }
                            restartDialog?.show()
                        }
                    }
                    exitDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    exitDialog?.show()
                    // Recorded after showing, so later calls in this app session skip the check
                    // until onDestroy resets it.
                    AppController.isForceUpdateChecked = true
                }
            } else {
                trigger()
            }
        } catch (e: Exception) {
            e.printStackTrace()

            if (exitDialog != null) {
                if (exitDialog!!.isShowing) {
                    exitDialog!!.dismiss()
                }
            }

        }
    }


    /**
     * Called by the list fragment's owner once it closes, so back handling no longer sees it.
     */
    fun nullListFragment() {
        listFragment = null
    }


    fun nullQuotes() {
        daily = null
    }


    fun nullSearchFragment() {
        searchFragment = null
    }


    /**
     * Sets the resources locale from the saved locale, en when empty, through the configuration
     * API; only strings loaded afterwards use it.
     */
    private fun updateLocale() {
        val locale = Locale(
            if (AppPreferences.getInstance().getString("locale") != "") AppPreferences.getInstance()
                .getString("locale") else "en"
        )
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
    }


    private fun showSigninFragment() {
        bottomNavigationView?.selectedItemId = R.id.nav_profile
        navController.navigate(R.id.nav_profile)

        Toast.makeText(this, "You need to login first!", Toast.LENGTH_LONG).show()
    }



    /**
     * Hides the sticky ad, pins the bar, switches it to the dark style and opens short videos with
     * the tab's endpoints, share variant, interstitial flag and quiz id.
     */
    fun navigateToShortVideo(itemId: Int, dashboardItem: DashboardItem, quizId: String) {
            hideStickyAd()
            diableBottomSheetBehaviour()
            changeBottomSheetLayout(R.id.nav_shortvideo)
            val bundle = Bundle()
            bundle.putString("current_page", "SampleShortVideo")
            bundle.putSerializable("tab_data", dashboardItem)
            bundle.putString("share_variant", RemoteConfigSingleton.shareVariant)
            bundle.putBoolean("show_inter", shouldLoadInterstitial)
            bundle.putString("from", "Dashboard")
            bundle.putString("quizId", quizId)
            this.navController.navigate(R.id.nav_shortvideo, bundle)
    }



    /**
     * Short videos and stories get white labels in both enabled and disabled states on the dark
     * background; every other id restores the light colours and background.
     */
    fun changeBottomSheetLayout(itemId:Int) {
        when(itemId) {
            R.id.nav_shortvideo -> {
                val colorStateList = ColorStateList(

                    arrayOf(

                        intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)

                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
                bottomNavigationView?.itemTextColor = colorStateList
                bottomNavigationView?.background = ContextCompat.getDrawable(this,R.drawable.bottom_nav_short_bg)
            }
            R.id.nav_stories -> {
                val colorStateList = ColorStateList(

                    arrayOf(

                        intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)

                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
                bottomNavigationView?.itemTextColor = colorStateList
                bottomNavigationView?.background = ContextCompat.getDrawable(this,R.drawable.bottom_nav_short_bg)
            }
            else -> {
                bottomNavigationView?.itemTextColor = ContextCompat.getColorStateList(this, R.color.light_view_bottom_nav_colors)
                bottomNavigationView?.background = ContextCompat.getDrawable(this,R.drawable.bottom_nav_bg)
            }
        }
    }


    fun hideBottomNavigation(){
        bottomNavigationView?.visibility = View.GONE
    }

    fun showBottomNavigation(){
        bottomNavigationView?.visibility = View.VISIBLE
    }



    /**
     * With storage access it opens upload with openSnapKit true. Otherwise PermissionHandling is
     * asked for the media permission: a usable permission is launched through requestPermission,
     * whose grant opens create, and otherwise checkPermissions takes over.
     */
    private fun navigateToImageUpload(openKit: Boolean = isCreatePageOpen) {
        if (PermissionHandling.storagePermissionAvailable(this)) {
            val bundle = Bundle().apply {
                putBoolean("openSnapKit",true)
            }
            goToImageUpload(bundle)
        }
        else
            PermissionHandling.getMediaPermission(Permissions.MEDIA) { granted, permission ->
                if (granted) requestPermission.launch(permission) else checkPermissions(R.id.nav_create)
            }
    }


    /**
     * A null bundle navigates without arguments.
     */
    private fun goToImageUpload(bundle:Bundle?) {
        if(bundle != null){
            navController.navigate(R.id.nav_create, bundle)
        }else {
            navController.navigate(R.id.nav_create)
        }
    }


    /**
     * Maps config destination names to menu ids; nav_home maps to nav_quiz and nav_shorts to
     * nav_shortvideo, and unknown names give 0, which callers treat as no tab.
     */
    private fun getDestID(destId: String): Int {
        return when (destId) {
            "nav_home" -> R.id.nav_quiz
            "nav_search" -> R.id.nav_search
            "nav_create" -> R.id.nav_create
            "nav_profile" -> R.id.nav_profile
            "nav_android_web_view" -> R.id.nav_android_web_view
            "nav_web_view" -> R.id.nav_web_view
            "nav_stories" -> R.id.nav_stories
            "nav_camera_kit" -> R.id.nav_camera_kit
            "nav_notifications" -> R.id.nav_notifications
            "nav_shorts" -> R.id.nav_shortvideo
            else -> 0
        }
    }


    @Throws(IOException::class)
    private fun initBitMap(url: String): Bitmap {
        return Picasso.get().load(url).get()
    }


    /**
     * Resets the force-update flag so a new dashboard checks again, ends the picture-in-picture
     * player and unregisters the login receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("asdfasdf", "onDestroy dashboard")
        AppController.isForceUpdateChecked = false
        AppController.getInstance().killPIPActivity()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(LoginBroadCast)
        searchFragment?.onDestroy()
    }


    /**
     * Routes a URL by its first path segment. quizzes opens the create-video screen with the third
     * segment as quiz id; collections opens the collection feed with the second and third segments
     * as title and id; anything else opens the URL in NotificationWebView. Example: a path
     * /quizzes/x/42 gives quiz id 42. Too few segments throw, which is caught and printed.
     */
    fun routingInAppMessaging(url: String?) {
        try {
            val appLinkData = Uri.parse(url)
            val type = appLinkData.pathSegments[0]
            if (type == "quizzes") {
                val quizId = appLinkData.pathSegments[2]
                launchCreateVideoScreen(quizId)
                println("quizId $quizId")
            } else if (type == "collections") {
                println("1 " + appLinkData.pathSegments[1] + " 2 " + appLinkData.pathSegments[2])
                launchCollectionsScreen(appLinkData.pathSegments[1], appLinkData.pathSegments[2])
            } else {
                println("to webview")
                val intent = Intent(this, NotificationWebView::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("e $e")
        }
    }


    /**
     * Finishes the dashboard after opening the collection feed.
     */
    private fun launchCollectionsScreen(title: String, collectionId: String) {
        val intent = Intent(this, QuizCollectionFeed::class.java)
        intent.putExtra("title", title)
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("DeepLink", "DeepLink")
        startActivity(intent)
        finish()
    }


    @SuppressLint("RestrictedApi")
    fun addNotificationBadge(i: Int) {
        notificationBadge?.let { notification ->
        notification.setVisible(true)
        notification.setNumber(i)
        }
    }


    /**
     * The LiveData is fetched on a disk thread but observed on the main thread, where observe must
     * be called; a count above zero shows the badge, and null or zero hides it.
     */
    private fun observeOnNotifications() {
        AppExecutors.getsInstance().diskIO().execute {
            val data = AppDatabase.getsInstance(this).notificationsDao().loadNotificationsCount()
            runOnUiThread {
                data.observe(this, Observer { notificationCount ->
                    if (notificationCount != null && notificationCount.count > 0) {
                        addNotificationBadge(notificationCount.count)
                    } else {
                        removeNotificationBadge()
                    }
                })
            }
        }
    }


    @SuppressLint("RestrictedApi")
    fun removeNotificationBadge() {
        notificationBadge?.clearNumber()
        notificationBadge?.setVisible(false)
    }


    /**
     * Sends the language id and locale tags only when neither tag exists; if either one is present
     * nothing is sent.
     */
    private fun checkOnesignalTags() {
        OneSignal.getTags { tags ->
            try {
                if (tags != null && !tags.has("selected_language_locale") && !tags.has(
                        "selected_language_id"
                    )
                ) {
                    val tagsToSend = JSONObject()
                    tagsToSend.put(
                        "selected_language_locale",
                        AppPreferences.getInstance().getString("locale")
                    )
                    tagsToSend.put(
                        "selected_language_id",
                        AppPreferences.getInstance().getString("language")
                    )
                    OneSignal.sendTags(tagsToSend)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    private fun setLocale(languageCode: String) {
        val locale = Locale(languageCode)
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        AppPreferences.getInstance().saveString("locale", languageCode)
    }


    private fun bindViews() {
        bottomNavigationView = findViewById(R.id.dashboard_navigation)
    }


    private fun changeFragment(fragment: Fragment?, tagFragmentName: String) {
        val mFragmentManager = supportFragmentManager
        val transaction = mFragmentManager.beginTransaction()
        val primaryNavigationFragment = mFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment != null) {
            transaction.hide(primaryNavigationFragment)
        }
        val fragmentTemp = mFragmentManager.findFragmentByTag(tagFragmentName)
        val primaryFragment: Fragment?
        if (fragmentTemp == null) {
            if (fragment is ProfileFrag) {
                transaction.replace(R.id.frame, fragment)
            } else {
                transaction.add(R.id.frame, fragment!!, tagFragmentName)
            }
            primaryFragment = fragment
        } else {
            // Reuse the fragment already added under this tag
            transaction.show(fragmentTemp)
            currentFragment = fragmentTemp
            primaryFragment = fragmentTemp
        }
        transaction.setPrimaryNavigationFragment(primaryFragment)
        transaction.setReorderingAllowed(true)
        transaction.commitNowAllowingStateLoss()
    }


    /**
     * On success selects the profile tab, then opens the creator profile when an active studio and
     * a non-empty studio list exist and the normal profile editor otherwise. It opens referral
     * once when referral_force_login is "true", then sets it to "false". An IllegalStateException
     * from navigation is ignored.
     */
    override fun onSigninResult(status: String?, profileData: ProfileData?) {
        if (status == "success") {
            bottomNavigationView?.selectedItemId = R.id.nav_profile
            try {
                Utils.log("directly navigate to Edit Profile Fragment from Dashbaord.")
                if (profileData?.activeStudioId != null && !profileData.listOfStudios!!.isEmpty()) {
                    Utils.log("creator login from Dashbaord.")
                    navController.navigate(R.id.nav_profile_creator)
                } else {
                    Utils.log("NON-creator login from Dashbaord.")
                    navController.navigate(R.id.nav_profile_edit)
                }
                if (AppPreferences.getInstance().getString("referral_force_login") == "true") {
                    startActivity(Intent(this, ReferralActivity::class.java))
                    AppPreferences.getInstance().saveString("referral_force_login", "false")
                }
            } catch (e: IllegalStateException) {
                // navigation is not possible in the current state; ignored
            }
        }
    }


    /**
     * Deletes everything in cacheDir, and the directory itself, each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        deleteTempFiles(cacheDir)
    }


    // Recursively deletes the given file or directory; returns false only for a null file
    private fun deleteTempFiles(file: File?): Boolean {
        if (file != null && file.isDirectory) {
            val listFiles = file.listFiles()
            if (listFiles != null) {
                for (file2 in listFiles) {
                    if (file2.isDirectory) {
                        deleteTempFiles(file2)
                    } else {
                        file2.delete()
                    }
                }
            }
        }
        if (file == null) {
            return false
        }
        file.delete()
        return true
    }


    /**
     * Parses videoRemConfig into remKeys; malformed JSON is logged and leaves remKeys as it was.
     */
    private fun setupRemoteConfigData() {
        try {
            val jSONObject = JSONObject(RemoteConfigSingleton.videoRemConfig)
            val videoREMKeys = VideoREMKeys()
            videoREMKeys.setConfig(jSONObject)
            remKeys = videoREMKeys
        } catch (e: JSONException) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(" JSON ERROR")
            stringBuilder.append(RemoteConfigSingleton.videoRemConfig)
            Log.d("REM_CONFIG", stringBuilder.toString(), e)
        }
    }


    fun hideStickyAd() {
        stickyAd?.setVisibility(View.GONE)
    }


    fun showStickyAd() {
        stickyAd?.setVisibility(View.VISIBLE)
    }


    /**
     * On the stories tab it only reapplies the stories style. Otherwise true hides the bar, and
     * false shows it with the light background, original icon colours, hide-on-scroll behaviour
     * and light system bars. It returns 0 in every case.
     */
    fun changeBottomNavigationTheme(transparent: Boolean): Int {
        if (bottomNavigationView?.selectedItemId == R.id.nav_stories) {
            changeBottomSheetLayout(R.id.nav_stories)
            return 0
        }
        if (bottomNavigationView != null) {
            if (transparent) {
                bottomNavigationView?.setVisibility(View.GONE)
            } else {
                bottomNavigationView?.setVisibility(View.VISIBLE)
                bottomNavigationView?.setBackground(ContextCompat.getDrawable(this, R.drawable.bottom_nav_bg))
                bottomNavigationView?.setItemIconTintList(null)
                val params = bottomNavigationView?.getLayoutParams() as CoordinatorLayout.LayoutParams
                params.behavior = HideBottomViewOnScrollBehavior<View>()
                bottomNavigationView?.setLayoutParams(params)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.white))
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            }
        }
        return 0
    }


    /**
     * false pins the bar by replacing hide-on-scroll with ScrollingViewBehavior and resetting its
     * translation; true restores hide-on-scroll. A parent that is not a coordinator layout makes
     * the cast fail, which is logged.
     */
    fun changeBottomNavBehaviour(scroll: Boolean) {
        bottomNavigationView?.let {
            try {
                bottomNavigationView?.setBackground(ContextCompat.getDrawable(this, R.drawable.bottom_nav_bg))
                val params = bottomNavigationView?.getLayoutParams() as CoordinatorLayout.LayoutParams

                bottomNavigationView?.setItemTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.light_view_bottom_nav_colors
                    )
                )

                if (!scroll) {
                    params.behavior = AppBarLayout.ScrollingViewBehavior()
                    bottomNavigationView?.animate()?.translationY(0.toFloat())
                    bottomNavigationView?.setLayoutParams(params)
                } else {
                    params.behavior = HideBottomViewOnScrollBehavior<View>()
                    bottomNavigationView?.setLayoutParams(params)
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    getWindow().setStatusBarColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimaryDark
                        )
                    )
                }
            } catch (e: Exception) {
                Utils.log("EXCEPTION IN DASHBOARD: $e")
            }
        }
    }


    /**
     * The back stack entry is named after the fragment's id, which is 0 before the fragment is
     * added.
     */
    fun openCommentsForWeb(videoCommentsFragment: VideoCommentsFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.comment_container, videoCommentsFragment)
        transaction.addToBackStack(videoCommentsFragment.id.toString())
        transaction.commit()
    }


    fun openCommentsReplyForWeb(fragment: VideoCommentReplyFragment) {
        // Added on top of the comments rather than replacing them, so back reveals the comments
        // again.
        videoReplyFragment = fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.comment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }



    /**
     * Logged out, shows a toast and a login sheet whose callback reruns this method with the same
     * arguments. Logged in with comments enabled by both flags, it opens a VideoCommentsFragment
     * unless one is already open and keeps the row's comment count in sync; otherwise it shows a
     * DisabledFragment.
     */
    fun openCommentsFor(
        video: QuizItem,
        adapter: ShortVideosAdapter,
        position: Int,
        holder: ShortVideosAdapter.FeedViewHolder,
        parentFragmentManger: FragmentManager
    ) {

        if (AuthUtils().isUserLogin) {
            if (video.isCommentsDisabled == 0 && !video.isIscommentDisable) {
                if (this.videoCommentsFragment == null) {
                    val data = VideoQuizData()
                    data.totalComments = video.totalComments
                    this.videoCommentsFragment = VideoCommentsFragment(
                        video.quizId, false, data, video.totalComments.toInt(),
                        object : CommentListener {
                            override fun onClose() {
                                videoCommentsFragment = null
                            }
                        }, "video", true
                    )
                    this.videoCommentsFragment!!.setReplyListener(this);

                    setupConfig()

                    this.videoCommentsFragment!!.totalCommentsLiveData.observe(this, {
                        Utils.log("total comments from dashboard: $it");
                        video.totalComments = it
                        holder.updateCommentCount(it)
                    })

                    val transaction = this.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.comment_container, this.videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            } else {
                this.disabledCommentsFragment = DisabledFragment(true, object : CommentListener {
                    override fun onClose() {
                    }
                })
                this.disabledCommentsFragment!!.setRemKeys(remKeys)
                val transaction = this.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.comment_container, this.disabledCommentsFragment!!)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        } else {
            Toast.makeText(this, "Please Login to perform this action", Toast.LENGTH_SHORT).show()
            this.loginFragment = LoginFrag.newInstance(
                this,
                object : LoginFrag.ForCommentSection {
                    override fun openCommentSection() {
                        openCommentsFor(
                            video,
                            adapter,
                            position,
                            holder,
                            parentFragmentManger
                        )

                    }
                })
            this.loginFragment!!.show(
                parentFragmentManger,
                this.loginFragment!!.tag
            )

        }
    }


    /**
     * Request code 23 lets onActivityResult clear navDir when search returns.
     */
    fun openSearchScreen(){
        val  intent =  Intent(this,SearchActivity::class.java)
        startActivityForResult(intent,23);

    }


    /**
     * Placed in the comment container, so onBackPressed closes it through listFragment.
     */
    fun openListFragment(searchModel: SearchModel,searchRemoteCofig:SearchRemoteCofig){
        listFragment=ListFragment.newInstance(searchModel,searchRemoteCofig)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.comment_container, listFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }


    fun openListFragmentHome(item: HomeCollectionModel,searchModelRc:SearchRemoteCofig){
        listFragment=ListFragment.newInstanceHome(item,searchModelRc)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.comment_container, listFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }


    /**
     * The image counterpart of openCommentsFor, without a login check. The fragment goes through
     * the caller's manager when given, else this activity's, and its count updates both image
     * holder types. The given context becomes the observer's lifecycle owner, so it must be a
     * LifecycleOwner.
     */
    fun openCommentsForImages(
        imgModel: ImagesModel,
        holderView: ImageHomeAdapterNew.ImagesMainViewHolder?,
        manager: FragmentManager?, context: Context?
    ) {
        Utils.log("openCommentFor")
        var ownerContext = context
        if (context == null) {
            ownerContext = this;
        }
        if (!imgModel.commentsDisabled && !imgModel.isIscommentDisable) {
            if (this.videoCommentsFragment == null) {
                val data = VideoQuizData()
                data.totalComments = imgModel.total_comments

                // The starting count comes from total_comments; a missing one counts as 0.
                val comments: Int = imgModel.total_comments?.toInt() ?: 0
                this.videoCommentsFragment =
                    VideoCommentsFragment(
                        imgModel.edge_image_id, false, data,
                        comments,
                        object : CommentListener {
                            override fun onClose() {
                                videoCommentsFragment = null
                            }

                        }, "img", true
                    )
                setupConfig()

                this.videoCommentsFragment!!.totalCommentsLiveData.observe(
                    ownerContext as LifecycleOwner,
                    {
                        Utils.log("total comments from dashboard: $it");
                        imgModel.total_comments = it

                        if (holderView is ImageHomeAdapterNew.ImageViewHOlder) {
                            holderView.updateComment(it)
                        }else if(holderView is ImageHomeAdapterNew.SearchImageViewHOlder){
                            holderView.updateComment(it)
                        }
                    })

                if (manager != null) {

                    val transaction = manager.beginTransaction()
                    transaction.replace(R.id.comment_container, this.videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }else{
                    val transaction = this.supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.comment_container, this.videoCommentsFragment!!)
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
        } else {
            this.disabledCommentsFragment = DisabledFragment()
            this.disabledCommentsFragment!!.setRemKeys(remKeys)
            manager?.let {
                val transaction = manager.beginTransaction()
                transaction.replace(R.id.comment_container, this.disabledCommentsFragment!!)
                transaction.addToBackStack("dashboard")
                transaction.commit()
            } ?: run {
                var transaction = this.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.comment_container, this.disabledCommentsFragment!!)
                transaction.addToBackStack("dashboard")
                transaction.commit()
            }

        }
    }



    // Retries every 500 ms until both the remote keys and the comments fragment are available, and
    // stops once the comments fragment is closed or the activity is destroyed.
    private fun setupConfig() {
        if (remKeys != null && this.videoCommentsFragment != null) {
            this.videoCommentsFragment!!.setRemKeys(remKeys)
        } else {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    if (!isDestroyed && videoCommentsFragment != null) setupConfig()
                }
            }, 500);
        }
    }


    /**
     * Returns the View visibility constant; with no bar it returns 0, which equals View.VISIBLE.
     */
    fun isBottomNavIsVisible(): Int {
        if (bottomNavigationView != null) {
            return bottomNavigationView!!.visibility
        } else {
            return 0;
        }
    }


    /**
     * Opens a reply overlay above the open comments for their video; reply counts flow back into
     * the comment row at position. A comments fragment must be open.
     */
    override fun onUserWantsReply(comment: CommentItem?, action: Boolean, position: Int) {
        Utils.log("opening replyfragment for " + comment?.commentText + " videoCommentid: " + comment?.commentId + " imagesCommentId: " + comment?.imagecommentId)
        this.videoReplyFragment = VideoCommentReplyFragment(
            this.videoCommentsFragment!!.videoId,
            action,
            comment,
            this.videoCommentsFragment, position
        )
        this.videoReplyFragment!!.replyCountLiveData.observe(this, {
            Utils.log("replyCountLiveData: " + it + " " + comment!!.commentText);
            this.videoCommentsFragment!!.updateComment(comment!!, it, position);

        });
        this.videoReplyFragment!!.setRemKeys(remKeys)
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.add(R.id.comment_container, this.videoReplyFragment!!)
        transaction.addToBackStack(null)
        transaction.commit()
    }


    /**
     * Tries the market scheme first and falls back to the web listing when no app handles it.
     */
    fun openAppInPlayStore() {
        val uri: Uri = Uri.parse("market://details?id=" + this.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        );
        try {
            startActivity(goToMarket, null)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                ), null
            )
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarded to EasyPermissions so it calls onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults, this
        )
    }



    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // On a RC_GALLERY grant, navigation goes to the destination held in itemId.
        if (requestCode == RC_GALLERY) {
            navController.navigate(itemId)
        } else if (requestCode == 122) {
            Utils.log("request code");
            if (daily != null) {
                Utils.log("calling");
                daily!!.resumeShareState();
            }
        }

    }


    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // If the user denied any permission with "NEVER ASK AGAIN",
        // show a dialog directing them to enable it in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }


    /**
     * Reloads the search tab's sticky ad.
     */
    override fun onSearchRefresh() {
        adProviderCentralize(stickyAdPlacement.getModel("SEARCH_BOTTOM_NAV_STICKY_ADSLOT"));
    }



    /**
     * Pins the bar: ScrollingViewBehavior replaces hide-on-scroll and translation returns to 0, so
     * a bar scrolled away comes back.
     */
    fun diableBottomSheetBehaviour() {
        val params: CoordinatorLayout.LayoutParams =
            bottomNavigationView?.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        bottomNavigationView?.animate()?.translationY(0F)
        bottomNavigationView?.layoutParams = params
    }


    /**
     * Returns false for a null quiz id or no foreground fragment; otherwise the fragment is cast
     * to QuizzesFragment.
     */
    fun openShortFragement(quizId: String?): Boolean {
        val fragment = getForegroundFragment()
        if (fragment != null && quizId != null) {
            return (fragment as QuizzesFragment).moveToShortsPage(quizId)
        }
        return false
    }


    /**
     * False when no comments fragment exists.
     */
    fun isCommentSectionVisible(): Boolean {
        return videoCommentsFragment?.isVisible ?: false
    }


    /**
     * Records the direction, hides the sticky ad and dispatches. Referral and search clear navDir
     * at once; NAV_MENU toggles the drawer, and NAV_NOTIFICATION opens the language update screen
     * through openDrawer(false).
     */
    fun navigate(navProfile: NavDirection) {
        navDir = navProfile
        hideStickyAd()
        when (navProfile) {
            NavDirection.NAV_PROFILE -> navigateToProfile()
            NavDirection.NAV_CREATE -> navigateToImageUpload()
            NavDirection.NAV_STORIES -> {
                stories = true
                navigateToStories(null)
            }
            NavDirection.NAV_REFERRAL -> {
                navDir = null
                navigateToReferral()
            }
            NavDirection.NAV_CAMERA_KIT -> {
                navigateCameraKit()
            }
            NavDirection.NAV_SEARCH -> {
                navDir = null
                openSearchScreen()
            }
            NavDirection.NAV_SEARCH_HOME -> {
                navigateToSearch()
            }
            NavDirection.NAV_LANG_BOTTOM_SHEET -> {
                navLanguageClicked()
            }
            NavDirection.NAV_MENU -> {
                openDrawer(true)
            }
            NavDirection.NAV_NOTIFICATION -> {
                openDrawer(false)
            }
            else -> {

            }
        }
    }



    /**
     * Loads the home tab's sticky ad.
     */
    override fun show() {
        adProviderCentralize(stickyAdPlacement.getModel("HOME_BOTTOM_NAV_STICKY_ADSLOT"))
    }


    /**
     * Logs the tab, hides the ads and, when home is tapped again with QuizzesFragment in front,
     * resets its state. A new tab unlocks the drawer, restyles the bar and navigates: profile and
     * search also load their sticky ads, notifications marks entries read on a disk thread, create
     * goes through the media permission flow, and both web views pass the stored link, destination
     * and title.
     */
    override fun onNavigationItemSelected(@NonNull item: MenuItem): Boolean {
        AppController.getInstance().putEvent("dashboard_bottom_tab_${item.title.toString().lowercase()}")
        adLayout.visibility = View.GONE
        hideStickyAd()
        if (bottomNavigationView?.selectedItemId == item.itemId && item.itemId == R.id.nav_quiz) {
            val fragment = getForegroundFragment()
            if (fragment != null && fragment is QuizzesFragment) {
                Utils.log("foreground fragment is QuizzesFragment")
                quizviewModel?.resetState(true)
            }
        }

        // Reselecting the current tab stops here for every tab.
        if (bottomNavigationView?.selectedItemId == item.itemId) {
            // If Navigation is same do not perform any action
            return true
        }
        openDrawer()
        changeBottomSheetLayout(item.itemId)
        when (item.itemId) {
            R.id.nav_profile -> {
                adProviderCentralize(stickyAdPlacement.getModel("PROFILE_BOTTOM_NAV_STICKY_ADSLOT"))
                navController.navigate(item.itemId)
                changeBottomSheetLayout(R.id.nav_profile)
            }
            R.id.nav_stories -> {
                Log.d("status", " nav : nav_stories")
                navigateToStories(null)
            }
            R.id.nav_quiz -> {
                stickyAd?.visibility = View.GONE
                Log.d("status", " nav : nav_quiz")
                quizviewModel?.resetState(false)
                navController.navigate(item.itemId)
            }
            R.id.nav_search -> {
                adProviderCentralize(stickyAdPlacement.getModel("SEARCH_BOTTOM_NAV_STICKY_ADSLOT"))
                navController.navigate(item.itemId)
            }
            R.id.nav_notifications -> {
                Log.d("status", " nav : nav_notifications")
                AppExecutors.getsInstance().diskIO()
                    .execute { AppDatabase.getsInstance(this).notificationsDao().updateNotifications(0, 1) }
                navController.navigate(item.itemId)
            }
            R.id.nav_create -> {
                Log.d("status", " nav : nav_upload")
                if (PermissionHandling.storagePermissionAvailable(this))
                    navController.navigate(item.itemId)
                else
                    PermissionHandling.getMediaPermission(Permissions.MEDIA) { b, permission ->
                        if (b) requestPermission.launch(permission) else checkPermissions(
                            item.itemId
                        )
                    }
            }
            R.id.nav_web_view -> {
                Log.d("status", " nav : nav_web_view")
                val bundle: Bundle = Bundle()
                bundle.putString("URL", AppPreferences.getInstance().getString("web_view_dynamic_link"))
                bundle.putString("DEST", AppPreferences.getInstance().getString("web_view_destination"))
                bundle.putString("web_name", AppPreferences.getInstance().getString("web_name"))
                navController.navigate(item.itemId, bundle)
            }
            R.id.nav_android_web_view -> {
                val bundle: Bundle = Bundle()
                bundle.putString("URL", AppPreferences.getInstance().getString("web_view_dynamic_link"))
                bundle.putString("DEST", AppPreferences.getInstance().getString("web_view_destination"))
                bundle.putString("web_name", AppPreferences.getInstance().getString("web_name"))
                navController.navigate(item.itemId, bundle)
            }
            R.id.nav_shortvideo ->{
                navigateToShortVideo(0,shortDashBoardItem, "")
            }
        }
        return true
    }


    /**
     * Shows quotes only after all three PriorityDashBoard flags are set; status true first reruns
     * checkQuotes. quoteExecuted and an equal count of quotes and bitmaps must also hold, and
     * quoteExecuted is then cleared so the fragment opens once. Example: five quotes with four
     * images loaded keeps waiting.
     */
    override fun getQuotes(status: Boolean?) {
        Log.e("QUoting", "trigger  ${PriorityDashBoard.forceUpdate}" )
        Log.e("QUoting", "trigger  ${PriorityDashBoard.Notification}" )
        Log.e("QUoting", "trigger  ${PriorityDashBoard.dailQuotes}" )
        if (PriorityDashBoard.forceUpdate && PriorityDashBoard.Notification && PriorityDashBoard.dailQuotes) {
            if(status!!){
               checkQuotes()
            }
            Log.e("QUoting", "trigger init" )
            Utils.log("quotes status =$status")
            if (quoteExecuted) {
                if (quotes != null && bitmap.size == quotes!!.size) {
                    Utils.log("quotes init")
                    getDailyQuotes(quotes!!, dynamicLink = dynamicLink, navDrawer = navDrawer)
                    quoteExecuted = false
                }
            }
        }
    }


    /**
     * Uses the given manager when present, else this activity's.
     */
    fun loginNow(manager: FragmentManager?) {
        loginFragment = LoginFrag.newInstance(this)

        if (manager != null) {
            loginFragment!!.show(manager.beginTransaction(), loginFragment!!.tag)
        } else {
            loginFragment!!.show(supportFragmentManager.beginTransaction(), loginFragment!!.tag)

        }
    }


    /**
     * Resolves a drawable by name; unknown names give 0.
     */
    fun getImage(imageName: String): Int {
        return resources.getIdentifier(imageName, "drawable", packageName)
    }


    /**
     * Creates a CreateVideoActivity object only to read its key constant, then starts that screen
     * with the notifications marker and finishes the dashboard.
     */
    private fun launchCreateVideoScreen(quizId: String) {
        val intent = Intent(this, CreateVideoActivity::class.java).apply {
            putExtra(CreateVideoActivity().VIDEO_QUIZ_KEY, quizId)
            putExtra("notifications", "notifications")
        }
        startActivity(intent)
        finish()
    }


    fun isCreatePageOpen() : Boolean {
        return isCreatePageOpen
    }


    fun setCreatePageOpen(isCreatePageOpen: Boolean) {
        this.isCreatePageOpen = isCreatePageOpen
    }


    /**
     * Selecting create runs onNavigationItemSelected, which handles the permission check.
     */
    fun navigateToCameraKit(openKit: Boolean = false) {
        isCreatePageOpen = openKit
        bottomNavigationView?.selectedItemId = R.id.nav_create
    }


    /**
     * Applies the same closed-or-open quotes state as switchQuotes, looking the views up again
     * instead of using the lateinit fields.
     */
    override fun setToggle(status: Boolean) {
        if (AppPreferences.getInstance().getBoolean("closeForever_timer")
            || AppPreferences.getInstance().getBoolean("closeForever")
        ) {
            findViewById<Switch>(R.id.quotes_toggle_switch_dash).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash).isEnabled = false
            findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash).isClickable = false
            Utils.log("swithcing toggle ON")
        } else {
            findViewById<Switch>(R.id.quotes_toggle_switch_dash).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash).isEnabled = true
            findViewById<ConstraintLayout>(R.id.daily_quotes_toggle_dash).isClickable = true
            Utils.log("swithcing toggle OFF")

        }
    }


    /**
     * Reconfigures the image module on every resume, so language or login changes reach it.
     */
    override fun onResume() {
        super.onResume()
        initSaveValueForImageHomeFragment()


    }


    /**
     * Preloads every placement listed for the dashboard page; any failure is logged.
     */
    fun preloadAds() {
        try {
            val adsPageData = AppController.getInstance().adScreenData().data
            val screenData =
                adsPageData?.find { page -> page.place == CentralizedAd.Pages.DASHBOARD };
            screenData?.placements?.forEach(){
                adsRepo.loadAd.preloadAds(it)
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in preload ads splash screen")
        }
    }


    /**
     * Skips the ad when the delayed setup has not built stickyAdPlacement yet.
     */
    override fun showStickyAnchorAd() {
        if (this::stickyAdPlacement.isInitialized) {
            adProviderCentralize(stickyAdPlacement.getModel("HOME_BOTTOM_NAV_STICKY_ADSLOT"))
        }
    }


    /**
     * Reopens quotes at the given index from stored data.
     */
    override fun openQuotes(position: Int) {
        Utils.log("GetLOCAL")
        quoteExecuted = true
        this.position = position
        getLocal()
    }


    // Forces the dashboard to refresh and gives notification content priority
    override fun trigger() {
        // Sets the forceUpdate flag and asks for the NOTIFICATION step, which onPriorityChanged
        // turns into the notification prompt.
        PriorityDashBoard.forceUpdate = true
        quizviewModel?.setPriority(PriorityTrigger.NOTIFICATION)
    }


    private fun showRestartDialog() {
    }


    fun navFollowClicked() {
    }


    override fun onSignin(status: String) {
    }


    fun setLayoutDisbled(view: ViewGroup) {
    }


    fun setLayoutEnabled(view: ViewGroup) {
    }
}
