/*
 * Hosts the create-video flow inside a navigation host and handles the concerns that belong to the
 * whole activity. onCreate copies the notification and splash-ad flags from the launching intent
 * into the shared view model, then preloads the ad placements configured for this screen. Back
 * presses pop the nav stack on three create destinations. On any other destination, a notification
 * launch rebuilds the dashboard task and every other case gets the default back behaviour. On real
 * destruction, not a configuration change, it can show up to two session road-blocker ads in a
 * row. The fragment ad callbacks are accepted but do nothing here.
 */
package app.com.brochill.ui.activity

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import app.com.brochill.R
import app.com.brochill.database.OnInterstitalDismissed
import app.com.brochill.ui.dialogFragments.UpdateProfileFragment
import app.com.brochill.ui.fragments.PlayVideoFragment
import app.com.brochill.ui.fragments.PreviewVideoFragment
import app.com.brochill.ui.fragments.QuizShareFragment
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.LoadAd
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoMainFragmentViewModel

import com.google.android.gms.ads.interstitial.InterstitialAd

class CreateVideoActivity : CustomBaseActivity(), PlayVideoFragment.OnShowInterStitialAd,
    QuizShareFragment.OnShowInterStitialAd, OnTryAgainListener, PreviewVideoFragment.OnTryAgainListener,
    UpdateProfileFragment.UpdateProfileDataInterface {

    companion object{
        /**
         * Shared across all instances; the only write shown here resets it to false in onClick.
         */
        var pauseAndPlay = false
        @JvmField
        var VIDEO_QUIZ_KEY = "video"
        @JvmField
        val ACCESS_KEY = "access_key"
    }
    private var mInterstitialAd: InterstitialAd? = null
    private var isFromNotification: String? = null



    private var mViewModelCreateVideo: CreateVideoMainFragmentViewModel? = null
    var onIntersitialDismissed: OnInterstitalDismissed? = null
    var toolbar: Toolbar? = null
    var videotitle: TextView? = null
    /**
     * Used as both the extra's key and its expected value, so onBackPressed checks that the extra
     * equals this same string.
     */
    val FROM = "notifications"
    val VIDEO_QUIZ_KEY = "video"
    val ACCESS_KEY = "access_key"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_video)
        Utils.setBottomNavColors(window, this)
        // Null when the extra is absent, and then back presses never take the dashboard path.
        isFromNotification = intent.getStringExtra(FROM)
        // Scoped to the activity, so fragments that ask for it with the activity as owner share
        // these flags.
        mViewModelCreateVideo = ViewModelProviders.of(this)[CreateVideoMainFragmentViewModel::class.java]


        intent?.extras?.let { extras ->
            extras.getString("opened_from_notification")?.let {
                // A flag is written only when the extra exists and NOE returns non-null; otherwise
                // the view model keeps its default.
                Utils.NOE(it)?.let { value ->
                    mViewModelCreateVideo?.openedFromNotification = Utils.toStrBoolean(value)
                }
            }
            extras.getString("splashAdShown")?.let {
                Utils.NOE(it)?.let { value ->
                    mViewModelCreateVideo?.splashAdShown = Utils.toStrBoolean(value)
                }
            }
        }

        // A failed lookup or preload is only logged, so activity creation still completes.
        try {
            // Takes the first screen entry for this page; a null list or no match preloads
            // nothing.
            AppController.getInstance().adScreenData().data?.find { it.place == CentralizedAd.Pages.CREATE_VIDEO_ACTIVITY }?.let { screen->
                screen.placements.forEach { placement->
                    ads.preloadAds(placement)
                }
            }
        }catch (e:Exception){
            Utils.vlogException("exception in preload ads create video activity")
        }



    }

    override fun onClick() {
        pauseAndPlay = false
    }

    override fun onBackPressed() {

        val controller = findNavController(R.id.fragContainerCreate)
        // With no fragments attached, the default back handling applies.
        if (supportFragmentManager.fragments.size > 0) {
            if (controller?.currentDestination?.id != null && controller.currentDestination?.id == R.id.createVideoFragment) {
                controller.popBackStack()
            } else if (controller?.currentDestination != null && (controller.currentDestination?.id
                    == R.id.createBgRemoveVideoFragment
                )
            ) {
                controller.popBackStack()
            } else if (controller?.currentDestination != null && (controller.currentDestination?.id
                    == R.id.createVideoNewFragment
                )
            ) {
                controller.popBackStack()
            } else {
                // Launched from a notification, so there may be no dashboard behind this activity
                // to return to.
                if (isFromNotification == FROM) {
                    val intent = Intent(this, Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    // The dashboard's declared parent activities are placed before it, and this
                    // activity then finishes.
                    TaskStackBuilder.create(this).run {
                        addNextIntentWithParentStack(intent)
                        startActivities()
                    }
                    finish()
                } else {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // isChangingConfigurations keeps a rotation from triggering the road blocker.
        if(!isChangingConfigurations && Utils.shouldShowSessionAds(true)) {
            adPagesData.data?.find { it.place == CentralizedAd.AdsPlacements.SESSION_ROAD_BLOCKER }?.let { ad ->
                try {
                    // The second placement is requested only inside the first one's closed
                    // callback, so the ads appear one after another; if the first reports no ad,
                    // nothing more is shown.
                    ad.placements.getOrNull(0)?.let { placement ->
                        CentralizedAdHelper.showCentralizedAd(placement, null, this, closed = {
                            Utils.updateSessionAdCount(1)
                            // Falls through to the second placement of the road blocker
                            ad.placements.getOrNull(1)?.let { placement ->
                                CentralizedAdHelper.showCentralizedAd(placement, null, this, closed = {
                                    Utils.updateSessionAdCount(1)
                                }, noAds = { })
                            }
                        }, noAds = { })

                    }
                } catch (e: Exception) {
                    Utils.vlogException("exception in showing create video")
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Empty override; dismissal listeners passed here are never called.
     */
    override fun showAd(onInterstitalDismissed: OnInterstitalDismissed) {}

    override fun showAd() {}

    /**
     * The nullable equals returns false for null, so a null status or any other value shows no
     * toast.
     */
    override fun onUpdateResult(status: String?) {
        if (status.equals("success")) {
            Toast.makeText(this@CreateVideoActivity, "Profile Updated", Toast.LENGTH_SHORT).show()
        } else if (status.equals("error")) {
            Toast.makeText(this@CreateVideoActivity, "failed to update", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Property initializers run at construction, so this is ready before onCreate uses it, even
     * though it is declared last.
     */
    val ads: LoadAd = LoadAd()
    /**
     * Read once at construction; onDestroy uses this stored copy instead of fetching it again.
     */
    private val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
}
