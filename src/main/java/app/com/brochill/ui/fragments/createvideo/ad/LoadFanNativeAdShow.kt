/*
 * Starts loading the held native ad with a load config that attaches the given listener, so load
 * results arrive through that listener. The context argument is not used.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener

internal class LoadFanNativeAdShow(private val nativeAd: NativeAd, private val nativeAdListener: NativeAdListener) : (Context) -> Unit {
    override fun invoke(context: Context) {
        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build()
        )
    }
}
