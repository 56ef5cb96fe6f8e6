package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

internal class NativeAdLoadOnUi(private val adLoader: AdLoader, private val repo: AdsRepo) :
    (Context) -> Unit {
    override fun invoke(it: Context) {
        // The cast throws ClassCastException if the shared builder is not an AdRequest.
        adLoader.loadAd(repo.googleAdRequestBuilder as AdRequest)
    }
}
