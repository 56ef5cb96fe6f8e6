/*
 * Starts an appnext banner load with a new default BannerAdRequest on each call; the Context is
 * unused.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context

import com.appnext.banners.BannerAdRequest
import com.appnext.banners.BannerView

class AppnxtStickyAdLoader(private val banner: BannerView) : (Context) -> Unit {
    override fun invoke(context: Context) {
        val bannerRequest = BannerAdRequest()
        banner.loadAd(bannerRequest)
    }
}
