/*
 * Works out two per-placement flags from the placement list stored as JSON in preferences. The
 * first flag is whether to reload after the ad is shown, and the second is whether to show a
 * fallback. The stored JSON is read and parsed again on every call.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import com.google.gson.Gson

// Returns (reload after shown, show fallback) for the given placement.
class ReloadAndShowFallback(private val placement: AdsPlacements) : () -> Pair<Boolean, Boolean> {
    override fun invoke(): Pair<Boolean, Boolean> {
        val gson: Gson = Gson()
        val retrievedAdPlacementsData: AdPlacementsData = gson.fromJson(
            AppPreferences.getInstance().getString("processedPlacements"),
            AdPlacementsData::class.java
        )
        val placementData =
            retrievedAdPlacementsData.data.find { it.placements == placement }
        // Each stored flag is negated, and a missing entry or a null flag yields true. For
        // example, no_reload_after_shown=true with dont_show_fallback=null gives (false, true).
        return (
                (placementData?.no_reload_after_shown)
                    ?.not()
                    ?: true)
                .let { reload ->
                    Pair(
                        reload,
                        (placementData?.dont_show_fallback)
                            ?.not()
                            ?: true
                    )
                }
    }
}
