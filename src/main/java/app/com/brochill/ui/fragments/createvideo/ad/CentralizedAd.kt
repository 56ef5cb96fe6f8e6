/*
 * Turns a fetched ad-unit response into filtered JSON snapshots stored in AppPreferences, next to
 * enums naming placements, ad types, networks and pages. processAds is the entry point: it hands
 * four sections of the response to four filters. Each filter drops incomplete entries, serializes
 * what is left with Gson and saves it under its own key. Each filter catches its own exceptions,
 * so one malformed section does not stop the other sections from being saved.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.Utils
import com.google.gson.Gson

object CentralizedAd {

    enum class AdsPlacements {
        SPLASH_SCREEN_ADSLOT,
        SESSION_ROAD_BLOCKER,
        CREATE_VIDEO_INTERSTITIAL_ADSLOT,
        IMAGE_EDITING_INTERSTITIAL_ADSLOT,
        QUIZ_RESULT_PREVIEW_ADSLOT_TOP,
        QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM,
        COLLECTION_BOTTOM_STICKY_ADSLOT,
        DOWNLOAD_POPUP_ADSLOT,
        RESOURCE_DOWNLOAD_ADSLOT,
        QUIZ_RESULT_ADSLOT_TOP,
        QUIZ_RESULT_ADSLOT_BOTTOM,
        PLAY_VIDEO_TOP,
        PLAY_VIDEO_BOTTOM,
        TRENDING_ONE,
        TRENDING_TWO,
        TRENDING_THREE,
        TRENDING_FOUR,
        TRENDING_FIVE,
        TRENDING_SIX,
        NEW_ONE,
        NEW_TWO,
        NEW_THREE,
        NEW_FOUR,
        NEW_FIVE,
        NEW_SIX,
        COLLECTION_ONE,
        COLLECTION_TWO,
        COLLECTION_THREE,
        COLLECTION_FOUR,
        COLLECTION_FIVE,
        COLLECTION_SIX,
        RECOMMENDATION_ONE,
        RECOMMENDATION_TWO,
        RECOMMENDATION_THREE,
        RECOMMENDATION_FOUR,
        RECOMMENDATION_FIVE,
        RECOMMENDATION_SIX,
        WATERMARK_CREATE_VIDEO,
        PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL,
        PLAY_VIDEO_STICKY,
        ROAD_BLOCKER,
        BANNER
    }

    enum class AdsTypes {
        AD_INTERSTITIAL,
        AD_REWARDED_INTERSTITIAL,
        REWARDED_AD,
        APP_OPEN_AD,
        AD_MEDIUM_RECT,
        AD_LARGE_BANNER,
        AD_NATIVE,
        SUGGESTED_APPS_AD,
        STICKY_AD,
        TABOOLA_NATIVE,
        TABOOLA_FEED,
    }


    enum class AdsNetwork {
        AD_MOB,
        AD_FAN,
        GOOGLE_AD_MANAGER,
        APP_NXT,
        TABOOLA,
        BROCHILL,
        APP_LOVIN_MAX
    }

    enum class Pages {
        CREATE_VIDEO_FRAGMENT,
        CREATE_VIDEO_ACTIVITY,

        SPLASH_SCREEN_ACTIVITY,
        PLAY_VIDEO_FRAGMENT,
        COLLECTION_ACTIVITY,
        IMAGE_FRAGMENT,
        DASHBOARD,
        SEARCH_ACTIVITY,
        DAILY_QUOTE_FRAGMENT,
        SHORTS_FRAGMENT,
    }


     /**
      * The four filters write to distinct keys. The two feed sections are saved as raw JSON
      * without filtering and outside any try, so an exception while saving them reaches the
      * caller.
      */
     fun processAds(newAdUnitsResponse: NewAdUnitsResponse) {
        processDefaultAds(newAdUnitsResponse.data.app_default_ads)
        processPages(newAdSlots = newAdUnitsResponse.data.app_pages)
        processPlacements(newAdSlots = newAdUnitsResponse.data.app_ad_placements)
        processScreens(newAdSlots = newAdUnitsResponse.data.screen_preload_data)

        AppPreferences.getInstance().saveString("AdIdentifierForFeed",
            Gson().toJson(newAdUnitsResponse.data.AdIdentifierForFeed))

        AppPreferences.getInstance().saveString("FEED_AD_DATA",
            Gson().toJson(newAdUnitsResponse.data.FEED_AD_DATA))
    }

    private fun processPlacements(newAdSlots: AdPlacementsData) {
        try {
            // Keeps only entries whose placements are non-null; for example, three entries with
            // one null placements list save two.
            val processedPlacements = newAdSlots.data.filter {
                it.placements != null
            }
            AppPreferences.getInstance().saveString("processedPlacements",
                Gson().toJson(AdPlacementsData(data = processedPlacements)))
        } catch (ignore: Exception) {
            // The exception is logged and swallowed, so processAds carries on with the remaining
            // sections.
            Utils.vlogAds("exception in processPlacements")
        }

    }

    private fun processDefaultAds(newAdSlots: NewAdDataModel) {
        try {
            // An ad is kept only when both ad_network and ad_type are non-null; an ad missing
            // either is dropped.
            val processedDefaultAds = newAdSlots.ads.filter {
                it.ad_network != null && it.ad_type != null
            }
            AppPreferences.getInstance().saveString("processedDefaultAds",
                Gson().toJson(NewAdDataModel(ads = processedDefaultAds)))
        } catch (ignore: Exception) {
            Utils.vlogAds("exception in processDefaultAds")

        }
    }

    private fun processScreens(newAdSlots: LoadAdScreen) {
        try {
            val processedPages = arrayListOf<AdScreens>()
            // A null data list saves an empty list. Entries with a null place are skipped, and
            // null items inside each entry's placements are removed.
            newAdSlots.data?.forEach { screens ->
                screens.place?.let {
                    // toMutableList builds a new list, so the rebuilt AdScreens does not share the
                    // filtered list.
                    processedPages.add(AdScreens(place = it,
                        screens.placements.filterNotNull().toMutableList()))
                }
            }
            AppPreferences.getInstance().saveString("processedScreens",
                Gson().toJson(LoadAdScreen(processedPages)))
        } catch (ignore: Exception) {
            Utils.vlogAds("exception in processScreens")
        }
    }


    /**
     * Internal rather than private, so code elsewhere in the module can call it directly; it
     * writes only the processedPages key.
     */
    internal fun processPages(newAdSlots: LoadAdPagewiseData) {
        try {
            val processedPages = arrayListOf<AdPlaces>()
            // Same rule as processScreens: for example, [A with [p1, null], entry with null place]
            // saves only A with [p1].
            newAdSlots.data?.forEach { places ->
                places.place?.let {
                    processedPages.add(AdPlaces(place = it,
                        places.placements.filterNotNull().toMutableList()))
                }
            }
            AppPreferences.getInstance().saveString("processedPages",
                Gson().toJson(LoadAdPagewiseData(processedPages)))
        } catch (ignore: Exception) {
            Utils.vlogAds("exception in processPages")
        }
    }

}
