/*
 * When invoked, starts the native AdLoader with the repository's shared request. The Context
 * argument is ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.AdLoader

internal class NativeAdLoadOnUi(private val adLoader: AdLoader, private val repo: AdsRepo) :
    (Context) -> Unit {
    override fun invoke(it: Context) {
        adLoader.loadAd(repo.googleAdRequestBuilder)
    }
}
