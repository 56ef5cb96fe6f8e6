package app.com.brochill.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.QuizzesFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.NavDirection
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener, BottomNavigationView.OnNavigationItemSelectedListener, FollowUsCollectionAdapter.FollowUsClickListener, NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority{



    private var stickyAd: FrameLayout? = null
    private var quizviewModel: QuizViewModel? = null
    private var isCreatePageOpen: Boolean = false
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission())
        { isGranted ->
            if (isGranted) {
                //Permission Granted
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
    lateinit var bitmap: Map<Int, String>
    private var shortDashBoardItem: DashboardItem? = null

    private lateinit var adLayout: FrameLayout

    private lateinit var stickyAdPlacement: StickyAdPlacement


    private lateinit var navController: NavController
    var videoCommentsFragment: VideoCommentsFragment? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private var stories = false
    private var navDrawer: Boolean = false
    private var quoteExecuted: Boolean = false
    private var navDir: NavDirection? = null
    var quotes: List<Data>? = null

    private var dynamicLink: Boolean = false

    private var position: Int = 0


    fun diableBottomSheetBehaviour() {
        // The bottom bar must be non-null and a child of a CoordinatorLayout, or this cast throws.
        val params: CoordinatorLayout.LayoutParams =
            bottomNavigationView?.layoutParams as CoordinatorLayout.LayoutParams
        // Replacing the behavior drops the previous one, and translating to 0 brings the bar back
        // if it had slid off-screen.
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        bottomNavigationView?.animate()?.translationY(0F)
        bottomNavigationView?.layoutParams = params
    }

    fun openShortFragement(quizId: String?): Boolean {
        val fragment = getForegroundFragment()
        if (fragment != null && quizId != null) {
            // The cast throws unless the foreground fragment is a QuizzesFragment. A null fragment
            // or null quizId returns false.
            return (fragment as QuizzesFragment).moveToShortsPage(quizId)
        }
        return false
    }

    fun isCommentSectionVisible(): Boolean {
        // A null comments fragment counts as not visible.
        return videoCommentsFragment?.isVisible ?: false
    }

    fun navigate(navProfile: NavDirection) {
        navDir = navProfile
        hideStickyAd()
        when (navProfile) {
            NavDirection.NAV_PROFILE -> navigateToProfile()
            NavDirection.NAV_CREATE -> navigateToImageUpload()
            NavDirection.NAV_STORIES -> {
                // The stories flag is set only on this route, not when the stories tab is tapped.
                stories = true
                navigateToStories(null)
            }
            NavDirection.NAV_REFERRAL -> {
                // Referral and search clear navDir right away, so only the other routes keep it
                // recorded.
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


    override fun show() {
        adProviderCentralize(stickyAdPlacement.getModel("HOME_BOTTOM_NAV_STICKY_ADSLOT"))
    }

    override fun onNavigationItemSelected(@NonNull item: MenuItem): Boolean {
        // The event name is built from the lowercased tab title, so renaming a tab changes the
        // logged event.
        AppController.getInstance().putEvent("dashboard_bottom_tab_${item.title.toString().lowercase()}")
        // Ads are hidden on every tab tap, including reselection. Only the profile and search tabs
        // then request their own sticky slot.
        adLayout.visibility = View.GONE
        hideStickyAd()
        // Reselecting the quiz tab while QuizzesFragment is in front resets its state with true.
        // This must run before the same-tab early return below, or reselection could never reach
        // it.
        if (bottomNavigationView?.selectedItemId == item.itemId && item.itemId == R.id.nav_quiz) {
            val fragment = getForegroundFragment()
            if (fragment != null && fragment is QuizzesFragment) {
                Utils.log("foreground fragment is QuizzesFragment")
                quizviewModel?.resetState(true)
            }
        }

        // Any reselected tab returns here with true, so the tab stays selected and no navigation,
        // drawer or layout change repeats.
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
                // The notifications update runs on the disk executor so the database write stays
                // off the main thread.
                AppExecutors.getsInstance().diskIO()
                    .execute { AppDatabase.getsInstance(this).notificationsDao().updateNotifications(0, 1) }
                navController.navigate(item.itemId)
            }
            R.id.nav_create -> {
                Log.d("status", " nav : nav_upload")
                // With permission, navigation is immediate. Otherwise the request is either
                // launched, with a denial shown as a snackbar, or handed to checkPermissions.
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

    private var loginFragment: LoginFrag? = null

    override fun getQuotes(status: Boolean?) {
        Log.e("QUoting", "trigger  ${PriorityDashBoard.forceUpdate}" )
        Log.e("QUoting", "trigger  ${PriorityDashBoard.notification}" )
        Log.e("QUoting", "trigger  ${PriorityDashBoard.dailQuotes}" )
        // Quotes are handled only once all three PriorityDashBoard flags are true; otherwise the
        // call does nothing.
        if (PriorityDashBoard.forceUpdate && PriorityDashBoard.notification && PriorityDashBoard.dailQuotes) {
            // A null status throws here, so callers must always pass true or false.
            if(status!!){
               checkQuotes()
            }
            Log.e("QUoting", "trigger init" )
            Utils.log("quotes status =$status")
            if (quoteExecuted) {
                // bitmap is read only when quotes is non-null, so it must be assigned by then.
                // Quotes are shown only when each quote has a bitmap entry, for example 5 quotes
                // and 5 entries.
                if (quotes != null && bitmap.size == quotes!!.size) {
                    Utils.log("quotes init")
                    getDailyQuotes(quotes!!, dynamicLink = dynamicLink, navDrawer = navDrawer)
                    // Clearing the flag means each openQuotes call shows the quotes at most once.
                    quoteExecuted = false
                }
            }
        }
    }

    fun loginNow(manager: FragmentManager?) {
        // A new LoginFrag is created on each call. A null manager falls back to this activity's
        // fragment manager.
        loginFragment = LoginFrag.newInstance(this)

        if (manager != null) {
            loginFragment!!.show(manager.beginTransaction(), loginFragment!!.tag)
        } else {
            loginFragment!!.show(supportFragmentManager.beginTransaction(), loginFragment!!.tag)

        }
    }

    /**
     * Returns 0 when no drawable has this name.
     */
    fun getImage(imageName: String): Int {
        return resources.getIdentifier(imageName, "drawable", packageName)
    }

    private fun launchCreateVideoScreen(quizId: String) {
        val intent = Intent(this, CreateVideoActivity::class.java).apply {
            putExtra(CreateVideoActivity().VIDEO_QUIZ_KEY, quizId)
            putExtra("notifications", "notifications")
        }
        startActivity(intent)
        // The dashboard is finished, so leaving the create screen does not return here.
        finish()
    }

    fun isCreatePageOpen() : Boolean {
        return isCreatePageOpen
    }

    fun setCreatePageOpen(isCreatePageOpen: Boolean) {
        this.isCreatePageOpen = isCreatePageOpen
    }

    fun navigateToCameraKit(openKit: Boolean = false) {
        isCreatePageOpen = openKit
        // Selecting the item in code goes through the same item-selected handling as a tap,
        // including the permission check. The flag is set first so that flow can read it.
        bottomNavigationView?.selectedItemId = R.id.nav_create
    }

    override fun setToggle(status: Boolean) {
        // When either close flag is set, the switch is shown and the toggle row is disabled;
        // otherwise the reverse.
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

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation.
        initSaveValueForImageHomeFragment()


    }

    fun preloadAds() {
        try {
            // Only DASHBOARD placements are preloaded. Missing data or page does nothing, and any
            // exception is logged and swallowed.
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

    override fun showStickyAnchorAd() {
        // Unlike show(), this may be called before stickyAdPlacement is assigned; nothing is shown
        // in that case.
        if (this::stickyAdPlacement.isInitialized) {
            adProviderCentralize(stickyAdPlacement.getModel("HOME_BOTTOM_NAV_STICKY_ADSLOT"))
        }
    }

    override fun openQuotes(position: Int) {
        Utils.log("GetLOCAL")
        // The flag and position are set before getLocal, so getQuotes can act on them when the
        // local data arrives.
        quoteExecuted = true
        this.position = position
        getLocal()
    }
}
