/*
 * Sealed outcome of a banner request: failed, loaded with its CustomAdModel, or rewarded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.network.model.CustomAdModel

sealed class BrochillBannerCallback {
    object Failed : BrochillBannerCallback()
    data class Loaded(val ad: CustomAdModel) : BrochillBannerCallback()
    object Reward : BrochillBannerCallback()
}
