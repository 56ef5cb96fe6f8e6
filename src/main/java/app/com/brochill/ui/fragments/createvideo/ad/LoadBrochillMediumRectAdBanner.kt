/*
 * Requests a medium-rectangle banner and acts on the first event the returned channel gives. A
 * failure goes to the shared failure handler on the main thread. A loaded ad is stored for its
 * placement before the caller is told on the main thread.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.splashScreen.AppRepoNew
import app.com.brochill.util.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBrochillMediumRectAdBanner(
    appRepo: AppRepoNew,
    cred: BrochillAdCred,
    placement: CentralizedAd.AdsPlacements,
    repo: AdsRepo,
    data: NewAdData,
    failed: () -> Unit,
    repeatedTimes: Int,
    loaded: () -> Unit
) {
    val channel = appRepo.getCustomBanner(cred.adUnitId, cred.size)
    when (val event = channel.receive()) {
        BrochillBannerCallback.Failed -> {
            withContext(Dispatchers.Main) {
                handleMediumRectAdFailure(failed, placement, cred, repo, repeatedTimes, loaded)
            }
        }

        // A Reward event ends the call with neither callback run.
        BrochillBannerCallback.Reward -> Unit
        is BrochillBannerCallback.Loaded -> {
            Utils.vlogAds("loaded loadBrochillMediumRectAd placement:- $placement :-: cred:- $cred")
            // The ad is stored before notifying, so it is in the repository when the loaded
            // callback runs.
            repo.assignValuesToAds(placement, event.ad, data.ad_network, data.ad_type)
            withContext(Dispatchers.Main) {
                notifyMediumRectLoaded(loaded)
            }
        }
    }
}
