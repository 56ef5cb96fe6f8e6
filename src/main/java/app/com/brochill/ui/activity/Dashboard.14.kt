package app.com.brochill.ui.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavController

import app.com.brochill.ForceUpdate
import app.com.brochill.R
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.ForceUpdateLayout
import app.com.brochill.network.model.ForceUpdatePopup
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
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.ListFragment
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.ui.fragments.search.SearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import java.util.Locale
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit,
    NavigationView.OnNavigationItemSelectedListener,  CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener, NavDynamicFeatureAdapter.DynamicListClickListener,
    LoginFrag.SocialLoginResult, EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface, NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky, GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority {

    private var isCreatePageOpen: Boolean = false
    private var listFragment: ListFragment? = null
    private var searchFragment: SearchFragment? = null
    private var daily: DailyQuotes? = null
    private var exitDialog: AlertDialog? = null
    var restartDialog: AlertDialog? = null
    private var selectedOne: ForceUpdateLayout? = null
    private lateinit var requestPermission: ActivityResultLauncher<String>
    private lateinit var navController: NavController
    private var shouldLoadInterstitial = true
    private var bottomNavigationView: BottomNavigationView? = null
    private var restart = false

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
            // The stored string is parsed by JSONObject first, so an empty or invalid config
            // throws here before Gson sees it.
            val forceUpdateData = Gson().fromJson(data.toString(), ForceUpdatePopup::class.java)

            // Runs at most once per process: both display branches set isForceUpdateChecked. The
            // stored version has its dots stripped before parsing, so "2.3.1" becomes 231 and
            // passes this check. A non-numeric value throws and lands in the catch below.
            if (!AppController.isForceUpdateChecked && 230 < versionCode) {
                var dialogView = inflater.inflate(R.layout.version_support_dialog, null)
                alertDialog.setView(dialogView)

                // Pick the first enabled layout: true for the full page, false for the popup
                val layoutData = forceUpdateData.force_update_layouts?.getOrNull(0)
                // Yields true for the full page, false for the popup, or null when no usable
                // layout exists. If a second layout exists but has neither flag set, trigger()
                // runs and the whole method returns from inside this block.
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

                // Null means the layout list is missing or empty, or the first layout has neither
                // flag set and there is no second one.
                if (isBigUi == null) {
                    Utils.vlogException("force update popup data empty")
                    trigger()
                    return
                }
                if (isBigUi) {
                    val bundle = Bundle()
                    // The chosen layout travels to the full-page destination as the "forceLayout"
                    // parcelable.
                    bundle.putParcelable("forceLayout", selectedOne)
                    // The bottom bar's selected item is set before navigating, so the highlighted
                    // tab matches the force-update destination.
                    bottomNavigationView!!.selectedItemId = R.id.big_force_update
                    navController.navigate(R.id.big_force_update, bundle)
                    changeBottomNavigationTheme(true)
                    AppController.isForceUpdateChecked = true
                } else {

                    // Created before the views are wired, so the listeners and cancel flags below
                    // apply to this dialog instance.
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

                    // trigger() runs on dismissal only while restart is true. The CTA click clears
                    // it before building the restart dialog.
                    exitDialog?.setOnDismissListener {
                        if (restart) {
                            trigger()
                        }
                    }

                    if (selectedOne != null) {

                        ctaButton?.text = selectedOne?.cta_button_text
                        popupHeading?.text =selectedOne?.popup_heading
                        popupDesc?.text = selectedOne?.popup_descrption

                        // With no close button the popup cannot be dismissed by back or an outside
                        // touch. The logo's top margin becomes 40 raw pixels, since setMargins
                        // takes pixels, not dp.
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
                    ctaLayout?.setOnClickListener {
                        restart = false
                        val dialogViewTable = inflater.inflate(R.layout.version_restart_dialog, null)
                        // Reuses the popup's builder. setView replaces the earlier view, so
                        // create() returns a separate dialog using the restart layout.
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

                        // The restart dialog is shown on every callback. Only a finished download
                        // hides the animation, reveals the restart prompt and wires its button.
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
                    // A transparent window lets the dialog layout's own background show instead of
                    // the default dialog frame.
                    exitDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    exitDialog?.show()
                    AppController.isForceUpdateChecked = true
                }
            } else {
                trigger()
            }
        } catch (e: Exception) {
            // Any failure ends here: an unparsable version, malformed config JSON, or a failed
            // navigation. The popup is dismissed if it is already up, and trigger() is not called
            // on this path.
            e.printStackTrace()

            if (exitDialog != null) {
                if (exitDialog!!.isShowing) {
                    exitDialog!!.dismiss()
                }
            }

        }
    }

    /**
     * Clears the activity's held reference to the list fragment.
     */
    fun nullListFragment() {
        listFragment = null
    }

    /**
     * Clears the activity's held reference to the daily quotes instance.
     */
    fun nullQuotes() {
        daily = null
    }

    /**
     * Clears the activity's held reference to the search fragment.
     */
    fun nullSearchFragment() {
        searchFragment = null
    }

    private fun updateLocale() {
        // An empty stored locale falls back to "en".
        val locale = Locale(
            if (AppPreferences.getInstance().getString("locale") != "") AppPreferences.getInstance()
                .getString("locale") else "en"
        )
        val resources = resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
    }

    private fun showSigninFragment() {
        // Selects the profile tab before navigating so the bottom bar highlights it, then tells
        // the user why they were moved there.
        bottomNavigationView?.selectedItemId = R.id.nav_profile
        navController.navigate(R.id.nav_profile)

        Toast.makeText(this, "You need to login first!", Toast.LENGTH_LONG).show()
    }


    /**
     * Hides the sticky ad and switches the bottom bar to the short-video style before navigating.
     * The bundle carries the tab data, share variant, quiz id and whether an interstitial may
     * load.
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
     * Short video and stories both use white item text in enabled and disabled states, on the
     * short-video background. Any other id restores the default colours and background.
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
     * With storage access the create screen opens straight away with openSnapKit set. Otherwise
     * the media permission flow either launches requestPermission or falls back to
     * checkPermissions for nav_create. requestPermission is lateinit, so it must be registered
     * before this runs.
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
     * A null bundle navigates to the create screen with no arguments.
     */
    private fun goToImageUpload(bundle:Bundle?) {
        if(bundle != null){
            navController.navigate(R.id.nav_create, bundle)
        }else {
            navController.navigate(R.id.nav_create)
        }
    }

}
