package app.com.brochill.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.com.brochill.R
import app.com.brochill.di.Injector
import app.com.brochill.feed.CentralizedFeedFragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.notification.PriorityDashBoard
import app.com.brochill.notification.PriorityTrigger
import app.com.brochill.notification.TriggerPriority
import app.com.brochill.ui.adapter.FollowUsCollectionAdapter
import app.com.brochill.ui.adapter.NavDynamicFeatureAdapter
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment
import app.com.brochill.ui.dialogFragments.LanguageSlectionBottomSheet
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.LoginFrag
import app.com.brochill.ui.fragments.ProfileFrag
import app.com.brochill.ui.fragments.QuizTrendingFragment
import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.ui.fragments.dailyQuotes.DailyQuotesShowInstance
import app.com.brochill.ui.fragments.dailyQuotes.GetDailyQuotes
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import app.com.brochill.ui.fragments.search.NewSearchFragment
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.appnext.banners.BannerView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import pub.devrel.easypermissions.EasyPermissions

class Dashboard : CustomBaseActivity(), ProfileFrag.SocialLoginResult,
    CreateUserDialogFragment.OnFormSubmit,
    NavigationView.OnNavigationItemSelectedListener, CommentClickedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    FollowUsCollectionAdapter.FollowUsClickListener,
    NavDynamicFeatureAdapter.DynamicListClickListener, LoginFrag.SocialLoginResult,
    EasyPermissions.PermissionCallbacks, UpdateProfileFragment.UpdateProfileDataInterface,
    NewSearchFragment.OnRefreshClickedListener, QuizTrendingFragment.EnableSticky,
    GetDailyQuotes, CentralizedFeedFragment.CentralizedFeedInterface , TriggerPriority{
    private var bottomNavigationView: BottomNavigationView? = null
    private var validate: String? = null
    var loginFragment: LoginFrag? = null
    var dynamicLink: Boolean = false
    var navDrawer: Boolean = false

    lateinit var notification_toggle_switch: Switch
    lateinit var ll_contact_us: LinearLayout
    lateinit var ll_rate_us: LinearLayout
    lateinit var ll_follow_us: LinearLayout
    lateinit var ll_clear_cache: LinearLayout
    lateinit var iv_icon: ImageView
    lateinit var mainArea: ConstraintLayout
    lateinit var iv_edit: ImageView
    lateinit var iv_lang_icon: ImageView
    lateinit var iv_refer_earn_icon: ImageView
    lateinit var iv_how_to_use_bro_icon: ImageView
    lateinit var iv_rate_us_icon: ImageView
    lateinit var iv_follow_us_icon: ImageView
    lateinit var iv_clear_cache_icon: ImageView
    lateinit var iv_settings_icon: ImageView
    lateinit var iv_quotes_icon: ImageView
    lateinit var iv_english_mode: ImageView
    lateinit var tv_login: TextView
    lateinit var tv_user_name: TextView
    lateinit var cv_login: MaterialButton
    lateinit var mAdView: AdView
    lateinit var bannerView: BannerView
    lateinit var adContainer: LinearLayout

    private lateinit var navController: NavController
    lateinit var quotes : List<Data>
    private var quizviewModel : QuizViewModel? = null
    lateinit var mAdManagerAdView: AdManagerAdView
    var itemId : Int =0
    var dailyQuotesStatus: String = ""
    var localLangList: ArrayList<LanguageSlectionBottomSheet.LangModel> = ArrayList()
    /**
     * Starts with no value, so its value is null until something posts a login state.
     */
    var isUserLoginLive: MutableLiveData<Boolean> = MutableLiveData()
    private  val adsRepo: AdsRepo by lazy { inject<AdsRepo>(AdsRepo::class.java) }




    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires. Both outcomes set the same state, so the
     * daily-quotes priority goes ahead whether or not the permission is granted.
     */
    private val requestPermissionLauncher =
            registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    PriorityDashBoard.setNotification(true)
                    quizviewModel?.setPriority(PriorityTrigger.DAILYQUOTES)

                } else {
                    PriorityDashBoard.setNotification(true)
                    quizviewModel?.setPriority(PriorityTrigger.DAILYQUOTES)
                }
            }

    /**
     * Reflects the app-level notification setting, read through the application context.
     */
    fun isNotificationEnabled(context: Context) =
            NotificationManagerCompat.from(context.applicationContext)
                    .areNotificationsEnabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // Reset on every creation, so the flag never carries over from a previous instance.
        AppPreferences.getInstance().saveString("createVideoOnTop","false")

      // Coming from a fragment, the bottom navigation is hidden and navigation to stories happens
      // at once, skipping the delayed setup.
      if (intent.hasExtra("fromFrgament"))
        {
            quizviewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this))
                    .get(QuizViewModel::class.java)
             bottomNavigationView = findViewById(R.id.dashboard_navigation)
            bottomNavigationView!!.visibility = View.GONE
            navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            navigateToStories(intent.extras) } else {





            // The rest of setup runs 500 ms after onCreate returns, so it runs after the observers
            // and calls below; anything it initialises is not ready during onCreate.
            Handler().postDelayed(({ onCreateDelayed(this) }), 500)
      }
        // Read after the branch above but still inside onCreate, so in the delayed path validate
        // and dynamicLink are already set when onCreateDelayed runs.
        if (intent.hasExtra("dynamicLinkAndNotification")) {
            validate = intent.getStringExtra("dynamicLinkAndNotification")
            dynamicLink = true
        }
        DailyQuotesShowInstance.getQuotesApiCall()



        // ViewModelProviders returns the instance already held for this activity, so in the
        // "fromFrgament" path this yields the same QuizViewModel created earlier.
        quizviewModel = ViewModelProviders.of(this, Injector.quizViewFactory(this))
                .get(QuizViewModel::class.java)

        // Lifecycle-bound observers deliver only while the activity is at least STARTED and are
        // removed when it is destroyed.
        quizviewModel?.quotes?.observe(this, Observer {
            onQuotesChanged(this,it)
        })


       quizviewModel?.priorities?.observe(this, Observer {
             onPriorityChanged(this,it)
        })

        preloadAds()
            checkQuotes()



    }


}
