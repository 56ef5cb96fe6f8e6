/*
 * Files a freshly loaded ad into the app-wide ad storage, in the list kept for its placement, and
 * then announces it. The ad, its type and its network are wrapped in an AdStorageModel and
 * appended to the list chosen by placement. Then the caller's loaded callback runs, and finally
 * the placement is emitted on the loader's preload flow. Storage is reached through the
 * AppController singleton, so every caller shares the same lists.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.AppController

/**
 * Ad is any non-null object, so ad objects from different SDKs go into the same lists without a
 * shared supertype. The function is suspend only because of the emit at its end. It must be called
 * from a coroutine, and that emit can hold the caller there.
 */
suspend fun <Ad : Any> AdsRepo.storeAssignedAd(
    placements: CentralizedAd.AdsPlacements,
    types: CentralizedAd.AdsTypes,
    network: CentralizedAd.AdsNetwork,
    ad: Ad,
    loaded: (() -> Unit)?
) {
    // The placement lists are fields of this shared object, so entries added here are visible to
    // any code that later reads adsStorage for the same placement.
    val adsStorage = AppController.instance.adsStorage
    // Each placement maps to the list of the same name, except RESOURCE_DOWNLOAD_ADSLOT. A
    // placement with no branch falls through to the empty else, so the ad is stored nowhere, yet
    // the loaded callback and the emit below still run. For example, storing a TRENDING_TWO ad
    // appends one entry to adsStorage.TRENDING_TWO and leaves every other list unchanged.
    when (placements) {
        // add appends without checking for an existing entry, so storing the same ad twice leaves
        // two entries in the list. In every branch, AdStorageModel takes type, network and ad
        // positionally in that order.
        CentralizedAd.AdsPlacements.WATERMARK_CREATE_VIDEO -> adsStorage.WATERMARK_CREATE_VIDEO.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL -> adsStorage.PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.ROAD_BLOCKER -> adsStorage.ROAD_BLOCKER.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.SPLASH_SCREEN_ADSLOT -> adsStorage.SPLASH_SCREEN_ADSLOT.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.SESSION_ROAD_BLOCKER -> adsStorage.SESSION_ROAD_BLOCKER.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.CREATE_VIDEO_INTERSTITIAL_ADSLOT -> adsStorage.CREATE_VIDEO_INTERSTITIAL_ADSLOT.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.IMAGE_EDITING_INTERSTITIAL_ADSLOT -> adsStorage.IMAGE_EDITING_INTERSTITIAL_ADSLOT.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // This list also receives RESOURCE_DOWNLOAD_ADSLOT ads from the next branch.
        // AdStorageModel carries no placement, so an entry read from this list cannot tell which
        // of the two placements stored it.
        CentralizedAd.AdsPlacements.DOWNLOAD_POPUP_ADSLOT -> adsStorage.DOWNLOAD_POPUP_ADSLOT.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // Resource download ads share the download popup pool
        CentralizedAd.AdsPlacements.RESOURCE_DOWNLOAD_ADSLOT -> adsStorage.DOWNLOAD_POPUP_ADSLOT.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // Top and bottom quiz-result slots keep separate lists, so an ad stored for one is never
        // found in the other.
        CentralizedAd.AdsPlacements.QUIZ_RESULT_ADSLOT_TOP -> adsStorage.QUIZ_RESULT_ADSLOT_TOP.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.QUIZ_RESULT_ADSLOT_BOTTOM -> adsStorage.QUIZ_RESULT_ADSLOT_BOTTOM.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // The three play-video slots, top, bottom and sticky, each get their own list; none shares
        // with another.
        CentralizedAd.AdsPlacements.PLAY_VIDEO_TOP -> adsStorage.PLAY_VIDEO_TOP.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.PLAY_VIDEO_BOTTOM -> adsStorage.PLAY_VIDEO_BOTTOM.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.PLAY_VIDEO_STICKY -> adsStorage.PLAY_VIDEO_STICKY.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // Preview quiz slots are distinct from the plain quiz-result slots above and fill their
        // own lists.
        CentralizedAd.AdsPlacements.QUIZ_RESULT_PREVIEW_ADSLOT_TOP -> adsStorage.QUIZ_RESULT_PREVIEW_ADSLOT_TOP.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM -> adsStorage.QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.COLLECTION_BOTTOM_STICKY_ADSLOT -> adsStorage.COLLECTION_BOTTOM_STICKY_ADSLOT.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // BANNER has its own list, separate from the sticky collection slot above it.
        CentralizedAd.AdsPlacements.BANNER -> adsStorage.BANNER.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // From here on, the numbered slots (trending, new, collection and recommendation, one to
        // six each) map one to one onto same-named lists. Adding a seventh slot needs both a
        // storage field and a branch here, or its ads reach the else branch and are not stored.
        CentralizedAd.AdsPlacements.TRENDING_ONE -> adsStorage.TRENDING_ONE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.TRENDING_TWO -> adsStorage.TRENDING_TWO.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.TRENDING_THREE -> adsStorage.TRENDING_THREE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.TRENDING_FOUR -> adsStorage.TRENDING_FOUR.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.TRENDING_FIVE -> adsStorage.TRENDING_FIVE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.TRENDING_SIX -> adsStorage.TRENDING_SIX.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.NEW_ONE -> adsStorage.NEW_ONE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.NEW_TWO -> adsStorage.NEW_TWO.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.NEW_THREE -> adsStorage.NEW_THREE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.NEW_FOUR -> adsStorage.NEW_FOUR.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.NEW_FIVE -> adsStorage.NEW_FIVE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.NEW_SIX -> adsStorage.NEW_SIX.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        // COLLECTION_ONE through COLLECTION_SIX are separate from COLLECTION_BOTTOM_STICKY_ADSLOT,
        // which has its own branch above.
        CentralizedAd.AdsPlacements.COLLECTION_ONE -> adsStorage.COLLECTION_ONE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.COLLECTION_TWO -> adsStorage.COLLECTION_TWO.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.COLLECTION_THREE -> adsStorage.COLLECTION_THREE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.COLLECTION_FOUR -> adsStorage.COLLECTION_FOUR.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.COLLECTION_FIVE -> adsStorage.COLLECTION_FIVE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.COLLECTION_SIX -> adsStorage.COLLECTION_SIX.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.RECOMMENDATION_ONE -> adsStorage.RECOMMENDATION_ONE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.RECOMMENDATION_TWO -> adsStorage.RECOMMENDATION_TWO.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.RECOMMENDATION_THREE -> adsStorage.RECOMMENDATION_THREE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.RECOMMENDATION_FOUR -> adsStorage.RECOMMENDATION_FOUR.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.RECOMMENDATION_FIVE -> adsStorage.RECOMMENDATION_FIVE.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        CentralizedAd.AdsPlacements.RECOMMENDATION_SIX -> adsStorage.RECOMMENDATION_SIX.add(
            AdStorageModel(
                types,
                network,
                ad
            )
        )
        else -> {}
    }
    // loaded runs only after the add, so a callback that reads the placement's list already finds
    // the new entry. It also runs before the emit, so it has returned by the time the placement is
    // emitted.
    loaded?.invoke()
    // The placement, not the ad, is emitted, so whatever collects preloadAdsFlow learns only which
    // placement gained an entry. It is emitted even when the else branch stored nothing.
    loadAd.preloadAdsFlow.emit(placements)
}
