package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context
import com.appnext.banners.BannerAdRequest
import com.appnext.banners.BannerView

// Loads the banner with a new BannerAdRequest; meant to be run on the UI thread.
internal class AppnxtMediumRectLoadOnUiAction(
    private val banner: BannerView
) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        // Each call builds a fresh BannerAdRequest. The Context argument is unused.
        banner.loadAd(BannerAdRequest())
    }
}
