/*
 * Turns one server-sent ad slot description (NewAdData, with its network, type and cred JSON) into
 * a loaded ad object or view. The source is one of the Google, Audience Network, Appnext, AppLovin
 * MAX or Taboola SDKs, or the app's own server. The public loadProper* methods route by network,
 * and banners also by type, to a private loader. Each loader resolves its id through adUnitId,
 * casts the result to the cred class it expects, then starts the SDK request, most of them on the
 * main thread through runOnUiThread. Every outcome ends in assignValuesToAds or in
 * loadAd.preloadAds with repeatedTimes raised by one, so the counter grows by one for each failed
 * attempt.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.com.brochill.R
import app.com.brochill.ads.models.TaboolaAdCred
import app.com.brochill.feed.DynamicNativeAdsDao
import app.com.brochill.network.model.AdStatusResponse
import app.com.brochill.splashScreen.AppRepoNew
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsNetwork
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsPlacements
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd.AdsTypes
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.appnext.ads.fullscreen.FullScreenVideo
import com.appnext.ads.fullscreen.RewardedVideo
import com.appnext.ads.interstitial.Interstitial
import com.appnext.banners.BannerAdRequest
import com.appnext.banners.BannerListener
import com.appnext.banners.BannerSize
import com.appnext.banners.BannerView
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError
import com.appnext.nativeads.designed_native_ads.interfaces.AppnextDesignedNativeAdViewCallbacks
import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.RewardedVideoAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.gson.Gson
import com.taboola.android.TBLClassicUnit
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.runOnUiThread

/**
 * Loads one ad per call for a placement, choosing the network from NewAdData. On success every
 * loader stores the loaded ad or view for its placement through assignValuesToAds. On failure each
 * one logs, records a failure event, invokes its failed callback and asks loadAd to preload the
 * placement again with repeatedTimes + 1.
 */
class AdsRepo(internal val context: Context) {
    /**
     * Built once per AdsRepo and passed unchanged to every AdMob load in this class: the native
     * AdLoader, the three banner sizes, app open, interstitial, rewarded and rewarded
     * interstitial. The value is a finished AdRequest, so nothing specific to a placement is added
     * to it.
     */
    internal val googleAdRequestBuilder: AdRequest = AdRequest.Builder().build()
    /**
     * Finished AdManagerAdRequest shared by every Google Ad Manager load here. AdManagerAdRequest
     * extends AdRequest, so RewardedAd.load, RewardedInterstitialAd.load and the native AdLoader
     * also accept it. The GAM rewarded, rewarded-interstitial and native paths therefore use the
     * same classes as AdMob and differ only by this request.
     */
    internal val gamAdRequestBuilder: AdManagerAdRequest = AdManagerAdRequest.Builder().build()

    /**
     * Evaluated during construction, so AppController.getInstance().db is read when AdsRepo is
     * created, not on first use. It is internal, so other code in this module can reach the DAO
     * through the repo.
     */
    internal val adsDao: DynamicNativeAdsDao = AppController.getInstance().db.getNativeAdsLayout()

    /**
     * One LoadAd per AdsRepo. Every failure path below passes it the same placement with
     * repeatedTimes + 1. For example, a chain that starts at 0 calls preloadAds(placement, 1)
     * after the first failure, 2 after the second and 3 after the third.
     */
    internal val loadAd: LoadAd = LoadAd()

    /** The ads/info options, handed over by AppController as they change. */
    val adFun = Channel<List<AdStatusResponse.AdOption>>(1)


    /**
     * Returns the constructor context. The Google static loaders (AppOpenAd, InterstitialAd,
     * RewardedAd and RewardedInterstitialAd) call it inside their main-thread blocks, so they load
     * with the same context the views here are built from.
     */
    fun getContext(): Context {
        return context
    }

    fun getLoadAd(): LoadAd {
        return loadAd
    }

    /**
     * Chooses the interstitial loader from data.ad_network alone; data.ad_type is not read here.
     * The three callbacks are passed on under each loader's own parameter names, and on the
     * BROCHILL route noMoreAd reaches collectInterstitialAd. Example: data.ad_network = AD_FAN
     * calls loadFanInterstitialAd, which reads its id through adUnitId(Ad.FAN_INTERSTITIAL, data).
     */
    fun loadProperInterstitialNetwork(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        noMoreAd: (() -> Unit)? = null,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        // The when expression in adUnitId lists seven networks without an else, so those seven are
        // all of AdsNetwork, and the else here only catches TABOOLA. That case returns without
        // loading, logging, calling any callback or asking loadAd for another attempt, so a caller
        // waiting on loaded or failed gets neither.
        when (data.ad_network) {
            AdsNetwork.GOOGLE_AD_MANAGER -> {
                loadGamInterstitialAds(
                    placement,
                    data,
                    repeatedTimes,
                    interstitialNoMoreAd = noMoreAd,
                    interstitialLoaded = loaded,
                    interstitialFailed = failed,
                )

            }
            AdsNetwork.AD_MOB -> {
                loadGoogleInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    interstitialNoMoreAd = noMoreAd,
                    interstitialLoaded = loaded,
                    interstitialFailed = failed,
                )

            }
            AdsNetwork.AD_FAN -> {
                loadFanInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    interstitialNoMoreAd = noMoreAd,
                    interstitialLoaded = loaded,
                    interstitialFailed = failed,
                )
            }
            AdsNetwork.APP_NXT -> {
                loadAppnxtInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    interstitialNoMoreAd = noMoreAd,
                    interstitialLoaded = loaded,
                    interstitialFailed = failed,
                )
            }
            AdsNetwork.BROCHILL -> {
                loadBrochillInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    noMoreAd = noMoreAd,
                    loaded = loaded,
                    failed = failed,
                )
            }
            AdsNetwork.APP_LOVIN_MAX -> {
                loadAppLovinMaxInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    interstitialNoMoreAd = noMoreAd,
                    interstitialLoaded = loaded,
                    interstitialFailed = failed,
                )
            }
            else -> {}
        }
    }


    /**
     * Routes the same way as the interstitial dispatcher, but has no BROCHILL or APP_LOVIN_MAX
     * branch. Those two and TABOOLA reach else and return with no load and no callback.
     * GOOGLE_AD_MANAGER and AD_MOB both end up in Google's RewardedInterstitialAd class; only the
     * request object passed to it differs.
     */
    fun loadProperRewardedInterstitialNetwork(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        noMoreAd: (() -> Unit)? = null,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        when (data.ad_network) {
            AdsNetwork.GOOGLE_AD_MANAGER -> {
                loadGamRewardedInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewardedInterstitialNoMoreAd = noMoreAd,
                    rewardedInterstitialLoaded = loaded,
                    rewardedInterstitialFailed = failed,
                )

            }
            AdsNetwork.AD_MOB -> {
                loadGoogleRewardedInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewardedInterstitialNoMoreAd = noMoreAd,
                    rewardedInterstitialLoaded = loaded,
                    rewardedInterstitialFailed = failed,
                )
            }
            AdsNetwork.AD_FAN -> {
                loadFanRewardedInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewardedInterstitialNoMoreAd = noMoreAd,
                    rewardedInterstitialLoaded = loaded,
                    rewardedInterstitialFailed = failed,
                )
            }
            AdsNetwork.APP_NXT -> {
                loadAppnxtRewardedInterstitialAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewardedInterstitialNoMoreAd = noMoreAd,
                    rewardedInterstitialLoaded = loaded,
                    rewardedInterstitialFailed = failed,
                )
            }
            else -> {}
        }
    }

    /**
     * Banner routing looks at both data.ad_network and data.ad_type. GOOGLE_AD_MANAGER, AD_MOB,
     * AD_FAN and APP_NXT each accept AD_MEDIUM_RECT, AD_LARGE_BANNER and STICKY_AD. BROCHILL
     * accepts only AD_MEDIUM_RECT, and APP_LOVIN_MAX only STICKY_AD. Any other pair, such as
     * AD_MOB with AD_NATIVE or TABOOLA with any type, falls to an empty else with no callback.
     * Example: AD_MOB with AD_LARGE_BANNER loads a Google AdView sized AdSize.LARGE_BANNER.
     */
    fun loadProperBannerNetwork(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        when (data.ad_network) {
            AdsNetwork.GOOGLE_AD_MANAGER -> {
                // For Ad Manager the three types map to AdManagerAdView sizes: medium rect to
                // MEDIUM_RECTANGLE, large banner to LARGE_BANNER and sticky to BANNER, all from
                // the same GAM_BANNER cred.
                when (data.ad_type) {
                    AdsTypes.AD_MEDIUM_RECT -> {
                        loadGamMediumRectAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerGamMediumRectLoaded = loaded,
                            bannerGamMediumRectFailed = failed,
                        )
                    }
                    AdsTypes.AD_LARGE_BANNER -> {
                        loadGamLargeBannerAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerGamLargeLoaded = loaded,
                            bannerGamLargeFailed = failed,
                        )
                    }
                    AdsTypes.STICKY_AD -> {
                        loadGamStickyAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerGamStickyLoaded = loaded,
                            bannerGamStickyFailed = failed,
                        )
                    }
                    else -> {}
                }
            }
            AdsNetwork.AD_MOB -> {
                // AdMob uses the same three size choices as Ad Manager, but on
                // com.google.android.gms.ads.AdView rather than AdManagerAdView, and reads the
                // GOOGLE_BANNER cred.
                when (data.ad_type) {
                    AdsTypes.AD_MEDIUM_RECT -> {
                        loadGoogleMediumRectAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerGoogleMediumRectLoaded = loaded,
                            bannerGoogleMediumRectFailed = failed,
                        )
                    }
                    AdsTypes.AD_LARGE_BANNER -> {
                        loadGoogleLargeBannerAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerGoogleLargeLoaded = loaded,
                            bannerGoogleLargeFailed = failed,
                        )
                    }
                    AdsTypes.STICKY_AD -> {
                        loadGoogleStickyAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerGoogleStickyLoaded = loaded,
                            bannerGoogleStickyFailed = failed,
                        )
                    }
                    else -> {}
                }
            }
            AdsNetwork.AD_FAN -> {
                // Audience Network sizes: medium rect is RECTANGLE_HEIGHT_250, large banner is
                // BANNER_HEIGHT_90 and sticky is BANNER_HEIGHT_50, all from the one FAN_BANNER
                // cred.
                when (data.ad_type) {
                    AdsTypes.AD_MEDIUM_RECT -> {
                        loadFanMediumRectAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerFanMediumRectLoaded = loaded,
                            bannerFanMediumRectFailed = failed,
                        )
                    }
                    AdsTypes.AD_LARGE_BANNER -> {
                        loadFanLargeBannerAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerFanLargeLoaded = loaded,
                            bannerFanLargeFailed = failed,
                        )
                    }
                    AdsTypes.STICKY_AD -> {
                        loadFanStickyAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerFanStickyLoaded = loaded,
                            bannerFanStickyFailed = failed,
                        )
                    }
                    else -> {}
                }
            }
            AdsNetwork.APP_NXT -> {
                // Appnext BannerView sizes: MEDIUM_RECTANGLE, LARGE_BANNER and BANNER. All three
                // read the APPNXT_BANNER cred.
                when (data.ad_type) {
                    AdsTypes.AD_MEDIUM_RECT -> {
                        loadAppnxtMediumRectAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerAppnxtMediumRectLoaded = loaded,
                            bannerAppnxtMediumRectFailed = failed,
                        )
                    }
                    AdsTypes.AD_LARGE_BANNER -> {
                        loadAppnxtLargeBannerAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerAppnxtLargeLoaded = loaded,
                            bannerAppnxtLargeFailed = failed,
                        )
                    }
                    AdsTypes.STICKY_AD -> {
                        loadAppnxtStickyAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerAppnxtStickyLoaded = loaded,
                            bannerAppnxtStickyFailed = failed,
                        )
                    }
                    else -> {}
                }
            }
            // This network has only the medium-rect house banner. adUnitId gives its cred a size
            // of "300x250" when none is sent.
            AdsNetwork.BROCHILL -> {
                when (data.ad_type) {
                    AdsTypes.AD_MEDIUM_RECT -> {
                        loadBrochillMediumRectAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerBrochillMediumRectLoaded = loaded,
                            bannerBrochillMediumRectFailed = failed,
                        )

                    }
                    else -> {}
                }
            }
            // AppLovin MAX is reached only for STICKY_AD, as a MaxAdView whose height comes from a
            // dimension resource.
            AdsNetwork.APP_LOVIN_MAX -> {
                when (data.ad_type) {
                    AdsTypes.STICKY_AD -> {
                        loadAppLovinMaxStickyAd(
                            placement,
                            data,
                            repeatedTimes,
                            bannerAppLovinStickyLoaded = loaded,
                            bannerAppLovinStickyFailed = failed,
                        )

                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Rewarded routing uses data.ad_network only. BROCHILL and TABOOLA have no branch and end in
     * else with no callback. The APP_LOVIN_MAX route stores a Pair of a reward flow and the ad
     * instead of the bare ad, so any reader of that placement's stored value must expect that
     * shape.
     */
    fun loadProperRewardingNetwork(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        noMoreAd: (() -> Unit)? = null,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        when (data.ad_network) {
            AdsNetwork.GOOGLE_AD_MANAGER -> {
                loadGamRewarderAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewarderNoMoreAd = noMoreAd,
                    rewarderLoaded = loaded,
                    rewarderFailed = failed,
                )

            }
            AdsNetwork.AD_MOB -> {
                loadGoogleRewardedAds(
                    placement,
                    data,
                    repeatedTimes,
                    rewardingNoMoreAd = noMoreAd,
                    rewardingLoaded = loaded,
                    rewardingFailed = failed,
                )
            }
            AdsNetwork.AD_FAN -> {
                loadFanRewardedAds(
                    placement,
                    data,
                    repeatedTimes,
                    rewardingNoMoreAd = noMoreAd,
                    rewardingLoaded = loaded,
                    rewardingFailed = failed,
                )
            }
            AdsNetwork.APP_NXT -> {
                loadAppnxtRewardedAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewardingNoMoreAd = noMoreAd,
                    rewardingLoaded = loaded,
                    rewardingFailed = failed,
                )
            }
            AdsNetwork.APP_LOVIN_MAX -> {
                loadAppLovinMaxRewardedAd(
                    placement,
                    data,
                    repeatedTimes,
                    rewardingNoMoreAd = noMoreAd,
                    rewardingLoaded = loaded,
                    rewardingFailed = failed,
                )
            }
            else -> {}
        }
    }

    /**
     * Native routing uses data.ad_network only. The Google, Audience Network and AppLovin loaders
     * reached here cast adUnitId's result to NativeAdCred, which adUnitId returns only when
     * data.ad_type is AD_NATIVE. Any other type makes that cast throw ClassCastException before
     * loading. BROCHILL and TABOOLA do nothing here. Taboola units go through loadTaboolaNativeAds
     * and loadTaboolaFeedAds, which no dispatcher in this class calls.
     */
    fun loadProperNativeNetwork(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        when (data.ad_network) {
            AdsNetwork.GOOGLE_AD_MANAGER -> {
                loadGamNativeAd(
                    placement,
                    data,
                    repeatedTimes,
                    nativeGamLoaded = loaded,
                    nativeGamFailed = failed,
                )

            }
            AdsNetwork.AD_MOB -> {
                loadGoogleNativeAd(
                    placement,
                    data,
                    repeatedTimes,
                    nativeGoogleLoaded = loaded,
                    nativeGoogleFailed = failed,
                )
            }
            AdsNetwork.AD_FAN -> {
                loadFanNativeAd(
                    placement,
                    data,
                    repeatedTimes,
                    nativeFanLoaded = loaded,
                    nativeFanFailed = failed,
                )
            }
            AdsNetwork.APP_NXT -> {
                loadAppnxtNativeAd(
                    placement,
                    data,
                    repeatedTimes,
                    nativeAppnxtLoaded = loaded,
                    nativeAppnxtFailed = failed,
                )

            }
            AdsNetwork.APP_LOVIN_MAX -> {
                loadAppLovinMaxNativeAd(
                    placement,
                    data,
                    repeatedTimes,
                    nativeAppLovinLoaded = loaded,
                    nativeAppLovinFailed = failed,
                )
            }
            else -> {}
        }
    }

    /**
     * Builds a classic Taboola unit from the server cred. Each missing field falls back to the
     * fixed default beside it. Success stores the unit; failure reports and requests the next
     * attempt.
     */
    fun loadTaboolaNativeAds(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadTaboolaNativeAds for $placement")
        // adUnitId builds a TaboolaAdCred only when data.ad_network is TABOOLA, whatever Ad value
        // is passed. Calling this with data for another network therefore throws
        // ClassCastException here, before any callback or failure event.
        val taboolaCred = adUnitId(Ad.TABOOLA_NATIVE, data) as TaboolaAdCred

        val mode = taboolaCred.tb_mode ?: "thumbnails-m"
        val placementName = taboolaCred.tb_placement ?: "Mid Article Thumbnail"
        val url = taboolaCred.tb_url ?: "https://www.videoapp.example/"
        val type = taboolaCred.tb_page_type ?: "article"
        // Only null triggers the fallbacks above, because ?: tests for null alone. A field that is
        // present but empty is passed to Taboola as it is, since nothing checks for blank text. A
        // null placement type becomes 0.
        val placementType = taboolaCred.tb_placement_type?.toInt() ?: 0

        // Page building, unit building and fetchContent all run in this block on the main thread.
        // The cred parsing and the fallbacks above run on the caller's thread.
        context.runOnUiThread {
            val classicPage = Taboola.getClassicPageBuilder(url, type).build()
            // classicUnit is declared before build so the listener object passed into build can
            // refer to it. The callbacks fire only after fetchContent, when the assignment has
            // completed, so they see the same unit that fetched content.
            lateinit var classicUnit: TBLClassicUnit
            classicUnit = classicPage.build(
                context,
                placementName,
                mode,
                placementType,
                object : TBLClassicListener() {
                    override fun onAdReceiveSuccess() {
                        Utils.vlogAds("loaded loadTaboolaNativeAds for $placement :-: cred:- $taboolaCred")
                        // The TBLClassicUnit view itself is handed on as the ad for this
                        // placement, tagged with the network and type from data.
                        assignValuesToAds(placement, classicUnit, data.ad_network, data.ad_type, loaded)
                    }

                    // Order on failure: failed runs first, then the log, then the failure event
                    // with the SDK's error text (possibly null) and an empty code, and last the
                    // request for attempt repeatedTimes + 1.
                    override fun onAdReceiveFail(error: String?) {
                        failed?.invoke()
                        Utils.vlogAds("failed loadTaboolaNativeAds for $placement :-: cred:- $taboolaCred  $error")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error,
                                ""
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )
            // build has already attached the listener, so both outcomes of this fetch reach it.
            classicUnit.fetchContent()
        }
    }

    fun loadTaboolaFeedAds(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadTaboolaFeedAds for $placement")
        // Same precondition as the native variant: data.ad_network must be TABOOLA or this cast
        // throws. The feed variant also reads the publisher and the target type.
        val taboolaCred = adUnitId(Ad.TABOOLA_FEED, data) as TaboolaAdCred
        val pubUID = taboolaCred.tb_publisher ?: "TABOOLA_PUBLISHER_ID"
        val mode = taboolaCred.tb_mode ?: "alternating-thumbnails-a"
        val placementName = taboolaCred.tb_placement ?: "Below Article Thumbnails"
        val url = taboolaCred.tb_url ?: "https://www.videoapp.example/"
        val type = taboolaCred.tb_page_type ?: "article"
        val targetType = taboolaCred.tb_target_type ?: "mix"
        val placementType = taboolaCred.tb_placement_type?.toInt() ?: 0
        context.runOnUiThread {
            // The feed path calls Taboola.init with the publisher on every load, before the page
            // is built. loadTaboolaNativeAds builds its page without calling init.
            Taboola.init(TBLPublisherInfo(pubUID))
            val classicPage = Taboola.getClassicPageBuilder(url, type).build()
            lateinit var classicUnit: TBLClassicUnit
            classicUnit = classicPage.build(
                context,
                placementName,
                mode,
                placementType,
                object : TBLClassicListener() {
                    override fun onAdReceiveSuccess() {
                        Utils.vlogAds("loaded loadTaboolaFeedAds for $placement :-: cred:- $taboolaCred")
                        assignValuesToAds(placement, classicUnit, data.ad_network, data.ad_type, loaded)
                    }

                    override fun onAdReceiveFail(error: String?) {
                        failed?.invoke()
                        Utils.vlogAds("failed loadTaboolaFeedAds for $placement :-: cred:- $taboolaCred  $error")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error,
                                ""
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )
            // The target type is set before fetchContent so this fetch uses it. Its default "mix"
            // applies only when tb_target_type is null.
            classicUnit.setTargetType(targetType)
            classicUnit.fetchContent()
        }
    }

    private fun loadAppnxtNativeAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        nativeAppnxtLoaded: (() -> Unit)? = null,
        nativeAppnxtFailed: (() -> Unit)? = null,
    ) {
        nativeAppnxtFailed?.invoke()
        Utils.vlogAds(
            "failed not implemented loadAppnxtNativeAd placement:- $placement"
        )
        loadAd.preloadAds(placement, repeatedTimes + 1)
    }

    /**
     * Loads an Audience Network native ad. On success FanNativeAdListener builds it into its
     * native layout view and stores that for the placement.
     */
    private fun loadFanNativeAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        nativeFanLoaded: (() -> Unit)? = null,
        nativeFanFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadFanNativeAd placement:- $placement")
        val cred =
            adUnitId(Ad.FAN_NATIVE, data) as NativeAdCred
        // The NativeAd is created on the calling thread; only its loadAd is posted to the main
        // thread.
        val nativeAd = NativeAd(context, cred.adUnitId)
        // Outcome handling lives in FanNativeAdListener. It receives both callbacks, this repo,
        // the cred, repeatedTimes, data and the NativeAd itself. Nothing else in this method
        // reacts to the load.
        val listener = FanNativeAdListener(
            nativeFanFailed, placement, cred, this, repeatedTimes, data, nativeAd, nativeFanLoaded
        )
        context.runOnUiThread {
            // The Audience Network SDK attaches the listener through the load config built here.
            // The listener must be part of that config for it to see this load's result.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listener).build())
        }
    }

    /**
     * Loads an AdMob native ad. The delivered ad is built into its native layout view, which is
     * stored for the placement before loaded fires.
     */
    private fun loadGoogleNativeAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        nativeGoogleLoaded: (() -> Unit)? = null,
        nativeGoogleFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleNativeAd placement:- $placement")
        // The cast needs data.ad_type AD_NATIVE on GOOGLE_AD_MANAGER, AD_MOB, AD_FAN or
        // APP_LOVIN_MAX, because only then does adUnitId return NativeAdCred.
        val cred =
            adUnitId(Ad.GOOGLE_NATIVE, data) as NativeAdCred

        // After a successful SDK load, forNativeAd receives the ad and starts a new MainScope
        // coroutine on Dispatchers.IO to build its layout view. Any exception thrown there goes to
        // the CoroutineExceptionHandler, on the worker thread that threw, so in that case failed
        // runs off the main thread. The event then carries only the exception message and an empty
        // code, since there is no SDK error. The builder is assembled on the calling thread; only
        // loadAd below is posted to the main thread.
        val nativeAdLoader = AdLoader.Builder(context, cred.adUnitId)
            .forNativeAd { ad: com.google.android.gms.ads.nativead.NativeAd ->
                MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    nativeGoogleFailed?.invoke()
                    Utils.vlogAds("failed loadGoogleNativeAd placement:- $placement :-: cred:- $cred  ${throwable.message} ")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            throwable.message,
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                }) {
                    // The ad is built into its native layout view, which is stored for the placement.
                    NativeAdLayoutLoader(this@AdsRepo, cred, ad, placement, data, nativeGoogleLoaded)()
                }
            }.withAdListener(object : AdListener() {
                // This is the SDK-level failure path, separate from the layout handler above. It
                // records error.code as text, so a LoadAdError with code 3 is stored as "3" next
                // to its message.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    nativeGoogleFailed?.invoke()
                    Utils.vlogAds("failed loadGoogleNativeAd placement:- $placement :-: cred:- $cred  ${error.message} ")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            error.message,
                            error.code.toString()
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                }
            }).build()

        context.runOnUiThread {
            // Uses the shared AdMob request. The GAM variant follows the same steps but passes
            // gamAdRequestBuilder here.
            nativeAdLoader.loadAd(googleAdRequestBuilder)
        }
    }

    /**
     * Same flow as loadGoogleNativeAd, but with the AdManager request.
     */
    private fun loadGamNativeAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        nativeGamLoaded: (() -> Unit)? = null,
        nativeGamFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamNativeAd placement:- $placement")
        val cred =
            adUnitId(Ad.GAM_NATIVE, data) as NativeAdCred

        // Uses the same AdLoader.Builder as AdMob. The GAM_NATIVE cred's unit id and the AdManager
        // request passed to loadAd are what make this an Ad Manager load.
        val nativeAdLoader = AdLoader.Builder(context, cred.adUnitId)
            .forNativeAd { ad: com.google.android.gms.ads.nativead.NativeAd ->
                MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    nativeGamFailed?.invoke()
                    Utils.vlogAds("failed loadGamNativeAd placement:- $placement :-: cred:- $cred  ${throwable.message} ")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            throwable.message,
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                }) {
                    // The AdMob path invokes NativeAdLayoutLoader(...)() at this point; this one
                    // calls loadNativeAdLayout with the same arguments. Both run inside the IO
                    // coroutine whose exception handler reports failures.
                    loadNativeAdLayout(this@AdsRepo, cred, ad, placement, data, nativeGamLoaded)
                }
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    nativeGamFailed?.invoke()
                    Utils.vlogAds("failed loadGamNativeAd placement:- $placement :-: cred:- $cred  ${error.message} ")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            error.message,
                            error.code.toString()
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                }
            }).build()

        context.runOnUiThread {
            // Posted to the main thread like the AdMob native load; the builder and its listeners
            // were set up before this.
            nativeAdLoader.loadAd(gamAdRequestBuilder)
        }
    }


    private fun loadAppnxtStickyAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerAppnxtStickyLoaded: (() -> Unit)? = null,
        bannerAppnxtStickyFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppnxtStickyAd for $placement")
        // The APPNXT_BANNER cred is shared by the sticky, large and medium-rect Appnext banners.
        // Only setBannerSize tells them apart: BANNER here, LARGE_BANNER and MEDIUM_RECTANGLE in
        // the other two.
        val cred = adUnitId(Ad.APPNXT_BANNER, data) as DefaultAdCred
        // The BannerView is created and configured on the calling thread; only loadAd is posted to
        // the main thread.
        val adView = BannerView(context)
        adView.setPlacementId(cred.adUnitId)
        adView.setBannerSize(BannerSize.BANNER)
        // The listener is attached before the load is posted, so this load's result reaches it.
        adView.setBannerListener(object : BannerListener() {
            override fun onAdLoaded(p0: String?, p1: AppnextAdCreativeType?) {
                Utils.vlogAds("loaded loadAppnxtStickyAd for $placement :-: cred:- $cred")
                // The BannerView that loaded is itself the stored ad. The two callback arguments
                // are not used.
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerAppnxtStickyLoaded)
            }

            // AppnextError may be null, and then the recorded message is null too. The code column
            // is always empty for this network.
            override fun onError(error: AppnextError?) {
                bannerAppnxtStickyFailed?.invoke()
                Utils.vlogAds("failed loadAppnxtStickyAd for $placement :-: cred:- $cred")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error?.errorMessage,
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        })
        context.runOnUiThread {
            adView.loadAd(BannerAdRequest())
        }
    }

    private fun loadAppnxtLargeBannerAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerAppnxtLargeLoaded: (() -> Unit)? = null,
        bannerAppnxtLargeFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppnxtLargeBannerAd for $placement")
        // Same flow as loadAppnxtStickyAd, with BannerSize.LARGE_BANNER set on a new BannerView.
        val cred = adUnitId(Ad.APPNXT_BANNER, data) as DefaultAdCred
        val adView = BannerView(context)
        adView.setPlacementId(cred.adUnitId)
        adView.setBannerSize(BannerSize.LARGE_BANNER)
        adView.setBannerListener(object : BannerListener() {
            override fun onAdLoaded(p0: String?, p1: AppnextAdCreativeType?) {
                Utils.vlogAds("loaded loadAppnxtLargeBannerAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerAppnxtLargeLoaded)
            }

            override fun onError(error: AppnextError?) {
                bannerAppnxtLargeFailed?.invoke()
                Utils.vlogAds("failed loadAppnxtLargeBannerAd for $placement :-: cred:- $cred")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error?.errorMessage,
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        })
        context.runOnUiThread {
            adView.loadAd(BannerAdRequest())
        }
    }


    private fun loadAppLovinMaxInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        interstitialNoMoreAd: (() -> Unit)? = null,
        interstitialLoaded: (() -> Unit)? = null,
        interstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppLovinMaxInterstitialAd for $placement")
        val cred = adUnitId(Ad.APP_LOVIN_MAX_INTERSTITIAL, data) as DefaultAdCred
        // MaxInterstitialAd needs an Activity, which is taken from AppController.currentActivity.
        // When that is null the whole body is skipped: no load, no log, no failure event, no
        // callback and no next preload, so a caller waiting on loaded or failed hears nothing.
        AppController.getInstance().currentActivity?.let { activity ->
            val ad = MaxInterstitialAd(cred.adUnitId, activity)
            // The first lambda handles load success and the second handles load failure with its
            // error. The last two are passed empty.
            CentralizedAdHelper.appLMaxInterstitialCallback(
                ad,
                {
                    Utils.vlogAds("loaded loadAppLovinMaxInterstitialAd for $placement :-: cred:- $cred")
                    assignValuesToAds(placement, ad, data.ad_network, data.ad_type, interstitialLoaded)
                },
                { error ->
                    interstitialFailed?.invoke()
                    Utils.vlogAds("failed loadAppLovinMaxInterstitialAd for $placement :-: cred:- $cred  $error")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            error.toString(),
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                },
                {},
                {}
            )
            // The callbacks are registered before loadAd is posted, so they are in place when the
            // load runs.
            context.runOnUiThread {
                ad.loadAd()
            }
        }
    }

    private fun loadAppLovinMaxRewardedAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardingNoMoreAd: (() -> Unit)? = null,
        rewardingLoaded: (() -> Unit)? = null,
        rewardingFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppLovinMaxRewardedAd for $placement")
        val cred = adUnitId(Ad.APP_LOVIN_MAX_REWARDED, data) as DefaultAdCred
        AppController.getInstance().currentActivity?.let { activity ->
            val ad = MaxRewardedAd.getInstance(cred.adUnitId, activity)
            // Created with no replay and no buffer, so only a collector that is active when
            // tryEmit runs sees the value. The third lambda below emits true and the fourth emits
            // false.
            val rewarded: MutableSharedFlow<Boolean> = MutableSharedFlow()
            CentralizedAdHelper.appLMaxRewardedCallback(
                ad,
                {
                    Utils.vlogAds("loaded loadAppLovinMaxRewardedAd for $placement :-: cred:- $cred")
                    // Stored as Pair(rewarded, ad), so the reader gets both the ad and the flow
                    // that reports its reward outcome. The other rewarded loaders store the bare
                    // ad object instead.
                    assignValuesToAds(placement, Pair(rewarded, ad), data.ad_network, data.ad_type, rewardingLoaded)
                },
                { error ->
                    rewardingFailed?.invoke()
                    Utils.vlogAds("failed loadAppLovinMaxRewardedAd for $placement :-: cred:- $cred  $error")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            error.toString(),
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                },
                { rewarded.tryEmit(true) },
                { rewarded.tryEmit(false) }
            )
            // Unlike most loaders here, loadAd is called directly on the current thread, not
            // through runOnUiThread.
            ad.loadAd()
        }
    }

    private fun loadAppLovinMaxStickyAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerAppLovinStickyLoaded: (() -> Unit)? = null,
        bannerAppLovinStickyFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppLovinMaxStickyAd for $placement")
        val cred = adUnitId(Ad.APP_LOVIN_MAX_BANNER, data) as DefaultAdCred
        // The MaxAdView is created with the repo context rather than an Activity, so this path
        // does not depend on currentActivity.
        val ad = MaxAdView(cred.adUnitId, context)
        // Auto refresh is stopped before the first load, so this view does not refresh itself
        // after the ad from this load arrives.
        ad.stopAutoRefresh()
        // Full width, with a height read from R.dimen.app_lovin_max_50 and converted to pixels by
        // getDimensionPixelSize. These FrameLayout params are set before the view can be stored.
        ad.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.app_lovin_max_50),
        )
        CentralizedAdHelper.appLMaxBannerCallback(
            ad,
            {
                Utils.vlogAds("loaded loadAppLovinMaxStickyAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, ad, data.ad_network, data.ad_type, bannerAppLovinStickyLoaded)
            },
            { error ->
                bannerAppLovinStickyFailed?.invoke()
                Utils.vlogAds("failed loadAppLovinMaxStickyAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
        // Called on the current thread, like the other AppLovin loads, after the callbacks are
        // wired.
        ad.loadAd()
    }

    private fun loadAppLovinMaxNativeAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        nativeAppLovinLoaded: (() -> Unit)? = null,
        nativeAppLovinFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppLovinMaxNativeAd for $placement")
        val cred = adUnitId(Ad.APP_LOVIN_MAX_NATIVE, data) as NativeAdCred
        // The cred's layout name picks the template. An unknown name and a null layout both give
        // applovin_large_button_feed_card, the same template as "large_button_feed_card". Example:
        // "resource_download_bottom_sheet" picks applovin_resource_progress_layout.
        val layout = when (cred.layout) {
            "large_button_feed_card" -> R.layout.applovin_large_button_feed_card
            "feed_card_layout_gradient" -> R.layout.applovin_small_button_gradient_layout
            "feed_card_layout_new" -> R.layout.applovin_small_button_layout
            "download_popup_full_screen" -> R.layout.applovin_expandable_layout
            "resource_download_bottom_sheet" -> R.layout.applovin_resource_progress_layout
            else -> R.layout.applovin_large_button_feed_card
        }
        // layoutBig is true for exactly two templates: the expandable layout and the
        // resource-progress layout. Example: "download_popup_full_screen" gives true and
        // "feed_card_layout_gradient" gives false.
        val layoutBig = layout == R.layout.applovin_expandable_layout ||
                layout == R.layout.applovin_resource_progress_layout
        // The try covers building the loader, registering its callbacks, building the view and
        // calling loadAd. An exception in any of those goes to the catch, which reports it like a
        // load failure. Errors the SDK reports later go through the failure lambda instead.
        try {
            val loader = MaxNativeAdLoader(cred.adUnitId, context)
            CentralizedAdHelper.appLMaxNativeCallback(
                loader,
                { nativeAd ->
                    Utils.vlogAds("loaded loadAppLovinMaxNativeAd for $placement :-: cred:- $cred :-: layoutBig:- $layoutBig $nativeAd")
                    // The loaded native ad is wrapped together with layoutBig before storing, so
                    // the flag chosen above stays with the ad.
                    assignValuesToAds(placement, ApplovinNativeResponse(nativeAd!!, layoutBig), data.ad_network, data.ad_type, nativeAppLovinLoaded)
                },
                { error ->
                    nativeAppLovinFailed?.invoke()
                    Utils.vlogAds("failed loadAppLovinMaxNativeAd placement:- $placement :-: cred:- $cred  $error ")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            error.toString(),
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                }
            )
            // A new view is built from the chosen layout on every load and passed to loadAd, so
            // the SDK fills that view with the ad.
            val view = createNativeAdView(layout)
            loader.loadAd(view)
        } catch (e: Exception) {
            // Same reporting as the failure lambda, but the message comes from the caught
            // exception and the code is empty.
            nativeAppLovinFailed?.invoke()
            Utils.vlogAds(
                "failed loadAppLovinMaxNativeAd placement:- $placement :-: cred:- $cred  ${e.message} "
            )
            AppController.getInstance().putAdFailureEvent(
                placement.toString(),
                data.ad_network.toString(),
                data.ad_type.toString(),
                e.message,
                ""
            )
            loadAd.preloadAds(placement, repeatedTimes + 1)
        }
    }

    /**
     * Binds one layout resource to the SDK's field ids. Every template chosen in
     * loadAppLovinMaxNativeAd is bound with these same seven ids: title, body, advertiser, icon,
     * media container, options and call-to-action button.
     */
    private fun createNativeAdView(
        nativeAdViewType: Int,
    ): MaxNativeAdView {
        val binder =
            MaxNativeAdViewBinder.Builder(nativeAdViewType)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build()
        return MaxNativeAdView(binder, context)
    }

    private fun loadAppnxtMediumRectAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerAppnxtMediumRectLoaded: (() -> Unit)? = null,
        bannerAppnxtMediumRectFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppnxtMediumRectAd for $placement")
        // Medium-rect variant of the Appnext banner: same APPNXT_BANNER cred and same flow, with
        // size MEDIUM_RECTANGLE.
        val cred = adUnitId(Ad.APPNXT_BANNER, data) as DefaultAdCred
        val adView = BannerView(context)
        adView.setPlacementId(cred.adUnitId)
        adView.setBannerSize(BannerSize.MEDIUM_RECTANGLE)
        adView.setBannerListener(object : BannerListener() {
            override fun onAdLoaded(p0: String?, p1: AppnextAdCreativeType?) {
                Utils.vlogAds("loaded loadAppnxtMediumRectAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerAppnxtMediumRectLoaded)
            }

            override fun onError(error: AppnextError?) {
                bannerAppnxtMediumRectFailed?.invoke()
                Utils.vlogAds("failed loadAppnxtMediumRectAd for $placement :-: cred:- $cred")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error?.errorMessage,
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        })
        context.runOnUiThread {
            adView.loadAd(BannerAdRequest())
        }
    }

    /**
     * Appnext designed native suggested-apps unit. The view itself is stored once loaded.
     */
    fun loadSuggestedAppAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        // adUnitId returns SuggestedAppAdCred only for APP_NXT with SUGGESTED_APPS_AD. Any other
        // data makes this cast throw before the view is created.
        val cred = adUnitId(Ad.APPNXT_SUGGESTED_APP, data) as SuggestedAppAdCred
        Utils.vlogAds("load loadSuggestedAppAd for $placement")
        // The designed view is created and styled on the calling thread; only load is posted to
        // the main thread.
        val nativeDesignedAd = AppnextDesignedNativeAdView(context)
        // Color.parseColor throws IllegalArgumentException for a null or unrecognised colour
        // string. A colour that cannot be parsed is left unset and the load still goes ahead.
        runCatching { Color.parseColor(cred.titleColor) }.getOrNull()?.let { nativeDesignedAd.setTitleColor(it) }
        // The title is set without a guard, to whatever appTitle holds.
        nativeDesignedAd.setTitle(cred.appTitle)
        // The app-title colour follows the same rule as the title colour above: it is applied when
        // it parses and left unset otherwise.
        runCatching { Color.parseColor(cred.appTitleColour) }.getOrNull()?.let { nativeDesignedAd.setAppTitleColor(it) }
        context.runOnUiThread {
            nativeDesignedAd.load(
                cred.adUnitId,
                object : AppnextDesignedNativeAdViewCallbacks {
                    // On success the designed view itself is stored. This path does not log the
                    // success, unlike the other loaders.
                    override fun onAppnextAdsLoadedSuccessfully() {
                        assignValuesToAds(placement, nativeDesignedAd, data.ad_network, data.ad_type, loaded)
                    }

                    // Here the failure event is recorded before failed runs, the reverse of most
                    // loaders. The code column is empty.
                    override fun onAppnextAdsError(error: AppnextError?) {
                        Utils.vlogAds("failed loadSuggestedAppAd for $placement :-: cred:- $cred")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error?.errorMessage,
                                ""
                            )
                        failed?.invoke()
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }

                    // Clicks are not handled here.
                    override fun onAdClicked(p0: com.appnext.nativeads.designed_native_ads.AppnextDesignedNativeAdData?) {}
                }
            )

        }
    }

    private fun loadFanLargeBannerAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerFanLargeLoaded: (() -> Unit)? = null,
        bannerFanLargeFailed: (() -> Unit)? = null,
    ) {
        // Audience Network banner at AdSize.BANNER_HEIGHT_90, read from the FAN_BANNER cred.
        val cred = adUnitId(Ad.FAN_BANNER, data) as DefaultAdCred
        Utils.vlogAds("load loadFanLargeBannerAd for $placement")
        val adView = AdView(context, cred.adUnitId, AdSize.BANNER_HEIGHT_90)
        // fanBannerCallback takes a success lambda and a failure lambda that receives an error. It
        // is wired before loadAd is posted, and the AdView itself is what gets stored.
        CentralizedAdHelper.fanBannerCallback(
            adView,
            {
                Utils.vlogAds("loaded loadFanLargeBannerAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerFanLargeLoaded)
            },
            { error ->
                bannerFanLargeFailed?.invoke()
                Utils.vlogAds("failed loadFanLargeBannerAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
        context.runOnUiThread {
            adView.loadAd()

        }
    }

    private fun loadFanStickyAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerFanStickyLoaded: (() -> Unit)? = null,
        bannerFanStickyFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadFanStickyAd for $placement")
        val cred = adUnitId(Ad.FAN_BANNER, data) as DefaultAdCred
        // Sticky variant: the same flow with AdSize.BANNER_HEIGHT_50.
        val adView = AdView(context, cred.adUnitId, AdSize.BANNER_HEIGHT_50)
        CentralizedAdHelper.fanBannerCallback(
            adView,
            {
                Utils.vlogAds("loaded loadFanStickyAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerFanStickyLoaded)
            },
            { error ->
                bannerFanStickyFailed?.invoke()
                Utils.vlogAds("failed loadFanStickyAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
        context.runOnUiThread {
            adView.loadAd()

        }
    }

    private fun loadFanMediumRectAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerFanMediumRectLoaded: (() -> Unit)? = null,
        bannerFanMediumRectFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadFanMediumRectAd for $placement")
        val cred = adUnitId(Ad.FAN_BANNER, data) as DefaultAdCred
        // Medium-rect variant: the same flow with AdSize.RECTANGLE_HEIGHT_250.
        val adView = AdView(context, cred.adUnitId, AdSize.RECTANGLE_HEIGHT_250)
        CentralizedAdHelper.fanBannerCallback(
            adView,
            {
                Utils.vlogAds("loaded loadFanMediumRectAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerFanMediumRectLoaded)
            },
            { error ->
                bannerFanMediumRectFailed?.invoke()
                Utils.vlogAds("failed loadFanMediumRectAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
        context.runOnUiThread {
            adView.loadAd()

        }
    }


    /**
     * AdManager banner at AdSize.BANNER. On load the view is stored for the placement.
     */
    private fun loadGamStickyAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerGamStickyLoaded: (() -> Unit)? = null,
        bannerGamStickyFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamStickyAd for $placement")
        // The GAM_BANNER cred is shared by the sticky, medium-rect and large GAM banners; only
        // setAdSize differs between them.
        val cred = adUnitId(Ad.GAM_BANNER, data) as DefaultAdCred
        val adGamView = AdManagerAdView(context)
        // Full-width, wrap-content params centred horizontally, so a narrower creative sits in the
        // middle of its row. The params are set before the view can be stored.
        adGamView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        // The Google SDK needs both the ad size and the ad unit id set on the view before loadAd
        // runs, so these two lines must stay ahead of the posted load.
        adGamView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
        adGamView.adUnitId = cred.adUnitId
        context.runOnUiThread {
            adGamView.loadAd(gamAdRequestBuilder)
        }
        // gamBannerCallback gets the view, a success lambda that stores it and a failure lambda
        // whose error's toString is logged and recorded with an empty code.
        CentralizedAdHelper.gamBannerCallback(
            adGamView,
            {
                Utils.vlogAds("Loaded GamStickyView >>> $placement :-: cred:- $cred")
                assignValuesToAds(placement, adGamView, data.ad_network, data.ad_type, bannerGamStickyLoaded)
            },
            { error ->
                bannerGamStickyFailed?.invoke()
                Utils.vlogAds("failed loadGamStickyAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
    }

    /**
     * AdManager banner at AdSize.MEDIUM_RECTANGLE, stored like loadGamStickyAd.
     */
    private fun loadGamMediumRectAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerGamMediumRectLoaded: (() -> Unit)? = null,
        bannerGamMediumRectFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamMediumRectAd for $placement")
        // Medium-rect GAM banner: same cred, layout params and flow as the sticky banner, with
        // AdSize.MEDIUM_RECTANGLE.
        val cred = adUnitId(Ad.GAM_BANNER, data) as DefaultAdCred
        val adGamView = AdManagerAdView(context)
        adGamView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        adGamView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE)
        adGamView.adUnitId = cred.adUnitId
        context.runOnUiThread {
            adGamView.loadAd(gamAdRequestBuilder)
        }
        CentralizedAdHelper.gamBannerCallback(
            adGamView,
            {
                Utils.vlogAds("Loaded GamMediumView >>> $placement :-: cred:- $cred")
                assignValuesToAds(placement, adGamView, data.ad_network, data.ad_type, bannerGamMediumRectLoaded)
            },
            { error ->
                bannerGamMediumRectFailed?.invoke()
                Utils.vlogAds("failed loadGamMediumRectAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
    }

    /**
     * AdManager banner at AdSize.LARGE_BANNER, stored like loadGamStickyAd.
     */
    private fun loadGamLargeBannerAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerGamLargeLoaded: (() -> Unit)? = null,
        bannerGamLargeFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamLargeBannerAd for $placement")
        // Large GAM banner: same cred, layout params and flow as the sticky banner, with
        // AdSize.LARGE_BANNER.
        val cred = adUnitId(Ad.GAM_BANNER, data) as DefaultAdCred
        val adGamView = AdManagerAdView(context)
        adGamView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        adGamView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER)
        adGamView.adUnitId = cred.adUnitId
        context.runOnUiThread {
            adGamView.loadAd(gamAdRequestBuilder)
        }
        CentralizedAdHelper.gamBannerCallback(
            adGamView,
            {
                Utils.vlogAds("Loaded GamLargeView >>> $placement :-: cred:- $cred")
                assignValuesToAds(placement, adGamView, data.ad_network, data.ad_type, bannerGamLargeLoaded)
            },
            { error ->
                bannerGamLargeFailed?.invoke()
                Utils.vlogAds("failed loadGamLargeBannerAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
    }

    /**
     * AdMob banner at AdSize.LARGE_BANNER. On load the view is stored for the placement.
     */
    private fun loadGoogleLargeBannerAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerGoogleLargeLoaded: (() -> Unit)? = null,
        bannerGoogleLargeFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleLargeBannerAd for $placement")
        // The GOOGLE_BANNER cred is shared by the AdMob large, medium-rect and sticky banners.
        val cred = adUnitId(Ad.GOOGLE_BANNER, data) as DefaultAdCred
        val adView = com.google.android.gms.ads.AdView(context)
        adView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        // As with the GAM banners, the size and unit id must be set before the posted loadAd.
        adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER)
        adView.adUnitId = cred.adUnitId
        context.runOnUiThread {
            adView.loadAd(googleAdRequestBuilder)
        }
        // googleBannerCallback mirrors gamBannerCallback: success stores the AdView, and failure
        // records error.toString() with an empty code.
        CentralizedAdHelper.googleBannerCallback(
            adView,
            {
                Utils.vlogAds("Loaded GoogleLargeView >>> $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerGoogleLargeLoaded)
            },
            { error ->
                bannerGoogleLargeFailed?.invoke()
                Utils.vlogAds("failed loadGoogleLargeBannerAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
    }

    /**
     * Fetches the house banner from the app's server (ads/banner) instead of an ad SDK.
     */
    private fun loadBrochillMediumRectAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerBrochillMediumRectLoaded: (() -> Unit)? = null,
        bannerBrochillMediumRectFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadBrochillMediumRectAd for $placement")
        // BrochillAdCred comes only from the BROCHILL branch of adUnitId. There a missing id takes
        // ad.credentials and a missing size becomes "300x250".
        val cred = adUnitId(Ad.BROCHILL_BANNER, data) as BrochillAdCred
        // appRepo is read on the calling thread before the coroutine starts, and that same
        // instance is used by the IO work.
        val appRepo: AppRepoNew = AppController.getInstance().appRepo
        // Any exception from the fetch or from storing reaches the catch, and both outcomes are
        // handled on Main.
        MainScope().launch(Dispatchers.IO) {
            try {
                // The helper receives this repo, the cred, the failed lambda, repeatedTimes and,
                // as the trailing lambda, loaded. Outcomes other than a thrown exception are
                // handled inside it; this method reacts only when it throws.
                loadBrochillMediumRectAdBanner(
                    appRepo, cred, placement, this@AdsRepo, data,
                    { bannerBrochillMediumRectFailed?.invoke() }, repeatedTimes
                ) { bannerBrochillMediumRectLoaded?.invoke() }
            } catch (e: Exception) {
                // The catch switches to Main, so for a thrown exception failed, the log, the event
                // and the next preload request all run on the main thread, in that order.
                withContext(Dispatchers.Main) {
                    bannerBrochillMediumRectFailed?.invoke()
                    Utils.vlogAds("failed loadBrochillMediumRectAd for $placement :-: cred:- $cred  ${e.message}")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            e.message,
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                }
            }
        }
    }

    /**
     * AdMob banner at AdSize.MEDIUM_RECTANGLE, stored like the large banner.
     */
    private fun loadGoogleMediumRectAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerGoogleMediumRectLoaded: (() -> Unit)? = null,
        bannerGoogleMediumRectFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleMediumRectAd for $placement")
        // AdMob medium rect uses the shared GOOGLE_BANNER cred and the same full-width, centred
        // params as the large banner.
        val cred = adUnitId(Ad.GOOGLE_BANNER, data) as DefaultAdCred
        val adView = com.google.android.gms.ads.AdView(context)
        adView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE)
        adView.adUnitId = cred.adUnitId
        context.runOnUiThread {
            adView.loadAd(googleAdRequestBuilder)
        }
        CentralizedAdHelper.googleBannerCallback(
            adView,
            {
                Utils.vlogAds("Loaded AdaptiveGoogleMediumView >>> $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerGoogleMediumRectLoaded)
            },
            { error ->
                bannerGoogleMediumRectFailed?.invoke()
                Utils.vlogAds("failed loadGoogleMediumRectAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )
    }

    /**
     * Public AdMob app-open load using the portrait orientation constant. On success the ad is stored.
     */
    fun loadAdMobAppOpen(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        noMoreAd: (() -> Unit)? = null,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAdMobAppOpen for $placement")
        // The DefaultAdCred cast holds only when adUnitId takes one of its non-native branches.
        // AD_NATIVE data, or a BROCHILL or TABOOLA network, makes it throw here.
        val cred = adUnitId(Ad.GOOGLE_APP_OPEN, data) as DefaultAdCred
        context.runOnUiThread {
            // Loads with the shared AdMob request and the portrait orientation constant, using
            // getContext() inside the main-thread block.
            AppOpenAd.load(
                getContext(),
                cred.adUnitId,
                googleAdRequestBuilder,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Utils.vlogAds("loaded loadAdMobAppOpen for $placement :-: cred:- $cred")
                        // The loaded AppOpenAd object is what gets stored for the placement.
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, loaded)
                    }

                    // error.code is recorded as text beside the message.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        failed?.invoke()
                        Utils.vlogAds("failed loadAdMobAppOpen for $placement :-: cred:- $cred  ${error.message}")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString()
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )

        }

    }


    /**
     * AdManager interstitial. The loaded ad is stored with its network and type.
     */
    private fun loadGamInterstitialAds(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        interstitialNoMoreAd: (() -> Unit)? = null,
        interstitialLoaded: (() -> Unit)? = null,
        interstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamInterstitialAds for $placement")
        // GAM_INTERSTITIAL reaches this method through the DefaultAdCred branch of adUnitId.
        val cred = adUnitId(Ad.GAM_INTERSTITIAL, data) as DefaultAdCred
        context.runOnUiThread {
            // AdManagerInterstitialAd.load with the AdManager request, started on the main thread.
            AdManagerInterstitialAd.load(getContext(),
                cred.adUnitId,
                gamAdRequestBuilder,
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                        Utils.vlogAds("loaded loadGamInterstitialAds for $placement :-: cred:- $cred")
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, interstitialLoaded)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // The failure order differs from the AdMob interstitial: the event is
                        // recorded and preloadAds(placement, repeatedTimes + 1) is requested
                        // first, and failed runs last.
                        Utils.vlogAds("CompletelyFailed loadGamInterstitialAds $placement  :-: cred:- $cred")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString(),
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                        interstitialFailed?.invoke()
                    }
                })

        }
    }

    private fun loadGamRewardedInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardedInterstitialNoMoreAd: (() -> Unit)? = null,
        rewardedInterstitialLoaded: (() -> Unit)? = null,
        rewardedInterstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamRewardedInterstitialAd for $placement")
        // The GAM rewarded interstitial uses Google's RewardedInterstitialAd class, the same class
        // as AD_MOB. Only the AdManager request sent with it makes the difference.
        val cred = adUnitId(Ad.GAM_REWARDED_INTERSTITIAL, data) as DefaultAdCred
        context.runOnUiThread {
            RewardedInterstitialAd.load(getContext(),
                cred.adUnitId,
                gamAdRequestBuilder,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        Utils.vlogAds("loaded loadGamRewardedInterstitialAd for $placement :-: cred:- $cred")
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, rewardedInterstitialLoaded)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        rewardedInterstitialFailed?.invoke()
                        Utils.vlogAds("failed loadGamRewardedInterstitialAd for $placement :-: cred:- $cred  ${error.message}")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString()
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )


        }
    }

    private fun loadGamRewarderAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewarderNoMoreAd: (() -> Unit)? = null,
        rewarderLoaded: (() -> Unit)? = null,
        rewarderFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGamRewarderAd for $placement")
        // The GAM rewarded ad uses RewardedAd with the AdManager request; the AdMob rewarded path
        // uses the same class with the AdMob request.
        val cred =
            adUnitId(Ad.GAM_REWARDED, data) as DefaultAdCred

        context.runOnUiThread {
            RewardedAd.load(getContext(),
                cred.adUnitId,
                gamAdRequestBuilder,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        Utils.vlogAds("loaded loadGamRewarderAd for $placement :-: cred:- $cred")
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, rewarderLoaded)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        rewarderFailed?.invoke()
                        Utils.vlogAds("failed loadGamRewarderAd for $placement :-: cred:- $cred  ${error.message}")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString()
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )


        }
    }

    /**
     * AdMob banner at AdSize.BANNER, stored like the large banner.
     */
    private fun loadGoogleStickyAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        bannerGoogleStickyLoaded: (() -> Unit)? = null,
        bannerGoogleStickyFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleStickyAd for $placement")
        // Sticky AdMob banner: AdSize.BANNER with the shared GOOGLE_BANNER cred.
        val cred = adUnitId(Ad.GOOGLE_BANNER, data) as DefaultAdCred
        val adView = com.google.android.gms.ads.AdView(context)
        adView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
        adView.adUnitId = cred.adUnitId
        context.runOnUiThread {
            adView.loadAd(googleAdRequestBuilder)
        }
        CentralizedAdHelper.googleBannerCallback(
            adView,
            {
                Utils.vlogAds("Loaded GoogleStickyView >>> $placement :-: cred:- $cred")
                assignValuesToAds(placement, adView, data.ad_network, data.ad_type, bannerGoogleStickyLoaded)
            },
            { error ->
                bannerGoogleStickyFailed?.invoke()
                Utils.vlogAds("failed loadGoogleStickyAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            }
        )

    }

    /**
     * AdMob interstitial. On success the ad is stored.
     */
    private fun loadGoogleInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        interstitialNoMoreAd: (() -> Unit)? = null,
        interstitialLoaded: (() -> Unit)? = null,
        interstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleInterstitialAd for $placement")
        // The AdMob interstitial id comes from the DefaultAdCred branch of adUnitId.
        val cred =
            adUnitId(Ad.GOOGLE_INTERSTITIAL, data) as DefaultAdCred
        context.runOnUiThread {
            InterstitialAd.load(getContext(),
                cred.adUnitId,
                googleAdRequestBuilder,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        Utils.vlogAds("loaded loadGoogleInterstitialAd for $placement :-: cred:- $cred")
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, interstitialLoaded)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // failed runs before the log and the event here, the opposite order from
                        // loadGamInterstitialAds.
                        interstitialFailed?.invoke()
                        Utils.vlogAds("failed loadGoogleInterstitialAd for $placement :-: cred:- $cred  ${error.message}")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString()
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )

        }
    }

    /**
     * AdMob rewarded ad. On success the ad is stored.
     */
    private fun loadGoogleRewardedAds(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardingNoMoreAd: (() -> Unit)? = null,
        rewardingLoaded: (() -> Unit)? = null,
        rewardingFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleRewardedAds for $placement")
        // The AdMob rewarded id comes from the DefaultAdCred branch; the loaded RewardedAd is
        // stored as it is, without the Pair used on the AppLovin route.
        val cred =
            adUnitId(Ad.GOOGLE_REWARDED, data) as DefaultAdCred
        context.runOnUiThread {
            RewardedAd.load(getContext(),
                cred.adUnitId,
                googleAdRequestBuilder,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        Utils.vlogAds("loaded loadGoogleRewardedAds for $placement :-: cred:- $cred")
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, rewardingLoaded)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        rewardingFailed?.invoke()
                        Utils.vlogAds("failed loadGoogleRewardedAds for $placement :-: cred:- $cred  ${error.message}")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString()
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )

        }
    }

    /**
     * AdMob rewarded interstitial. On success the ad is stored.
     */
    private fun loadGoogleRewardedInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardedInterstitialNoMoreAd: (() -> Unit)? = null,
        rewardedInterstitialLoaded: (() -> Unit)? = null,
        rewardedInterstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadGoogleRewardedInterstitialAd for $placement")
        // The AdMob rewarded-interstitial id comes from the DefaultAdCred branch, with the same
        // load-and-store flow as the GAM variant.
        val cred = adUnitId(Ad.GOOGLE_REWARDED_INTERSTITIAL, data) as DefaultAdCred
        context.runOnUiThread {
            RewardedInterstitialAd.load(getContext(),
                cred.adUnitId,
                googleAdRequestBuilder,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        Utils.vlogAds("loaded loadGoogleRewardedInterstitialAd for $placement :-: cred:- $cred")
                        assignValuesToAds(placement, ad, data.ad_network, data.ad_type, rewardedInterstitialLoaded)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        rewardedInterstitialFailed?.invoke()
                        Utils.vlogAds("failed loadGoogleRewardedInterstitialAd for $placement :-: cred:- $cred  ${error.message}")
                        AppController.getInstance()
                            .putAdFailureEvent(
                                placement.toString(),
                                data.ad_network.toString(),
                                data.ad_type.toString(),
                                error.message,
                                error.code.toString()
                            )
                        loadAd.preloadAds(placement, repeatedTimes + 1)
                    }
                }
            )

        }
    }

    private fun loadFanRewardedAds(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardingNoMoreAd: (() -> Unit)? = null,
        rewardingLoaded: (() -> Unit)? = null,
        rewardingFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadFanRewardedAds for $placement")
        val cred =
            adUnitId(Ad.FAN_REWARDED, data) as DefaultAdCred
        // The Audience Network RewardedVideoAd is built on the calling thread, and its callback is
        // wired before loadAd is posted.
        val fanRewardedVideoAd = RewardedVideoAd(context, cred.adUnitId)
        // fanRewardedCallback's first two lambdas handle load success and load failure; the last
        // two are passed empty.
        CentralizedAdHelper.fanRewardedCallback(
            fanRewardedVideoAd,
            {
                Utils.vlogAds("loaded loadFanRewardedAds for $placement :-: cred:- $cred")
                assignValuesToAds(placement, fanRewardedVideoAd, data.ad_network, data.ad_type, rewardingLoaded)
            },
            { error ->
                rewardingFailed?.invoke()
                Utils.vlogAds("failed loadFanRewardedAds for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            },
            {},
            {}
        )
        context.runOnUiThread {
            fanRewardedVideoAd.loadAd()

        }
    }

    private fun loadFanRewardedInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardedInterstitialNoMoreAd: (() -> Unit)? = null,
        rewardedInterstitialLoaded: (() -> Unit)? = null,
        rewardedInterstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadFanRewardedInterstitialAd for $placement")
        val cred = adUnitId(Ad.FAN_REWARDED_INTERSTITIAL, data) as DefaultAdCred
        // Written fully qualified because the imported RewardedInterstitialAd name refers to
        // Google's class.
        val rewardedInterstitialAd = com.facebook.ads.RewardedInterstitialAd(context, cred.adUnitId)
        // Same lambda layout as the rewarded callback: success, failure, then two empty lambdas.
        CentralizedAdHelper.fanRewardedInterstitialCallback(
            rewardedInterstitialAd,
            {
                Utils.vlogAds("loaded loadFanRewardedInterstitialAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, rewardedInterstitialAd, data.ad_network, data.ad_type, rewardedInterstitialLoaded)
            },
            { error ->
                rewardedInterstitialFailed?.invoke()
                Utils.vlogAds("failed loadFanRewardedInterstitialAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            },
            {},
            {}
        )
        context.runOnUiThread {
            rewardedInterstitialAd.loadAd()

        }
    }

    private fun loadFanInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        interstitialNoMoreAd: (() -> Unit)? = null,
        interstitialLoaded: (() -> Unit)? = null,
        interstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadFanInterstitialAd for $placement")
        val cred = adUnitId(Ad.FAN_INTERSTITIAL, data) as DefaultAdCred
        // Fully qualified for the same reason: the imported InterstitialAd is Google's class.
        val interstitialAd = com.facebook.ads.InterstitialAd(context, cred.adUnitId)
        CentralizedAdHelper.fanInterstitialCallback(
            interstitialAd,
            {
                Utils.vlogAds("loaded loadFanInterstitialAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, interstitialAd, data.ad_network, data.ad_type, interstitialLoaded)
            },
            { error ->
                interstitialFailed?.invoke()
                Utils.vlogAds("failed loadFanInterstitialAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            },
            {},
            {}
        )
        context.runOnUiThread {
            interstitialAd.loadAd()

        }
    }

    private fun loadAppnxtInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        interstitialNoMoreAd: (() -> Unit)? = null,
        interstitialLoaded: (() -> Unit)? = null,
        interstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppnxtInterstitialAd for $placement")
        val cred = adUnitId(Ad.APPNXT_INTERSTITIAL, data) as DefaultAdCred
        // Appnext Interstitial built with the APPNXT_INTERSTITIAL id.
        val interstitialNext =
            Interstitial(context, cred.adUnitId)
        // appNxtInterstitialCallback takes three lambdas: success, failure with an error, and a
        // third passed empty.
        CentralizedAdHelper.appNxtInterstitialCallback(
            interstitialNext,
            {
                Utils.vlogAds("loaded loadAppnxtInterstitialAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, interstitialNext, data.ad_network, data.ad_type, interstitialLoaded)
            },
            { error ->
                interstitialFailed?.invoke()
                Utils.vlogAds("failed loadAppnxtInterstitialAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            },
            {}
        )
        context.runOnUiThread {
            interstitialNext.loadAd()

        }
    }

    private fun loadAppnxtRewardedAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardingNoMoreAd: (() -> Unit)? = null,
        rewardingLoaded: (() -> Unit)? = null,
        rewardingFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppnxtRewardedAd for $placement")
        val cred = adUnitId(Ad.APPNXT_REWARDED, data) as DefaultAdCred
        // Appnext RewardedVideo for the rewarded route. On success the RewardedVideo itself is
        // stored, not a Pair as on the AppLovin route.
        val rewardVideo =
            RewardedVideo(context, cred.adUnitId)
        CentralizedAdHelper.appNxtRewardedCallback(
            rewardVideo,
            {
                Utils.vlogAds("loaded loadAppnxtRewardedAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, rewardVideo, data.ad_network, data.ad_type, rewardingLoaded)
            },
            { error ->
                rewardingFailed?.invoke()
                Utils.vlogAds("failed loadAppnxtRewardedAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            },
            {}
        )
        context.runOnUiThread {
            rewardVideo.loadAd()

        }
    }

    private fun loadAppnxtRewardedInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        rewardedInterstitialNoMoreAd: (() -> Unit)? = null,
        rewardedInterstitialLoaded: (() -> Unit)? = null,
        rewardedInterstitialFailed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadAppnxtRewardedInterstitialAd for $placement")
        val cred = adUnitId(Ad.APPNXT_REWARDED_INTERSTITIAL, data) as DefaultAdCred
        // The Appnext rewarded-interstitial route uses FullScreenVideo, stored as it is on
        // success.
        val rewardVideo =
            FullScreenVideo(context, cred.adUnitId)
        CentralizedAdHelper.appNxtRewardedInterstitialCallback(
            rewardVideo,
            {
                Utils.vlogAds("loaded loadAppnxtRewardedInterstitialAd for $placement :-: cred:- $cred")
                assignValuesToAds(placement, rewardVideo, data.ad_network, data.ad_type, rewardedInterstitialLoaded)
            },
            { error ->
                rewardedInterstitialFailed?.invoke()
                Utils.vlogAds("failed loadAppnxtRewardedInterstitialAd for $placement :-: cred:- $cred  $error")
                AppController.getInstance()
                    .putAdFailureEvent(
                        placement.toString(),
                        data.ad_network.toString(),
                        data.ad_type.toString(),
                        error.toString(),
                        ""
                    )
                loadAd.preloadAds(placement, repeatedTimes + 1)
            },
            {}
        )
        context.runOnUiThread {
            rewardVideo.loadAd()

        }
    }

    /**
     * Public Brochill interstitial load. The house interstitial comes from the app's server and is
     * stored as the (id, Intent) pair that opens BrochillInterstitialAd.
     */
    fun loadBrochillInterstitialAd(
        placement: AdsPlacements,
        data: NewAdData,
        repeatedTimes: Int,
        noMoreAd: (() -> Unit)? = null,
        loaded: (() -> Unit)? = null,
        failed: (() -> Unit)? = null,
    ) {
        Utils.vlogAds("load loadBrochillInterstitialAd for $placement")
        // The BROCHILL branch of adUnitId builds a BrochillAdCred; only its id is used here.
        val cred = DefaultAdCred((adUnitId(Ad.BROCHILL_INTERSTITIAL, data) as BrochillAdCred).adUnitId)
        val appRepo: AppRepoNew = AppController.getInstance().appRepo
        // The conversion above keeps only the id, so the BrochillAdCred size does not reach
        // collectInterstitialAd. The fetch runs in a new MainScope coroutine on IO, and the caller
        // returns at once.
        MainScope().launch(Dispatchers.IO) {
            try {
                // collectInterstitialAd receives every callback, including noMoreAd, and
                // repeatedTimes, and decides how to use them. Only an exception thrown out of it
                // reaches the catch.
                collectInterstitialAd(appRepo, cred, placement, this@AdsRepo, data, loaded, failed, repeatedTimes, noMoreAd)
            } catch (e: Exception) {
                // For a thrown exception the order on Main is log, event, preloadAds(placement,
                // repeatedTimes + 1), and failed last.
                withContext(Dispatchers.Main) {
                    Utils.vlogAds("failed loadBrochillInterstitialAd for $placement :-: cred:- $cred  ${e.message}")
                    AppController.getInstance()
                        .putAdFailureEvent(
                            placement.toString(),
                            data.ad_network.toString(),
                            data.ad_type.toString(),
                            e.message,
                            ""
                        )
                    loadAd.preloadAds(placement, repeatedTimes + 1)
                    failed?.invoke()
                }
            }
        }
    }

    // Parses the server credentials for the network/type; an empty ad unit id falls back to the bundled one.
    fun adUnitId(ad: Ad, data: NewAdData): Any {
        // The class returned depends only on data.ad_network and, for most networks, on
        // data.ad_type; ad is read just for ad.credentials. Callers cast the Any result, so a
        // mismatch throws ClassCastException at their cast. Example: AD_MOB with AD_LARGE_BANNER
        // yields DefaultAdCred, AD_MOB with AD_NATIVE yields NativeAdCred, BROCHILL yields
        // BrochillAdCred whatever the type, and TABOOLA yields TaboolaAdCred.
        return when (data.ad_network) {
            AdsNetwork.GOOGLE_AD_MANAGER,
            AdsNetwork.AD_MOB,
            AdsNetwork.AD_FAN -> {
                when (data.ad_type) {
                    // NativeAdCred is returned only for AD_NATIVE. Besides the id it carries a
                    // layout field, which the AppLovin native loader reads.
                    AdsTypes.AD_NATIVE -> {
                        // Gson throws on a cred that is not a JSON object, such as a bare word.
                        // The catch replaces the result with a new NativeAdCred, whose adUnitId is
                        // then filled from ad.credentials.
                        val cred: NativeAdCred = try {
                            Gson().fromJson(data.cred, NativeAdCred::class.java)
                        } catch (e: Exception) {
                            NativeAdCred()
                        }
                        // isNullOrEmpty replaces only null and the empty string. An id of a single
                        // space is kept and sent to the SDK as it is.
                        if (cred.adUnitId.isNullOrEmpty())
                            cred.adUnitId = ad.credentials
                        cred
                    }
                    else -> {
                        // Every non-native type on these three networks (banners, interstitials,
                        // rewarded and app open) shares DefaultAdCred.
                        val cred: DefaultAdCred = try {
                            Gson().fromJson(data.cred, DefaultAdCred::class.java)
                        } catch (e: Exception) {
                            DefaultAdCred()
                        }
                        if (cred.adUnitId.isNullOrEmpty())
                            cred.adUnitId = ad.credentials
                        cred
                    }

                }
            }
            AdsNetwork.APP_NXT -> {
                when (data.ad_type) {
                    // SuggestedAppAdCred adds the title text and the two colour strings that
                    // loadSuggestedAppAd reads.
                    AdsTypes.SUGGESTED_APPS_AD -> {
                        val cred: SuggestedAppAdCred = try {
                            Gson().fromJson(data.cred, SuggestedAppAdCred::class.java)
                        } catch (e: Exception) {
                            SuggestedAppAdCred()
                        }
                        if (cred.adUnitId.isNullOrEmpty())
                            cred.adUnitId = ad.credentials
                        cred
                    }
                    else -> {
                        // Every other Appnext type, AD_NATIVE included, gets DefaultAdCred.
                        val cred: DefaultAdCred = try {
                            Gson().fromJson(data.cred, DefaultAdCred::class.java)
                        } catch (e: Exception) {
                            DefaultAdCred()
                        }
                        if (cred.adUnitId.isNullOrEmpty())
                            cred.adUnitId = ad.credentials
                        cred
                    }
                }
            }

            // BROCHILL ignores data.ad_type entirely. Example: a cred that parses with no size and
            // an empty id returns size "300x250" and adUnitId equal to ad.credentials. A malformed
            // cred gives the same result through BrochillAdCred().
            AdsNetwork.BROCHILL -> {
                val cred: BrochillAdCred = try {
                    Gson().fromJson(data.cred, BrochillAdCred::class.java)
                } catch (e: Exception) {
                    BrochillAdCred()
                }
                if (cred.adUnitId.isNullOrEmpty())
                    cred.adUnitId = ad.credentials
                if (cred.size.isNullOrEmpty())
                    cred.size = "300x250"
                cred
            }
            // AppLovin MAX splits like the Google and Audience Network case: NativeAdCred for
            // AD_NATIVE and DefaultAdCred for every other type.
            AdsNetwork.APP_LOVIN_MAX -> {
                when (data.ad_type) {
                    AdsTypes.AD_NATIVE -> {
                        val cred: NativeAdCred = try {
                            Gson().fromJson(data.cred, NativeAdCred::class.java)
                        } catch (e: Exception) {
                            NativeAdCred()
                        }
                        if (cred.adUnitId.isNullOrEmpty())
                            cred.adUnitId = ad.credentials
                        cred
                    }
                    else -> {
                        val cred: DefaultAdCred = try {
                            Gson().fromJson(data.cred, DefaultAdCred::class.java)
                        } catch (e: Exception) {
                            DefaultAdCred()
                        }
                        if (cred.adUnitId.isNullOrEmpty())
                            cred.adUnitId = ad.credentials
                        cred
                    }
                }
            }
            // TABOOLA has no id fallback and does not read ad. Fields missing from the cred stay
            // null, and the Taboola loaders replace them with their own defaults. A malformed cred
            // yields TaboolaAdCred() with every field at its constructor default.
            AdsNetwork.TABOOLA -> {
                val cred: TaboolaAdCred = try {
                    Gson().fromJson(data.cred, TaboolaAdCred::class.java)
                } catch (e: Exception) {
                    TaboolaAdCred()
                }
                cred
            }
        }
    }

    /**
     * Stores a loaded ad (or ad view) in the pool of its placement. Runs on a new MainScope on the
     * IO dispatcher, so loaded fires there, after the ad is stored and before the placement is
     * queued for its next preload.
     */
    fun assignValuesToAds(
        placement: AdsPlacements,
        ad: Any,
        adNetwork: AdsNetwork,
        ad_type: AdsTypes,
        loaded: (() -> Unit)? = null,
    ) {
        // Each call starts a new MainScope coroutine on Dispatchers.IO and returns at once.
        // storeAssignedAd takes ad_type before adNetwork, the reverse of this method's parameter
        // order, so the two must not be swapped when either call is edited.
        MainScope().launch(Dispatchers.IO) {
            storeAssignedAd(placement, ad_type, adNetwork, ad, loaded)
        }
    }

}
