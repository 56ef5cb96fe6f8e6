package app.com.brochill.ui.activity

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.NavController
import app.com.brochill.R
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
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
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult, CreateUserDialogFragment.OnFormSubmit, LoginFrag.SocialLoginResult,
        CommentClickedListener, UpdateProfileFragment.UpdateProfileDataInterface, QuizTrendingFragment.EnableSticky, NewSearchFragment.OnRefreshClickedListener,
        FollowUsCollectionAdapter.FollowUsClickListener,
        NavigationView.OnNavigationItemSelectedListener, NavDynamicFeatureAdapter.DynamicListClickListener,
        EasyPermissions.PermissionCallbacks, BottomNavigationView.OnNavigationItemSelectedListener, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface, TriggerPriority{

    private var bottomNavigationView: BottomNavigationView? = null
    private lateinit var adTag: TextView
    private lateinit var navController: NavController
    private var stickyAd: FrameLayout? = null

    private var quizviewModel: QuizViewModel? = null
    /**
     * Holds the icon-loading stream started by setMenuItems.
     */
    private val subscriptions = CompositeDisposable()
    private var bottomNavItemList : List<DashBottomNavEntity>? = null
    private var isShortAvailableInBottomNav: Boolean = false
    private var shortDashBoardItem: DashboardItem? = null


    // Opens the stories screen when the activity was started from a notification; returns true if it did
    private fun checkForNotification(): Boolean {
        if (intent.hasExtra("open_from")) {
            // The match is exact and case-sensitive. Any other value, or a missing extra, returns
            // false and leaves navigation to the caller.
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
                // If both extras are present, img_id takes precedence. A null value is stored as
                // an empty string.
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

                // Setting selectedItemId also notifies the item-selected listener when one is
                // attached. The explicit navigate below is still needed to pass the bundle.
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

    private fun setMenuItems(bottomNavItem: List<DashBottomNavEntity>){
        // Pairs a bottom nav entry with its icon preference for the icon loading stream
        data class Tuple(val menuItem: DashBottomNavEntity, val iconPrior: String)

        try {

            var bottomNavCount = 0

            for (item in bottomNavItem) {


                // Shows label only when isOnlyEnglish is set and the locale is "en", compared
                // ignoring case. Every other case shows labelLocal.
                var text = if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")  ){
                    if (AppPreferences.getInstance().getString("locale").equals("en",true))
                        item.label
                    else
                        item.labelLocal
                }else{
                    item.labelLocal
                }


                if (item.destId == "nav_android_web_view" || item.destId == "nav_web_view") {
                    if (item.dynamicLink != null && item.dynamicLink != "") {
                        // These preference keys are shared by all web-view entries, so the last
                        // matching entry in the list wins.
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
                        // An entry with a null or empty dynamicLink falls back to a fixed default
                        // link.
                        AppPreferences.getInstance().saveString(
                            "web_view_dynamic_link",
                            "https://www.linkedin.com/feed/"
                        )
                    }
                }

                if (item.destId == "nav_shorts"){
                    // Once set, this flag stays true for the activity's lifetime, because nothing
                    // here clears it.
                    isShortAvailableInBottomNav = true
                    val dashboardItem = DashboardItem()
                    // Only non-null endpoints are copied, so the fields of the new DashboardItem
                    // keep their defaults otherwise.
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
                // The list order decides the menu order, so the first entry is the leftmost tab.
                // The item id comes from getDestID, so findItem below can locate it again.
                bottomNavigationView?.menu?.add(0,getDestID(item.destId),bottomNavCount,text)
                bottomNavCount += 1


            }

             subscriptions.add(Observable.fromIterable(bottomNavItem)
                    .switchMap { item ->
                    Observable.just(Tuple(item,item.iconPrior))
                    }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (menuItem, iconPrior) ->
                        Log.e("iconJak", menuItem.icon)
                        Log.e("image", menuItem.image)

                        try {
                            val item = bottomNavigationView?.menu?.findItem(getDestID(menuItem.destId))
                            if (iconPrior == "image" && menuItem.image != null) {
                                try {
                                    // getIdentifier returns 0 for an unknown name, and
                                    // getDrawable(0) throws. The catch then leaves the item
                                    // without this icon.
                                    val res =  resources.getIdentifier(menuItem.icon, "drawable",packageName)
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

                            // Runs on the main thread's looper because this completion callback is
                            // observed on the main thread. The 500 ms delay lets the first
                            // navigation start before the ad tag and the update and notification
                            // checks run.
                            Handler().postDelayed({

                                adTag.visibility = View.VISIBLE
                                if (!AppPreferences.getInstance().getString("app_latest_version_code").isNullOrEmpty()){
                                    checkForceUpdateAvailability()
                                }
                                checkIsItNotification()
                            },500)


                            // The listener is attached only after every menu item and icon is in
                            // place, so building the menu never triggers navigation.
                            bottomNavigationView?.setOnNavigationItemSelectedListener(this)

                            Utils.log("from navigation....")

                            if (checkForNotification()) {
                                Log.e("Dashboard","We have notification here")
                            }else {

                                // Assumes at least one entry, because the first entry's
                                // destination is the default start screen.
                                val destId = bottomNavItem[0].destId

                                navController.navigate(getDestID(destId))

                            }
                        }))
        }catch (e: Exception){
            e.printStackTrace()
        }

    }



    /**
     * Resets the quiz state before navigating so that the quiz screen opens fresh.
     */
    fun navigateToHome(){
        changeBottomSheetLayout(R.id.nav_quiz)
        quizviewModel?.resetState(false)
        navController.navigate(R.id.nav_quiz)
    }


}
