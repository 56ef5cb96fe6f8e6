/*
 * Receives the result of loading a Google rewarded interstitial for one placement. On success, it
 * stores the ad in the repository with its network and type, then fires the loaded callback. On
 * failure, it fires the failed callback and logs the error. It then records the error code and
 * message, and starts another preload with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback (private val placement: AdsPlacements, private val cred: DefaultAdCred, private val repo: AdsRepo, private val data: NewAdData, private val loaded: (() -> Unit)?, private val failed: (() -> Unit)?, private val repeatedTimes:Int,private val noMoreAd: (()->Unit)?) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        Utils.vlogAds("loaded loadGoogleRewardedInterstitialAd placement:- ${placement} :-: cred:- ${cred}")
        repo.assignValuesToAds(placement,ad,data.ad_network,data.ad_type)
        loaded?.invoke()

    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // The caller hears of the failure before the log, the report and the retry happen.
        failed?.invoke()
        Utils.vlogAds("failed loadGoogleRewardedInterstitialAd placement:- ${placement} :-: cred:- ${cred}  ${adError.message} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            adError.code.toString(),
            adError.message
        )
        // preload the placement again, counting this failed attempt
        repo.loadAd.preloadAds(placement, repeatedTimes+1, {
            // The retry receives this instance's three callbacks, so the caller's hooks keep
            // firing for later attempts. As a result, failed can run once for each attempt that
            // fails.
            noMoreAd?.invoke()
        }, {
            loaded?.invoke()
        }, {
            failed?.invoke()
        })
    }
}
