/*
 * Starts loading the held banner view when invoked; the context argument is not used.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.facebook.ads.AdView

internal class LoadFanLargeBannerAdShow(private val adView: AdView) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd()
    }
}
