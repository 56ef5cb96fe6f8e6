/*
 * Bundles a carousel response with native ad data; both stay null until assigned.
 */
package app.com.brochill.network.model.search

import androidx.annotation.Keep
import app.com.brochill.ads.models.NativeCraousalResponse

@Keep
class CraouselWithAds {
    var craouselList: CarouselResponse? = null
    var nativeAds: NativeCraousalResponse? = null
}
