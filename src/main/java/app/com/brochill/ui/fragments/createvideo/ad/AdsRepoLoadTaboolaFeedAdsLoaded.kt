/*
 * Success handler for a Taboola feed unit. It logs the placement and credential, then stores the
 * fetched unit in the repo under that placement with the network and type from data. No caller
 * callback is invoked here.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ads.models.TaboolaAdCred
import app.com.brochill.util.Utils

import com.taboola.android.TBLClassicUnit

internal class AdsRepoLoadTaboolaFeedAdsLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: TaboolaAdCred,
    private val repo: AdsRepo,
    private val ad: TBLClassicUnit,
    private val data: NewAdData
) : () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadTaboolaFeedAds placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
    }
}
