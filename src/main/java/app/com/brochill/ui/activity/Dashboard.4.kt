package app.com.brochill.ui.activity

import android.app.Dialog
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.database.model.WebNotCount
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.NetworkConnectionHelper
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.network.model.UserRatingBody
import app.com.brochill.notification.AppSession
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.notification.NotificationPlacements
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.notification.PriorityTrigger
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.DailyQuotesX
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.bumptech.glide.Glide
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

/**
 * The activity itself serves as the listener for each of these callbacks.
 */
class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener, BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky,
    GetDailyQuotes,CentralizedFeedFragment.CentralizedFeedInterface,TriggerPriority {
    private lateinit var rateAppDao: RateAppDao
    private var viewModel: LanguageViewModel? = null
    private var quizviewModel: QuizViewModel? = null
    var quotes: List<Data>? = ArrayList()
    private var bottomNavItemList: List<DashBottomNavEntity>? =
        null
    private var dailyQuotesStatus: String? = ""
    /**
     * Registered as a property so it exists before the activity is started, which the result API
     * requires. This callback ignores the result.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

    /**
     * The cast throws if the data is not a CustomAdModel. The raw response is stored as JSON under
     * its placement name.
     */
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
        /**
         * A null or empty list keeps the previous items and menu.
         */
        private fun bindBottomNavItems(dashboard: Dashboard, bottomNavItemList: List<DashBottomNavEntity>?) {
            if (!bottomNavItemList.isNullOrEmpty()) {
                dashboard.bottomNavItemList = bottomNavItemList
                dashboard.setMenuItems(bottomNavItemList)
            }
        }

        /**
         * The DAO call runs on the calling thread, while observing LiveData must happen on the
         * main thread.
         */
        private fun updateNotificationBadge(dashboard: Dashboard, drawable: BadgeDrawable?) {
            val data = AppDatabase.getsInstance(dashboard).webNotifDao().loadWebNotCount()
            dashboard.runOnUiThread {
                observeWebNotCount(dashboard, data, drawable)
            }
        }

        /**
         * The observer is bound to the activity's lifecycle, so it stops with the activity.
         */
        private fun observeWebNotCount(dashboard: Dashboard, data: LiveData<WebNotCount?>, drawable: BadgeDrawable?) {
            data.observe(dashboard, Observer<WebNotCount?> { count ->
                updateBadgeVisibility(drawable, count)
            })
        }

        private fun updateBadgeVisibility(drawable: BadgeDrawable?, count: WebNotCount?) {
            // A missing count row hides the badge. It is shown only for a count above zero.
            drawable?.setVisible(count != null && count.count > 0)
        }

    /**
     * Ratings are matched exactly, so a value off the half-star steps leaves both refs unchanged.
     * From 0 to 4 stars, previousRating holds ten times the star value, e.g. 3.5 gives 35.
     */
    private fun applyRatingSelection(hiddenView: TextView, otherHiddenView: TextView, shownView: TextView, previousRating: Ref.IntRef, selectedUserRating: Ref.FloatRef, bar: RatingBar, rating: Float, fromUser: Boolean) {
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

    /**
     * The app is marked as rated before the branch, so any choice here counts as rated. Only 4
     * stars or more opens the store page. The rating is sent in either case.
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
     * Records when the prompt was dismissed and adds one to the dismissal count. A missing or zero
     * count becomes 1, and 2 becomes 3.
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

        // Fetched again only to log the stored count.
        val rateApp1 = dashboard.rateAppDao.fetchRateApp()
        Utils.log("noOfTimesDissmissed after: " + rateApp1?.noOfTimesDismiss)
    }
        /**
         * Null data changes nothing, and an empty list hides the quotes toggle. A non-empty list
         * replaces the quotes, is cached as JSON under "local", and has each image loaded with its
         * index.
         */
        private fun handleQuotesResponse(dashboard: Dashboard, resource: Resource<Any?>) {
        val data: List<Data>? = (resource.data as DailyQuotesX?)?.data
        if (data != null) {
            if (data.isNotEmpty()) {
                dashboard.quotes = ArrayList()
                dashboard.quotes = data
                AppPreferences.getInstance().saveString("local", Gson().toJson(dashboard.quotes))

                for (i in data.indices) {
                    Glide.with(dashboard).asBitmap().load(
                        data[i].image_url).into(QuotesImageTarget(dashboard, i, data))
                }
            } else {
                dashboard.enable(View.GONE)

            }
        }
    }

    /**
     * Triggers other than these two, including null, are ignored.
     */
    private fun handleTrigger(dashboard: Dashboard, trigger: PriorityTrigger?) {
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
    private fun launchNotification(){
        val packageName = packageName
        val supportFragmentManager = supportFragmentManager
        LaunchNotificationPrompt.launch(
            this,
            packageName,
            supportFragmentManager,
            requestPermissionLauncher,
            NotificationPlacements.DASHBOARD,
            AppSession.dashBoard,
            "dashboard"
        ) {
            // Only the exact string "granted" sets the notification flag and queues the daily
            // quotes trigger.
            if(it == "granted"){
                PriorityDashBoard.setNotification(true)
                quizviewModel?.setPriority(PriorityTrigger.DAILYQUOTES)
            }

        }
    }
/**
 * PNG is lossless, so the quality argument has no effect. Base64.DEFAULT wraps lines and ends with
 * a newline, which a decoder must accept.
 */
fun convertBitmapToString(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    val encodedString = Base64.encodeToString(byteArray, Base64.DEFAULT)
    return encodedString
}

    /**
     * Offline, this does nothing. Missing or invalid config, or a config without "enable", is
     * caught and leaves the toggle as it is. Only "true" or "1" turns quotes on.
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
                // The safe call covers a layout without this view.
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
     * The mode goes straight to the drawer, e.g. DrawerLayout.LOCK_MODE_LOCKED_CLOSED keeps it
     * shut.
     */
    fun disableNav(lockModeLockedClosed: Int) {
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(lockModeLockedClosed)
    }

        /**
         * These values are shared by every instance and outlive the activity.
         */
        companion object {
        var tempSampleDashboardItem: DashboardItem? = null

        var bottomNavSize: Int? = null
    }
}
