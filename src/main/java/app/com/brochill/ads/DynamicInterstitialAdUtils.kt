/*
 * Returns a placement's ad unit id when it is an AdMob or FAN interstitial, and an empty string
 * for anything else.
 */
package app.com.brochill.ads

import app.com.brochill.ads.models.AdPlacementModel

class DynamicInterstitialAdUtils {

    //get interstitial adUnit Id
    fun getPlaceId(model: AdPlacementModel): String {
        // Network and type are checked separately, so primary network AdMob with fallback_type
        // interstitial also qualifies.
        return if ((model.ad_provider == AdNetWorks.AD_MOB || model.ad_provider == AdNetWorks.AD_FAN || model.fallback_network == AdNetWorks.AD_MOB || model.fallback_network == AdNetWorks.AD_FAN)
            && (model.type == AdTypes.AD_INTERSTITIAL || model.fallback_type == AdTypes.AD_INTERSTITIAL)
        ) {
            model.ad_unit_id
        } else {
            ""
        }
    }

    fun loadInterAd(model: AdPlacementModel) {
    }

}
