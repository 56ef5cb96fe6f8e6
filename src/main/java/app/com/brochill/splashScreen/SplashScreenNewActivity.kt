/*
 * Runs the launch screen: it logs funnel events, may request and show a splash ad, plays a
 * configurable image or Lottie animation, and then hands off to the next activity. The ad
 * callbacks send true (shown) or false (failed) on the view model's moveToNextScreenChannel. A
 * coroutine started in onCreate waits for one value from that channel, and moveToNextScreen then
 * waits for an Intent on processedIntentChannel, so both channels must get a value before the
 * screen leaves. AppController.splashCompleted is shared state: it is cleared at start, set once
 * navigation begins, and checked before a loaded ad is shown.
 */
package app.com.brochill.splashScreen

import app.com.brochill.BuildConfig
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.com.brochill.databinding.ActivitySplashScreenBinding
import app.com.brochill.funnel.Funnel
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.createvideo.ad.AdsRepo
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils.Companion.checkForUpdate
import app.com.brochill.util.Utils.Companion.setBottomNavColorsNew
import app.com.brochill.util.Utils.Companion.toStrBoolean
import app.com.brochill.util.Utils.Companion.updateSessionAdCount
import app.com.brochill.util.Utils.Companion.vlogAds
import app.com.brochill.util.Utils.Companion.vlogException
import com.bumptech.glide.Glide
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashScreenNewActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashScreenBinding

    private val appRepo: AppRepoNew by lazy { AppController.instance.appRepo }
    private val adsRepo: AdsRepo by lazy { AppController.instance.adsRepo }

    lateinit var viewModel: SplashScreenNewViewModel
    /**
     * Epoch millis when the splash began. It is reported with SPLASH_END and then reset at
     * navigation, so onDestroy's DASHBOARD_START is measured from when the next activity was
     * started.
     */
    var splashStartTime = Date().time
    /**
     * Reset after each ad funnel event, so each event's duration runs from the previous one.
     */
    var adTime = Date().time

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared so that an ad loaded during this launch may still be shown; moveToNextScreen
        // sets it back to true.
        AppController.instance.splashCompleted = false
        AppController.instance.putFunnelEvent(Funnel.APP_START, startTime = null)
        // Refreshes the ad config, device info and native layouts that the app's collectors store.
        AppController.instance.initApis()
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setBottomNavColorsNew(window)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, SplashScreenNewViewModelFactory(appRepo))[SplashScreenNewViewModel::class.java]

        //handled ads
        if (intent.extras != null && !AppPreferences.instance.getString("showSplashAdForNotification").toStrBoolean()) {
            // Reached when the launch intent has extras and the showSplashAdForNotification
            // preference does not read as true. The ad path is skipped, the running splash timer
            // is cancelled, and the notification timer starts in its place.
            vlogAds("don't show splashAd as app is opened from notification and showSplashAdForNotification is set to false or could be a first session")
            if (viewModel.splashTime.isActive)
                viewModel.splashTime.cancel("Don't need to show ad so cancel the timer job and start notification timer")
            viewModel.initSplashTimeNotification()
        } else AppController.instance.adPagesData().data?.find { it.place == CentralizedAd.AdsPlacements.SPLASH_SCREEN_ADSLOT }?.placements?.firstOrNull { it != null }?.let { placements ->
            AppController.instance.putFunnelEvent(Funnel.SPLASH_AD_REQUESTED, startTime = null)

            // Only reached when ad page data has a SPLASH_SCREEN_ADSLOT entry with a non-null
            // placement; otherwise no splash ad is requested here.
            adTime = Date().time

            // On load, the splash timer is cancelled so it cannot end the screen before the ad
            // appears. A failed load sends false so navigation can proceed.
            adsRepo.loadAd.preloadAds(placements, loaded = {
                AppController.instance.putFunnelEvent(Funnel.SPLASH_AD_RESPONSE, "result loaded", adTime)
                adTime = Date().time

                if (viewModel.splashTime.isActive) viewModel.splashTime.cancel("Ad is loaded so activity shouldn't be finished before showing ad")
                if (!AppController.instance.splashCompleted) {
                    // The ad is shown only if navigation has not started yet. Showing it sends
                    // true and counts one ad for the session; a failed show sends false.
                    lifecycleScope.launch {
                        delay(100)
                        CentralizedAdHelper.showCentralizedAd(placements, null, this@SplashScreenNewActivity, shownCallback = {
                            AppController.instance.putFunnelEvent(Funnel.SPLASH_AD_SHOWN, startTime = adTime)
                            lifecycleScope.launch { viewModel.moveToNextScreenChannel.send(true) }
                            updateSessionAdCount(1)
                        }, failed = {
                            AppController.instance.putFunnelEvent(Funnel.SPLASH_AD_RESPONSE, "result failed", adTime)
                            adTime = Date().time
                            lifecycleScope.launch { viewModel.moveToNextScreenChannel.send(false) }
                        }) {}
                    }
                }
            },
                failed = {
                    AppController.instance.putFunnelEvent(Funnel.SPLASH_AD_RESPONSE, "result failed", adTime)
                    adTime = Date().time
                    lifecycleScope.launch { viewModel.moveToNextScreenChannel.send(false) }
                })
        }

        viewModel.checkWhetherFromNotification(intent.extras)

        //Clear all reports
        viewModel.clearReports()
        viewModel.saveGAID()
        viewModel.updateOneSignalPlayerId()

        viewModel.showAnimation()
        viewModel.updateSplashData()
        viewModel.setLocale()


        // Suspends off the main thread until the first value arrives on the channel. Only that one
        // value is consumed here and passed on as splashAdShown.
        lifecycleScope.launch(Dispatchers.Default) {
            val splashAdShown = viewModel.moveToNextScreenChannel.receive()
            moveToNextScreen(splashAdShown)
        }

        // When the data is null, only the version label is shown. Otherwise first is an image URL,
        // loaded only if it is not blank, and second is the Lottie JSON.
        viewModel.splashAnimationLiveData.observe(this) {
            it?.let { splashAnimationData ->
                if (!splashAnimationData.first.isNullOrBlank()) Glide.with(this).load(splashAnimationData.first).into(binding.splash)
                showLottie(splashAnimationData.second)
            } ?: run {
                showVersionName()
            }
        }
        // The update check runs on the IO dispatcher so it does not block the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            checkForUpdate(this@SplashScreenNewActivity)
        }

        //Preload ads for the splash screen page here
        try {
            // Preloads every placement configured for this page. Any exception is only logged, so
            // onCreate still finishes.
            AppController.instance.adScreenData().data?.find { it.place == CentralizedAd.Pages.SPLASH_SCREEN_ACTIVITY }?.placements?.forEach {
                adsRepo.loadAd.preloadAds(it)
            }
        } catch (e: Exception) {
            vlogException("exception in preload ads splash screen")
        }
    }

    private fun showLottie(json: String) {
        with(binding.dynamicLottieSplash) {
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener stays attached until the view has a positive width. Until then
                    // setModifyJson also runs on each layout pass with the unmeasured size.
                    if (width > 0) viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setModifyJson(width, height, json)
                }

            })

            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    // Once the animation starts, the static image is hidden and the version label
                    // is shown.
                    binding.splash.visibility = View.GONE
                    showVersionName()
                }

                override fun onAnimationEnd(p0: Animator) {
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                    // On the first repeat, the animation view's current drawable is copied into
                    // the static image and the animation view is hidden, so the animation is left
                    // on screen as a still.
                    binding.splash.setImageDrawable(drawable)
                    visibility = View.GONE
                    binding.splash.visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Called on Dispatchers.Default. It suspends until the view model sends the target Intent,
     * then switches to Main for the transition, startActivity and finish. splashAdShown is passed
     * as the string "true" or "false".
     */
    private suspend fun moveToNextScreen(splashAdShown: Boolean) {
        AppController.instance.splashCompleted = true
        viewModel.processedIntentChannel.receive().apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            withContext(Dispatchers.Main) {
                this@SplashScreenNewActivity.let {
                    overridePendingTransition(0, 0)
                    AppController.instance.putFunnelEvent(Funnel.SPLASH_END, startTime = splashStartTime)
                    splashStartTime = Date().time
                    startActivity(putExtra("splashAdShown", splashAdShown.toString()))
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the screen is destroyed before navigation, this duration is measured from the
        // activity's creation.
        AppController.instance.putFunnelEvent(Funnel.DASHBOARD_START, startTime = splashStartTime)
    }

    private fun showVersionName() {
        binding.apply {
            versionNameTextView.text = BuildConfig.VERSION_NAME
            versionNameLayout.visibility = View.VISIBLE
        }
    }
}
