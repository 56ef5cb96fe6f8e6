/*
 * Loads the Ad Manager banner view that this object holds, using the repository's
 * gamAdRequestBuilder value as the request. The Context argument is not used.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.admanager.AdManagerAdView

internal class GamLargeBannerLoadOnUi(private val adView: AdManagerAdView,private val repo:AdsRepo): (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd(repo.gamAdRequestBuilder)
    }
}
