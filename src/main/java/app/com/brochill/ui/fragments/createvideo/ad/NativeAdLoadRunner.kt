/*
 * Starts a native ad load. The context is ignored, and the AdLoader is started with
 * repo.gamAdRequestBuilder, so results come back through the loader's own callbacks.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.AdLoader

internal class NativeAdLoadRunner(
    private val adLoader: AdLoader,
    private val repo: AdsRepo
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adLoader.loadAd(repo.gamAdRequestBuilder)
    }
}
