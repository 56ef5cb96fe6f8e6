package app.com.brochill.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.ForceUpdateLayout
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeatureX
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.LanguageSlectionBottomSheet
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.createvideo.DownDelayData
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.search.ListFragment
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.ui.fragments.search.SearchFragment
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.NavDirection
import app.com.brochill.viewmodel.viewmodel.CustomAdsViewModel
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.appnext.banners.BannerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.analytics.Tracker
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import pub.devrel.easypermissions.EasyPermissions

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
     * These fields are static, so they are shared by every Dashboard instance and outlive a
     * recreated activity. Code that reads them must not assume they were set by the current
     * instance.
     */
    companion object {
        private const val TAG = "Dashboard"
        var tempSampleDashboardItem: DashboardItem? = null
        var bottomNavSize: Int? = 0
    }

    private var mTracker: Tracker? = null
    private var position: Int = 0
    private lateinit var navController: NavController
    /**
     * Registered while the activity is being constructed, because launchers must be registered
     * before it starts. On a grant it navigates straight to the create screen, so navController
     * must already be initialised by then. A denial does nothing.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
        if (isGranted) {
            Log.e("permisssion","Trigger")
            navController.navigate(R.id.nav_create)
        }
    }
    private val MY_REQUEST_CODE = 101
    private var validate: String? = null
    private var isNavigateToBroadcastedTabFromSearch = false
    private var isShortAvailableInBottomNav = false
    private var isReferAndEarn = false
    private val subscriptions = CompositeDisposable()

    /**
     * Declared as a read-only List, so it is replaced by reassignment rather than edited in place.
     */
    private var bottomNavItemList: List<DashBottomNavEntity> = arrayListOf()
    private var shortDashBoardItem = DashboardItem()
    var interstialEnabled: Boolean = false
    var interstialShown: Boolean = false
    var bitmap: Map<Int, String> = mutableMapOf()

    var shouldLoadInterstitial = true

    private var appUpdateManager: AppUpdateManager? = null

    /**
     * These views are assigned after construction. Reading any of them before assignment throws
     * UninitializedPropertyAccessException, so ad code must run only after setup.
     */
    lateinit var mAdManagerAdView: AdManagerAdView
    lateinit var mAdView: AdView
    lateinit var bannerView: BannerView

    // Falls back to the default delay when the stored value is missing or malformed
    val popupDelayTime = (try {
        // Evaluated once per activity instance, so a later change to the stored preference only
        // applies to a new instance. Gson returns null for null or empty input rather than
        // throwing, which is why the elvis fallback exists alongside the catch.
        Gson().fromJson(
            AppPreferences.getInstance().getString(AppConstants.download_popup_display_time),
            DownDelayData::class.java
        )
    } catch (e: Exception) {
        DownDelayData()
    } ?: DownDelayData()).display_time
    private var navDir: NavDirection? = null
    private var remKeys: VideoREMKeys? = null
    private var selectedOne: ForceUpdateLayout? = null
    internal var restartDialog: AlertDialog? = null
    private var quoteExecuted = true
    private var dailyQuotesStatus: String? = "true"
    private var activityStarted = false
    var doubleBackToExitPressedOnce: Boolean = false
    private var currentFragment: Fragment? = null
    private var listenerInstallState: InstallStateUpdatedListener? = null
    private var notificationsEnabled = false
    private var loginFragment: LoginFrag? = null
    private var localLangList: ArrayList<LanguageSlectionBottomSheet.LangModel> = arrayListOf()
    private var exitDialog: AlertDialog? = null
    private var listFragment: ListFragment? = null
    private var isCreatePageOpen = false
    var stories = false
    private var quizviewModel: QuizViewModel? = null
    private var viewModel: LanguageViewModel? = null
    private var mViewModel: CustomAdsViewModel? = null
    private var daily: DailyQuotes? = null
    private var rateAppDao: RateAppDao? = null
    private var stickyAdPlacement: StickyAdPlacement? = null
    /**
     * The repository and its service are created on first access. Screens that never touch ads
     * never build the ads service.
     */
    private val adsRepo: CustomAdsRepo by lazy {
        CustomAdsRepo(AdsDataService {
            ApiUtils.getAdsService()
        })
    }
    private var profile: AdPlacementModel? = null
    private var search: AdPlacementModel? = null
    private var home: AdPlacementModel? = null

    /**
     * Only a logged-in state triggers a refresh. A broadcast received after logout leaves the
     * profile icon as it was.
     */
    private val LoginBroadCast: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent) {

            if(AuthUtils().isUserLogin()){
                updateProfileIcon()
            }
        }
    }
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
    private  var adLayout : FrameLayout?=null
    lateinit var cv_login: MaterialButton
    private var navDrawer = false
    var bottomNavigationView: BottomNavigationView? = null
    var stickyAd: FrameLayout? = null
    private var adTag: TextView? = null
    private var dynamicLink= false
    private var imageBadge: BadgeDrawable? = null
    var notificationBadge:BadgeDrawable? = null
    private var notificationBadgeWeb:BadgeDrawable? = null
    private var disabledCommentsFragment: DisabledFragment? = null
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    private var itemId:Int =0
    private var searchFragment: SearchFragment? = null
    private var videoReplyFragment : VideoCommentReplyFragment? = null
    internal var videoCommentsFragment : VideoCommentsFragment? = null
    // adapters
    lateinit var adapter: NavDynamicFeatureAdapter
    var listOfDynamicFeatures: List<DynamicFeatureX>? = null

    /**
     * Created with no initial value, so observers receive nothing until the first value is posted.
     */
    private var isUserLoginLive = MutableLiveData<Boolean>()
    lateinit var daily_quotes_switch: Switch
    lateinit var notification_toggle_switch: Switch
    lateinit var ll_notification_toggle: ConstraintLayout
    lateinit var quotes_toggle: ConstraintLayout

    /**
     * This is a second permission launcher, separate from requestPermission. Its result goes to
     * onRequestPermissionLauncherResult instead of opening the create screen, so pick the launcher
     * by the follow-up you want.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { permission ->
            onRequestPermissionLauncherResult(permission)
        }

    /**
     * This must be assigned before it is read, or access throws. Check isInitialized where the
     * quotes may not have loaded yet.
     */
    lateinit var quotes: List<Data>

    private val RC_GALLERY = 1222
    private var restart = true
}
