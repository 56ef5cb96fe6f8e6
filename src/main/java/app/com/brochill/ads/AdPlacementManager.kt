/*
 * Turns stored ad placement settings into something a RecyclerView feed can render. The result is
 * a banner view that is already loading, a string marker telling the adapter which native holder
 * to use, a TaboolaAdData, or a GoogleAdManagerNativePlacement that loads later.
 * AdPlacementManager picks a branch from AdPlacementModel.ad_provider and reads the
 * fallback_network, fallback_type and fallback_unit_id fields only when the provider is not one it
 * handles. The nested view holders do the actual native, banner, Taboola and suggested-app
 * loading. Each shows a placeholder or shimmer, swaps in the loaded ad, and hides the slot or
 * reports the failure to AppController when loading fails.
 */
package app.com.brochill.ads

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import app.com.brochill.R
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.TaboolaAdCred
import app.com.brochill.ads.models.TaboolaAdData
import app.com.brochill.ads.models.TaboolaAdInFeedModel
import app.com.brochill.ads.models.TaboolaRemoteConfig
import app.com.brochill.ads.models.isActive
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.adapter.QuizAdapter
import app.com.brochill.ui.adapter.SearchCarouselAdapter
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.appnext.core.AppnextError
import com.appnext.nativeads.designed_native_ads.AppnextDesignedNativeAdData
import com.appnext.nativeads.designed_native_ads.interfaces.AppnextDesignedNativeAdViewCallbacks
import com.appnext.nativeads.designed_native_ads.views.AppnextDesignedNativeAdView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener
import com.taboola.android.utils.TBLSdkDetailsHelper

import java.util.ArrayList

import kotlin.math.roundToInt

/**
 * Every banner view this class builds is constructed on the given Activity. It implements
 * LifecycleObserver, so once it is added to a Lifecycle, the annotated onStart and onDestroy
 * methods receive those lifecycle events.
 */
class AdPlacementManager(val context: Activity) : LifecycleObserver {

    /**
     * Holds the marker strings that the placement methods return instead of views, plus helpers
     * that need no manager instance.
     */
    companion object {

        /**
         * Extra height, in dp, added to a fixed-count Taboola feed in
         * TaboolaFeedViewHolder.loadTaboolaAd. The result is multiplied by density only after this
         * value is added, so the value is in dp, not pixels.
         */
        const val AD_ATTRIBUTION_HEIGHT = 7

        /**
         * Height of one Taboola feed item as a fraction of the item width in dp. For example, a
         * 330 dp width gives each item 0.893 × 330 ≈ 294.7 dp before the count is applied and the
         * result is truncated.
         */
        const val TABOOLA_WIDTH_HEIGHT_RATIO = 0.893

        /**
         * These markers are returned in place of a view when a native ad is wanted, and the
         * adapter compares the returned value against them to decide which holder to create. The
         * _0 suffix is returned for position 0 and _1 for any other position. The unsuffixed form
         * comes from the in-feed path, which has no position.
         */
        const val COVER_FLAG_FAN_NATIVE_PLACE_HOLDER = "COVER_FLAG_FAN_NATIVE_PLACE_HOLDER"
        const val FLAG_FAN_NATIVE_PLACE_HOLDER = "FLAG_FAN_NATIVE_PLACE_HOLDER"
        const val FLAG_FAN_NATIVE_PLACE_HOLDER_0 = "FLAG_FAN_NATIVE_PLACE_HOLDER_0"
        const val FLAG_FAN_NATIVE_PLACE_HOLDER_1 = "FLAG_FAN_NATIVE_PLACE_HOLDER_1"

        /**
         * The _fallback values are returned only when the primary ad_provider matched no branch
         * and the fallback fields were used, so a caller can tell a fallback slot from a primary
         * one by the marker alone.
         */
        const val FLAG_FALLBACK_FAN_NATIVE_PLACE_HOLDER = "FLAG_FAN_NATIVE_PLACE_HOLDER_fallback"
        const val FLAG_FALLBACK_FAN_NATIVE_PLACE_HOLDER_0 =
            "FLAG_FAN_NATIVE_PLACE_HOLDER_0_fallback"
        const val FLAG_FALLBACK_FAN_NATIVE_PLACE_HOLDER_1 =
            "FLAG_FAN_NATIVE_PLACE_HOLDER_1_fallback"

        /**
         * The value differs from the constant name, so code that matches markers must compare
         * against the constant rather than a hand-written string.
         */
        const val FLAG_NATIVE_AD_PLACE_HOLDER = "NATIVE_PLACE_HOLDER"
        const val FLAG_NATIVE_AD_PLACE_HOLDER_0 = "FLAG_NATIVE_AD_PLACE_HOLDER_0"
        const val FLAG_NATIVE_AD_PLACE_HOLDER_1 = "FLAG_NATIVE_AD_PLACE_HOLDER_1"
        const val FLAG_FALLBACK_NATIVE_AD_PLACE_HOLDER =
            "NATIVE_PLACE_HOLDER_fallback"
        const val FLAG_FALLBACK_NATIVE_AD_PLACE_HOLDER_0 =
            "FLAG_NATIVE_AD_PLACE_HOLDER_0_fallback"
        const val FLAG_FALLBACK_NATIVE_AD_PLACE_HOLDER_1 =
            "FLAG_NATIVE_AD_PLACE_HOLDER_1_fallback"

        /**
         * Returned by getInFeedAdPlacementFromModel when app_next is either the provider or the
         * fallback network. It carries no unit id, so the holder that handles it has to read the
         * unit from the model itself.
         */
        const val FLAG_APPNEXT_NATIVE_PLACE_HOLDER = "FLAG_APPNEXT_NATIVE_PLACE_HOLDER"

        const val FLAG_SUGGESTED_APP_AD = "FLAG_SUGGESTED_APP_AD"

        const val EXIT_APP_DIALOGUE_ADSLOT = "EXIT_APP_DIALOGUE_ADSLOT"

        const val TABOOLA_NATIVE_AD = "TABOOLA_NATIVE_AD"

        /**
         * A mutable value shared by every instance through the companion. Its default is the same
         * preference key that getLocalPlacementModel falls back to.
         */
        var CURRENT_AD_FLAG = "IN_FEED_HOME"

        /**
         * Multiplies by the display density and rounds to the nearest integer. For example, 10 dp
         * at density 2.625 gives 26.25, which rounds to 26 px.
         */
        fun dpToPx(dp: Int, context: Context): Int {
            return (dp * context.resources.displayMetrics.density).roundToInt()
        }

        /**
         * Binds a Google NativeAd into a NativeAdView inflated from a layout with the ad_media,
         * ad_attribution and ad_headline ids. Attribution and headline are used without null
         * checks, so those two views must exist. Each optional asset view is hidden when the ad
         * lacks that asset. When an asset is present, its view must have the type it is cast to:
         * TextView, Button, ImageView or RatingBar. setNativeAd is called last, after every view
         * is filled and registered.
         */
        fun populateNativeAdView(
            nativeAd: NativeAd, adView: NativeAdView, shouldShowAttribtuion: Boolean
        ) {
            // Set the media view.
            adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

            // Set other ad assets.
            adView.findViewById<TextView>(R.id.ad_attribution).apply {
                // GONE rather than INVISIBLE, so a hidden attribution label leaves no gap above
                // the ad.
                if (shouldShowAttribtuion)
                    visibility = View.VISIBLE
                else
                    visibility = View.GONE
            }

            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView =
                adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            // CENTER_CROP fills the whole media area, cropping any media whose aspect ratio
            // differs from the view's.
            adView.mediaView?.apply {
                setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            }

            // Missing optional assets are hidden.
            if (nativeAd.mediaContent != null)
            {
                // If the ad has no media content, the media view is left as it was inflated.
                adView.mediaView?.setMediaContent(nativeAd.mediaContent)
            }

            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.GONE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.GONE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            // The icon uses INVISIBLE rather than GONE, unlike the other assets, so its space
            // stays reserved and the text beside it does not shift when an ad has no icon.
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.INVISIBLE
            } else {
                adView.iconView?.visibility = View.VISIBLE
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
            }

            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.GONE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.GONE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // starRating is a Double and is converted to Float for the RatingBar. For example, a
            // rating of 4.5 sets 4.5 stars.
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.GONE
            } else {
                adView.starRatingView?.visibility = View.VISIBLE
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.GONE
            } else {
                adView.advertiserView?.visibility = View.VISIBLE
                (adView.advertiserView as TextView).text = nativeAd.advertiser
            }

            // Register the populated view with the native ad.
            adView.setNativeAd(nativeAd)
        }

        /**
         * Parses the JSON stored under adPlacement as an AdPlacementModel and the JSON under
         * placement as a TaboolaRemoteConfig. Returns null unless both parse, the model is active,
         * and both show_ads_at and default_ads_offset are set. On success, the list holds the
         * configured positions followed by 101 computed ones, each spaced default_ads_offset
         * apart.
         */
        fun getTaboolaAdInFeedModel(placement: String, adPlacement: String): TaboolaAdInFeedModel? {
            val model = Gson().fromJson(
                AppPreferences.getInstance().getString(adPlacement), AdPlacementModel::class.java
            )

            val taboolaRemoteConfig = Gson().fromJson(
                AppPreferences.getInstance().getString(placement), TaboolaRemoteConfig::class.java
            )

            val list = ArrayList<Int>()

            // An empty show_ads_at list still passes this check, because only null is rejected.
            // That case is handled by the first branch below.
            if (model != null && taboolaRemoteConfig != null && model.isActive() && taboolaRemoteConfig.show_ads_at != null && taboolaRemoteConfig.default_ads_offset != null) {
                list.addAll(taboolaRemoteConfig.show_ads_at!!)
                // With no configured positions, the list is built from the offset alone. Because
                // 0..100 is inclusive, it gets 101 entries: an offset of 5 gives 5, 10, 15 … 505.
                if (list.isEmpty()) {
                    var sum = 0
                    for (i in 0..100) {
                        sum += taboolaRemoteConfig.default_ads_offset!!
                        list.add(sum)
                    }
                    Utils.vlog(list)
                } else {
                    // Otherwise the computed positions continue after the largest configured
                    // position, not the last one in the list. For example, show_ads_at [3, 12, 7]
                    // with an offset of 10 keeps 3, 12 and 7, then appends 22, 32 … up to 1022.
                    var lastIndex = taboolaRemoteConfig.show_ads_at!!.maxOrNull()
                    for (i in 0..100) {
                        // maxOrNull is null only for an empty list, which this branch excludes, so
                        // the let body runs on all 101 iterations.
                        lastIndex?.let {
                            lastIndex = it + taboolaRemoteConfig.default_ads_offset!!
                            list.add(lastIndex!!)
                        }
                    }
                    Utils.vlog(list)
                }

                // The offset is passed through unchanged alongside the expanded position list, so
                // the consumer receives both values.
                return TaboolaAdInFeedModel(
                    TaboolaAdData(model), list, taboolaRemoteConfig.default_ads_offset
                )
            }

            return null
        }

        /**
         * Parses the preference stored under id. When that value is null or empty, it parses the
         * IN_FEED_HOME entry instead, so every unknown id shares the home feed configuration.
         */
        fun getLocalPlacementModel(id: String): AdPlacementModel {
            if (AppPreferences.getInstance().getString(id) != null && AppPreferences.getInstance().getString(id).isNotEmpty()) {
                return Gson().fromJson(AppPreferences.getInstance().getString(id), AdPlacementModel::class.java)
            }
            return Gson().fromJson(AppPreferences.getInstance().getString("IN_FEED_HOME"), AdPlacementModel::class.java)
        }
    }

    /**
     * A native type returns a GoogleAdManagerNativePlacement, which loads nothing until
     * loadaNativeAd is called on it. Any other type returns an AdManagerAdView that has a size and
     * unit id but no request. Its unit id and size are what
     * GoogleAdManagerBannerViewHolder.loadBannerAd copies into a fresh view.
     */
    fun getGoogleAdManagerFeed(type: String, adUnit: String): Any {

        if (type == "native") {
            //Return Google Native Ad Placement
            return GoogleAdManagerNativePlacement(type, adUnit)
        } else
            return genLargeGoogleAdManagerAdFeed(adUnit, type)
    }

    /**
     * Unlike getAdPlacementFromModel, a native type maps to the marker without a position.
     * large_banner returns a loading 320x100 AdView. Every other type, including an unrecognised
     * one, returns a loading 300x250 medium rectangle.
     */
    fun adMobPlacementMapping(type: String, adUnit: String): Any {

        if (type == "native") {
            //Return Google Native Ad Placement
            return FLAG_NATIVE_AD_PLACE_HOLDER
        } else if (type == "large_banner") {
            return adMobLargeBannerAdView(adUnit)
        } else {
            return adMobMediumRectangleAdView(adUnit)
        }
    }

    /**
     * JvmOverloads gives Java callers a one-argument overload in which position is 0.
     */
    @JvmOverloads
    fun getAdPlacementFromModel(placementModel: AdPlacementModel, position: Int = 0): Any {
        val ad_unit_id = placementModel.ad_unit_id

        Log.d(
            "AD_CONFIG",
            "ad_unit_placement: " + placementModel.ad_unit_placement + "  , ad_provider-: " + placementModel.ad_provider
        )

        // This when has no else branch, so an unmatched provider falls through to the fallback
        // selection after it.
        when (placementModel.ad_provider) {
            "google_admob" -> {
                if (placementModel.type == "native") {
                    //Return Google Native Ad Placement
                    if (position == 0)
                        return FLAG_NATIVE_AD_PLACE_HOLDER_0
                    else return FLAG_NATIVE_AD_PLACE_HOLDER_1
                } else if (placementModel.type == "large_banner") {
                    return adMobLargeBannerAdView(ad_unit_id)
                } else
                    return adMobMediumRectangleAdView(ad_unit_id)
            }

            "taboola" -> {
                return TaboolaAdData(placementModel)
            }

            "fan" -> {
                if (placementModel.type == "native") {
                    Log.d("AD_CONFIG", "Native: $placementModel")
                    if (position == 0) {
                        return FLAG_FAN_NATIVE_PLACE_HOLDER_0
                    } else return FLAG_FAN_NATIVE_PLACE_HOLDER_1
                } else if (placementModel.type == "large_banner") {
                    return genFanLargeBannerAdFeed(ad_unit_id)
                } else
                    return genFanAdFeed(ad_unit_id)
            }

            "google_admanager" -> {
                // Every Ad Manager type other than native, whether listed here or not, ends in
                // genLargeGoogleAdManagerAdFeed. That method turns the type string into an AdSize.
                if (placementModel.type == "large_banner" || placementModel.type == "medium_rectangle" || placementModel.type == "large_banner" || placementModel.type == "smart_banner" || placementModel.type == "fluid" || placementModel.type == "leaderboard" || placementModel.type == "banner" || placementModel.type == "wide_skyscraper" || placementModel.type == "full_banner" || placementModel.type == "invalid") {
                    return genLargeGoogleAdManagerAdFeed(ad_unit_id, placementModel.type)
                } else if (placementModel.type == "native") {
                    //Return Google Native Ad Placement
                    return GoogleAdManagerNativePlacement(placementModel.type, ad_unit_id)
                } else return genLargeGoogleAdManagerAdFeed(ad_unit_id, placementModel.type)
            }
        }

        // google_admob and google_admanager are the only fallback networks matched by name. Any
        // other value, including null or an empty string, takes the fan path in the last branch.
        if (placementModel.fallback_network == "google_admob") {
            if (placementModel.fallback_type == "native") {
                if (position == 0)
                    return FLAG_FALLBACK_NATIVE_AD_PLACE_HOLDER_0
                else return FLAG_FALLBACK_NATIVE_AD_PLACE_HOLDER_1
            } else if (placementModel.fallback_type == "large_banner") {
                return adMobLargeBannerAdView(placementModel.fallback_unit_id)
            } else
                return adMobMediumRectangleAdView(placementModel.fallback_unit_id)
        } else if (placementModel.fallback_network == "google_admanager") {
            // Reuses the in-feed Ad Manager mapping, so a native fallback here yields a
            // GoogleAdManagerNativePlacement rather than a position-tagged marker.
            return getGoogleAdManagerFeed(placementModel.fallback_type, placementModel.fallback_unit_id)
        } else {

            //Return Fan Fallback Ad Feed
            if (placementModel.fallback_type == "native") {
                if (position == 0)
                    return FLAG_FALLBACK_FAN_NATIVE_PLACE_HOLDER_0
                else return FLAG_FALLBACK_FAN_NATIVE_PLACE_HOLDER_1

            } else if (placementModel.fallback_type == "large_banner") {
                return genFanLargeBannerAdFeed(placementModel.fallback_unit_id)
            } else
                return genFanAdFeed(placementModel.fallback_unit_id)
        }


    }

    /**
     * The in-feed counterpart of getAdPlacementFromModel. Native slots get markers without a
     * position, and app_next is recognised both as a provider and as a fallback. The fallback
     * fields are read only in the else branch, meaning for an unknown provider. The explicit
     * returns there exit the function directly, while the last fan branch produces the value of
     * the when.
     */
    fun getInFeedAdPlacementFromModel(placementModel: AdPlacementModel): Any {
        val ad_unit_id = placementModel.ad_unit_id
        Log.d("status", "getInFeedAdPlacementFromModel adUnit:" + ad_unit_id)

        return when (placementModel.ad_provider) {

            "google_admob" -> {
                adMobPlacementMapping(
                    placementModel.type, placementModel.ad_unit_id
                )
            }

            "taboola" -> {
                TaboolaAdData(placementModel)
            }

            "fan" -> {
                // The fan provider gives the unsuffixed native marker for native, a 50-high banner
                // for large_banner, and a 250-high rectangle for any other type.
                if (placementModel.type == "native") {
                    FLAG_FAN_NATIVE_PLACE_HOLDER
                } else if (placementModel.type == "large_banner") {
                    genFanLargeBannerAdFeed(ad_unit_id)
                } else genFanAdFeed(ad_unit_id)
            }

            "google_admanager" -> {
                getGoogleAdManagerFeed(placementModel.type, placementModel.ad_unit_id)
            }

            "app_next" -> {
                FLAG_APPNEXT_NATIVE_PLACE_HOLDER
            }

            else -> {
                // Fallback order: google_admob, then google_admanager, then app_next. Anything
                // else is treated as fan, including a null or empty fallback_network.
                if (placementModel.fallback_network == "google_admob") {
                    return adMobPlacementMapping(
                        placementModel.fallback_type, placementModel.fallback_unit_id
                    )
                } else if (placementModel.fallback_network == "google_admanager") {
                    return getGoogleAdManagerFeed(placementModel.fallback_type, placementModel.fallback_unit_id)
                } else if (placementModel.fallback_network == "app_next") {
                    return FLAG_APPNEXT_NATIVE_PLACE_HOLDER
                } else {

                    // For a fan fallback, native yields the fallback marker. large_banner and
                    // every other type get a banner built on fallback_unit_id.
                    if (placementModel.fallback_type == "native") {
                        Log.d("AD_CONFIG", "AD_PLACEMENT_MANAGER: $placementModel")
                        FLAG_FALLBACK_FAN_NATIVE_PLACE_HOLDER
                    } else if (placementModel.fallback_type == "large_banner") {
                        genFanLargeBannerAdFeed(placementModel.fallback_unit_id)
                    } else
                        genFanAdFeed(placementModel.fallback_unit_id)
                }
            }

        }
    }

    /**
     * A native type maps to the position-0 AdMob marker. Any other type gets a loading
     * medium-rectangle view from genAdAt0.
     */
    private fun handleAdMobPlacement(adType: String, adUnit: String): Any {
        return if (adType == "native") {
            FLAG_NATIVE_AD_PLACE_HOLDER_0
        } else {
            Log.d("AD_CONFIG", "AT0: $adUnit")
            genAdAt0(adUnit)
        }
    }

    /**
     * A native type maps to the unsuffixed fan marker. Any other type gets a loading 250-high fan
     * banner.
     */
    private fun handleFanPlacement(adType: String, adUnit: String): Any {
        return if (adType == "native") {
            Log.d("AD_CONFIG", "AT0: $adUnit")
            FLAG_FAN_NATIVE_PLACE_HOLDER
        } else {
            Log.d("AD_CONFIG", "AT0: $adUnit")
            genFanAdFeed(adUnit)
        }
    }

    /**
     * Builds a 300x250 AdView and starts its request at once, so the ad can finish loading before
     * the view is attached to a parent.
     */
    private fun genAdAt0(ad_unit_id: String): AdView {
        val adView = AdView(context)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId(ad_unit_id)

        adView.loadAd(getAdRequestBuilder())
        return adView
    }

    /**
     * Loading starts here, before the view is attached, so the caller only has to add the returned
     * view to a container. Every type that is not native or large_banner ends up here.
     */
    private fun adMobMediumRectangleAdView(ad_unit_id: String): AdView {
        val adView = AdView(context)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId(ad_unit_id)

        adView.loadAd(getAdRequestBuilder())
        return adView
    }

    /**
     * LARGE_BANNER is 320x100 dp. The request starts immediately, like the medium rectangle.
     */
    private fun adMobLargeBannerAdView(ad_unit_id: String): AdView {
        val adView = AdView(context)
        adView.setAdSize(AdSize.LARGE_BANNER)
        adView.setAdUnitId(ad_unit_id)

        adView.loadAd(getAdRequestBuilder())
        return adView
    }


    /**
     * Builds a medium-rectangle AdView without calling loadAd, so it shows nothing until some
     * caller loads it.
     */
    private fun genAdFeed(ad_unit_id: String): AdView {
        val adView = AdView(context)
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        adView.setAdUnitId(ad_unit_id)

        return adView
    }

    /**
     * Builds a fan banner with RECTANGLE_HEIGHT_250. The listener callbacks are empty, so nothing
     * here reacts to success or failure. The view is returned while its request is still in
     * flight.
     */
    private fun genFanAdFeed(adId: String): FacebookAdView {
        Log.d("FAN_BANNER", "Added")
        val fbAdView = FacebookAdView(context, adId, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250)

        val adListener: AdListener = object : AdListener {
            override fun onError(ad: Ad?, adError: AdError?) {}
            override fun onAdLoaded(ad: Ad?) {}
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }

        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build())

        return fbAdView
    }

    /**
     * The same as genFanAdFeed, except it uses the 50-high banner size.
     */
    private fun genFanLargeBannerAdFeed(adId: String): FacebookAdView {
        Log.d("FAN_BANNER", "Added")
        val fbAdView = FacebookAdView(context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)

        val adListener: AdListener = object : AdListener {
            override fun onError(ad: Ad?, adError: AdError?) {}
            override fun onAdLoaded(ad: Ad?) {}
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        }

        fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build())

        return fbAdView
    }

    /**
     * Maps the type string to an AdSize and sets it with the unit id, without making a request.
     * For example, leaderboard gives 728x90, full_banner 468x60 and wide_skyscraper 160x600. Any
     * name not listed, including banner, falls to BANNER (320x50).
     */
    private fun genLargeGoogleAdManagerAdFeed(adId: String, adType: String): AdManagerAdView {
        Log.d("FAN_BANNER", "Added")
        val googleBannerAdView = AdManagerAdView(context)

        val adSize = when (adType) {
            "large_banner" -> {
                AdSize.LARGE_BANNER
            }
            "smart_banner" -> {
                AdSize.SMART_BANNER
            }
            "fluid" -> {
                AdSize.FLUID
            }
            "full_banner" -> {
                AdSize.FULL_BANNER
            }
            "leaderboard" -> {
                AdSize.LEADERBOARD
            }
            "medium_rectangle" -> {
                AdSize.MEDIUM_RECTANGLE
            }
            "wide_skyscraper" -> {
                AdSize.WIDE_SKYSCRAPER
            }
            "search" -> {
                AdSize.SEARCH
            }
            "invalid" -> {
                AdSize.INVALID
            }
            else -> {
                AdSize.BANNER
            }
        }

        googleBannerAdView.setAdSizes(adSize)
        googleBannerAdView.setAdUnitId(adId)

        return googleBannerAdView
    }

    /**
     * Shows a short toast each time the observed lifecycle reaches ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Toast.makeText(context, "called from ad manager", Toast.LENGTH_SHORT).show()
    }


    /**
     * Builds a fresh request with no targeting or extras. Each AdMob banner above gets its own
     * request from this method.
     */
    private fun getAdRequestBuilder(): AdRequest {
        return AdRequest.Builder().build()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

    /**
     * An inner class, so each instance holds a reference to its AdPlacementManager. It keeps the
     * size it was built with in the public adSize property, so callers can read that size back.
     */
    inner class FacebookAdView(
        context: Context,
        placementId: String,
        val adSize: com.facebook.ads.AdSize
    ) : com.facebook.ads.AdView(context, placementId, adSize)

    /**
     * A RecyclerView holder for Google native ads. loadNativeAd picks a layout from the model,
     * reserves its height, then swaps the layout into itemView only when an ad arrives. A failed
     * load hides the whole item.
     */
    class NativeAdViewPlaceHolder(v: View, val context: Context)
        : MainViewHolder(v) {
        /**
         * Replaced by a newly inflated view on each loadNativeAd call. The load callback reads
         * this field later.
         */
        var adView: NativeAdView? = null

        /**
         * notFallback chooses which model fields drive the layout and the attribution. true uses
         * ad_provider and native_ad_layout, falling back to native_ad_fallback_layout. false uses
         * fallback_network and fallback_native_ad_layout. The unit id comes from the adUnit
         * argument, not from the model.
         */
        fun loadNativeAd(adUnit: String,model:AdPlacementModel,position: Int,notFallback:Boolean) {

            Log.d("bbbbbbb",Gson().toJson(model))
            itemView.visibility = View.VISIBLE

            var adProvider = ""
            if (notFallback){
                adProvider = model.ad_provider
                // medium_left_image_1 maps to ad_unified_new, notification_layout_1 to
                // item_native_admob_notifications, and feed_card_layout or anything unmatched to
                // ad_unified. Inflating with itemView as the parent but with attach set to false
                // gives the view LayoutParams without adding it to the item.
                if (model.native_ad_layout == "medium_left_image_1") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.ad_unified_new,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)

                }
                else if (model.native_ad_layout == "notification_layout_1") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.item_native_admob_notifications,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }
                else if (model.native_ad_layout == "feed_card_layout") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.ad_unified,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }
                else if (model.native_ad_fallback_layout == "medium_left_image_1") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.ad_unified_new,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }
                else if (model.native_ad_fallback_layout == "notification_layout_1") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.item_native_admob_notifications,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }else{
                    adView = (LayoutInflater.from(context).inflate(
                    R.layout.ad_unified,
                    this.itemView as ViewGroup?,
                    false
                ) as NativeAdView)}

            }else{

                // The fallback path never reads native_ad_layout or native_ad_fallback_layout. An
                // unrecognised fallback_native_ad_layout also ends in ad_unified.
                adProvider = model.fallback_network
                if (model.fallback_native_ad_layout == "medium_left_image_1") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.ad_unified_new,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }
                else if (model.fallback_native_ad_layout == "notification_layout_1") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.item_native_admob_notifications,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }
                else if (model.fallback_native_ad_layout == "feed_card_layout") {
                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.ad_unified,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)
                }else{

                    adView = (LayoutInflater.from(context).inflate(
                        R.layout.ad_unified,
                        this.itemView as ViewGroup?,
                        false
                    ) as NativeAdView)

                }


            }

            var shouldShowAttribtuion = false

            // Only google_admanager has its own attribution rule. Every other provider string, fan
            // included, uses the google_admob native rule.
            if (adProvider == "google_admanager") {
                shouldShowAttribtuion =
                    AppConstants.shouldIShowAddAttribution("google_admanager", "native")

            } else {
                shouldShowAttribtuion =
                    AppConstants.shouldIShowAddAttribution("google_admob", "native")
            }

            // The item's container, which must exist in the item layout, takes the inflated
            // layout's declared height before any ad arrives, so the slot reserves its size.
            // adView.layoutParams is non-null here only because the layout was inflated against a
            // parent.
            val container = this.itemView.findViewById<LinearLayout>(R.id.container)
            val layoutParams = container.layoutParams
            layoutParams.height = adView!!.layoutParams.height
            Log.d("COLLECTION_NATIVE", "iht " + adView!!.layoutParams.height)

            container.setLayoutParams(layoutParams)



            // forNativeAd runs when an ad arrives. It binds the ad into the current adView, then
            // clears itemView and adds the filled view, replacing whatever the item held.
            val builder = AdLoader.Builder(context, adUnit)

                .forNativeAd { ad: NativeAd ->
                    Log.d("COLLECTION_NATIVE", "iht$adView")
                    populateNativeAdView(ad, adView!!, shouldShowAttribtuion)

                    // Show the ad.

                    (itemView as ViewGroup).removeAllViews()
                    (itemView as ViewGroup).addView(adView)

                }
                .withAdListener(object : com.google.android.gms.ads.AdListener() {
                    // On failure the whole item becomes GONE, and the error code and message are
                    // reported through AppController. The model's type is recorded as the ad type.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        itemView.visibility =View.GONE
                        AppController.getInstance()
                            .putAdFailureEvent("GoogleAdManagerNativePlacement", "google_admob", model.type, loadAdError.code.toString(), loadAdError.message)
                        Log.d("COLLECTION_NATIVE", "error " + loadAdError.message + " " + adUnit)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.d("COLLECTION_NATIVE", "loaded")
                    }
                })


                .build()

            // build ad request
            val adRequest = AdRequest.Builder().build()

            // Load an ad.
            builder.loadAd(adRequest)


        }

    }

    /**
     * A holder for fan native ads. view is the outer RelativeLayout. nativeAdLayout is the
     * NativeAdLayout that receives the chosen content layout and is then added back into view when
     * the ad loads.
     */
    class FanNativeAdViewHolder(
        var view: RelativeLayout,
        private val nativeAdLayout: NativeAdLayout,
        val context: Context
    ) : MainViewHolder(view) {
        private var adView: LinearLayout? = null

        /**
         * The request this holder currently owns. The callbacks compare against it by identity, so
         * results from an earlier request are ignored.
         */
        private var nativeAd: com.facebook.ads.NativeAd? = null


        /**
         * Layout choice: medium_left_image_1 maps to item_fan_native_medium, notification_layout_1
         * to item_fan_native_notification, and anything else to item_native_ad_layout_fan_one.
         * Some branches inflate against nativeAdLayout and some against itemView. Attach is false
         * in both cases, so only the type of the generated LayoutParams differs.
         */
        fun loadNativeAd(
            ad_unit_id: String,
            model: AdPlacementModel,
            notFallback: Boolean
        ) {


            // In the primary path, native_ad_fallback_layout is used only when native_ad_layout
            // matched none of the three names.
            if (notFallback) {
                if (model.native_ad_layout == "medium_left_image_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, nativeAdLayout, false) as LinearLayout)
                }else if (model.native_ad_layout == "notification_layout_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, nativeAdLayout, false) as LinearLayout)
                }else if (model.native_ad_layout == "feed_card_layout") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false) as LinearLayout)
                }else if (model.native_ad_fallback_layout == "medium_left_image_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, this.itemView as ViewGroup?, false) as LinearLayout)
                }
                else if (model.native_ad_fallback_layout == "notification_layout_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, this.itemView as ViewGroup?, false) as LinearLayout)
                }
                else if (model.native_ad_fallback_layout == "feed_card_layout") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false) as LinearLayout)
                }

                else{

                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, this.itemView as ViewGroup?, false) as LinearLayout)

                }

            } else {


                if (model.fallback_native_ad_layout == "medium_left_image_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, nativeAdLayout, false) as LinearLayout)
                }
                else if (model.fallback_native_ad_layout == "notification_layout_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, nativeAdLayout, false) as LinearLayout)
                }
                else if (model.fallback_native_ad_layout == "feed_card_layout") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false) as LinearLayout)
                }else{

                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, this.itemView as ViewGroup?, false) as LinearLayout)}

            }

            // The previous ad is destroyed before the field is replaced. Once the field points at
            // the new ad, callbacks from the old one fail the identity checks below.
            nativeAd?.destroy()
            view.visibility = View.VISIBLE
            nativeAd = com.facebook.ads.NativeAd(context, ad_unit_id)
            val nativeAdListener = object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad) {

                }

                // The view is hidden only if the failing ad is still the current request, so a
                // late error from an older request cannot hide a newer ad. The failure is reported
                // in every case.
                override fun onError(ad: Ad, adError: AdError) {
                    Log.d("COLLECTION_FAN_NATIVE", "error " + adError.errorMessage)
                    if (nativeAd === ad) view.visibility = View.GONE

                    AppController.getInstance()
                        .putAdFailureEvent("AdPlacementManager", "fan", "native", adError.errorCode.toString(), adError.errorMessage)

                }

                override fun onAdLoaded(ad: Ad) {

                    // Only inflate if the loaded ad is the instance this holder requested.
                    if (nativeAd == null || nativeAd !== ad) {
                        return
                    }

                    // Inflate Native Ad into Container
                    Log.d("COLLECTION_FAN_NATIVE", "iht")
                    // adView is read from the field when the callback runs. A newer load also
                    // replaces nativeAd, so the identity check above keeps a stale ad out of a
                    // newer layout.
                    inflateAd(nativeAd!!, adView)
                }

                override fun onAdClicked(ad: Ad) {}
                override fun onLoggingImpression(ad: Ad) {}
            }
            // Loading is asynchronous, and the listener above is the only path from the result to
            // the UI.
            nativeAd!!.loadAd(
                nativeAd!!.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build()
            )
        }

        /**
         * Rebuilds the item tree on each load: it clears view and nativeAdLayout, puts adView
         * inside nativeAdLayout, and adds nativeAdLayout back into view. adView must contain
         * ad_choices_container, the icon and media views, and the title, body, social, sponsored
         * and call-to-action views, because these are used without null checks. Only
         * ad_attribution is optional.
         */
        private fun inflateAd(nativeAd: com.facebook.ads.NativeAd, adView: LinearLayout?) {

            // Unregister last ad
            nativeAd.unregisterView()
            view.removeAllViews()
            nativeAdLayout.removeAllViews()
            nativeAdLayout.addView(adView)
            nativeAdLayout.visibility = View.VISIBLE
            // nativeAdLayout is reused across loads. Clearing view above detaches it when view is
            // its parent, which lets addView accept it again.
            view.addView(nativeAdLayout)

            val attr = adView?.findViewById<TextView>(R.id.ad_attribution)
            val shouldAttributionShow =
                AppConstants.shouldIShowAddAttribution("fan", "native")
            if (shouldAttributionShow) {
                attr?.visibility = View.VISIBLE
            } else {
                attr?.visibility = View.GONE
            }


            // Add the AdChoices icon
            val adChoicesContainer = adView!!.findViewById<LinearLayout>(R.id.ad_choices_container)
            // The AdChoices view is tied to this ad and to nativeAdLayout, and is placed at index
            // 0 of its emptied container.
            val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon = adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction =
                adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // INVISIBLE keeps the button's space when the ad has no call to action, so the card
            // height does not change.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            // Only the title and the call-to-action button are registered as clickable. The media
            // and icon views are passed to registerViewForInteraction as separate arguments.
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews
            )
        }
    }

    /**
     * Uses the same layouts, fan NativeAd and display steps as FanNativeAdViewHolder. The
     * differences are that it does not destroy a previous ad before starting a new one, its
     * onError hides the view whichever ad failed, and its inflateAd does not set an attribution
     * label.
     */
    class GoogleAdManagerAdViewHolder(
        var view: RelativeLayout,
        private val nativeAdLayout: NativeAdLayout,
        val context: Context
    ) : MainViewHolder(view) {
        private var adView: LinearLayout? = null

        private var nativeAd: com.facebook.ads.NativeAd? = null


        fun loadNativeAd(
            ad_unit_id: String,
            model: AdPlacementModel,
            notFallback: Boolean
        ) {


            // Layout selection matches FanNativeAdViewHolder. A primary layout name wins over
            // native_ad_fallback_layout, and an unmatched name ends in
            // item_native_ad_layout_fan_one.
            if (notFallback) {
                if (model.native_ad_layout == "medium_left_image_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, nativeAdLayout, false) as LinearLayout)
                }else if (model.native_ad_layout == "notification_layout_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, nativeAdLayout, false) as LinearLayout)
                }else if (model.native_ad_layout == "feed_card_layout") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false) as LinearLayout)
                }else if (model.native_ad_fallback_layout == "medium_left_image_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, this.itemView as ViewGroup?, false) as LinearLayout)
                }
                else if (model.native_ad_fallback_layout == "notification_layout_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, this.itemView as ViewGroup?, false) as LinearLayout)
                }
                else if (model.native_ad_fallback_layout == "feed_card_layout") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false) as LinearLayout)
                }

                else{

                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, this.itemView as ViewGroup?, false) as LinearLayout)

                }

            } else {


                if (model.fallback_native_ad_layout == "medium_left_image_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, nativeAdLayout, false) as LinearLayout)
                }
                else if (model.fallback_native_ad_layout == "notification_layout_1") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, nativeAdLayout, false) as LinearLayout)
                }
                else if (model.fallback_native_ad_layout == "feed_card_layout") {
                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false) as LinearLayout)
                }else{

                    adView =
                        (LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, this.itemView as ViewGroup?, false) as LinearLayout)}

            }

            // The field is replaced without destroying the earlier ad. The identity check in
            // onAdLoaded still keeps an earlier ad from being inflated.
            nativeAd = com.facebook.ads.NativeAd(context, ad_unit_id)
            val nativeAdListener = object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad) {

                }

                override fun onError(ad: Ad, adError: AdError) {
                    Log.d("COLLECTION_FAN_NATIVE", "error " + adError.errorMessage)
                    // The view is hidden on any error, including one from an earlier request on
                    // this holder.
                    view.visibility = View.GONE

                    AppController.getInstance()
                        .putAdFailureEvent("AdPlacementManager", "fan", "native", adError.errorCode.toString(), adError.errorMessage)

                }

                override fun onAdLoaded(ad: Ad) {

                    // Only inflate if the loaded ad is the instance this holder requested.
                    if (nativeAd == null || nativeAd !== ad) {
                        return
                    }

                    // Inflate Native Ad into Container
                    Log.d("COLLECTION_FAN_NATIVE", "iht")
                    inflateAd(nativeAd!!, adView)
                }

                override fun onAdClicked(ad: Ad) {}
                override fun onLoggingImpression(ad: Ad) {}
            }
            nativeAd!!.loadAd(
                nativeAd!!.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build()
            )
        }

        /**
         * The same layout rebuild and view binding as FanNativeAdViewHolder.inflateAd, minus the
         * attribution toggle. The same view ids are required, except ad_attribution, which is not
         * read here.
         */
        private fun inflateAd(nativeAd: com.facebook.ads.NativeAd, adView: LinearLayout?) {

            // Unregister last ad
            nativeAd.unregisterView()
            view.removeAllViews()
            nativeAdLayout.removeAllViews()
            nativeAdLayout.addView(adView)
            nativeAdLayout.visibility = View.VISIBLE
            view.addView(nativeAdLayout)


            // Add the AdChoices icon
            val adChoicesContainer = adView!!.findViewById<LinearLayout>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon = adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_icon)
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction =
                adView.findViewById<MaterialButton>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews
            )
        }
    }

    /**
     * Looks up ad_frame and ad_attribution once, at construction. Both ids must be present in the
     * item layout, because the properties are non-null.
     */
    class AdViewHolder(itemView: View,) : MainViewHolder(itemView) {

        var frameLayout: ViewGroup
        var ad_attribution: TextView
        init {
            frameLayout = itemView.findViewById<ViewGroup>(R.id.ad_frame)
            ad_attribution = itemView.findViewById<TextView>(R.id.ad_attribution)

        }

    }

    class internal

    class GoogleAdManagerNativeViewHolder(itemView: View) : MainViewHolder(itemView) {

    }

    /**
     * Builds its shell once, in init: ad_frame is emptied and a gdm_banner_ad_layout holding a
     * shimmer, banner_container and an attribution label is added. loadBannerAd later places a
     * fresh AdManagerAdView in banner_container and shows the shimmer.
     */
    class GoogleAdManagerBannerViewHolder(itemView: View) : MainViewHolder(itemView) {
        var adAttribution: TextView? = null
        var bannerContainer: FrameLayout? = null
        var shimmerFrameLayout: ShimmerFrameLayout? = null
        var frameLayout: ViewGroup? = null

        init {

            frameLayout = itemView.findViewById<ViewGroup>(R.id.ad_frame)
            frameLayout?.removeAllViews()
            // Inflated with no parent, so the root's layout attributes are ignored and the view
            // gets frameLayout's default LayoutParams when it is added.
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.gdm_banner_ad_layout, null)
            shimmerFrameLayout = view.findViewById<ShimmerFrameLayout>(R.id.layout_shimmer)
            bannerContainer = view.findViewById<FrameLayout>(R.id.banner_container)
            adAttribution = view.findViewById<TextView>(R.id.attribution)

            // The attribution label is set once, for the holder's lifetime, from the
            // google_admanager banner rule.
            val shouldAttributionShow = AppConstants.shouldIShowAddAttribution("google_admanager", "banner")

            if (shouldAttributionShow) {
                adAttribution!!.visibility = View.VISIBLE
            } else {
                adAttribution!!.visibility = View.GONE
            }

            frameLayout?.addView(view)

            val viewTreeObserver = bannerContainer?.viewTreeObserver
            // The listener stays registered and fires on every layout pass. It only ever hides the
            // shimmer. Showing the shimmer again is left to loadBannerAd.
            viewTreeObserver?.addOnGlobalLayoutListener {

                val width = bannerContainer?.width
                val height = bannerContainer?.height
                Log.d("status", "width :$width , height :$height")
                // Sizes are in pixels. For example, a container still at 0x0 keeps the shimmer,
                // while one at 1080x150 hides it.
                if (width!! > 10 && height!! > 10) {
                    // The banner has a real size, so the placeholder shimmer is hidden.
                    shimmerFrameLayout?.visibility = View.GONE
                }

            }

        }

        /**
         * Takes a template view, destroys it, and loads a new AdManagerAdView with the same unit
         * id and size into banner_container. The view passed in is never displayed itself. Each
         * call clears the container first, so a recycled holder shows only its latest banner.
         */
        fun loadBannerAd(adManagerAdView1: AdManagerAdView? = null) {

            adManagerAdView1?.destroy()

            val adManagerAdView = AdManagerAdView(itemView.context)
            adManagerAdView.adUnitId = adManagerAdView1?.adUnitId.toString()
            adManagerAdView.setAdSizes(adManagerAdView1?.adSize)

            bannerContainer?.removeAllViews()
            bannerContainer?.addView(adManagerAdView)

            val adRequest = AdManagerAdRequest.Builder().build()

            // The shimmer is shown before the request. The layout listener set up in init hides it
            // once the container measures more than 10 px in both directions.
            shimmerFrameLayout?.visibility = View.VISIBLE

            adManagerAdView.loadAd(adRequest)

            adManagerAdView.setAppEventListener { name, info ->
                Log.d("status", "s :$name, s2:$info")
            }

        }

    }

    /**
     * An Appnext designed native ad slot. The shimmer shows while loading, the content
     * ConstraintLayout appears only on success, and both are hidden on error.
     */
    class SuggestedAppViewHolder(itemView: View) : MainViewHolder(itemView) {
        lateinit var suggestedAdView: AppnextDesignedNativeAdView
        lateinit var suggAdShimmer: ShimmerFrameLayout
        lateinit var suggAdConstraint: ConstraintLayout
        lateinit var adTitle: TextView

        init {
            suggestedAdView = itemView.findViewById<AppnextDesignedNativeAdView>(R.id.suggested_ad_view)
            suggAdConstraint = itemView.findViewById<ConstraintLayout>(R.id.suggested_ad_constraint)
            suggAdShimmer = itemView.findViewById<ShimmerFrameLayout>(R.id.suggested_ad_shimmer)
            adTitle = itemView.findViewById<TextView>(R.id.suggested_ad_title)
        }

        /**
         * Declared after the init block, so it is initialised after adTitle is bound and captures
         * the title's original color list from the layout. loadSuggestedAd restores that color
         * whenever it is given a title.
         */
        private val titleColors = adTitle.textColors

        /**
         * appCount and adUnitId are passed straight to the Appnext load call. appTitle and
         * titleColor only affect the header text and the ad title color.
         */
        fun loadSuggestedAd(appCount:Int, appTitle: String?, adUnitId: String, titleColor: String?){
            suggAdShimmer.visibility = View.VISIBLE
            suggAdConstraint.visibility = View.GONE

            if (appTitle!=null && appTitle.isNotEmpty()){
                adTitle.text= appTitle
                adTitle.setTextColor(titleColors)
            }else{
                adTitle.text = ""
                // A null or empty title is cleared and drawn fully transparent, since the alpha in
                // the #AARRGGBB form is 00.
                adTitle.setTextColor(Color.parseColor("#00ffffff"))
            }

            // A titleColor that Color.parseColor cannot read is left unset and the load still
            // goes ahead.
            if (titleColor!=null && titleColor.isNotEmpty()){
                runCatching { Color.parseColor(titleColor) }.getOrNull()?.let { suggestedAdView.setTitleColor(it) }
            }


            // The callbacks switch between shimmer and content. The request is issued before the
            // log line that follows it, and the result arrives later.
            suggestedAdView.load(adUnitId, appCount, object : AppnextDesignedNativeAdViewCallbacks {
                override fun onAppnextAdsLoadedSuccessfully() {
                    suggAdShimmer.visibility = View.GONE
                    suggAdConstraint.visibility = View.VISIBLE
                    Utils.vlog("ad loaded successfully using ad id- $adUnitId")
                }

                override fun onAdClicked(appnextDesignedNativeAdData: AppnextDesignedNativeAdData) {
                    Utils.vlog(appnextDesignedNativeAdData.adTitle)
                }

                // On error, both the shimmer and the content are hidden, so the slot stays in the
                // list but blank. The failure is reported with a fixed code string because only
                // the message is taken from AppnextError.
                override fun onAppnextAdsError(error: AppnextError) {
                    suggAdShimmer.visibility = View.GONE
                    suggAdConstraint.visibility = View.GONE
                    Utils.vlog(error.errorMessage)
                    AppController.getInstance()
                        .putAdFailureEvent("suggestedAppViewHolder", "app_nxt", "suggested_app_ad", "noCodeAvailable", error.errorMessage)
                }
            })

            Utils.vlog("suggested ad load request using $adUnitId")
        }
    }

    /**
     * An open common base, so adapters can treat every holder in this file as one type.
     */
    open class MainViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * Builds one Taboola classic unit per load and puts it in taboola_cv. The unit from the
     * previous load is removed first, so a recycled holder never shows two units.
     */
    class TaboolaFeedViewHolder(itemView: View) : MainViewHolder(itemView) {
        private val ad_attr: TextView
        private val taboola_cv: ConstraintLayout
        val root: ConstraintLayout
        /**
         * Remembers the unit added by the previous load so that the next load can remove it.
         */
        private var taboolaUnit: View? = null

        init {
            ad_attr = itemView.findViewById<TextView>(R.id.ad_attribution)
            taboola_cv = itemView.findViewById<ConstraintLayout>(R.id.taboola_cv)
            // When the holder is created from a view that has no parent, rootView is itemView
            // itself. The item's root therefore has to be a ConstraintLayout, and its height is
            // changed below.
            root = itemView.rootView as ConstraintLayout
        }

        /**
         * Starts from built-in defaults for mode, placement, page URL, page type and placement
         * type. These are overridden field by field from the custom_arguments JSON, but only when
         * the provider is taboola and custom_arguments is not blank. isNative stays true unless
         * those arguments are present and the type is taboola_feed.
         */
        fun loadTaboolaAd(adPlacementModel: AdPlacementModel) {
            Utils.vlog("show addddddddddddddd")

            // Attribution follows the taboola native rule for the taboola_native type and the
            // taboola feed rule for every other type.
            val shouldAttributionShow =
                if (adPlacementModel.type == "taboola_native") AppConstants.shouldIShowAddAttribution(
                    "taboola", "native"
                )
                else {
                    AppConstants.shouldIShowAddAttribution("taboola", "feed")
                }


            if (shouldAttributionShow) {
                Utils.vlog("hide")
                ad_attr.visibility = View.VISIBLE
            } else {
                ad_attr.visibility = View.GONE
            }

            itemView.visibility = View.VISIBLE
            // Screen width in dp, minus 30 dp. For example, a 1080 px screen at density 3 gives
            // 360 − 30 = 330.
            var width =
                ((getScreenWidth() / itemView.context.resources.displayMetrics.density)).toInt()
            width -= 30

            var td_mode = "thumbnails-m"
            var td_placement = "Mid Article Thumbnails"
            var td_url = "https://www.sample-site.example/"
            var td_page_type = "article"
            var td_feed_count: Int? = null
            var td_placement_type = 0

            var isNative = true

            if (adPlacementModel.ad_provider == "taboola") {

                if (adPlacementModel.custom_arguments?.isNotBlank() == true) {
                    isNative = adPlacementModel.type != "taboola_feed"
                    var cred: TaboolaAdCred? = null
                    // A custom_arguments string that fails to parse is logged, and every default
                    // stays in place.
                    try {
                        cred = Gson().fromJson(
                            adPlacementModel.custom_arguments, TaboolaAdCred::class.java
                        )

                        Utils.vlog(cred.tb_feed_count)

                    } catch (e: Exception) {
                        Utils.vlog(e)
                    }

                    Utils.vlog("5555 $cred")

                    // Each credential field replaces its default only when it is non-null, so a
                    // partial JSON object keeps the defaults for the fields it omits.
                    if (cred != null) {
                        cred.tb_mode?.let {
                            td_mode = it
                        }
                        cred.tb_placement?.let {
                            td_placement = it
                        }
                        cred.tb_url?.let {
                            td_url = it
                        }
                        cred.tb_page_type?.let {
                            td_page_type = it
                        }
                        cred.tb_feed_count?.let {
                            td_feed_count = it.toInt()
                        }
                        cred.tb_placement_type?.let {
                            td_placement_type = it.toInt()
                        }

                    }
                }
            }


            val classicPage =
                Taboola.getClassicPage(
                    td_url, td_page_type
                )

            val pubListener = object : TBLClassicListener() {}

            val mainpage = classicPage.build(
                itemView.context, td_placement, td_mode, td_placement_type, pubListener
            )

            // A feed with a count gets a fixed height. For example, width 330 and count 3 give
            // (int)(0.893 × 330 × 3) = 884, plus 7 is 891 dp, and at density 3 that is 2673 px. A
            // feed with no count, or a count of 0, is two display heights tall and intercepts
            // scrolling.
            if (!isNative){
                if (td_feed_count != null && td_feed_count != 0) {
                    Utils.vlog("tblad feed count $td_feed_count")
                    mainpage.setAutoResizeHeight(false)
                    mainpage.setInterceptScroll(false)

                    // Feed height in dp converted to px.
                    root.layoutParams.height =
                        (((TABOOLA_WIDTH_HEIGHT_RATIO * width * td_feed_count!!).toInt() + AD_ATTRIBUTION_HEIGHT) *
                                mainpage.context.resources.displayMetrics.density).toInt()

                } else {
                    Utils.vlog("tblad feed")
                    mainpage.setInterceptScroll(true)
                    root.layoutParams.height =
                        TBLSdkDetailsHelper.getDisplayHeight(itemView.context) * 2
                    mainpage.setAutoResizeHeight(false)
                }
            }
            else{
                // Native units wrap their content and let the SDK resize the height, and they do
                // not take over scrolling from the list.
                Utils.vlog("tblad native")
                root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mainpage.setAutoResizeHeight(true)
                mainpage.setInterceptScroll(false)

            }

            // Content is fetched before the unit is attached. The previous unit is removed first,
            // so taboola_cv holds only the newest one.
            mainpage.fetchContent()
            taboolaUnit?.let { taboola_cv.removeView(it) }
            taboola_cv.addView(mainpage)
            taboolaUnit = mainpage

        }


        /**
         * Resources.getSystem() reads the system display metrics rather than the item's context,
         * so the result is the full screen width in pixels.
         */
        private fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }



    }

    class BannerStickyAdPlacement

    /**
     * Holds a native type and a unit id until an adapter binds the slot. loadaNativeAd fills an
     * item's ad_frame with a TemplateView. The other two methods hand the unit to holders in other
     * adapters.
     */
    class GoogleAdManagerNativePlacement(var type: String, var adUnit: String) {

        fun loadaNativeAd(itemView: View) {
            val adFrame = itemView.findViewById<ViewGroup>(R.id.ad_frame)
            adFrame?.removeAllViews()

            // native, medium_left_image_1 and unknown types use gdm_native_medium, and only
            // feed_card_layout_small uses gdm_native_small. Placements built by this manager
            // always have the type native, so they get the medium layout.
            val layoutId = when (type) {
                "native", "medium_left_image_1" -> R.layout.gdm_native_medium
                "feed_card_layout_small" -> R.layout.gdm_native_small
                else -> R.layout.gdm_native_medium
            }

            // Inflated with no parent and then added to ad_frame, which has just been emptied, so
            // repeated binds leave only one layout in the frame.
            val view = LayoutInflater.from(itemView.context).inflate(layoutId, null)
            val shimmerFrameLayout = view.findViewById<ShimmerFrameLayout>(R.id.layout_shimmer)
            val templateView = view.findViewById<TemplateView>(R.id.my_template)

            adFrame?.addView(view)

            val shouldShowAtt = AppConstants.shouldIShowAddAttribution("google_admanager", "native")

            // On load, the shimmer is hidden and the template is shown. On failure, the shimmer
            // stays and only a failure event and a log line are produced.
            val adLoader = AdLoader.Builder(itemView.context, adUnit)
                .withAdListener(object : com.google.android.gms.ads.AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        Log.d("status", "onAdClosed")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        AppController.getInstance()
                            .putAdFailureEvent("GoogleAdManagerNativePlacement", "google_admanager", this@GoogleAdManagerNativePlacement.type, loadAdError.code.toString(), loadAdError.message)
                        Log.d("status", "onAdFailedToLoad")
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Log.d("status", "onAdOpened")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.d("status", "onAdLoaded")
                        if (shimmerFrameLayout != null && shimmerFrameLayout.visibility == View.VISIBLE) {
                            shimmerFrameLayout.visibility = View.GONE
                        }
                        if (templateView?.visibility != View.VISIBLE) {
                            templateView?.visibility = View.VISIBLE
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.d("status", "onAdClicked")
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.d("status", "onAdImpression")
                    }
                })
                .forNativeAd { nativeAd: NativeAd ->
                    val styles = NativeTemplateStyle.Builder().build()
                    // Looks the template up again in this inflated view and passes the attribution
                    // flag that was computed before the request started.
                    val template = view.findViewById<TemplateView>(R.id.my_template)
                    template.setStyles(styles)
                    template.setNativeAd(nativeAd, shouldShowAtt)
                }
                .build()

            // Uses an Ad Manager request, matching an Ad Manager unit id, rather than a plain
            // AdRequest.
            val adRequest = AdManagerAdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }

        /**
         * Passes this placement's adUnit to the search carousel holder, which does the loading.
         * fallBack is forwarded unchanged.
         */
        fun loadaNativeAd2(
            context: Context,
            searchCraousalNativeAds: SearchCarouselAdapter.NativeAdViewPlaceHolder,
            model: AdPlacementModel,
            searchCarouselAdapter: SearchCarouselAdapter,
            fallBack: Boolean
        ) {
            searchCraousalNativeAds.loadNativeAd(context, adUnit, model, searchCarouselAdapter, fallBack)
        }

        /**
         * Passes this placement's adUnit to the quiz adapter's Google native holder. notFallback
         * is forwarded unchanged, and this method does no loading of its own.
         */
        fun loadNativeAdForSearchResultPage(
            context: Context,
            holder: QuizAdapter.GoogleNativeAdViewPlaceHolder,
            model: AdPlacementModel,
            quizAdapter: QuizAdapter,
            notFallback: Boolean
        ) {
            holder.loadNativeAd(context, adUnit, model, quizAdapter, notFallback)
        }
    }

}
