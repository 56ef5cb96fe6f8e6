/*
 * Loads a sticky banner ad from one of four ad SDKs into views supplied by the caller, and shows
 * or hides an attribution label for each network. A caller gets a placement's stored config from
 * getModel and passes that model, with the host views, to the loader for its network. Each loader
 * builds a new ad view, puts it in the host container, starts the request and handles callbacks.
 * When the ad loads, the callbacks show the host and the outer layout; when it fails, they hide
 * the outer layout and report a failure event to AppController. The only state the loaders share
 * is the context, which builds the views and measures the window.
 */
package app.com.brochill

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.AppController

import com.appnext.banners.BannerAdRequest
import com.appnext.banners.BannerView
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson

import org.jetbrains.anko.windowManager

class StickyAdPlacement(con: Context) {

    /**
     * Used to build every ad view and, in getAdSize, to reach the window manager, so it must be a
     * Context that can report the window the banner spans.
     */
    var context = con
    var TAG = "StickyAd"


    /**
     * The passed mAdManagerAdView is only a parent here: it is cleared and given a newly built
     * AdManagerAdView, so calling this again replaces the banner instead of adding a second one.
     */
    fun loadGoogleAdManger(
        model: AdPlacementModel,
        mAdManagerAdView: AdManagerAdView,
        adLayout: FrameLayout,
        adTag: TextView
    ) {
        val adView = AdManagerAdView(context)
        adView!!.adUnitId = model.ad_unit_id
        // Only the type "adaptive_banner" gets a width-matched size from getAdSize; any other
        // type, including null, falls back to the fixed 320x50 dp BANNER size.
        if (model.type != null && model.type == "adaptive_banner")
            adView!!.setAdSizes(getAdSize())
        else
            adView!!.setAdSizes(AdSize.BANNER)

        mAdManagerAdView.removeAllViews()
        mAdManagerAdView.addView(adView)
        val adRequestGM = AdManagerAdRequest.Builder().build()
        adView!!.removeAllViews()
        adView.loadAd(adRequestGM)
        //add attribution
        val shouldShow = AppConstants.shouldIShowAddAttribution("google_admanager", "banner");
        if (shouldShow)
            adTag.visibility = View.VISIBLE
        else
            adTag.visibility = View.GONE
        adView!!.adListener = object : AdListener() {
            // Hiding adLayout collapses the whole sticky slot, attribution label included, so no
            // empty bar stays on screen; the SDK's numeric error code is reported as a string.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                adLayout.visibility = View.GONE
                AppController.getInstance().putAdFailureEvent("StickyAdPlacement", "google_admanager",
                    "sticky_ad", loadAdError.code.toString(), loadAdError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                if (mAdManagerAdView != null) {
                    // Both views are shown because a failure in an earlier load hides adLayout,
                    // and the host may start out hidden.
                    mAdManagerAdView.visibility = View.VISIBLE
                    adLayout.visibility = View.VISIBLE
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Log.d(TAG, "GoogleManager Clicked ")
            }
        }
    }

    /**
     * adLayout must contain a TextView with id sticky_ad_attribution; if it doesn't, the lookup
     * gives null and assigning it to the non-null TextView throws.
     */
    fun loadGoogleMob(model: AdPlacementModel, mAdView: AdView, adLayout: FrameLayout) {
        val adTag: TextView = adLayout!!.findViewById(R.id.sticky_ad_attribution)
        val shouldShow = AppConstants.shouldIShowAddAttribution("google_admob", "banner");
        if (shouldShow)
            adTag.visibility = View.VISIBLE
        else
            adTag.visibility = View.GONE
        val adView = AdView(context)
        adView.removeAllViews()
        // Same size rule as the Ad Manager path: adaptive width only for "adaptive_banner",
        // otherwise the standard banner.
        if (model.type != null && model.type == "adaptive_banner")
            adView.adSize = getAdSize()
        else
            adView.adSize = AdSize.BANNER
        adView!!.adUnitId = model.ad_unit_id

        //load google mob add
        mAdView.removeAllViews()
        // The host is cleared first, so it holds at most one banner at a time.
        mAdView!!.addView(adView)
        val adRequestGM = AdRequest.Builder().build()

        adView.loadAd(adRequestGM)

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                adLayout.visibility = View.GONE
                AppController.getInstance().putAdFailureEvent("StickyAdPlacement", "google_admob", "sticky_ad",
                    loadAdError.code.toString(), loadAdError.message)
                Log.e(TAG, "GoogleMob failed error =" + loadAdError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                if (mAdView != null) {
                    mAdView.visibility = View.VISIBLE
                    adLayout.visibility = View.VISIBLE
                    Log.d(TAG, "GoogleMob loaded adunitId = " + model.ad_unit_id)
                }
            }
        }
    }

    /**
     * The Audience Network banner always uses the fixed 50 dp height, whatever the model's type
     * says; the label lookup has the same precondition on adLayout as the other loaders.
     */
    fun loadFaceBookBanners(
        model: AdPlacementModel,
        adContainer: LinearLayout,
        adLayout: FrameLayout
    ) {
        val adView = com.facebook.ads.AdView(context, model.ad_unit_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
        val adTag: TextView = adLayout!!.findViewById(R.id.sticky_ad_attribution)
        val shouldShow = AppConstants.shouldIShowAddAttribution("fan", "banner");
        if (shouldShow)
            adTag.visibility = View.VISIBLE
        else
            adTag.visibility = View.GONE
        adView.removeAllViews()
        // Add the ad view to your activity layout
        adView.removeAllViews()
        adContainer!!.removeAllViews()
        adContainer!!.addView(adView)

        // The listener is handed to the load config rather than set on the view; click and
        // impression callbacks do nothing.
        val adListener: com.facebook.ads.AdListener = object : com.facebook.ads.AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                adLayout.visibility = View.GONE
                AppController.getInstance().putAdFailureEvent("STICKYADPLACEMENT", "fan",
                    "sticky_ad", adError.errorCode.toString(), adError.errorMessage
                )
                Log.d(TAG, "FAN fail to loaded  error = ${adError.errorMessage} adunit = ${model.ad_unit_id}")
            }

            override fun onAdLoaded(ad: Ad) {
                // Ad loaded callback
                adContainer.visibility = View.VISIBLE
                adLayout.visibility = View.VISIBLE
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        }

        // The request starts only after the container holds the view, so the view is already
        // attached when loading begins.
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())
    }

    /**
     * Each known slot key is also the preferences key holding that slot's JSON. A model is
     * returned only when adProvider equals one of the five keys and that key's stored JSON parses
     * to non-null. For example, "FOO" always gives null, and "VIDEO_COVER_STICKY_ADSLOT" with no
     * stored value also gives null. Malformed JSON makes Gson throw, and nothing here catches it.
     * The returned object is a second, separate parse of the same string.
     */
    fun getModel(adProvider: String): AdPlacementModel? {
        if (Gson().fromJson(
                AppPreferences.getInstance().getString("HOME_BOTTOM_NAV_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            ) != null && adProvider == "HOME_BOTTOM_NAV_STICKY_ADSLOT"
        ) {
            return Gson().fromJson(
                AppPreferences.getInstance().getString("HOME_BOTTOM_NAV_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            )
        } else if (Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("SEARCH_BOTTOM_NAV_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            ) != null && adProvider == "SEARCH_BOTTOM_NAV_STICKY_ADSLOT"
        ) {
            return Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("SEARCH_BOTTOM_NAV_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            )
        } else if (Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("PROFILE_BOTTOM_NAV_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            ) != null && adProvider == "PROFILE_BOTTOM_NAV_STICKY_ADSLOT"
        ) {
            return Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("PROFILE_BOTTOM_NAV_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            )
        } else if (Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("VIDEO_COVER_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            ) != null && adProvider == "VIDEO_COVER_STICKY_ADSLOT"
        ) {
            return Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("VIDEO_COVER_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            )
        } else if (Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("COLLECTION_BOTTOM_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            ) != null && adProvider == "COLLECTION_BOTTOM_STICKY_ADSLOT"
        ) {
            return Gson().fromJson(
                AppPreferences.getInstance()
                    .getString("COLLECTION_BOTTOM_STICKY_ADSLOT"),
                AdPlacementModel::class.java
            )
        } else {
            // Reached when the key is unknown or its stored value parses to null; callers must
            // treat null as "no sticky ad for this slot".
            return null
        }

    }

    /**
     * Initializes the SDK with the context before building anything. The placement id and size are
     * set on a newly built BannerView, but the request and listener are applied to the caller's
     * bannerView.
     */
    fun loadAppNextBanners(
        model: AdPlacementModel,
        bannerView: BannerView,
        adLayout: FrameLayout
    ) {
        val adTag: TextView = adLayout!!.findViewById(R.id.sticky_ad_attribution)
        val shouldShow = AppConstants.shouldIShowAddAttribution("app_next", "banner");
        if (shouldShow)
            adTag.visibility = View.VISIBLE
        else
            adTag.visibility = View.GONE
        com.appnext.base.Appnext.init(context)
        val adView = com.appnext.banners.BannerView(context)
        adView.removeAllViews()
        adView.setPlacementId(model.ad_unit_id)
        adView.setBannerSize(com.appnext.banners.BannerSize.BANNER);
        val adRequest = BannerAdRequest()
        bannerView.loadAd(adRequest)
        bannerView.setBannerListener(object : com.appnext.banners.BannerListener() {
            override fun onAdLoaded(id: String?, creativeType: AppnextAdCreativeType?) {
                super.onAdLoaded(id, creativeType)
                if (bannerView != null) {
                    bannerView.visibility = View.VISIBLE
                    adLayout.visibility = View.VISIBLE
                }
            }

            override fun onError(error: AppnextError) {
                adLayout.visibility = View.GONE
                // The error callback gives no numeric code here, so a fixed text is sent as the
                // code along with the SDK message.
                AppController.getInstance().putAdFailureEvent("LoadAppNextBanners", "app_nxt", "sticky_ad", "noCoodeAvailable", error.errorMessage)
                super.onError(error)
            }
        })
    }


    /**
     * Turns the window width from pixels into dp by dividing by density, truncates it, and asks
     * for an anchored adaptive size for the current orientation. Example: 1080 px at density 2.625
     * gives 411.43, which becomes 411 dp.
     */
    private fun getAdSize(): AdSize {
        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = outMetrics.widthPixels.toFloat()

        // On Android 11 (API R) and up, the bounds of the current window replace the display
        // width, so the ad follows the app window, for instance in multi-window mode, rather than
        // the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = context.windowManager.getCurrentWindowMetrics()
            adWidthPixels = windowMetrics.bounds.width().toFloat()
        }
        // toInt truncates toward zero, so the requested width never exceeds the real width.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
