/*
 * Starts a medium rectangle load. The given context is ignored, and the stored view loads with the
 * request held in repo.gamAdRequestBuilder.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.admanager.AdManagerAdView

internal class MediumRectAdLoadRunner(
    private val adView: AdManagerAdView,
    private val repo: AdsRepo
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd(repo.gamAdRequestBuilder)
    }
}
