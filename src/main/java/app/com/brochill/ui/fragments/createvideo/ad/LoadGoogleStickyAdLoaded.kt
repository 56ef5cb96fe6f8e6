/*
 * Runs when a sticky banner loads. It logs the load and stores the AdView in the repository under
 * its placement, with network and type. Only after that does it fire the optional loaded callback.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdView

class LoadGoogleStickyAdLoaded(private val placement: AdsPlacements, private val cred: DefaultAdCred, private val repo: AdsRepo,private val adView: AdView,private val data: NewAdData,private val loaded: (() -> Unit)? ): () -> Unit {
    override fun invoke() {
        Utils.vlogAds("loaded loadGoogleStickyAd placement:- ${placement} :-: cred:- ${cred}")
        repo.assignValuesToAds(placement,adView,data.ad_network,data.ad_type)
        loaded?.invoke()
    }
}
