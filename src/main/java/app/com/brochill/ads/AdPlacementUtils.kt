/*
 * Sizes ad container views from an AdPlacementModel. setDynamicAdHeight picks a height by network,
 * then by ad type, then by native layout name. It turns fixed dp sizes into pixels through
 * convertDpToPixel, which reads screen density from the context held by RemoteConfigSingleton.
 * Each check accepts either the primary or the fallback field, so a placement matches when any one
 * of them carries the value. The chosen height is written into the view's existing layout params
 * object.
 */
package app.com.brochill.ads

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.helpers.RemoteConfigSingleton
import kotlin.math.roundToInt

class AdPlacementUtils {

    //convert dp to pixel
    fun convertDpToPixel(dp: Int): Int {
        // Density is the dp-to-pixel scale, so RemoteConfigSingleton's context must be set before
        // any size is computed.
        val density = RemoteConfigSingleton.context.resources.displayMetrics.density
        // The product is rounded to the nearest pixel. For example, 100 dp at density 2.75 gives
        // 275.
        return (dp * density).roundToInt()
    }

    //set adview height dynamically
    fun setDynamicAdHeight(model: AdPlacementModel, view: View) {
        // All five heights are computed on every call, whatever branch is taken; at density 3 the
        // medium rectangle becomes 870 px. The view must already have layout params, since their
        // height is set in place without calling setLayoutParams.
        val bannerHeight = convertDpToPixel(100)
        val largeBannerHeight = convertDpToPixel(150)
        val mediumRectHeight = convertDpToPixel(290)
        val feedCardNativeHeight = convertDpToPixel(380)
        val mediumLeftImageNativeHeight = convertDpToPixel(220)

        //google ad manager
        if (model.ad_provider == AdNetWorks.GOOGLE_AD_MANAGER || model.fallback_network == AdNetWorks.GOOGLE_AD_MANAGER) {
            // Branch order settles mixed fields: type banner with fallback_type medium_rectangle
            // gets the banner height. A type matching none of these four keeps the view's current
            // height.
            if (model.type == AdTypes.GOOGLE_AD_MANAGER_BANNER || model.fallback_type == AdTypes.GOOGLE_AD_MANAGER_BANNER) {
                view.layoutParams.height = bannerHeight
                //Medium Rectangle
            } else if (model.type == AdTypes.AD_MEDIUM_RECT || model.fallback_type == AdTypes.AD_MEDIUM_RECT) {
                view.layoutParams.height = mediumRectHeight
                //large banner
            } else if (model.type == AdTypes.AD_LARGE_BANNER || model.fallback_type == AdTypes.AD_LARGE_BANNER) {
                view.layoutParams.height = largeBannerHeight
                //is native
            } else if (model.type == AdTypes.AD_NATIVE || model.fallback_type == AdTypes.AD_NATIVE) {
                // Only the small feed card gets a fixed height (150 dp); every other native layout
                // here wraps its content.
                if (model.native_ad_layout == NativeAdLayoutTypes.FEED_CARD_SMALL || model.native_ad_fallback_layout == NativeAdLayoutTypes.FEED_CARD_SMALL || model.fallback_native_ad_layout == NativeAdLayoutTypes.FEED_CARD_SMALL) {
                    view.layoutParams.height = largeBannerHeight
                } else {
                    view.layoutParams.height = WRAP_CONTENT
                }
            }

        } else if (model.ad_provider == AdNetWorks.AD_MOB || model.ad_provider == AdNetWorks.AD_FAN || model.fallback_network == AdNetWorks.AD_MOB || model.fallback_network == AdNetWorks.AD_FAN) {
            //Medium Rectangle
            if (model.type == AdTypes.AD_MEDIUM_RECT || model.fallback_type == AdTypes.AD_MEDIUM_RECT) {
                view.layoutParams.height = mediumRectHeight
                //large banner
            } else if (model.type == AdTypes.AD_LARGE_BANNER || model.fallback_type == AdTypes.AD_LARGE_BANNER) {
                view.layoutParams.height = largeBannerHeight
                //is native
            } else if (model.type == AdTypes.AD_NATIVE || model.fallback_type == AdTypes.AD_NATIVE) {
                // Each layout test also checks both fallback layout fields; the first layout in
                // this order that matches in any field wins.
                if (model.native_ad_layout == NativeAdLayoutTypes.FEED_CARD_LAYOUT_1 || model.native_ad_fallback_layout == NativeAdLayoutTypes.FEED_CARD_LAYOUT_1 || model.fallback_native_ad_layout == NativeAdLayoutTypes.FEED_CARD_LAYOUT_1) {
                    view.layoutParams.height = feedCardNativeHeight
                } else if (model.native_ad_layout == NativeAdLayoutTypes.MEDIUM_LEFT_IMAGE_1 || model.native_ad_fallback_layout == NativeAdLayoutTypes.MEDIUM_LEFT_IMAGE_1 || model.fallback_native_ad_layout == NativeAdLayoutTypes.MEDIUM_LEFT_IMAGE_1) {
                    view.layoutParams.height = mediumLeftImageNativeHeight
                } else if (model.native_ad_layout == NativeAdLayoutTypes.NOTIFICATIONS_LAYOUT_1 || model.native_ad_fallback_layout == NativeAdLayoutTypes.NOTIFICATIONS_LAYOUT_1 || model.fallback_native_ad_layout == NativeAdLayoutTypes.NOTIFICATIONS_LAYOUT_1) {
                    view.layoutParams.height = bannerHeight
                } else {
                    view.layoutParams.height = WRAP_CONTENT
                }
            }
        } else {
            // Placements whose provider and fallback name neither known network wrap their
            // content.
            view.layoutParams.height = WRAP_CONTENT
        }
    }

}
