/*
 * Success handler for a Taboola native unit: it logs, stores the fetched unit in the repo for the
 * placement with the network and type from data, then calls the optional loaded callback.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ads.models.TaboolaAdCred
import app.com.brochill.util.Utils

import com.taboola.android.TBLClassicUnit

internal class AdsRepoLoadTaboolaNativeAdsLoaded(
    private val placement: CentralizedAd.AdsPlacements,
    private val cred: TaboolaAdCred,
    private val repo: AdsRepo,
    private val ad: TBLClassicUnit,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        Utils.vlogAds("loaded loadTaboolaNativeAds placement:- $placement :-: cred:- $cred")
        repo.assignValuesToAds(placement, ad, data.ad_network, data.ad_type)
        // Runs after the unit is stored, so the ad is already in the repo when the caller is
        // notified.
        loaded?.invoke()
    }

}
