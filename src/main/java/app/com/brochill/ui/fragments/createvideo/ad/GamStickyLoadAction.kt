/*
 * Takes a context and starts loading the given Ad Manager banner view with the repo's request.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.admanager.AdManagerAdView

class GamStickyLoadAction(
    private val adView: AdManagerAdView,
    private val repo: AdsRepo
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd(repo.gamAdRequestBuilder)
    }
}
