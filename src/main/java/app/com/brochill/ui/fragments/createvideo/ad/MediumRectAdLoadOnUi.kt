/*
 * When invoked, loads the AdView with the repository's shared request. The Context argument is
 * ignored.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.google.android.gms.ads.AdView

internal class MediumRectAdLoadOnUi(private val adView: AdView, private val repo: AdsRepo) :
    (Context) -> Unit {
    override fun invoke(it: Context) {
        adView.loadAd(repo.googleAdRequestBuilder)
    }
}
