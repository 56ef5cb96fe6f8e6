package app.com.brochill.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.com.brochill.R
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.networkcoremodule.RetrofitCallAPI
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.createvideo.RenderingDescriptions
import app.com.brochill.ui.fragments.createvideo.RenderingDialog
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.util.helpers.OpenEditText
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.facebook.ads.BuildConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
        CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener, CommentClickedListener,
        BottomNavigationView.OnNavigationItemSelectedListener, FollowUsCollectionAdapter.FollowUsClickListener,
        NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult,
        EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface,
        NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky, GetDailyQuotes,
        CentralizedFeedFragment.CentralizedFeedInterface, TriggerPriority {

    private lateinit var navController: NavController

    private var quizviewModel: QuizViewModel? = null

    private var loginFragment: LoginFrag? = null

    private var stories : Boolean = false

    private var isUserLoginLive : MutableLiveData<Boolean>? = null

    /**
     * Hands the image feed module its saved preferences, ad placement and callbacks into this activity.
     */
    fun initSaveValueForImageHomeFragment() {
        // Everything below runs only when a collection layout is saved. Otherwise
        // Values.setValuesForImageFrgament is not called at all.
        if (AppPreferences.getInstance().getCollectionLayout() != null) {
            val collectionLayout = AppPreferences.getInstance().getCollectionLayout()
            // Only the circle and curved rectangle settings are passed on to the image module.
            val layout = CollectionLayout(
                circle_layout = collectionLayout.circle_layout,
                curved_rectangle_layout = collectionLayout.curved_rectangle_layout
            )

            val json = AppPreferences.getInstance()
                .getString("INFEED_IMAGES_ADSLOT")

            var imageAdPlacement: ImageAdPlacement? = null

            // When no ad slot JSON is stored, Gson returns null, and imageAdPlacement stays null
            // for the image feed.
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

            // Language settings are read once per call, so a language change reaches the image
            // module only on the next call.
            val APP_LANGUAGE: String = AppPreferences.getInstance().getString("language")
            val languageId = AppPreferences.getInstance().getSelectedLanguageId()

            val languageName: String =
                AppPreferences.getInstance().getString("languageName")
            val onlyEnglish: Boolean = AppPreferences.getInstance().getBoolean("isOnlyEnglish")
            val locale: String = AppPreferences.getInstance().getString("locale")

            val prefer = AppPrefernceForImage(
                collectionLayout = layout,
                APP_LANGUAGE = APP_LANGUAGE,
                languageId = languageId,
                languageName = languageName,
                onlyEnglish = onlyEnglish,
                locale = locale,
                dynamicLinkText = AppPreferences.getInstance().getString("content_dynamic_link_text"),
                addAttribution = AppConstants.shouldIShowAddAttribution("google_admanager","native"),
                isDebug = BuildConfig.DEBUG,
                showNativeAdInImageFeed = AppPreferences.getInstance().showNativeInImageFeed(),
                nativeAdImagePos = AppPreferences.getInstance().nativeAdPosInImageFeed(),
                imageAdPlacement = imageAdPlacement
            )

            // This is the login state at call time. It is not updated if the user logs in later.
            val loginOrNot = AuthUtils().isUserLogin()
            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
            val parentView: InterfaceForParent = object : InterfaceForParent {
                override fun deleteThisImage(pos: Int) {

                }

                // Each read returns a new empty list.
                override val savedList: List<Any>
                    get() = arrayListOf<Any>()

                override fun reportComment() {

                }

                override fun back() {
                        onBackPressed()
                }

                override fun fetchFromPreference(key: String): String? {
                    return AppPreferences.getInstance().getString(key)
                }

                override fun setToPreference(key: String, value: Any) {
                    // Callers must pass a String. Any other type throws ClassCastException here.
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
                    // Falls back to this activity when no context is supplied.
                    if (context != null) {
                        OpenEditText(context).launchEditImageActivityFromCrop(img_id,img_url,path,pageNo,noMoreData,requestCode,bundle)
                    } else
                        OpenEditText(
                            this@Dashboard
                        ).launchEditImageActivityFromCrop(img_id,img_url,path,pageNo,noMoreData,requestCode,bundle)
                }

                override fun launchProfile(context: Context?, studioInfo: StudioInfo) {
                    //--- Open detail page
                    val ctx = context ?: this@Dashboard
                    val intent = Intent(ctx, StudioDetailActivity::class.java)
                    // The image module's StudioInfo is copied field by field into the app's own
                    // model. Any field not copied here keeps that model's default.
                    val thisstudioInfo = app.com.brochill.network.model.StudioInfo()
                    thisstudioInfo.thumb_url = studioInfo.thumb_url
                    thisstudioInfo.name = studioInfo.name
                    thisstudioInfo.isFollowing = studioInfo.isFollowing
                    thisstudioInfo.is_verified = studioInfo.is_verified
                    thisstudioInfo.studio_id = studioInfo.studio_id
                    thisstudioInfo.thumb_image_bs2_url = studioInfo.thumb_image_bs2_url
                    thisstudioInfo.totalFollowers = studioInfo.totalFollowers
                    thisstudioInfo.totalFollowings = studioInfo.totalFollowings
                    // The extra key is spelled "sudioDetail", and the reader must use the same
                    // string. The cast to Parcelable selects the Parcelable overload of putExtra.
                    intent.putExtra("sudioDetail", thisstudioInfo as Parcelable)
                    (ctx as Activity).startActivityForResult(intent, 100)
                }

                override fun showSnakBar(message: String) {
                    val parentLayout: View = findViewById(android.R.id.content)
                    val snackbar: Snackbar = Snackbar.make(parentLayout, message, Snackbar.LENGTH_SHORT)
                    // The background is changed only when RemoteConfigSingleton.context is set.
                    // The text is always black, so on the default background it may be hard to
                    // read.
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
                        // The relative endpoint limits the list to image collections.
                        intent.putExtra(
                            "type_end_point",
                            "v2/collections?&access_type=images"
                        )
                    }
                    startActivity(intent)
                }

                override fun loadAds(
                    context: Activity?,
                    ads: LoadAds,
                    dismiss: (dismiss: Boolean) -> Unit
                ) {
                    when (ads) {
                        LoadAds.PRE_LOAD -> {
                            try {
                                // Every placement of the first IMAGE_FRAGMENT entry is preloaded.
                                // A failure is logged and swallowed, so the feed still opens
                                // without preloaded ads.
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
                            // The caller hears back only through dismiss. It receives true whether
                            // the ad was shown, failed, or threw, and closing the ad does not call
                            // it.
                            AppController.getInstance().adPagesData().data?.let { ads ->
                                try {
                                    // Only the first entry for the image editing slot is used, and
                                    // within it only the first non-null placement.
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
                                // Inside this object, "this" is the InterfaceForParent, so the
                                // activity is captured explicitly for the download helper.
                                val scope = this@Dashboard
                                val renderingDialog = RenderingDialog(context, RenderingDescriptions("Image", "We are saving your Images…"),
                                    AppController.getInstance().adPagesData())
                                renderingDialog.show()
                                // The coroutine runs in this activity's lifecycleScope and is
                                // cancelled when the activity is destroyed, even though the dialog
                                // was built on the passed context.
                                lifecycleScope.launch {
                                    downloadPopUpLoadAds(scope,renderingDialog,dismiss)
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
            val branchIOUrl = AppConstants.appLink
            val apiClient = RetrofitCallAPI.getInstanceOfAPIClientForImage()!!
            Values.setValuesForImageFrgament(loginOrNot,"1.0.54",prefer,sharedPreference,parentView,imageShareConfig,branchIOUrl, apiClient, layout, isUserLoginLive)
        }
    }



    /**
     * The image module's values are handed over before navigate, so the stories destination finds
     * them already set. If the saved collection layout is missing, that hand-over does nothing.
     */
    fun navigateToStories(bundle: Bundle?) {
        diableBottomSheetBehaviour()
        initSaveValueForImageHomeFragment()
        changeBottomSheetLayout(R.id.nav_stories)
        // Skipped when the view model has not been set.
        quizviewModel?.resetImageState(false)
        disableDrawer()
        navController.navigate(R.id.nav_stories,bundle)
    }

    /**
     * Referral needs a logged-in user. Otherwise the login dialog is shown and kept in
     * loginFragment.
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

    /**
     * Companion values belong to the process, not to one Dashboard. They survive the activity
     * being recreated and are shared by every instance.
     */
    companion object {
        var tempSampleDashboardItem: DashboardItem? = null

        var bottomNavSize: Int? = null
    }

}
