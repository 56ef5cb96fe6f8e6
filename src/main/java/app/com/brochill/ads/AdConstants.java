/*
 * Enumerates ad placement identifiers; elsewhere a constant's name() serves as a string key, as
 * when the custom-ad dismiss handler stores "0" under PreviewResultBottom's name in app
 * preferences.
 */
package app.com.brochill.ads;

public enum AdConstants {
    CustomAdsInterstitialAtEntry,
    CustomAdBanner,
    CoverVideoCustomInFeedBanner,

    CustomAdBannerBottom,
    CustomFeedHomeBanner,
    CustomCoverFeedBanner,
    CustomSearchFeedBanner,
    CustomFeedCollectionBanner,
    QuizBottomCustomAd,
    QuizTopCustomAd,
    CoverVideoCustomBottomBanner, CoverVideoCustomTopBanner,

    InterstitialAtEntry,
    InterstitialAdOffset,
    InterstitialafterCreateVideo,
    PreviewResultTop,
    PreviewResultBottom,
    SplashScreenAdInfo,

    // Placement keys named as in AdUnitDataModel
    COLLECTION_FEED_END_ADSLOT,
    TABOOLA_ADSLOT_COLLECTION
}
