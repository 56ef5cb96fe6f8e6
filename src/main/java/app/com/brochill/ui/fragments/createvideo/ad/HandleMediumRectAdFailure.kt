/*
 * Handles a medium-rect ad failure by notifying the caller and logging it. It then retries the
 * preload for the placement with the attempt count raised by one.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Utils

fun handleMediumRectAdFailure(failed: (() -> Unit)?, placement: CentralizedAd.AdsPlacements, cred: BrochillAdCred, repo: AdsRepo, repeatedTimes: Int, loaded: (() -> Unit)?) {
    failed?.invoke()
    Utils.vlogAds("failed null ad response loadBrochillMediumRectAd placement:- $placement :-: cred:- $cred")
    // the no-more-ad callback keeps its default
    repo.loadAd.preloadAds(placement, repeatedTimes + 1, loaded = { loaded?.invoke() }, failed = {
        failed?.invoke()
    })
}
