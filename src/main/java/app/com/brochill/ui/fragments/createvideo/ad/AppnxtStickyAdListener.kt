/*
 * Receives the load result for an appnext banner used as a sticky ad. On success the banner is
 * registered in the repository for the placement and loaded is called. On error, failed is called,
 * the error is logged and recorded as a failure event, and a preload of the same placement is
 * requested with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.appnext.banners.BannerListener
import com.appnext.banners.BannerView
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError

class AppnxtStickyAdListener(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: DefaultAdCred?,
    private val repo: AdsRepo,
    private val banner: BannerView,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?,
    private val failed: (() -> Unit)?,
    private val repeatedTimes: Int
) : BannerListener() {
    /**
     * The superclass handler is called first, and the banner is stored before loaded fires.
     */
    override fun onAdLoaded(adId: String?, creativeType: AppnextAdCreativeType?) {
        super.onAdLoaded(adId, creativeType)
        Utils.vlogAds("loaded loadAppnxtStickyAd placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, banner, data.ad_network, data.ad_type)
        loaded?.invoke()
    }

    override fun onError(error: AppnextError?) {
        super.onError(error)
        failed?.invoke()
        Utils.vlogAds("failed loadAppnxtStickyAd placement:- $placement :-: cred:- $cred  ${error?.errorMessage} ")
        // The error argument may be null, so the recorded message can be null; the fourth argument
        // is always null here.
        AppController.getInstance().putAdFailureEvent(
            placement.toString(),
            data.ad_network.toString(),
            data.ad_type.toString(),
            null,
            error?.errorMessage
        )
        // Unlike the rewarded handlers, none of this listener's callbacks are passed to the retry,
        // so the retry's outcome does not reach loaded or failed.
        repo.loadAd.preloadAds(
            placement,
            repeatedTimes + 1
        )
    }
}
