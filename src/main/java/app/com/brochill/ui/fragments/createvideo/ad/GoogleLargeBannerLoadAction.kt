/*
 * Takes a context and starts loading the given banner view with the Google request held by the
 * repo.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.AdView

class GoogleLargeBannerLoadAction(
    private val adView: AdView,
    private val repo: AdsRepo
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd(repo.googleAdRequestBuilder)
    }
}
