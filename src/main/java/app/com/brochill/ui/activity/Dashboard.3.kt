package app.com.brochill.ui.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.WebNotCount
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import app.com.brochill.database.model.rateApp.RateResponse
import app.com.brochill.di.Injector
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CustomAdsViewModel
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.facebook.ads.BuildConfig
import com.google.android.gms.analytics.Tracker
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import java.util.Calendar
import java.util.Locale
import pub.devrel.easypermissions.EasyPermissions

/**
 * This is the main screen. It hosts the nav_host_fragment navigation, the bottom navigation bar,
 * the drawer, the sticky ad area and the rate-app popup, and it implements the callback interfaces
 * of the fragments and adapters it shows.
 */
class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky,
    GetDailyQuotes,
    CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority {
    private var viewModel: LanguageViewModel? = null
    private var bottomNavItemList: List<DashBottomNavEntity> = arrayListOf()
    private var mViewModel: CustomAdsViewModel? = null
    private var quizviewModel: QuizViewModel? = null
    private lateinit var navController: NavController
    /**
     * The receiver only logs that the login event arrived.
     */
    private val LoginBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Utils.log("CUSTOM EVENT: LOGIN ON BROADCAST")
        }
    }

    private var activityStarted: Boolean = false;
    private var notificationBadge: BadgeDrawable? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private var stickyAd: FrameLayout? = null
    private lateinit var stickyAdPlacement: StickyAdPlacement
    private lateinit var adLayout: FrameLayout
    private lateinit var adTag: TextView
    private lateinit var rateAppDao: RateAppDao
    private var mTracker: Tracker? = null
    lateinit var cv_login: MaterialButton
    lateinit var iv_clear_cache_icon: ImageView
    lateinit var iv_english_mode: ImageView
    lateinit var iv_follow_us_icon: ImageView
    lateinit var iv_how_to_use_bro_icon: ImageView
    lateinit var iv_icon: ImageView
    lateinit var iv_lang_icon: ImageView
    lateinit var iv_notification_toggle_icon: ImageView
    lateinit var iv_rate_us_icon: ImageView
    lateinit var iv_refer_earn_icon: ImageView
    lateinit var iv_settings_icon: ImageView
    lateinit var notification_toggle_switch: Switch
    lateinit var tv_user_name: TextView
    companion object {
        /**
         * This is shared across instances and starts at 0 until onCreate reads the bar height.
         */
        private var bottomNavSize: Int? = 0
    }

    /**
     * Setup order: view models, language loading, locale and remote config, view lookups, bottom
     * navigation items and badges, web notification counts, drawer, interstitial ad, rating popup,
     * then the login receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        quizviewModel = ViewModelProviders.of(
            this,
            Injector.quizViewFactory(
                this
            )
        )
            .get(QuizViewModel::class.java)

        // The controller comes from the fragment hosting R.id.nav_host_fragment in the activity's
        // layout.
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

        // The interstitial for switching language is only requested when this flag is on.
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

        // The DAO is kept in a field because the rating dialog's button handler writes through it.
        rateAppDao = AppDatabase.getsInstance(this).rateAppDao()

        viewModel = ViewModelProviders.of(
            this,
            Injector.languageViewFactory(
                this
            )
        )
            .get(LanguageViewModel::class.java)

        activityStarted = true
        subscribeToLangs()
        // The subscription is set up before the request so the loaded languages reach its
        // observer.
        viewModel!!.getLanguages()



        updateLocale()
        setupRemoteConfigData()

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
        // The sticky ad placement is built with the context held by RemoteConfigSingleton rather
        // than with this activity.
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
        val params = bottomNavigationView?.layoutParams
        // The bar's layout height is kept in the companion object, so it is shared by all
        // Dashboard instances. It is null when the view or its layout params are missing.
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

        keyBoardListner()
        // The window must draw the system bar backgrounds for navigationBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.BLACK


        val lang = AppPreferences.getInstance().getString("language")
        Utils.log("DASHBOARD LANG: $lang")
        //launching language selection screen when no language has been saved yet
        if (lang == "") {
            mTracker = AppController.getDefaultTracker()
            startActivity(Intent(applicationContext, LanguageSelectionActivity::class.java))
            finish()
        }
        // The language name is lowercased with the default locale so it matches the keys used for
        // the bottom navigation rows.
        bottomNavItemList = AppDatabase.getsInstance(this).dashBottomNavDao()
            .getDashBottomNav(
                AppPreferences.getInstance()
                    .getString("languageName")
                    .lowercase(Locale.getDefault())
            )

        // When the synchronous query returns nothing, the menu is filled when the LiveData query
        // for the same language emits. bottomNavItemList then stays empty for the badge loop
        // below.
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

        // The storage permission and low memory messages come from remote config for the current
        // language.
        permissionMsgByLang = RemoteConfigSingleton.getStoargePermMessage()
        lowMemMessage = RemoteConfigSingleton.getLowMemToastResp()

        notificationBadge = bottomNavigationView?.getOrCreateBadge(R.id.nav_notifications)
        // With two characters the badge shows at most one digit, so a count of 15 appears as "9+".
        notificationBadge?.maxCharacterCount = 2
        notificationBadge?.badgeGravity = BadgeDrawable.TOP_END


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
                // The "new" flag is put at index 0 so it sits under the item's own icon and label
                // views. If getDestID gives an id with no matching item, itemView is null and
                // nothing is added.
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
                // A "new" flag is taken to be present when the item view has three children, and
                // the last of them is removed.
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
                // The referral badge goes in at child index 2. The else branch treats five
                // children as badge present and removes index 4.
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

        // Any failure in the badge and database steps is only printed, so the drawer, ads and
        // rating setup below still run.
        try {

            // A single WebNotCount(1, 0) row is seeded on the first run only, guarded by a stored
            // flag. The first argument of updateWebNotif is then 1 when the stored visibility for
            // nav_web_view is the string "true", and 0 for any other value, including null.
            if (!AppPreferences.getInstance().getBoolean("first_badge_webNot")) {
                AppDatabase.getsInstance(this).webNotifDao()
                    .insertWebNotifiCount(WebNotCount(1, 0))
                AppPreferences.getInstance().saveBoolean("first_badge_webNot", true)
            }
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
            // A second one-time seed of the same row runs on the disk executor under its own
            // "firstTime" flag, so it does not block the main thread.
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


        setUpNavigationDrawer()
        // Initialize Ads.
        BrochillAdController.getInstance().loadInterstitialAd(
            this,
            getString(R.string.ad_interstitial_entry_id)
        )

        //RATE APP
        val rateApp = rateAppDao.fetchRateApp()
        val rateResponse: RateResponse? = Utils.getRateAppResponseFromPref()
        // The popup needs every one of these: the user has not rated yet, the remote response
        // enables the popup, and each of the six local counters is non-null and at least its
        // threshold. For example, 12 views against show_when_views 10 passes, but 4 shares against
        // show_when_shares 5 blocks the popup. A null threshold in the response throws here,
        // because each one is forced with !!.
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
            var finalNumStars = 0f
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back and outside taps do not close the dialog, so it only goes away through one of
            // its two buttons.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.rate_us_layout)
            val window = dialog.window
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)

            val mRatingBar = dialog.findViewById<RatingBar>(R.id.ratingBar)
            val rating_done_bt = dialog.findViewById<TextView>(R.id.rating_done_bt)
            val rating_remind_later_bt = dialog.findViewById<TextView>(R.id.rating_remind_later_bt)
            val tapToRate = dialog.findViewById<TextView>(R.id.tap)

            mRatingBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, stars, _ ->
                    finalNumStars = stars
                    // Half stars are truncated for the label only, so 3.5 stars shows the
                    // "average" text while finalNumStars keeps 3.5 for rateOnPlayStore.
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
            rating_done_bt.setOnClickListener { v: View? ->
                rateOnPlayStore(
                    rating_remind_later_bt,
                    rating_done_bt,
                    finalNumStars
                )
            }
            rating_remind_later_bt.setOnClickListener { v: View? ->
                if (rateApp.noOfTimesDismiss!! < rateResponse.hide_after!!) {
                    rateApp.isUserRatedOurApp = false
                    rateApp.noOfTimesDismiss = rateApp.noOfTimesDismiss!! + 1
                    rateAppDao.updateRateApp(rateApp)
                } else {
                    rateApp.isUserRatedOurApp = true
                    rateAppDao.updateRateApp(rateApp)
                }
                dialog.dismiss()
            }
            // A dialog never shown before opens right away. Otherwise it waits next_display_after
            // hours from the last showing. With a last showing at 10:00 and next_display_after 24,
            // it opens only after 10:00 the next day.
            if (lastShownDate == null) {
                dialog.show()
            } else {
                Utils.log("last time:$lastShownDate")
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
                    // Even after the waiting period, the dialog only opens while the dismiss count
                    // is below hide_after.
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

        // The profile icon is only refreshed for a logged-in user.
        if (AuthUtils().isUserLogin) {
            updateProfileIcon()
        }


        // The login receiver only logs. It listens through the app-local broadcast manager, so
        // only broadcasts sent through LocalBroadcastManager with the action "custom-event-name"
        // reach it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(LoginBroadCast, IntentFilter("custom-event-name"));

    }

}
