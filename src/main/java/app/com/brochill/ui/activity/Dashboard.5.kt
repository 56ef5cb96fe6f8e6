package app.com.brochill.ui.activity

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.com.brochill.R
import app.com.brochill.StickyAdPlacement
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.database.model.dashTabsMain.DashboardItem
import app.com.brochill.database.model.dashTabsMain.DashboardTopItems
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotesShowInstance
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Intervals
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.CloseForever
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.NavigationManager
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.appnext.banners.BannerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit, NavigationView.OnNavigationItemSelectedListener,
    CommentClickedListener,BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener , NavDynamicFeatureAdapter.DynamicListClickListener,
    LoginFrag.SocialLoginResult,EasyPermissions.PermissionCallbacks,
    UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener,
    QuizTrendingFragment.EnableSticky , GetDailyQuotes,
    CentralizedFeedFragment.CentralizedFeedInterface,
    TriggerPriority


{

    private var validate: String?=null
    private var quizviewModel: QuizViewModel?=null
    private var bottomNavigationView: BottomNavigationView?=null
    var quotes:List<Data>?=null
    var bitmap:Map<Int,String>?=null
    var drawerLayout: DrawerLayout? =null
    var navigationView: NavigationView? =null
    lateinit var mAdView:AdView
    lateinit var mAdManagerAdView:AdManagerAdView
    lateinit var bannerView: BannerView
    lateinit var adContainer: LinearLayout
    private var stickyAd:FrameLayout?=null
    private lateinit var adLayout:FrameLayout
    private lateinit var adTag: TextView
    private var isShortAvailableInBottomNav: Boolean = true
    private var shortDashBoardItem: DashboardItem? = null
    private var position=0
    private var daily: DailyQuotes?=null

    private fun validateQuotes(): Job =lifecycleScope.launch {

       Utils.log("validateStarts")

        if (validate==null){
            Utils.log("not from dynamic link")

            val closeForever:Boolean=AppPreferences.getInstance().getBoolean("closeForever")

            if (!closeForever){

                val intervals= Intervals(CloseForever.DAYS, 1)

                // The one-day interval is applied before quotesEnabled is read, so the check below
                // sees its effect.
                DailyQuotesShowInstance.updateChanges(intervals,false)

                val quotesEnabled = DailyQuotesShowInstance.quotesEnabled

                if (quotesEnabled) {

                    val sessionTracked = AppPreferences.getInstance().getBoolean("session")

                    // The first call in a session fetches from the network and sets the flag
                    // first, so later calls read the stored copy instead.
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

            // Dynamic-link launches skip the closeForever and daily-enabled checks and only look
            // at the session flag.
            val sessionTracked1 = AppPreferences.getInstance().getBoolean("session")

            if (sessionTracked1 == false) {
                Utils.log("from dynamic link get new quotes")
                DailyQuotesShowInstance.quotesEnabled
                AppPreferences.getInstance().saveBoolean("session", true)
                callQuotes()
            } else {
            Utils.log("from dynamic link get local quotes")
            getLocal()
            }

           }
    }

    private  fun getLocal() {
      val sStored =AppPreferences.getInstance().getString("local")
      val type = object : TypeToken<List<Data?>?>() {}.type
      val BitmapSaved=AppPreferences.getInstance().getString("bitmap")
      val bitmapType = object : TypeToken<Map<Int?, String?>?>() {}.type
      val gson = Gson()

      // Both the quote list and the image map must be stored. If either is empty, quotes are
      // fetched again.
      if (sStored.isNotEmpty()&& BitmapSaved.isNotEmpty()){

      val selectedImages = gson.fromJson<Map<Int, String>>(BitmapSaved, bitmapType)

      val dataSet = gson.fromJson<List<Data>>(sStored, type)

          bitmap=selectedImages
          quotes=dataSet
          Utils.log("saved in local fetching")
          PriorityDashBoard.setDailQuotes(true)
          getQuotes(false)
      }else{
          Utils.log("failed to save in local")

          DailyQuotesShowInstance.quotesEnabled

              callQuotes()
      }
    }

    private fun callQuotes() {
        quizviewModel?.getDailyQuotes(AppPreferences.getInstance().getString("language"))
    }

    internal fun getDailyQuotes(
        data: List<Data>?,
        dynamicLink: Boolean,
        navDrawer: Boolean)
    {
        daily = DailyQuotes.newInstance(data, dynamicLink, navDrawer, position)

        if(daily!=null) {
            daily?.setToggleEnable(this)
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Replacing under a fixed tag keeps at most one quotes fragment in the frame. The
            // back-stack entry lets Back remove it.
            transaction.replace(R.id.quotes_frame, daily!!, "quotesFragment")
            transaction.addToBackStack(null)
            transaction.commit()
        // The position is reset after commit, so it only applies to the fragment just created.
        position=0

        }
    }

     // isShow is a View visibility constant such as View.GONE or View.VISIBLE.
     fun enable(isShow:Int){
        val frameLayout= findViewById<FrameLayout>(R.id.quotes_frame)
         frameLayout.visibility=isShow
    }

    // Hides the bottom navigation while the soft keyboard is open
    private fun keyBoardListner() {

        var keyboardShown = false
        val activityRootView = findViewById<View>(R.id.rootView)
        val vto = activityRootView.viewTreeObserver
        // Each call adds another listener that is never removed, so this should run once per view
        // tree.
        vto.addOnGlobalLayoutListener {
              val r = Rect()
              activityRootView.getWindowVisibleDisplayFrame(r)
              // A keyboard is assumed open when more than 15% of the root height is hidden below
              // the visible frame. With a 2000px root and a visible bottom at 1400, the difference
              // is 600, which is over 300, so the nav is hidden.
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
        if (intent.hasExtra("notifications")) {
            if (intent.getStringExtra("notifications").equals("notifications")) {
                Log.e("Dashboard", "open from notification")
                val quizId = intent.getStringExtra("quizId") ?: ""
                // Routing order: a short tab in the bottom nav wins, then the burger-icon short
                // entry, then the plain short fragment. A missing quizId is passed as an empty
                // string.
                if (isShortAvailableInBottomNav) {
                    navigateToShortVideo(0, shortDashBoardItem, quizId)
                } else {
                    // If the burger icon is the short entry but no dashboardItem is set, the
                    // notification opens nothing.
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

    fun clearViews(){
    // All four ad views are lateinit and throw if this runs before they are assigned.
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

    fun adProviderCentralize(data: AdPlacementModel?){
        // Clearing all four containers first means only the banner of the provider chosen below
        // stays on screen.
        clearViews()
        stickyAd?.visibility = View.VISIBLE
        adTag.visibility= View.VISIBLE
        val stickyAdPlacement = StickyAdPlacement(RemoteConfigSingleton.context)

        if (data !=null){

            // Provider names must match exactly. Any other value, or null data, hides the ad
            // layout.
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
    }
