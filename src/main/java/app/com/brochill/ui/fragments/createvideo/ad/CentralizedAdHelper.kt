/*
 * Displays ads that were loaded ahead of time and kept per placement, across several ad networks,
 * and turns each network's listener into plain Kotlin lambdas. showCentralizedAd takes the next
 * stored entry for a placement through getAdPlacementData and branches on its network and ad type.
 * It casts the stored object to that network's class, then either adds it to the caller's layout
 * or shows it full screen, routing closed and reward through one of the *Callback helpers. With
 * nothing stored it retries once with the placement from getFallbackAdPlacementData, or else
 * reports noAds. A top-level call may then emit the placement on ads.preloadAdsFlow so that
 * another ad gets loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

import app.com.brochill.R
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.network.model.CustomAdModel
import app.com.brochill.splashScreen.BrochillInterstitialCallback
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsNetwork.*
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements.*
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsTypes.*
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appnext.ads.fullscreen.FullScreenVideo
import com.appnext.ads.fullscreen.RewardedVideo
import com.appnext.ads.interstitial.Interstitial
import com.appnext.banners.BannerView
import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView
import com.facebook.ads.AdView as FANAdView
import com.facebook.ads.InterstitialAd as FanInterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.RewardedInterstitialAd as FanRewardedInterstitialAd
import com.facebook.ads.RewardedInterstitialAdListener
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView as GoogleAdmanagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd as GoogleAdmanagerInterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.taboola.android.TBLClassicUnit
import com.taboola.android.listeners.TBLClassicListener

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Holds only a companion object, so every member is reached as CentralizedAdHelper.name without an
 * instance, and the two fields below are shared by all callers.
 */
class CentralizedAdHelper {
    companion object {
        /**
         * In this class only its preloadAdsFlow is used: showCentralizedAd emits a placement on it
         * after a top-level call when the placement's first flag allows a reload.
         */
        val ads = LoadAd()
        /**
         * Used only for BROCHILL medium-rect entries, which it draws into the layout's
         * R.id.custom_ad container.
         */
        val customAd: BrochillAdController = BrochillAdController.getInstance()

        /**
         * Routes dismissal to closed and a failure to show to reward, so the reward path also runs
         * when the ad cannot appear. Assigning fullScreenContentCallback replaces any callback set
         * earlier on the same ad.
         */
        private fun googleInterstitialCallback(
            interstitialAd: InterstitialAd,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }

                // The AdError is dropped; the caller learns only that reward ran, not why.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    reward()
                }
            }
        }

        /**
         * Only dismissal is forwarded. For this type the reward comes from the listener handed to
         * show in showCentralizedAd, and a failure to show calls no lambda at all.
         */
        private fun googleRewardedInterstitialCallback(
            rewardedInterstitialAd: RewardedInterstitialAd,
            closed: () -> Unit
        ) {
            rewardedInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }
            }
        }

        /**
         * Same shape as the rewarded-interstitial helper: dismissal runs closed, and nothing is
         * forwarded when the ad fails to show.
         */
        private fun googleRewardedCallback(
            rewardedAd: RewardedAd,
            closed: () -> Unit
        ) {
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }
            }
        }

        /**
         * Ad Manager counterpart of googleInterstitialCallback: dismissal runs closed and a
         * failure to show runs reward.
         */
        private fun gamInterstitialCallback(
            interstitialAd: GoogleAdmanagerInterstitialAd,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    reward()
                }
            }
        }

        /**
         * Used for GOOGLE_AD_MANAGER rewarded entries, which are stored as the same RewardedAd
         * class as AdMob ones; only dismissal is forwarded.
         */
        private fun gamRewardedCallback(
            rewardedAd: RewardedAd,
            closed: () -> Unit
        ) {
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }
            }
        }

        /**
         * Used for GOOGLE_AD_MANAGER rewarded interstitials; like the AdMob form, only dismissal
         * reaches a lambda.
         */
        private fun gamRewardedInterstitialCallback(
            rewardedInterstitialAd: RewardedInterstitialAd,
            closed: () -> Unit
        ) {
            rewardedInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }
            }
        }

        /**
         * A load error passes LoadAdError.message to failed and a successful load calls loaded.
         * showCentralizedAd passes empty lambdas, so there its only effect is to replace the
         * view's adListener.
         */
        fun googleBannerCallback(
            ad: AdView,
            loaded: () -> Unit,
            failed: (String) -> Unit
        ) {
            ad.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    failed(adError.message)
                }

                override fun onAdLoaded() {
                    loaded()
                }
            }
        }

        /**
         * App open ads follow the interstitial pattern: dismissal runs closed and a failure to
         * show runs reward.
         */
        private fun googleAppOpenCallback(
            ad: AppOpenAd,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    closed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    reward()
                }
            }
        }

        /**
         * Ad Manager counterpart of googleBannerCallback, with the same load-success and
         * load-failure mapping.
         */
        fun gamBannerCallback(
            adManagerView: GoogleAdmanagerAdView,
            loaded: () -> Unit,
            failed: (String) -> Unit
        ) {
            adManagerView.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    failed(adError.message)
                }

                override fun onAdLoaded() {
                    loaded()
                }
            }
        }

        /**
         * Of the MAX banner events only load success and load failure reach the lambdas; display,
         * hide, click, expand, collapse and display failure are ignored.
         */
        fun appLMaxBannerCallback(
            ad: MaxAdView,
            loaded: () -> Unit,
            failed: (String) -> Unit
        ) {
            ad.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    loaded()
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}

                override fun onAdHidden(maxAd: MaxAd) {}

                override fun onAdClicked(maxAd: MaxAd) {}

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    failed(error.message)
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}

                override fun onAdExpanded(maxAd: MaxAd) {}

                override fun onAdCollapsed(maxAd: MaxAd) {}
            })
        }

        /**
         * Hands the rendered MaxNativeAdView to loaded, which can be null as the listener's
         * signature allows; a load failure passes the MaxError message.
         */
        fun appLMaxNativeCallback(
            ad: MaxNativeAdLoader,
            loaded: (MaxNativeAdView?) -> Unit,
            failed: (String) -> Unit
        ) {
            ad.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
                    loaded(nativeAdView)
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    failed(error.message)
                }
            })
        }

        /**
         * Hidden runs closed and a display failure runs reward. In showCentralizedAd both lambdas
         * also call loadAd, so the same MaxInterstitialAd starts loading again after each use.
         */
        fun appLMaxInterstitialCallback(
            mAd: MaxInterstitialAd,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            mAd.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    loaded()
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}

                override fun onAdHidden(maxAd: MaxAd) {
                    closed()
                }

                override fun onAdClicked(maxAd: MaxAd) {}

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    failed(error.message)
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                    reward()
                }
            })
        }

        /**
         * Unlike the interstitial form, reward here follows onUserRewarded and a display failure
         * calls nothing. closed follows onAdHidden, so one rewarded view can run both reward and
         * closed.
         */
        fun appLMaxRewardedCallback(
            mAd: MaxRewardedAd,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            mAd.setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    loaded()
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}

                override fun onAdHidden(maxAd: MaxAd) {
                    closed()
                }

                override fun onAdClicked(maxAd: MaxAd) {}

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    failed(error.message)
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}

                override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                    reward()
                }
            })
        }

        /**
         * Builds a load config around an adapter listener; a null Facebook error becomes an empty
         * message for failed.
         */
        fun fanBannerCallback(
            fanAdView: FANAdView,
            loaded: () -> Unit,
            failed: (String) -> Unit
        ) {
            val adListener = object : com.facebook.ads.AdListener {
                override fun onError(ad: com.facebook.ads.Ad?, adError: com.facebook.ads.AdError?) {
                    failed(adError?.errorMessage ?: "")
                }

                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    loaded()
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {}

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {}
            }
            fanAdView.buildLoadAdConfig().withAdListener(adListener).build()
        }

        /**
         * Any FAN interstitial error runs failed and then reward, so load and show errors also
         * take the reward path; dismissal runs closed.
         */
        fun fanInterstitialCallback(
            ad: FanInterstitialAd,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            val adListener = object : InterstitialAdListener {
                override fun onError(ad: com.facebook.ads.Ad?, adError: com.facebook.ads.AdError?) {
                    // failed comes first, then reward, for every error this listener receives.
                    failed(adError?.errorMessage ?: "")
                    reward()
                }

                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    loaded()
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {}

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {}

                override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad?) {}

                override fun onInterstitialDismissed(ad: com.facebook.ads.Ad?) {
                    closed()
                }
            }
            ad.buildLoadAdConfig().withAdListener(adListener).build()
        }

        /**
         * Video completion runs reward and closing runs closed. An error runs only failed, not
         * reward as fanInterstitialCallback does.
         */
        fun fanRewardedCallback(
            ad: RewardedVideoAd,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            val adListener = object : RewardedVideoAdListener {
                override fun onError(ad: com.facebook.ads.Ad?, adError: com.facebook.ads.AdError?) {
                    failed(adError?.errorMessage ?: "")
                }

                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    loaded()
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {}

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {}

                override fun onRewardedVideoCompleted() {
                    reward()
                }

                override fun onRewardedVideoClosed() {
                    closed()
                }
            }
            ad.buildLoadAdConfig().withAdListener(adListener).build()
        }

        /**
         * Closing the Appnext interstitial runs reward, as this helper has no closed lambda. Open
         * and click callbacks are set to no-ops, and failed receives the SDK's error string
         * unchanged.
         */
        fun appNxtInterstitialCallback(
            ad: Interstitial,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            reward: () -> Unit
        ) {
            with(ad) {
                setOnAdOpenedCallback { }
                // Closing, not video completion, is the reward signal for this type.
                setOnAdClosedCallback { reward.invoke() }
                setOnAdErrorCallback(failed)
                setOnAdLoadedCallback { _, _ -> loaded.invoke() }
                setOnAdClickedCallback { }
            }
        }

        /**
         * Reward follows the video-ended event rather than closing. Closing does nothing, so an ad
         * closed before the video ends runs no lambda from this helper.
         */
        fun appNxtRewardedCallback(
            ad: RewardedVideo,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            reward: () -> Unit
        ) {
            ad.setOnAdOpenedCallback { }
            ad.setOnVideoEndedCallback { reward.invoke() }
            ad.setOnAdClosedCallback { }
            ad.setOnAdErrorCallback(failed)
            ad.setOnAdLoadedCallback { _, _ -> loaded.invoke() }
            ad.setOnAdClickedCallback { }
        }

        /**
         * Same wiring as appNxtRewardedCallback, applied to a FullScreenVideo: video end runs
         * reward, closing does nothing, errors go to failed.
         */
        fun appNxtRewardedInterstitialCallback(
            ad: FullScreenVideo,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            reward: () -> Unit
        ) {
            ad.setOnAdOpenedCallback { }
            ad.setOnVideoEndedCallback { reward.invoke() }
            ad.setOnAdClosedCallback { }
            ad.setOnAdErrorCallback(failed)
            ad.setOnAdLoadedCallback { _, _ -> loaded.invoke() }
            ad.setOnAdClickedCallback { }
        }

        /**
         * Calls the base listener methods before forwarding, keeping TBLClassicListener's own
         * handling; a null failure reason becomes an empty string.
         */
        fun taboolaNativeCallback(
            ad: TBLClassicUnit,
            loaded: () -> Unit,
            failed: (String) -> Unit
        ) {
            ad.setTBLClassicListener(object : TBLClassicListener() {
                override fun onAdReceiveSuccess() {
                    super.onAdReceiveSuccess()
                    loaded()
                }

                override fun onAdReceiveFail(error: String?) {
                    super.onAdReceiveFail(error)
                    failed(error ?: "")
                }
            })
        }

        /**
         * Same mapping as fanRewardedCallback for the rewarded interstitial class: completion runs
         * reward, closing runs closed, and an error runs only failed.
         */
        fun fanRewardedInterstitialCallback(
            ad: FanRewardedInterstitialAd,
            loaded: () -> Unit,
            failed: (String) -> Unit,
            closed: () -> Unit,
            reward: () -> Unit
        ) {
            val adListener = object : RewardedInterstitialAdListener {
                override fun onError(ad: com.facebook.ads.Ad?, adError: com.facebook.ads.AdError?) {
                    failed(adError?.errorMessage ?: "")
                }

                override fun onAdLoaded(ad: com.facebook.ads.Ad?) {
                    loaded()
                }

                override fun onAdClicked(ad: com.facebook.ads.Ad?) {}

                override fun onLoggingImpression(ad: com.facebook.ads.Ad?) {}

                override fun onRewardedInterstitialCompleted() {
                    reward()
                }

                override fun onRewardedInterstitialClosed() {
                    closed()
                }
            }
            ad.buildLoadAdConfig().withAdListener(adListener).build()
        }

        /** The Dashboard's form: onAdShown when an ad is placed, onAdFailed when none is. */
        fun showCentralizedAd(
            adPlacementModel: AdsPlacements,
            maxAdView: ViewBinding?,
            activity: Activity,
            onAdShown: () -> Unit,
            onAdFailed: () -> Unit,
            onAdClosed: () -> Unit,
        ) = showCentralizedAd(
            adPlacementModel, maxAdView, activity,
            closed = onAdClosed, noAds = onAdFailed, shown = onAdShown
        )

        /** The splash screen's form: shownCallback when an ad is placed, failed when none is. */
        @JvmName("showCentralizedAdOnSplash")
        fun showCentralizedAd(
            placement: AdsPlacements,
            adLayout: ViewBinding?,
            context: Activity,
            shownCallback: () -> Unit,
            failed: () -> Unit,
            reward: (() -> Unit)?,
        ) = showCentralizedAd(
            placement, adLayout, context,
            noAds = failed, shown = shownCallback, reward = reward
        )

        /** The download sheet's form: onLoaded when an ad is placed, onFailed when none is. */
        fun showCentralizedAd(
            placement: AdsPlacements,
            binding: ViewBinding?,
            context: Activity,
            onLoaded: () -> Unit,
            onFailed: () -> Unit,
        ) = showCentralizedAd(
            placement, binding, context,
            noAds = onFailed, shown = onLoaded
        )

        // Shows the stored ad for the placement (or the given fallback); without a stored ad
        // it moves on to the fallback placement or reports that no ad was shown. shown runs once
        // an ad is placed.
        fun showCentralizedAd(
            placement: AdsPlacements,
            adLayout: ViewBinding?,
            context: Activity,
            noAppOpenAsRB: Boolean = false,
            fallback: AdsPlacements? = null,
            closed: (() -> Unit)? = null,
            noAds: (() -> Unit)? = null,
            shown: (() -> Unit)? = null,
            reward: (() -> Unit)? = null
        ) {
            // Read before the try so the catch block can hide the same root view; null when no
            // layout was passed.
            val containerLayout = adLayout?.root
            try {
                // Lazy, so the placement's flags are read only when a check reads them. Every
                // read sits behind fallback == null with short-circuit &&, so a call that is
                // already showing a fallback never calls it. The pair's first value gates the
                // reload below, and the second gates the switch to the fallback placement.
                val reloadAndShowFallback: Pair<Boolean, Boolean> by lazy { ReloadAndShowFallback(placement)() }
                // On the first pass this reads the requested placement; on the fallback pass it
                // reads the fallback, while placement keeps naming the original slot for the
                // reload request and any retry.
                val adPlacementData =
                    getAdPlacementData(if (fallback == null) placement else fallback)
                // R.id.container holds banners, native views and Taboola units; R.id.attr is shown
                // for most ads and hidden for native ones; R.id.custom_ad holds BROCHILL
                // medium-rect ads. Any lookup may give null, and each branch that adds a view
                // asserts its container with !!.
                val adContainer =
                    adLayout?.root?.findViewById<LinearLayoutCompat?>(R.id.container)
                val attr = adLayout?.root?.findViewById<View?>(R.id.attr)
                val customAdContainer =
                    adLayout?.root?.findViewById<LinearLayoutCompat?>(R.id.custom_ad)
                // An app open ad that may not be shown here is handled like a missing ad
                var appOpenSkipped = false
                // Clearing the container and showing attr are posted before any branch posts its
                // addView; posts from one thread run in order, and on the UI thread runOnUiThread
                // runs at once, so the clear always comes first.
                if (adPlacementData != null) {
                    adContainer?.let { container ->
                        context.runOnUiThread {
                            container.removeAllViews()
                            attr?.visibility = View.VISIBLE
                        }
                    }
                    // Each branch casts the stored object with as, so an entry whose object does
                    // not match its network and type throws ClassCastException into the catch
                    // below. Types without a branch fall into an else that does nothing, yet the
                    // call still counts them as shown.
                    when (adPlacementData.network) {
                        AD_MOB -> {
                            when (adPlacementData.adType) {
                                // Banner sizes and sticky ads share one path: the loaded AdView is
                                // added to the container and its adListener is replaced with
                                // no-ops.
                                AD_LARGE_BANNER,
                                AD_MEDIUM_RECT,
                                STICKY_AD -> {
                                    (adPlacementData.ad as AdView).apply {
                                        context.runOnUiThread { adContainer!!.addView(this) }
                                        googleBannerCallback(this, {

                                        }, {

                                        })
                                    }
                                }

                                AD_INTERSTITIAL -> {
                                    (adPlacementData.ad as InterstitialAd).apply {
                                        // show is posted to the UI thread while the callback is
                                        // set on the calling thread; when the caller is already on
                                        // the UI thread, show runs before the callback is set.
                                        context.runOnUiThread { show(context) }
                                        googleInterstitialCallback(this, { closed?.invoke() }, { reward?.invoke() })
                                    }
                                }

                                REWARDED_AD -> {
                                    (adPlacementData.ad as RewardedAd).apply {
                                        context.runOnUiThread {
                                            // This trailing lambda is the reward listener passed
                                            // to show; it runs when the user earns the reward,
                                            // apart from closed on dismissal, so both can run for
                                            // one view.
                                            show(context) {
                                                reward?.invoke()
                                            }
                                        }
                                        googleRewardedCallback(this) { closed?.invoke() }
                                    }
                                }

                                AD_REWARDED_INTERSTITIAL -> {
                                    (adPlacementData.ad as RewardedInterstitialAd).apply {
                                        context.runOnUiThread {
                                            show(context) {
                                                reward?.invoke()
                                            }
                                        }
                                        googleRewardedInterstitialCallback(this) { closed?.invoke() }
                                    }
                                }

                                // Native entries are stored as a ready LinearLayoutCompat, added
                                // to the container with the attr view hidden.
                                AD_NATIVE -> {
                                    (adPlacementData.ad as LinearLayoutCompat).apply {
                                        context.runOnUiThread {
                                            attr?.visibility = View.GONE
                                            adContainer!!.addView(this)
                                        }
                                    }
                                }

                                APP_OPEN_AD -> {
                                    // With noAppOpenAsRB set, the app open entry is not shown;
                                    // appOpenSkipped then sends the call down the missing-ad path
                                    // below, which tries the fallback or reports noAds.
                                    if (noAppOpenAsRB) {
                                        appOpenSkipped = true
                                    } else {
                                        (adPlacementData.ad as AppOpenAd).apply {
                                            context.runOnUiThread { show(context) }
                                            googleAppOpenCallback(this, { closed?.invoke() }, { reward?.invoke() })
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        // Mirrors the AD_MOB branch with Ad Manager classes for banners and
                        // interstitials; the rewarded and native types reuse the same classes as
                        // AdMob.
                        GOOGLE_AD_MANAGER -> {
                            when (adPlacementData.adType) {
                                AD_LARGE_BANNER,
                                AD_MEDIUM_RECT,
                                STICKY_AD -> {
                                    (adPlacementData.ad as GoogleAdmanagerAdView).apply {
                                        context.runOnUiThread { adContainer!!.addView(this) }
                                        gamBannerCallback(this, {

                                        }, {

                                        })
                                    }
                                }

                                AD_INTERSTITIAL -> {
                                    (adPlacementData.ad as GoogleAdmanagerInterstitialAd).apply {
                                        context.runOnUiThread { show(context) }
                                        gamInterstitialCallback(this, { closed?.invoke() }, { reward?.invoke() })
                                    }
                                }

                                REWARDED_AD -> {
                                    (adPlacementData.ad as RewardedAd).apply {
                                        context.runOnUiThread {
                                            show(context) {
                                                reward?.invoke()
                                            }
                                        }
                                        gamRewardedCallback(this) { closed?.invoke() }
                                    }
                                }

                                AD_REWARDED_INTERSTITIAL -> {
                                    (adPlacementData.ad as RewardedInterstitialAd).apply {
                                        context.runOnUiThread {
                                            show(context) {
                                                reward?.invoke()
                                            }
                                        }
                                        gamRewardedInterstitialCallback(this) { closed?.invoke() }
                                    }
                                }

                                AD_NATIVE -> {
                                    (adPlacementData.ad as LinearLayoutCompat).apply {
                                        context.runOnUiThread {
                                            attr?.visibility = View.GONE
                                            adContainer!!.addView(this)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        AD_FAN -> {
                            when (adPlacementData.adType) {
                                AD_LARGE_BANNER,
                                AD_MEDIUM_RECT,
                                STICKY_AD -> {
                                    (adPlacementData.ad as FANAdView).apply {
                                        // The FAN banner's listener is set inside the posted
                                        // block, after the view is added, unlike the Google
                                        // banners where it is set on the calling thread.
                                        context.runOnUiThread {
                                            adContainer!!.addView(this)
                                            fanBannerCallback(this, {

                                            }, {

                                            })
                                        }
                                    }
                                }

                                AD_INTERSTITIAL -> {
                                    (adPlacementData.ad as FanInterstitialAd).apply {
                                        // The listener is configured before show is posted. Its
                                        // load and failure lambdas are empty, so an error reaches
                                        // the caller only through reward, which
                                        // fanInterstitialCallback runs after failed.
                                        fanInterstitialCallback(this, {

                                        }, {

                                        }, { closed?.invoke() }, { reward?.invoke() })

                                        context.runOnUiThread { show() }
                                    }

                                }

                                REWARDED_AD -> {
                                    (adPlacementData.ad as RewardedVideoAd).apply {
                                        // fanRewardedCallback forwards errors only to failed,
                                        // which is empty here, so a FAN rewarded error runs no
                                        // caller lambda.
                                        fanRewardedCallback(this, {

                                        }, {

                                        }, { closed?.invoke() }, { reward?.invoke() })
                                        context.runOnUiThread { show() }
                                    }

                                }

                                AD_REWARDED_INTERSTITIAL -> {
                                    (adPlacementData.ad as FanRewardedInterstitialAd).apply {
                                        // Same wiring as the rewarded branch: an error runs no
                                        // caller lambda, completion runs reward, closing runs
                                        // closed.
                                        fanRewardedInterstitialCallback(this, {

                                        }, {

                                        }, { closed?.invoke() }, { reward?.invoke() })
                                        context.runOnUiThread { show() }
                                    }

                                }

                                AD_NATIVE -> {
                                    (adPlacementData.ad as LinearLayoutCompat).apply {
                                        context.runOnUiThread {
                                            attr?.visibility = View.GONE
                                            adContainer!!.addView(this)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        APP_NXT -> {
                            when (adPlacementData.adType) {
                                AD_LARGE_BANNER,
                                AD_MEDIUM_RECT,
                                STICKY_AD -> {
                                    (adPlacementData.ad as BannerView).apply {
                                        // Appnext banners are added without any listener.
                                        context.runOnUiThread { adContainer!!.addView(this) }
                                    }
                                }

                                AD_INTERSTITIAL -> {
                                    (adPlacementData.ad as Interstitial).apply {
                                        // The trailing lambda is appNxtInterstitialCallback's
                                        // reward, which runs when the ad closes; closed is never
                                        // called for this type.
                                        appNxtInterstitialCallback(this, {

                                        }, {

                                        }) { reward?.invoke() }
                                        context.runOnUiThread { showAd() }
                                    }


                                }

                                REWARDED_AD -> {
                                    (adPlacementData.ad as RewardedVideo).apply {
                                        // Example: an Appnext REWARDED_AD entry on placement X.
                                        // shown runs right after showAd is posted; if the SDK then
                                        // reports an error and the pair's second value is true, X
                                        // is shown again from its fallback placement's store, and
                                        // shown can run a second time.
                                        appNxtRewardedCallback(this, {

                                        }, {
                                            // Same rule as the missing-ad path below: only the
                                            // first pass, and only when the placement's second
                                            // flag is true, retries with the fallback placement.
                                            // The retry passes fallback, so it cannot retry again.
                                            if (fallback == null && reloadAndShowFallback.second) {
                                                showCentralizedAd(
                                                    placement,
                                                    adLayout,
                                                    context,
                                                    noAppOpenAsRB,
                                                    getFallbackAdPlacementData(placement),
                                                    closed,
                                                    noAds,
                                                    shown,
                                                    reward
                                                )
                                            } else {
                                                // When no retry happens, reward runs before noAds,
                                                // as on the missing-ad path.
                                                reward?.invoke()
                                                noAds?.invoke()
                                            }
                                        }) {
                                            reward?.invoke()
                                        }

                                        context.runOnUiThread { showAd() }
                                    }
                                }

                                AD_REWARDED_INTERSTITIAL -> {
                                    (adPlacementData.ad as FullScreenVideo).apply {
                                        appNxtRewardedInterstitialCallback(this, {

                                        }, {
                                            // Same error handling as the rewarded branch above,
                                            // for the FullScreenVideo entry.
                                            if (fallback == null && reloadAndShowFallback.second) {
                                                showCentralizedAd(
                                                    placement,
                                                    adLayout,
                                                    context,
                                                    noAppOpenAsRB,
                                                    getFallbackAdPlacementData(placement),
                                                    closed,
                                                    noAds,
                                                    shown,
                                                    reward
                                                )
                                            } else {
                                                reward?.invoke()
                                                noAds?.invoke()
                                            }
                                        }) {
                                            reward?.invoke()
                                        }
                                        context.runOnUiThread { showAd() }
                                    }
                                }

                                // Suggested-apps views are added to the container without a
                                // listener.
                                SUGGESTED_APPS_AD -> {
                                    (adPlacementData.ad as AppnextDesignedNativeAdView).apply {
                                        context.runOnUiThread { adContainer!!.addView(this) }
                                    }

                                }

                                else -> {}
                            }
                        }


                        // Only native, sticky, interstitial and rewarded types are handled for
                        // MAX; any other type does nothing here but still counts as shown.
                        APP_LOVIN_MAX ->
                            when (adPlacementData.adType) {
                                AD_NATIVE -> {
                                    (adPlacementData.ad as ApplovinNativeResponse).apply {
                                        context.runOnUiThread {
                                            attr?.visibility = View.GONE
                                            adContainer!!.addView(ad)
                                            // Sizes are set after addView, which gives the child
                                            // default layout params when it has none. The height
                                            // is MATCH_PARENT when the response's isFulScreen is
                                            // true, otherwise WRAP_CONTENT.
                                            ad.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                            ad.layoutParams.height =
                                                if (this.isFulScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                                        }
                                    }
                                }

                                STICKY_AD -> {
                                    (adPlacementData.ad as MaxAdView).apply {
                                        context.runOnUiThread { adContainer!!.addView(this) }
                                    }
                                }

                                AD_INTERSTITIAL -> {
                                    (adPlacementData.ad as MaxInterstitialAd).apply {
                                        // Both the closed and the display-failure lambdas call
                                        // loadAd on this same MaxInterstitialAd; the load and
                                        // load-failure lambdas are empty.
                                        appLMaxInterstitialCallback(this, {

                                        }, {

                                        }, {
                                            closed?.invoke()
                                            loadAd()
                                        }) {
                                            reward?.invoke()
                                            loadAd()
                                        }
                                        context.runOnUiThread { showAd() }

                                    }
                                }

                                REWARDED_AD -> {
                                    (adPlacementData.ad as Pair<MutableSharedFlow<Boolean>, MaxRewardedAd>).apply {
                                        context.runOnUiThread {
                                            second.showAd()
                                        }
                                        // first() suspends until the flow emits. true runs closed
                                        // and false runs reward; either way the ad starts loading
                                        // again, and until a value arrives neither lambda runs.
                                        MainScope().launch {
                                            if (first.first()) {
                                                closed?.invoke()
                                                second.loadAd()
                                            } else {
                                                reward?.invoke()
                                                second.loadAd()
                                            }

                                        }
                                    }
                                }

                                else -> {}
                            }

                        BROCHILL -> {
                            when (adPlacementData.adType) {
                                // Needs R.id.custom_ad in the layout; populateCustomAd fills it,
                                // after which it is made visible and attr is hidden.
                                AD_MEDIUM_RECT -> {
                                    (adPlacementData.ad as CustomAdModel).apply {
                                        context.runOnUiThread {
                                            attr?.visibility = View.GONE
                                            customAd.populateCustomAd(this, customAdContainer!!)
                                            customAdContainer.visibility = View.VISIBLE
                                        }
                                    }

                                }

                                AD_INTERSTITIAL -> {
                                    (adPlacementData.ad as Pair<Long, Intent>).apply {
                                        // startActivity is called on the calling thread, not
                                        // through runOnUiThread, and the wait for the result runs
                                        // in a new MainScope coroutine.
                                        context.startActivity(second)
                                        MainScope().launch {
                                            // first is the request id; the house interstitial
                                            // emits it with Reward when the user closes it.
                                            AppController.getInstance().appRepo.customInterstitialFlow
                                                .first { it.first == first && it.second == BrochillInterstitialCallback.Reward }
                                            // closed?.invoke() returns Unit when closed is set,
                                            // which is not null, so reward runs only when closed
                                            // is null.
                                            closed?.invoke() ?: reward?.invoke()
                                        }
                                    }

                                }

                                else -> {}
                            }
                        }

                        TABOOLA -> {
                            when (adPlacementData.adType) {
                                // The native unit is added as is and keeps the container's own
                                // height.
                                TABOOLA_NATIVE ->
                                    (adPlacementData.ad as TBLClassicUnit).apply {
                                        context.runOnUiThread { adContainer!!.addView(this) }
                                    }
                                TABOOLA_FEED ->
                                    (adPlacementData.ad as TBLClassicUnit).apply {
                                        // The feed unit has scroll interception turned on before
                                        // it is attached, and it stretches the container to
                                        // MATCH_PARENT height.
                                        setInterceptScroll(true)
                                        context.runOnUiThread {
                                            adContainer!!.addView(this)
                                            adContainer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

                                        }
                                    }
                                else -> {}
                            }
                        }

                        else -> {}
                    }

                    // Reached for every stored entry except a skipped app open ad, even one whose
                    // type fell into an else branch. shown runs on the calling thread right after
                    // the show was posted, before any SDK event, so it marks a hand-off, not a
                    // confirmed view.
                    if (!appOpenSkipped) {
                        adContainer?.let {
                            context.runOnUiThread {
                                containerLayout?.visibility = View.VISIBLE
                            }
                        }
                        shown?.invoke()
                    }
                }
                // Example: PLAY_VIDEO_TOP with an empty store and the pair's second value true.
                // The root is hidden and the call repeats with fallback BANNER; if BANNER's store
                // is also empty, that pass sees fallback set, so it runs reward and then noAds.
                if (adPlacementData == null || appOpenSkipped) {
                    // Logs whichever placement was actually polled on this pass.
                    Utils.vlogAds("${if (fallback == null) placement else fallback} null")
                    containerLayout?.let { rootView ->
                        context.runOnUiThread {
                            rootView.visibility = View.GONE
                        }
                    }

                    if (fallback == null && reloadAndShowFallback.second) {
                        showCentralizedAd(
                            placement,
                            adLayout,
                            context,
                            noAppOpenAsRB,
                            getFallbackAdPlacementData(placement),
                            closed,
                            noAds,
                            shown,
                            reward
                        )
                    } else {
                        // With no retry, both reward and noAds run: reward first, then noAds.
                        reward?.invoke()
                        noAds?.invoke()
                    }
                }
                // Runs whether or not an ad was shown, after any fallback pass above has returned.
                // Only the top-level call can request a reload, and it always names the original
                // placement, never the fallback.
                MainScope().launch {
                    if (fallback == null && reloadAndShowFallback.first) {
                        ads.preloadAdsFlow.emit(placement)
                    }

                }
            } catch (e: Exception) {
                // Catches exceptions thrown while this method runs, such as a failed cast; blocks
                // posted with runOnUiThread from another thread and launched coroutines run later,
                // outside this try.
                containerLayout?.let { rootView ->
                    context.runOnUiThread {
                        rootView.visibility = View.GONE
                    }
                }
                Utils.vlogAds("exception in showCentralizedAd $placement msg:-: ${e.message}")
                // Only reward runs here; noAds is not called, and shown may already have run.
                reward?.invoke()
            }
        }

        /**
         * Maps every placement to one of two slots: the splash, session, interstitial-style,
         * watermark and retry slots go to ROAD_BLOCKER, and all the rest go to BANNER; both
         * targets map to themselves. The when covers AdsPlacements without an else, so a new
         * placement must be added here or compilation fails.
         */
        fun getFallbackAdPlacementData(placement: AdsPlacements): AdsPlacements {
            AppController.getInstance().adsStorage
            with(placement) {
                return when (placement) {
                    SPLASH_SCREEN_ADSLOT,
                    SESSION_ROAD_BLOCKER,
                    CREATE_VIDEO_INTERSTITIAL_ADSLOT,
                    IMAGE_EDITING_INTERSTITIAL_ADSLOT,
                    WATERMARK_CREATE_VIDEO,
                    PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL,
                    ROAD_BLOCKER ->
                        ROAD_BLOCKER

                    QUIZ_RESULT_ADSLOT_TOP,
                    QUIZ_RESULT_ADSLOT_BOTTOM,
                    PLAY_VIDEO_TOP,
                    PLAY_VIDEO_BOTTOM,
                    DOWNLOAD_POPUP_ADSLOT,
                    RESOURCE_DOWNLOAD_ADSLOT,
                    QUIZ_RESULT_PREVIEW_ADSLOT_TOP,
                    QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM,
                    COLLECTION_BOTTOM_STICKY_ADSLOT,
                    PLAY_VIDEO_STICKY,
                    BANNER,
                    TRENDING_ONE,
                    TRENDING_TWO,
                    TRENDING_THREE,
                    TRENDING_FOUR,
                    TRENDING_FIVE,
                    TRENDING_SIX,
                    NEW_ONE,
                    NEW_TWO,
                    NEW_THREE,
                    NEW_FOUR,
                    NEW_FIVE,
                    NEW_SIX,
                    COLLECTION_ONE,
                    COLLECTION_TWO,
                    COLLECTION_THREE,
                    COLLECTION_FOUR,
                    COLLECTION_FIVE,
                    COLLECTION_SIX,
                    RECOMMENDATION_ONE,
                    RECOMMENDATION_TWO,
                    RECOMMENDATION_THREE,
                    RECOMMENDATION_FOUR,
                    RECOMMENDATION_FIVE,
                    RECOMMENDATION_SIX ->
                        BANNER
                }
            }
        }

        /**
         * Returns the next stored entry for a placement, or null when its store gives none, which
         * showCentralizedAd treats as a missing ad. Each branch calls poll on the adsStorage field
         * named for the placement, and like the fallback map, the when must cover every placement.
         */
        private fun getAdPlacementData(placement: AdsPlacements): AdStorageModel? {
            val adsStorage = AppController.getInstance().adsStorage
            with(placement) {
                return when (placement) {
                    SPLASH_SCREEN_ADSLOT -> adsStorage.SPLASH_SCREEN_ADSLOT.poll()
                    SESSION_ROAD_BLOCKER -> adsStorage.SESSION_ROAD_BLOCKER.poll()
                    CREATE_VIDEO_INTERSTITIAL_ADSLOT -> adsStorage.CREATE_VIDEO_INTERSTITIAL_ADSLOT.poll()
                    IMAGE_EDITING_INTERSTITIAL_ADSLOT -> adsStorage.IMAGE_EDITING_INTERSTITIAL_ADSLOT.poll()
                    WATERMARK_CREATE_VIDEO -> adsStorage.WATERMARK_CREATE_VIDEO.poll()
                    PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL -> adsStorage.PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL.poll()

                    ROAD_BLOCKER -> adsStorage.ROAD_BLOCKER.poll()

                    QUIZ_RESULT_ADSLOT_TOP -> adsStorage.QUIZ_RESULT_ADSLOT_TOP.poll()
                    QUIZ_RESULT_ADSLOT_BOTTOM -> adsStorage.QUIZ_RESULT_ADSLOT_BOTTOM.poll()
                    PLAY_VIDEO_TOP -> adsStorage.PLAY_VIDEO_TOP.poll()
                    PLAY_VIDEO_BOTTOM -> adsStorage.PLAY_VIDEO_BOTTOM.poll()
                    DOWNLOAD_POPUP_ADSLOT -> adsStorage.DOWNLOAD_POPUP_ADSLOT.poll()
                    RESOURCE_DOWNLOAD_ADSLOT -> adsStorage.DOWNLOAD_POPUP_ADSLOT.poll()
                    QUIZ_RESULT_PREVIEW_ADSLOT_TOP -> adsStorage.QUIZ_RESULT_PREVIEW_ADSLOT_TOP.poll()
                    QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM -> adsStorage.QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM.poll()
                    COLLECTION_BOTTOM_STICKY_ADSLOT -> adsStorage.COLLECTION_BOTTOM_STICKY_ADSLOT.poll()
                    PLAY_VIDEO_STICKY -> adsStorage.PLAY_VIDEO_STICKY.poll()

                    BANNER -> adsStorage.BANNER.poll()

                    TRENDING_ONE -> adsStorage.TRENDING_ONE.poll()
                    TRENDING_TWO -> adsStorage.TRENDING_TWO.poll()
                    TRENDING_THREE -> adsStorage.TRENDING_THREE.poll()
                    TRENDING_FOUR -> adsStorage.TRENDING_FOUR.poll()
                    TRENDING_FIVE -> adsStorage.TRENDING_FIVE.poll()
                    TRENDING_SIX -> adsStorage.TRENDING_SIX.poll()

                    NEW_ONE -> adsStorage.NEW_ONE.poll()
                    NEW_TWO -> adsStorage.NEW_TWO.poll()
                    NEW_THREE -> adsStorage.NEW_THREE.poll()
                    NEW_FOUR -> adsStorage.NEW_FOUR.poll()
                    NEW_FIVE -> adsStorage.NEW_FIVE.poll()
                    NEW_SIX -> adsStorage.NEW_SIX.poll()

                    COLLECTION_ONE -> adsStorage.COLLECTION_ONE.poll()
                    COLLECTION_TWO -> adsStorage.COLLECTION_TWO.poll()
                    COLLECTION_THREE -> adsStorage.COLLECTION_THREE.poll()
                    COLLECTION_FOUR -> adsStorage.COLLECTION_FOUR.poll()
                    COLLECTION_FIVE -> adsStorage.COLLECTION_FIVE.poll()
                    COLLECTION_SIX -> adsStorage.COLLECTION_SIX.poll()

                    RECOMMENDATION_ONE -> adsStorage.RECOMMENDATION_ONE.poll()
                    RECOMMENDATION_TWO -> adsStorage.RECOMMENDATION_TWO.poll()
                    RECOMMENDATION_THREE -> adsStorage.RECOMMENDATION_THREE.poll()
                    RECOMMENDATION_FOUR -> adsStorage.RECOMMENDATION_FOUR.poll()
                    RECOMMENDATION_FIVE -> adsStorage.RECOMMENDATION_FIVE.poll()
                    RECOMMENDATION_SIX -> adsStorage.RECOMMENDATION_SIX.poll()

                }
            }
        }
    }
}
