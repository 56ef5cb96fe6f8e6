/*
 * When called with a Context, starts loading the held AdView using the ad request kept by the
 * repository.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.AdView

class LoadGoogleStickyAdOnUiThread  ( private val adView: AdView, private val repo: AdsRepo): (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd(repo.googleAdRequestBuilder)
    }
}
