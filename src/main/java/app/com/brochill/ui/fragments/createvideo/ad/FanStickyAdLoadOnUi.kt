/*
 * Starts loading the Facebook banner view that this object holds. The Context argument is unused.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.facebook.ads.AdView

internal class FanStickyAdLoadOnUi(private val adView: AdView) : (Context) -> Unit {
    override fun invoke(context: Context) {
        adView.loadAd()
    }
}
