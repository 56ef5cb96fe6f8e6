package app.com.brochill.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.ProfileData
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.ui.fragments.search.SearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.onesignal.OneSignal
import com.squareup.picasso.Picasso
import java.io.File
import java.io.IOException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult, CreateUserDialogFragment.OnFormSubmit,
    NavigationView.OnNavigationItemSelectedListener, CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority {
    private var currentFragment: Fragment? = null
    private var bottomNavigationView: BottomNavigationView? = null
    private lateinit var navController: NavController
    private var notificationBadge: BadgeDrawable? = null
    private var searchFragment: SearchFragment? = null
    private var remKeys: VideoREMKeys? = null
    private var stickyAd: FrameLayout? = null
    private var videoReplyFragment: VideoCommentReplyFragment? = null
    private lateinit var LoginBroadCast: BroadcastReceiver

    private fun getDestID(str: String): Int {
        return when (str) {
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
    private fun initBitMap(str: String): Bitmap {
        // Picasso's get() loads synchronously and refuses to run on the main thread, so callers
        // must use a background thread.
        return Picasso.get().load(str).get()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("asdfasdf", "onDestroy dashboard")
        AppController.setForceUpdateChecked(false)
        AppController.getInstance().killPIPActivity()
        // LoginBroadCast must have been assigned before destruction, or this access throws.
        LocalBroadcastManager.getInstance((this as Context)).unregisterReceiver(LoginBroadCast)
        searchFragment?.onDestroy()
    }

    /**
     * A null url or too few path segments throws inside the try and is only logged. For path
     * segments [quizzes, a, 42], the quiz id is "42". For [collections, Title, 7], the title is
     * "Title" and the id is "7".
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

    private fun launchCollectionsScreen(title: String, collectionId: String) {
        val intent = Intent(this, QuizCollectionFeed::class.java)
        intent.putExtra("title", title)
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("DeepLink", "DeepLink")
        startActivity(intent)
        // Finishing here closes the dashboard, so back from the collection screen does not return
        // to it.
        finish()
    }

    @SuppressLint("RestrictedApi")
    private fun addNotificationBadge(i: Int) {
        notificationBadge?.let { notification ->
        notification.setVisible(true)
        notification.setNumber(i)
        }
    }

    private fun observeOnNotifications() {
        // The database is opened on the disk thread, but LiveData.observe must run on the main
        // thread. The observer is tied to this activity's lifecycle.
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
    private fun removeNotificationBadge() {
        notificationBadge?.clearNumber()
        notificationBadge?.setVisible(false)
    }

    private fun checkOnesignalTags() {
        OneSignal.getTags { jSONObject ->
            try {
                // Tags are sent only when both keys are absent. If either one exists already,
                // nothing is sent.
                if (jSONObject != null && !jSONObject.has("selected_language_locale") && !jSONObject.has(
                        "selected_language_id"
                    )
                ) {
                    val jSONObject2 = JSONObject()
                    jSONObject2.put(
                        "selected_language_locale",
                        AppPreferences.getInstance().getString("locale")
                    )
                    jSONObject2.put(
                        "selected_language_id",
                        AppPreferences.getInstance().getString("language")
                    )
                    OneSignal.sendTags(jSONObject2)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun setLocale(str: String) {
        val locale = Locale(str)
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        // Changes this activity's Resources configuration in place. The saved "locale" preference
        // is the value checkOnesignalTags later sends.
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        AppPreferences.getInstance().saveString("locale", str)
    }

    private fun bindViews() {
        bottomNavigationView = findViewById(R.id.dashboard_navigation)
    }

    /**
     * Hides whichever fragment is the primary navigation fragment, then shows the fragment already
     * tagged tagFragmentName or adds the given one, so each tab keeps its state while hidden. If
     * no fragment has that tag, fragment must be non-null.
     */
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
                // replace() removes every fragment currently in R.id.frame. No tag is given here,
                // so the tag lookup above never finds a ProfileFrag later.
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
        // Marks the shown fragment as primary so the next call knows which one to hide.
        transaction.setPrimaryNavigationFragment(primaryFragment)
        transaction.setReorderingAllowed(true)
        // Runs synchronously and still commits after state has been saved. Any change made after
        // onSaveInstanceState is not kept across recreation.
        transaction.commitNowAllowingStateLoss()
    }

    override fun onSigninResult(status: String?, profileData: ProfileData?) {
        if (status == "success") {
            bottomNavigationView?.selectedItemId = R.id.nav_profile
            try {
                Utils.log("directly navigate to Edit Profile Fragment from Dashbaord.")
                // When activeStudioId is set, listOfStudios must be non-null. Only
                // IllegalStateException is caught below.
                if (profileData?.activeStudioId != null && !profileData.listOfStudios!!.isEmpty()) {
                    Utils.log("creator login from Dashbaord.")
                    navController.navigate(R.id.nav_profile_creator)
                } else {
                    Utils.log("NON-creator login from Dashbaord.")
                    navController.navigate(R.id.nav_profile_edit)
                }
                // The flag is reset right after launching, so the referral screen opens once per
                // "true" value. It is skipped if navigate() throws first.
                if (AppPreferences.getInstance().getString("referral_force_login") == "true") {
                    startActivity(Intent(this, ReferralActivity::class.java))
                    AppPreferences.getInstance().saveString("referral_force_login", "false")
                }
            } catch (e: IllegalStateException) {
                // navigation is not possible in the current state; ignored
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Deletes everything under cacheDir, and then tries to delete cacheDir itself, every time
        // the activity stops.
        deleteTempFiles(cacheDir)
    }

    // Recursively deletes the given file or directory; returns false only for a null file
    private fun deleteTempFiles(file: File?): Boolean {
        if (file != null && file.isDirectory) {
            val listFiles = file.listFiles()
            if (listFiles != null) {
                // Subdirectories are emptied recursively before deletion, because File.delete()
                // fails on a non-empty directory. Delete results are ignored.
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

    private fun setupRemoteConfigData() {
        try {
            // If parsing fails, remKeys keeps its previous value, which is null until a parse
            // succeeds.
            val jSONObject = JSONObject(RemoteConfigSingleton.videoRemConfig)
            val videoREMKeys = VideoREMKeys()
            videoREMKeys.config = jSONObject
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

    fun changeBottomNavigationTheme(transparent: Boolean): Int {
        // On the stories tab the transparent flag is ignored. The method returns 0 on every path.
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
                // A null tint list draws the menu icons in their own colors.
                bottomNavigationView?.setItemIconTintList(null)
                // The navigation view's parent must be a CoordinatorLayout, or this cast throws.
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
                    // Fixes the bar in place. Resetting translationY brings it back if the
                    // hide-on-scroll behavior had moved it offscreen.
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

    fun openCommentsForWeb(videoCommentsFragment: VideoCommentsFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.comment_container, videoCommentsFragment)
        // Uses replace(), so any fragment already in comment_container, such as an open reply, is
        // removed until back is pressed.
        transaction.addToBackStack(videoCommentsFragment.id.toString())
        transaction.commit()
    }

    fun openCommentsReplyForWeb(fragment: VideoCommentReplyFragment) {
        videoReplyFragment = fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // add() stacks the reply view above the comments fragment in the same container instead of
        // replacing it. Back pops the reply first.
        transaction.add(R.id.comment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
