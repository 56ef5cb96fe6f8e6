/*
 * Picks an ad for a screen placement and starts loading it, using configuration stored as JSON in
 * app preferences. preloadAds reads the placement's ordered list of ad keys. It skips the
 * placement when its storage list already holds the configured count. Otherwise it walks the list
 * by index, moving to the next index whenever a key has no matching default ad or the ad belongs
 * to a different kind (road blocker versus banner) than the placement. The first usable ad goes to
 * the app-wide AdsRepo loader for its type, along with the caller's callbacks. Any placement
 * emitted into preloadAdsFlow is also preloaded, with default arguments, by a collector started at
 * construction.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements.*
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsTypes
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Keeps no per-call state apart from the shared flow; every preload re-reads configuration from
 * preferences and ad counts from AppController's adsStorage.
 */
class LoadAd {
    /**
     * repeatedTimes is the index into the placement's list of ad keys; callers normally start at 0
     * and the method advances it itself. noMoreAd fires when the list is used up, when the
     * placement is missing from the configuration, or when anything in the coroutine throws.
     * loaded and failed are only forwarded to the repo loaders. Callbacks invoked directly here
     * run on an IO worker thread, not the main thread.
     */
    fun preloadAds(
        placement: AdsPlacements, repeatedTimes: Int = 0,
        noMoreAd: (() -> Unit)? = null,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null
    ) {
        // Any exception thrown in the coroutine ends the attempt as noMoreAd instead of crashing.
        // Examples are a parse that yields null into the non-null list below, or a key that fails
        // toInt.
        val handler = CoroutineExceptionHandler { _, exception ->
            noMoreAd?.invoke()
            Utils.vlogAds("exception in preloadAds ${exception.printStackTrace()}")
        }
        // Each call creates its own MainScope and swaps in the IO dispatcher, so the JSON parsing
        // and storage checks run off the main thread and are not tied to any caller's lifecycle.
        MainScope().launch(Dispatchers.IO + handler) {
            // Configuration is re-read and re-parsed on every call, including each retry, so
            // changes to processedPlacements apply on the next attempt. Because the type is
            // declared non-null, a null parse result throws here.
            val list: AdPlacementsData = Gson().fromJson(
                AppPreferences.getInstance().getString("processedPlacements"),
                AdPlacementsData::class.java
            )
            // Only the first entry whose placements equals the requested placement is used; when
            // there is no entry, the run block at the end reports noMoreAd.
            list.data.find { it.placements == placement }?.let { placements ->
                if (repeatedTimes >= placements.ads.size)
                    // The index has passed the end, so every key has been tried; for example, a
                    // list of size 2 with repeatedTimes 2 stops here.
                    noMoreAd?.invoke()
                else if (checkIfPlacementIsFull(placement, placements.count)) {
                    // placement already holds enough ads
                }
                else {
                    // Default ads hold the actual ad definitions, while the placement's list only
                    // carries their keys.
                    val defaultAds = Gson().fromJson(
                        AppPreferences.getInstance().getString("processedDefaultAds"),
                        NewAdDataModel::class.java
                    )
                    // The key at the current index is converted with toInt and compared with each
                    // default ad's key; the first match wins.
                    val currentAd =
                        defaultAds.ads.firstOrNull { it.key == placements.ads[repeatedTimes].toInt() }

                    // A missing or mismatched ad is skipped by retrying at the next index, which
                    // launches a fresh coroutine. Example: with keys 5 and 9 and no ad for 5, the
                    // call retries at index 1. If ad 9 is an interstitial on a banner placement,
                    // it retries at index 2 and ends as noMoreAd. The callbacks are rewrapped, so
                    // each retry gets non-null lambdas that forward to the caller's.
                    if (currentAd == null || !isAdDataValid(placement, currentAd))
                        preloadAds(
                            placement, repeatedTimes + 1,
                            { noMoreAd?.invoke() },
                            { loaded?.invoke() },
                            { failed?.invoke() })
                    else {
                        // The repo is fetched from the application-wide controller only once an ad
                        // has passed both checks.
                        val adsRepo: AdsRepo = AppController.getInstance().adsRepo
                        // This when covers every AdsTypes value, and each loader gets the current
                        // index with the ad. Road-blocker types get all three callbacks.
                        // Banner-style types get only loaded and failed, so those loaders are
                        // never handed noMoreAd.
                        when (currentAd.ad_type) {
                            //Road Blockers....................
                            AdsTypes.AD_INTERSTITIAL -> {
                                adsRepo.loadProperInterstitialNetwork(
                                    placement, currentAd, repeatedTimes,
                                    { noMoreAd?.invoke() }, { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }

                            // Rewarded interstitials have their own loader, separate from plain
                            // interstitials, but take the same three callbacks.
                            AdsTypes.AD_REWARDED_INTERSTITIAL -> {
                                adsRepo.loadProperRewardedInterstitialNetwork(
                                    placement, currentAd, repeatedTimes,
                                    { noMoreAd?.invoke() }, { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }

                            AdsTypes.REWARDED_AD -> {
                                adsRepo.loadProperRewardingNetwork(
                                    placement, currentAd, repeatedTimes,
                                    { noMoreAd?.invoke() }, { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }
                            // App-open ads are classed as road blockers by checkAdType, so they
                            // only pass validation on road-blocker placements.
                            AdsTypes.APP_OPEN_AD -> {
                                adsRepo.loadAdMobAppOpen(
                                    placement, currentAd, repeatedTimes,
                                    { noMoreAd?.invoke() }, { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }
                            //Banners.....................
                            AdsTypes.AD_NATIVE -> {
                                adsRepo.loadProperNativeNetwork(
                                    placement, currentAd, repeatedTimes,
                                    { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }

                            // Medium rectangles and large banners share one banner loader.
                            AdsTypes.AD_MEDIUM_RECT, AdsTypes.AD_LARGE_BANNER -> {
                                adsRepo.loadProperBannerNetwork(
                                    placement, currentAd, repeatedTimes,
                                    { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }

                            // Sticky ads go through the same banner loader as the branch above.
                            AdsTypes.STICKY_AD -> {
                                adsRepo.loadProperBannerNetwork(
                                    placement, currentAd, repeatedTimes,
                                    { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }

                            // Taboola native and feed ads each have a dedicated loader and take
                            // only the loaded and failed callbacks.
                            AdsTypes.TABOOLA_NATIVE -> {
                                adsRepo.loadTaboolaNativeAds(
                                    placement, currentAd, repeatedTimes,
                                    { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }
                            AdsTypes.TABOOLA_FEED -> {
                                adsRepo.loadTaboolaFeedAds(
                                    placement, currentAd, repeatedTimes,
                                    { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }
                            AdsTypes.SUGGESTED_APPS_AD -> {
                                adsRepo.loadSuggestedAppAd(
                                    placement, currentAd, repeatedTimes,
                                    { loaded?.invoke() }, { failed?.invoke() }
                                )
                            }
                        }
                    }

                }
            } ?: run {
                // Reached when the parsed configuration has no entry for this placement.
                noMoreAd?.invoke()
            }
        }
    }

    /**
     * Compares how many ads adsStorage already holds for this placement with the configured count;
     * true means preloadAds loads nothing. For example, count 2 with two stored ads gives true and
     * with one gives false, while a count of 0 always gives true. As a when expression over the
     * enum it must list every AdsPlacements value, so a new placement will not compile until a
     * branch is added here.
     */
    internal fun checkIfPlacementIsFull(placement: AdsPlacements, count: Int) =
        when (placement) {
            // Each branch reads the placement's own list from the shared adsStorage at call time,
            // so ads added or consumed elsewhere change the result immediately.
            PLAY_VIDEO_STICKY -> {
                AppController.getInstance().adsStorage.PLAY_VIDEO_STICKY.size >= count
            }
            SPLASH_SCREEN_ADSLOT -> {
                AppController.getInstance().adsStorage.SPLASH_SCREEN_ADSLOT.size >= count
            }
            SESSION_ROAD_BLOCKER -> {
                AppController.getInstance().adsStorage.SESSION_ROAD_BLOCKER.size >= count
            }
            CREATE_VIDEO_INTERSTITIAL_ADSLOT -> {
                AppController.getInstance().adsStorage.CREATE_VIDEO_INTERSTITIAL_ADSLOT.size >= count
            }
            IMAGE_EDITING_INTERSTITIAL_ADSLOT -> {
                AppController.getInstance().adsStorage.IMAGE_EDITING_INTERSTITIAL_ADSLOT.size >= count
            }
            QUIZ_RESULT_PREVIEW_ADSLOT_TOP -> {
                AppController.getInstance().adsStorage.QUIZ_RESULT_PREVIEW_ADSLOT_TOP.size >= count
            }
            QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM -> {
                AppController.getInstance().adsStorage.QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM.size >= count
            }
            COLLECTION_BOTTOM_STICKY_ADSLOT -> {
                AppController.getInstance().adsStorage.COLLECTION_BOTTOM_STICKY_ADSLOT.size >= count
            }
            DOWNLOAD_POPUP_ADSLOT -> {
                AppController.getInstance().adsStorage.DOWNLOAD_POPUP_ADSLOT.size >= count
            }
            RESOURCE_DOWNLOAD_ADSLOT -> {
                AppController.getInstance().adsStorage.DOWNLOAD_POPUP_ADSLOT.size >= count
            }
            QUIZ_RESULT_ADSLOT_TOP -> {
                AppController.getInstance().adsStorage.QUIZ_RESULT_ADSLOT_TOP.size >= count
            }
            QUIZ_RESULT_ADSLOT_BOTTOM -> {
                AppController.getInstance().adsStorage.QUIZ_RESULT_ADSLOT_BOTTOM.size >= count
            }
            PLAY_VIDEO_TOP -> {
                AppController.getInstance().adsStorage.PLAY_VIDEO_TOP.size >= count
            }
            PLAY_VIDEO_BOTTOM -> {
                AppController.getInstance().adsStorage.PLAY_VIDEO_BOTTOM.size >= count
            }
            WATERMARK_CREATE_VIDEO -> {
                AppController.getInstance().adsStorage.WATERMARK_CREATE_VIDEO.size >= count
            }
            PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL -> {
                AppController.getInstance().adsStorage.PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL.size >= count
            }
            ROAD_BLOCKER -> {
                AppController.getInstance().adsStorage.ROAD_BLOCKER.size >= count
            }

            //Banner Placements..................
            BANNER -> {
                AppController.getInstance().adsStorage.BANNER.size >= count
            }
            TRENDING_ONE -> {
                AppController.getInstance().adsStorage.TRENDING_ONE.size >= count
            }
            TRENDING_TWO -> {
                AppController.getInstance().adsStorage.TRENDING_TWO.size >= count
            }
            TRENDING_THREE -> {
                AppController.getInstance().adsStorage.TRENDING_THREE.size >= count
            }
            TRENDING_FOUR -> {
                AppController.getInstance().adsStorage.TRENDING_FOUR.size >= count
            }
            TRENDING_FIVE -> {
                AppController.getInstance().adsStorage.TRENDING_FIVE.size >= count
            }
            TRENDING_SIX -> {
                AppController.getInstance().adsStorage.TRENDING_SIX.size >= count
            }
            NEW_ONE -> {
                AppController.getInstance().adsStorage.NEW_ONE.size >= count
            }
            NEW_TWO -> {
                AppController.getInstance().adsStorage.NEW_TWO.size >= count
            }
            NEW_THREE -> {
                AppController.getInstance().adsStorage.NEW_THREE.size >= count
            }
            NEW_FOUR -> {
                AppController.getInstance().adsStorage.NEW_FOUR.size >= count
            }
            NEW_FIVE -> {
                AppController.getInstance().adsStorage.NEW_FIVE.size >= count
            }
            NEW_SIX -> {
                AppController.getInstance().adsStorage.NEW_SIX.size >= count
            }
            COLLECTION_ONE -> {
                AppController.getInstance().adsStorage.COLLECTION_ONE.size >= count
            }
            COLLECTION_TWO -> {
                AppController.getInstance().adsStorage.COLLECTION_TWO.size >= count
            }
            COLLECTION_THREE -> {
                AppController.getInstance().adsStorage.COLLECTION_THREE.size >= count
            }
            COLLECTION_FOUR -> {
                AppController.getInstance().adsStorage.COLLECTION_FOUR.size >= count
            }
            COLLECTION_FIVE -> {
                AppController.getInstance().adsStorage.COLLECTION_FIVE.size >= count
            }
            COLLECTION_SIX -> {
                AppController.getInstance().adsStorage.COLLECTION_SIX.size >= count
            }
            RECOMMENDATION_ONE -> {
                AppController.getInstance().adsStorage.RECOMMENDATION_ONE.size >= count
            }
            RECOMMENDATION_TWO -> {
                AppController.getInstance().adsStorage.RECOMMENDATION_TWO.size >= count
            }
            RECOMMENDATION_THREE -> {
                AppController.getInstance().adsStorage.RECOMMENDATION_THREE.size >= count
            }
            RECOMMENDATION_FOUR -> {
                AppController.getInstance().adsStorage.RECOMMENDATION_FOUR.size >= count
            }
            RECOMMENDATION_FIVE -> {
                AppController.getInstance().adsStorage.RECOMMENDATION_FIVE.size >= count
            }
            RECOMMENDATION_SIX -> {
                AppController.getInstance().adsStorage.RECOMMENDATION_SIX.size >= count
            }
        }

    /**
     * Sorts ad types into full-screen road blockers and inline banners; the when is exhaustive, so
     * any new AdsTypes value must be classified here before the code compiles.
     */
    private fun checkAdType(ad: NewAdData): AdKind {
        return when (ad.ad_type) {
            AdsTypes.AD_INTERSTITIAL, AdsTypes.APP_OPEN_AD,
            AdsTypes.AD_REWARDED_INTERSTITIAL, AdsTypes.REWARDED_AD -> AdKind.ROAD_BLOCKER

            AdsTypes.AD_MEDIUM_RECT, AdsTypes.AD_LARGE_BANNER, AdsTypes.AD_NATIVE,
            AdsTypes.SUGGESTED_APPS_AD, AdsTypes.STICKY_AD, AdsTypes.TABOOLA_NATIVE, AdsTypes.TABOOLA_FEED -> AdKind.BANNER
        }
    }

    /**
     * Sorts placements into the same two kinds so the result can be compared with checkAdType; it
     * is also exhaustive, so a new placement needs an entry here.
     */
    private fun checkPlacementType(placement: AdsPlacements): AdKind {
        return when (placement) {
            //Road Blockers...................................
            SPLASH_SCREEN_ADSLOT, SESSION_ROAD_BLOCKER, CREATE_VIDEO_INTERSTITIAL_ADSLOT,
            IMAGE_EDITING_INTERSTITIAL_ADSLOT, WATERMARK_CREATE_VIDEO,
            PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL, ROAD_BLOCKER -> AdKind.ROAD_BLOCKER

            //Banners.........................................
            PLAY_VIDEO_STICKY, QUIZ_RESULT_PREVIEW_ADSLOT_TOP,
            QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM, COLLECTION_BOTTOM_STICKY_ADSLOT,
            DOWNLOAD_POPUP_ADSLOT, RESOURCE_DOWNLOAD_ADSLOT, QUIZ_RESULT_ADSLOT_TOP,
            QUIZ_RESULT_ADSLOT_BOTTOM, PLAY_VIDEO_TOP, PLAY_VIDEO_BOTTOM, BANNER,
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
            RECOMMENDATION_SIX -> AdKind.BANNER
        }
    }

    /**
     * An ad fits a placement only when both fall in the same kind. For example, a REWARDED_AD on
     * SPLASH_SCREEN_ADSLOT passes, while an AD_NATIVE there fails and preloadAds moves on to the
     * next key.
     */
    internal fun isAdDataValid(placement: AdsPlacements, ad: NewAdData): Boolean {
        return (checkPlacementType(placement) == checkAdType(ad))
    }

    /**
     * Created with default settings, so there is no replay and no buffer. An emit suspends until
     * the collector takes the value, and values emitted while no collector is subscribed are
     * dropped. It must stay declared above the init block, because initializers run in order and
     * the collector reads this property.
     */
    val preloadAdsFlow: MutableSharedFlow<AdsPlacements> = MutableSharedFlow()

    init {
        // The collector runs for the whole life of its scope, and each placement triggers
        // preloadAds at index 0 with no callbacks. Because preloadAds launches its own coroutine,
        // the collector is free for the next emission right away.
        MainScope().launch(Dispatchers.IO) {
            preloadAdsFlow.collect { placement ->
                preloadAds(placement)
            }

        }
    }
}
