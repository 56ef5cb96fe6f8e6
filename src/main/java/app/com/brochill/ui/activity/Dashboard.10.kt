package app.com.brochill.ui.activity

import android.Manifest
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.com.brochill.R
import app.com.brochill.camera_kit.MainActivity
import app.com.brochill.database.model.LowMemToastResp
import app.com.brochill.database.model.PermStorageMessResp
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.AppUpdate
import app.com.brochill.network.model.AppUpdateItem
import app.com.brochill.network.model.BroadcastMessageModel
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.QuizzesFragment
import app.com.brochill.ui.fragments.camera_image_upload.fragment.ImageUploadFragment
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.helpers.CommentClickedListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.image.stories.images.ImageHomeFragment
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener, CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener, FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener,
    LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky,  GetDailyQuotes,
    CentralizedFeedFragment.CentralizedFeedInterface,TriggerPriority {
    private lateinit var navController: NavController
    // Request code for the storage permission request; initialised with the rest of the class state.
    private val RC_GALLERY: Int
    private var itemId = 0

    private var bottomNavigationView: BottomNavigationView? = null
    private var isNavigateToBroadcastedTabFromSearch = false

    private fun inflateAd(nativeAd: NativeAd, adView: LinearLayout?, nativeAdLayout: NativeAdLayout?) {
        // Unregister last ad
        nativeAd.unregisterView()
        adView?.removeAllViews()
        // Show the ad container.
        adView?.visibility = View.VISIBLE
        // From here on, adView must be non-null. A null value throws at this point.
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
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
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
        // A destination ID of 0 means the tab name is unknown, and the selection is left
        // unchanged.
        if (getDestID(broadcastedTabName) != 0) {
            bottomNavigationView?.selectedItemId = getDestID(broadcastedTabName)
        }
    }

    //handling broadcast message click
    fun navigateToBroadcastedTabFromSearch(tabname:String) {

        if (getDestID(tabname) != 0) {
            // The flag is set before the selection changes, so it is already true when the new
            // selection is handled.
            isNavigateToBroadcastedTabFromSearch = true
            bottomNavigationView?.selectedItemId = getDestID(tabname)
        }
    }



    /**
     * Returns the last item whose lang matches, ignoring case. Returns null when appUpdateData or
     * its list is null, or when nothing matches.
     */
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

    private fun setLowMemMessage(lowMemToastResp: LowMemToastResp) {

        // Only when both isOnlyEnglish is set and the locale is "en" does the lookup use
        // "English". Every other case uses the stored languageName.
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

    private fun getLowMemMesByLang(lang: String, lowMemToastResp: LowMemToastResp) {
        // Every matching item overwrites "low_mem_toast", so the last match wins. With no match,
        // whatever value was stored before is kept.
        for (lowMemToastItem in lowMemToastResp.lowMemToast) {
            if (lang.equals(lowMemToastItem.lowMemToastLang, ignoreCase = true)) {
                AppPreferences.getInstance().saveString(
                    "low_mem_toast", lowMemToastItem.message
                )
            }
        }
    }


    private fun setPermissionMsgByLang(permStorageMessResp: PermStorageMessResp) {

        // Only when both isOnlyEnglish is set and the locale is "en" does the lookup use
        // "English". Every other case uses the stored languageName.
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

    private fun getPermMemoryStorageByLang(lang: String, permStorageMessResp: PermStorageMessResp) {
        // Same rule as the low-memory lookup: the last matching item's message stays in
        // "storage_perm_message", and with no match the old value stays.
        for (permStorMesItem in permStorageMessResp.permStorMes) {
            if (lang.equals(permStorMesItem.permStorMesLang, ignoreCase = true)) {
                AppPreferences.getInstance().saveString(
                    "storage_perm_message", permStorMesItem.message
                )
            }
        }
    }


    /**
     * Takes the first child fragment of the nav host. Returns null when there is no nav host or
     * when the lookup throws, for example on an empty child list.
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

    fun checkPermissions(itemId: Int) {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The requested destination is stored before any permission request, so it is still
        // available after the request returns.
        this.itemId = itemId
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Already have permission, do the thing
            if (itemId == R.id.nav_create) {
                goToImageUpload(null)
            } else {
                navController.navigate(itemId)
            }

        } else {
            // If no localized message has been stored yet, the English fallback below is used.
            var message = AppPreferences.getInstance().getString("storage_perm_message")

            if (message.equals("", ignoreCase = true) || message == null) {
                message = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
            }
            EasyPermissions.requestPermissions(this, message, RC_GALLERY, *perms)
        }
    }


    fun navigateToShorts(dashboardItem: DashboardItem, quizId: String) {
        val fragment = getForegroundFragment()
        if (fragment != null) {
            // Does nothing unless QuizzesFragment is in front.
            if (fragment is QuizzesFragment) {
                fragment.openShorts(1, dashboardItem, quizId)
            }
        }

    }

    fun passValueToImageFragment(follow: Boolean, authorName: String?) {
        val fragment = getForegroundFragment()
        if (fragment != null) {
            // Does nothing unless ImageHomeFragment is in front.
            if (fragment is ImageHomeFragment ) {
                fragment.updateFollow(follow,authorName)
            }
        }
    }

    //handling back pressed in ImageUploadFragment
    fun showDiscardPopup(): Boolean {
        // Returns false after showing the save dialog when ImageUploadFragment is in front.
        // Returns true in every other case.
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

    fun navigateCameraKit() {
        AppController.getInstance().putEvent("snap_filter_event", "snap_filter_icon_clicks")
        val cameraKitConfig = AppPreferences.getInstance().getString("camera_kit_config")
        Log.d("status", "camera_kit_config :$cameraKitConfig")
        val intent = Intent(this, MainActivity::class.java)
        // The extra is added only when a non-empty config is stored.
        if (cameraKitConfig.isNotEmpty()) {
            intent.putExtra("camera_kit_config", cameraKitConfig)
        }
        startActivity(intent)
    }

    fun navigateToProfile() {
        // Selects the bottom tab and also navigates explicitly to the profile destination.
        bottomNavigationView?.selectedItemId = R.id.nav_profile
        navController.navigate(R.id.nav_profile)
    }


}
