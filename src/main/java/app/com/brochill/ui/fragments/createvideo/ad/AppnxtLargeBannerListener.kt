/*
 * Turns the outcome of one Appnext large banner load into repository updates and caller callbacks.
 * On success, the banner is stored for the placement through assignValuesToAds before loaded()
 * runs. On error, failed() runs first. The failure is then logged and recorded, and a preload of
 * the same placement is requested with the retry count one higher.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.appnext.banners.BannerListener
import com.appnext.banners.BannerView
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError

// Banner listener of AdsRepo.loadAppnxtLargeBannerAd: on load assigns the ad and forwards
// loaded(); on error forwards failed(), logs, records the failure event and repeats preload.
class AppnxtLargeBannerListener(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred,
    private val repo: AdsRepo,
    private val banner: BannerView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int
) : BannerListener() {
    override fun onAdLoaded(adId: String?, creativeType: AppnextAdCreativeType?) {
        // The base BannerListener handler still runs before this code updates the repository.
        super.onAdLoaded(adId, creativeType)
        Utils.vlogAds("loaded loadAppnxtLargeBannerAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, banner, data.ad_network, data.ad_type)
        loaded?.invoke()
    }

    override fun onError(error: AppnextError?) {
        super.onError(error)
        failed?.invoke()
        // error may be null, and then both the log and the failure event carry null as the
        // message.
        Utils.vlogAds("failed loadAppnxtLargeBannerAd placement:- $placement :-: cred:- $cred ${error?.errorMessage} ")
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            null,
            error?.errorMessage
        )
        // Only the placement and the raised count are passed, with no callbacks. Example:
        // repeatedTimes 2 retries as 3.
        repo.loadAd.preloadAds(placement, repeatedTimes + 1)
    }
}
