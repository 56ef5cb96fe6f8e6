/*
 * Shows one ad inside a given parent view, driven by a placement stored as JSON in AppPreferences
 * under a caller-supplied key. showAd parses that JSON into an AdPlacementModel and asks
 * AdPlacementManager to map it to an ad object, then dispatches on that object's type or on marker
 * strings. Banner branches place a banner view into a wrapper layout. Native branches inflate a
 * layout picked from the model's layout fields and start an asynchronous load whose callbacks
 * later fill the wrapper or collapse it. The wrapper is attached to the parent before any load
 * completes, so those callbacks change a view that is already on screen. The class keeps no
 * mutable state; its fields are only layout resource IDs.
 */
package app.com.brochill.ads

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.com.brochill.R
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.isFallbackAdMob
import app.com.brochill.ads.models.isFallbackFAN
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.util.AppController
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import java.util.ArrayList

/**
 * Stateless holder for the layout IDs used by showAd; every call depends only on its arguments and
 * the preference stored under the key.
 */
class DynamicAdManager() {
    /**
     * Wrapper layouts. The two banner wrappers provide an ad_frame for the banner. The unified
     * placeholder provides a shimmer and a container that is sized before load. The FAN container
     * receives a NativeAdLayout once a FAN ad loads.
     */
    val item_banner_ad_dynamic =  R.layout.item_banner_ad_dynamic_2
    val ad_unified_place_holder = R.layout.ad_unified_place_holder_dynamic
    val banner_google_ad_manager = R.layout.banner_google_ad_manager_dynamic
    val gdm_banner_ad_layout = R.layout.gdm_banner_ad_layout_dynamic
    /**
     * Ad Manager native shells, each with layout_shimmer and a TemplateView with id my_template.
     * The Ad Manager native branch picks the small shell only for type feed_card_layout_small.
     */
    val gdm_native_medium = R.layout.gdm_native_medium_layout
    val gdm_native_small = R.layout.gdm_native_small_dynamic
    val item_fan_native_container = R.layout.item_fan_native_container_dynamic
    val item_fan_native_ad = R.layout.item_fan_native_ad_dynamic

    //Admob Native Ad placement
    val AD_MOB_FEED_CARD_LAYOUT_1 = R.layout.ad_unified_dynamic
    /**
     * Each AdMob native layout must inflate to a NativeAdView, because every inflate of these IDs
     * below is cast to that type before populateNativeAdView fills it.
     */
    val AD_MOB_NOTIFICATIONS_LAYOUT_1 = R.layout.item_native_admob_notifications_dynamic
    val AD_MOB_MEDIUM_LEFT_IMAGE_1 = R.layout.ad_unified_new_dynamic

    //Fan Native Ad placement
    val FAN_FEED_CARD_LAYOUT_1 = R.layout.item_native_ad_layout_fan_one_dynamic
    /**
     * Each FAN native layout must inflate to a LinearLayout. It must contain ad_choices_container,
     * ad_attribution and the native_ad_* views that onAdLoaded looks up.
     */
    val FAN_NOTIFICATIONS_LAYOUT_1 = R.layout.item_fan_native_notification_dynamic
    val FAN_MEDIUM_LEFT_IMAGE_1 = R.layout.item_fan_native_medium_dynamic

    //Taboola Ad placement
    val TABOOLA_LAYOUT = R.layout.taboola_ad_layout
    /**
     * Replaces all children of parent with at most one ad item built from the stored placement. If
     * parsing yields no model, or AdPlacementManager maps the model to null, parent is left
     * exactly as it was. Once a model exists, context is dereferenced with !!. Native branches
     * return after starting a load; their results arrive later through callbacks that capture
     * bottomAdItem and adModel.
     */
    fun showAd(context: Activity?, parent: ViewGroup, key: String?) {
        // A fresh Gson parses whatever string is stored under key. With Gson, a null or empty
        // string yields null rather than throwing.
        val adModel = Gson().fromJson<AdPlacementModel>(
            AppPreferences.getInstance().getString(key),
            AdPlacementModel::class.java
        )
        // The single item that ends up in parent. Callbacks capture this var and read it after
        // showAd has returned, when the load finishes.
        var bottomAdItem: View? = null
        Log.d("DynamicAd","ad start to load =${adModel?.ad_provider}")
        // The returned object selects the branch: some branches match by runtime type, others by
        // equality with a marker string. An object that matches no branch leaves bottomAdItem
        // null, so parent is only cleared.
        val ad = if(adModel != null) AdPlacementManager(context!!).getInFeedAdPlacementFromModel(adModel) else null
        if (ad != null) {
        when (ad) {

            is AdView -> {
                // AdMob banner branch: the AdView returned by the manager is moved into the
                // wrapper's ad_frame, and no load request is issued here. The wrapper is inflated
                // with a null root, so layout_* attributes on its root are not applied until
                // addView gives it default params.
                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admob", "banner")
                bottomAdItem = LayoutInflater.from(context).inflate(item_banner_ad_dynamic, null, false)
                if (shouldShowAddAttribution) bottomAdItem.findViewById<TextView>(R.id.ad_attribution).visibility = View.VISIBLE else bottomAdItem.findViewById<TextView>(R.id.ad_attribution).visibility = View.GONE
                val adFrame = bottomAdItem.findViewById<FrameLayout>(R.id.ad_frame)
                // The wrapper's header is always hidden for this branch, whatever the attribution
                // flag says.
                bottomAdItem.findViewById<LinearLayout>(R.id.header).visibility = View.GONE
                adFrame.removeAllViews()
                val adView = ad as AdView
                // A View can have only one parent, and addView throws if the view already has one.
                // The banner is therefore detached from any holder it was placed in by an earlier
                // call.
                if (adView.parent != null) {
                    (adView.parent as ViewGroup).removeView(ad as View)
                }
                adFrame.addView(ad as View)
            }
            is app.com.brochill.ads.models.TaboolaAdData ->{
                // Inflated against parent so its layout params come from parent's type, but not
                // attached yet; attaching happens at the end of showAd.
                bottomAdItem  = LayoutInflater.from(parent.context)
                    .inflate(TABOOLA_LAYOUT, parent, false)
                // The view holder starts the Taboola load using the placement model carried inside
                // TaboolaAdData.
                val vh = AdPlacementManager.TaboolaFeedViewHolder(bottomAdItem)
                vh.loadTaboolaAd(ad.placementModel)
            }
            "NATIVE_PLACE_HOLDER" -> {
                // AdMob native placeholder using the primary ad_unit_id. The shimmer is set GONE
                // before the load starts, so only the sized container holds the slot while the ad
                // is fetched.
                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admob", "native")
                bottomAdItem  = LayoutInflater.from(parent.context)
                    .inflate(ad_unified_place_holder, parent, false)
               bottomAdItem.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).visibility = View.GONE
                // Layout choice. For a model that is not an AdMob fallback, native_ad_layout is
                // tried first, then native_ad_fallback_layout, and anything unmatched gives the
                // feed card. For a fallback model only fallback_native_ad_layout counts. Example:
                // native_ad_layout unknown and native_ad_fallback_layout medium_left_image_1 gives
                // the medium left image layout. Inflating against bottomAdItem with attachToRoot
                // false only supplies layout params.
                val adView  = when {
                    !adModel.isFallbackAdMob() -> {
                        when {
                            "medium_left_image_1" == adModel.native_ad_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_MEDIUM_LEFT_IMAGE_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            "notification_layout_1" == adModel.native_ad_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_NOTIFICATIONS_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            "feed_card_layout" == adModel.native_ad_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            "medium_left_image_1" == adModel.native_ad_fallback_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_MEDIUM_LEFT_IMAGE_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            "notification_layout_1" == adModel.native_ad_fallback_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_NOTIFICATIONS_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            else -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                        }
                    }
                    else -> {
                        when {
                            "medium_left_image_1" == adModel.fallback_native_ad_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_MEDIUM_LEFT_IMAGE_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            "notification_layout_1" == adModel.fallback_native_ad_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_NOTIFICATIONS_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            "feed_card_layout" == adModel.fallback_native_ad_layout -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                            else -> {
                                LayoutInflater.from(context)
                                    .inflate(AD_MOB_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                            }
                        }
                    }

                }
                // The container takes the chosen ad layout's height, so the slot is sized before
                // the ad arrives. A layout height that resolves to 250px gives a 250px container.
                // match_parent and wrap_content arrive as the constants -1 and -2 and keep that
                // meaning.
                val ly = bottomAdItem.findViewById<LinearLayout>(R.id.container)
                val params = ly.layoutParams
                params.height = adView.layoutParams.height
                Log.d("DynamicAd","iht ${adView.layoutParams.height}")
                ly.layoutParams = params
                val adLoader: AdLoader?
                adLoader = when {
                    context != null -> {
                        // Loader for the primary unit. On success the ad is bound to adView. The
                        // placeholder's children, including the sized container, are then replaced
                        // by adView alone, so the final height is the ad layout's own.
                        AdLoader.Builder(context, adModel.ad_unit_id)
                            .forNativeAd { nativeAd ->
                                Log.d("DynamicAd", "iht$adView")
                                AdPlacementManager.populateNativeAdView(nativeAd, adView, shouldShowAddAttribution)
                                (bottomAdItem as ViewGroup).removeAllViews()
                                (bottomAdItem as ViewGroup).addView(adView)
                            }
                            .withAdListener(object : AdListener() {
                                // On failure the event is recorded under google_admob and native,
                                // and the whole item is set GONE. The slot collapses instead of
                                // keeping an empty, sized placeholder.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    super.onAdFailedToLoad(loadAdError)
                                    AppController.getInstance().putAdFailureEvent("DynamicAdManager", "google_admob", "native", loadAdError.code.toString(), loadAdError.message)
                                    (bottomAdItem as ViewGroup).visibility = View.GONE
                                    Log.d("DynamicAd", "error ${loadAdError.message} ${adModel.ad_unit_id}")
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    Log.d("DynamicAd", "loaded")
                                }
                            })
                            .build()
                    }
                    else -> {
                        null
                    }
                }

                // With a null loader no request is made and the placeholder stays as inflated.
                adLoader?.loadAd(AdRequest.Builder().build())
            }
            "NATIVE_PLACE_HOLDER_fallback" -> {
                // Same flow as the primary placeholder, with two differences. The layout comes
                // only from fallback_native_ad_layout (feed card when unmatched) and the unit is
                // fallback_unit_id. The shimmer keeps whatever visibility the placeholder layout
                // gives it.
                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admob", "native")
                bottomAdItem  = LayoutInflater.from(parent.context)
                    .inflate(ad_unified_place_holder, parent, false)
                val adView  = when {
                        "medium_left_image_1" == adModel.fallback_native_ad_layout -> {
                            LayoutInflater.from(context)
                                .inflate(AD_MOB_MEDIUM_LEFT_IMAGE_1, bottomAdItem as ViewGroup, false) as NativeAdView
                        }
                        "notification_layout_1" == adModel.fallback_native_ad_layout -> {
                            LayoutInflater.from(context)
                                .inflate(AD_MOB_NOTIFICATIONS_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                        }
                        "feed_card_layout" == adModel.fallback_native_ad_layout -> {
                            LayoutInflater.from(context)
                                .inflate(AD_MOB_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                        }
                        else -> {
                            LayoutInflater.from(context)
                                .inflate(AD_MOB_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as NativeAdView
                        }
                    }

                // As in the primary branch, the container reserves the chosen layout's height
                // until the loaded ad replaces it.
                val ly = bottomAdItem.findViewById<LinearLayout>(R.id.container)
                val params = ly?.layoutParams
                params?.height = adView.layoutParams.height
                Log.d("DynamicAd","iht ${adView.layoutParams.height}")
                ly.layoutParams = params
                val adLoader: AdLoader?
                adLoader = when {
                    context != null -> {
                        // Success binds the ad and swaps the placeholder's children for adView,
                        // exactly as with the primary unit.
                        AdLoader.Builder(context, adModel.fallback_unit_id)
                            .forNativeAd { nativeAd ->
                                Log.d("DynamicAd", "iht$adView")
                                AdPlacementManager.populateNativeAdView(nativeAd, adView, shouldShowAddAttribution)
                                (bottomAdItem as ViewGroup).removeAllViews()
                                (bottomAdItem as ViewGroup).addView(adView)
                            }
                            .withAdListener(object : AdListener() {
                                // Failure collapses the item and records the event, so a missing
                                // fallback ad leaves no empty space.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    super.onAdFailedToLoad(loadAdError)
                                    (bottomAdItem as ViewGroup).visibility = View.GONE
                                    AppController.getInstance().putAdFailureEvent("DynamicAdManager", "google_admob", "native", loadAdError.code.toString(), loadAdError.message)
                                    Log.d("DynamicAd", "error ${loadAdError.message} ${adModel.fallback_unit_id}")
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    Log.d("DynamicAd", "loaded")
                                }
                            })
                            .build()
                    }
                    else -> {
                        null
                    }
                }

                adLoader?.loadAd(AdRequest.Builder().build())

            }
            is AdManagerAdView -> {
                // Ad Manager banner branch. A new AdManagerAdView is built from the returned
                // view's unit id and sizes, and only that new view is attached and loaded; the
                // returned view itself is never added to the hierarchy.
                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admanager", "banner")
                bottomAdItem = LayoutInflater.from(parent.context)
                    .inflate(banner_google_ad_manager, parent, false)
                // The inner banner layout is inflated with a null root and added to ad_frame. It
                // therefore gets ad_frame's default layout params rather than those declared on
                // its own root.
                val ad_view = LayoutInflater.from(parent.context).inflate(gdm_banner_ad_layout, null)
                val adFrame = bottomAdItem.findViewById<FrameLayout>(R.id.ad_frame)
                adFrame.removeAllViews()
                adFrame.addView(ad_view)
                val attribution = ad_view.findViewById<TextView>(R.id.attribution)
                if (shouldShowAddAttribution) attribution.visibility = View.VISIBLE else attribution.visibility = View.GONE
                val shimmer = ad_view.findViewById<ShimmerFrameLayout>(R.id.layout_shimmer)
                // INVISIBLE hides the shimmer but keeps its space in layout. Only the global
                // layout listener below turns it GONE, which frees that space.
                shimmer.visibility = View.INVISIBLE
                val bannerContainer = ad_view.findViewById<FrameLayout>(R.id.banner_container)

                // The shimmer is hidden for good once the banner container is laid out larger than
                // 10px in both directions. A 320x50 container hides it; 0x0 before load does not.
                // The listener is removed once the shimmer has been hidden.
                bannerContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val width = bannerContainer.width
                        val height = bannerContainer.height
                        Log.d("status", "width :$width height :$height")
                        if (width > 10 && height > 10) {
                            shimmer.visibility = View.GONE
                            bannerContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
                val adView = AdManagerAdView(parent.context)
                // The source view's adSizes can be null. Sizes are copied only when present, and
                // copyOf hands setAdSizes a separate array spread as varargs.
                adView.adUnitId = (ad as AdManagerAdView).adUnitId
                val adsize = ad.adSizes
                if (adsize != null) {
                    adView.setAdSizes(*adsize.copyOf())
                }

                // bannerContainer is cleared so the new view is its only child. That view's size
                // is what the layout listener ends up measuring through the container.
                bannerContainer.removeAllViews()
                bannerContainer.addView(adView)
                val adRequest = AdManagerAdRequest.Builder().build()
                // Reset to INVISIBLE just before the request, so the listener remains the only
                // step that moves the shimmer to GONE.
                shimmer.visibility = View.INVISIBLE

                adView.loadAd(adRequest)
                // App events sent by the creative are only logged, with their name and data.
                adView.setAppEventListener { s: String, s1: String -> Log.d("status", "s :$s s2:$s1") }
            }
            is AdPlacementManager.GoogleAdManagerNativePlacement -> {
                // Ad Manager native branch rendered through a TemplateView. The unit id and
                // template type are read from adModel, not from the returned placement object,
                // which is used only to choose this branch.
                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admanager", "native")
                bottomAdItem  = LayoutInflater.from(parent.context)
                    .inflate(banner_google_ad_manager, parent, false)


                val adFrame = bottomAdItem.findViewById<FrameLayout>(R.id.ad_frame)
                adFrame.removeAllViews()
                val templateType = adModel.type
                val adUnitId = adModel.ad_unit_id
                // Type native or medium_left_image_1 selects the medium shell and
                // feed_card_layout_small the small one. Any other type, null included, also falls
                // to medium.
                val gdmLayout = if(templateType == "native" || templateType == "medium_left_image_1") gdm_native_medium else if (templateType == "feed_card_layout_small") gdm_native_small else gdm_native_medium
                val ad_view = LayoutInflater.from(parent.context).inflate(gdmLayout, null)
                val shimmer = ad_view.findViewById<ShimmerFrameLayout>(R.id.layout_shimmer)
                shimmer.visibility = View.INVISIBLE
                val my_template = ad_view.findViewById<TemplateView>(R.id.my_template)
                adFrame.addView(ad_view)
                // forNativeAd passes the ad to the template with default styles and the
                // attribution flag. onAdLoaded is the only place that makes my_template visible.
                val adLoader =
                    AdLoader.Builder(parent.context, adUnitId)
                        .withAdListener(object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                Log.d("DynamicAd", "onAdClosed")
                            }

                            // Failure only records the event. The item stays attached, and the
                            // template keeps the visibility its layout gives it.
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                super.onAdFailedToLoad(loadAdError)
                                AppController.getInstance().putAdFailureEvent("DynamicAdManager", "google_admanager", "native", loadAdError.code.toString(), loadAdError.message)
                                Log.d("DynamicAd", "onAdFailedToLoad")
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                                Log.d("DynamicAd", "onAdOpened")
                            }

                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                Log.d("DynamicAd", "onAdLoaded")
                                // Any shimmer state other than GONE becomes GONE. Since it was set
                                // INVISIBLE above, this in practice turns INVISIBLE into GONE and
                                // frees its space.
                                if (shimmer.visibility == View.VISIBLE || shimmer.visibility == View.INVISIBLE) shimmer.visibility = View.GONE
                                if (my_template.visibility != View.VISIBLE) my_template.visibility = View.VISIBLE
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d("DynamicAd", "onAdClicked")
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d("DynamicAd", "onAdImpression")
                            }
                        }).forNativeAd{ unifiedNativeAd ->
                            val styles =
                                NativeTemplateStyle.Builder().build()
                            // This lookup returns the same TemplateView as my_template above,
                            // because both search ad_view for the same id.
                            val my_template = ad_view.findViewById<TemplateView>(R.id.my_template)
                            my_template.setStyles(styles)
                            my_template.setNativeAd(unifiedNativeAd, shouldShowAddAttribution)
                        }

                        .build()
                val adRequest = AdManagerAdRequest.Builder().build()
                adLoader.loadAd(adRequest)
            }
            is AdPlacementManager.FacebookAdView -> {
                // FAN banner branch: moves the returned FacebookAdView into the wrapper's
                // ad_frame, like the AdMob banner branch. Here the wrapper is inflated against
                // parent and the header's visibility is left as the layout defines it.
                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("fan", "banner")
                bottomAdItem = LayoutInflater.from(parent.context).inflate(item_banner_ad_dynamic, parent, false)
                val adFrame = bottomAdItem.findViewById<FrameLayout>(R.id.ad_frame)
                if (shouldShowAddAttribution) bottomAdItem.findViewById<TextView>(R.id.ad_attribution).visibility = View.VISIBLE else bottomAdItem.findViewById<TextView>(R.id.ad_attribution).visibility = View.GONE
                adFrame.removeAllViews()
                val adView = ad as AdPlacementManager.FacebookAdView?
                if (adView!!.parent != null) {
                    (adView.parent as ViewGroup).removeView(ad as View)
                }
                adFrame.addView(ad as View)
            }
            "FLAG_FAN_NATIVE_PLACE_HOLDER" -> {
                // FAN native with the primary ad_unit_id. The container is attached showing only
                // its INVISIBLE shimmer. onAdLoaded later fills it with a NativeAdLayout that
                // wraps the chosen layout.
                bottomAdItem = LayoutInflater.from(context).inflate(item_fan_native_container, parent, false)
                val adView = LayoutInflater.from(context).inflate(item_fan_native_ad, parent, false) as NativeAdLayout
                bottomAdItem.findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).visibility = View.INVISIBLE
                val view: LinearLayout
                // Same selection order as the AdMob placeholder, driven by isFallbackFAN. The
                // inflate root varies between adView and bottomAdItem, but with attachToRoot false
                // it only decides which parent type generates the root's layout params. view is
                // always added to adView later.
                view = if(!adModel.isFallbackFAN()){
                    when {
                        "medium_left_image_1" == adModel.native_ad_layout -> {
                            LayoutInflater.from(context).inflate(FAN_MEDIUM_LEFT_IMAGE_1, adView, false) as LinearLayout
                        }
                        "notification_layout_1" == adModel.native_ad_layout -> {
                            LayoutInflater.from(context).inflate(FAN_NOTIFICATIONS_LAYOUT_1, adView, false) as LinearLayout
                        }
                        "feed_card_layout" == adModel.native_ad_layout -> {
                            LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, adView, false) as LinearLayout
                        }
                        "medium_left_image_1" == adModel.native_ad_fallback_layout -> {
                            LayoutInflater.from(context).inflate(FAN_MEDIUM_LEFT_IMAGE_1, bottomAdItem as ViewGroup, false) as LinearLayout
                        }
                        "notification_layout_1" == adModel.native_ad_fallback_layout -> {
                            LayoutInflater.from(context).inflate(FAN_NOTIFICATIONS_LAYOUT_1, bottomAdItem as ViewGroup, false) as LinearLayout
                        }
                        "feed_card_layout" == adModel.native_ad_fallback_layout -> {
                            LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, adView, false) as LinearLayout
                        }
                        else -> {
                            LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as LinearLayout
                        }
                    }
                }
                else{
                    when {
                        "medium_left_image_1" == adModel.fallback_native_ad_layout -> {
                            LayoutInflater.from(context).inflate(FAN_MEDIUM_LEFT_IMAGE_1, adView, false) as LinearLayout
                        }
                        "notification_layout_1" == adModel.fallback_native_ad_layout -> {
                            LayoutInflater.from(context).inflate(FAN_NOTIFICATIONS_LAYOUT_1, adView, false) as LinearLayout
                        }
                        "feed_card_layout" == adModel.fallback_native_ad_layout -> {
                            LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, adView, false) as LinearLayout
                        }
                        else -> {
                            LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as LinearLayout
                        }
                    }
                }

                val nativeAd = NativeAd(context, adModel.ad_unit_id)
                // One listener per call, bound to this NativeAd. Only onError and onAdLoaded
                // change views; the other callbacks are empty.
                val nativeAdListener: NativeAdListener = object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {}
                    // Load error: the container is set GONE and the failure is recorded with FAN's
                    // error code and message.
                    override fun onError(ad: Ad, adError: AdError) {
                        Log.d("DynamicAd","error ${adError.errorMessage}")
                        (bottomAdItem as ViewGroup).visibility = View.GONE
                        AppController.getInstance().putAdFailureEvent("DynamicAdManager", "fan", "native", adError.errorCode.toString(), adError.errorMessage)
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Callbacks for any other Ad instance are ignored, so only this request's
                        // result is bound.
                        if (nativeAd == ad) {
                            Log.d("DynamicAd","iht")
                            val parent = bottomAdItem
                            // Clears any earlier interaction registration before the views are
                            // rebuilt and registered again below.
                            nativeAd.unregisterView()
                            (parent as ViewGroup).run {
                                removeAllViews()
                                adView.addView(view)
                                adView.visibility = View.VISIBLE
                                addView(adView)
                            }
                            // Add the AdOptionsView
                            val adChoicesContainer = view.findViewById<LinearLayout>(R.id.ad_choices_container)
                            // AdOptionsView is built against the NativeAdLayout. The container is
                            // cleared first, so index 0 makes the options view its only child.
                            val adOptionsView = AdOptionsView(context, nativeAd, adView)
                            adChoicesContainer.removeAllViews()
                            adChoicesContainer.addView(adOptionsView, 0)

                            view.findViewById<TextView>(R.id.ad_attribution).let {
                                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("fan", "native")
                                // The lookup may return null when the chosen layout has no
                                // ad_attribution view; the safe calls then skip it.
                                if (shouldShowAddAttribution) it?.visibility = View.VISIBLE else it?.visibility = View.GONE
                            }
                            val nativeAdIcon = view.findViewById<MediaView>(R.id.native_ad_icon)
                            val nativeAdTitle = view.findViewById<TextView>(R.id.native_ad_title)
                            val nativeAdMedia = view.findViewById<MediaView>(R.id.native_ad_media)
                            val nativeAdSocialContext = view.findViewById<TextView>(R.id.native_ad_social_context)
                            val nativeAdBody = view.findViewById<TextView>(R.id.native_ad_body)
                            val sponsoredLabel = view.findViewById<TextView>(R.id.native_ad_sponsored_label)
                            val nativeAdCallToAction = view.findViewById<MaterialButton>(R.id.native_ad_call_to_action)
                            nativeAdTitle.text = nativeAd.advertiserName
                            nativeAdBody.text = nativeAd.adBodyText
                            // The safe call tolerates layouts without a social context view; every
                            // other looked-up view must exist.
                            nativeAdSocialContext?.text = nativeAd.adSocialContext
                            // INVISIBLE rather than GONE keeps the button's space, so the card
                            // keeps its shape when the ad has no call to action.
                            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                            nativeAdCallToAction.text = nativeAd.adCallToAction
                            sponsoredLabel.text = nativeAd.sponsoredTranslation
                            // Only the title and the call-to-action button are registered as
                            // clickable. The layout, media view and icon are passed to
                            // registerViewForInteraction as separate arguments.
                            val clickableViews: MutableList<View> = ArrayList()
                            clickableViews.add(nativeAdTitle)
                            clickableViews.add(nativeAdCallToAction)
                            nativeAd.registerViewForInteraction(
                                view,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews
                            )
                        }
                    }

                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                }
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build())
            }
            "FLAG_FAN_NATIVE_PLACE_HOLDER_fallback" -> {
                // Fallback FAN native: the layout comes from fallback_native_ad_layout (feed card
                // when unmatched) and the unit is fallback_unit_id. The container's shimmer is not
                // touched. onAdLoaded binds the ad the same way as the primary FAN branch.
                val adView = LayoutInflater.from(context).inflate(item_fan_native_ad, parent, false) as NativeAdLayout
                bottomAdItem = LayoutInflater.from(context).inflate(item_fan_native_container, parent, false)
                val view: LinearLayout
                view = when {
                    "medium_left_image_1" == adModel.fallback_native_ad_layout -> {
                        LayoutInflater.from(context).inflate(FAN_MEDIUM_LEFT_IMAGE_1, adView, false) as LinearLayout
                    }
                    "notification_layout_1" == adModel.fallback_native_ad_layout -> {
                        LayoutInflater.from(context).inflate(FAN_NOTIFICATIONS_LAYOUT_1, adView, false) as LinearLayout
                    }
                    "feed_card_layout" == adModel.fallback_native_ad_layout -> {
                        LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, adView, false) as LinearLayout
                    }
                    else -> {
                        LayoutInflater.from(context).inflate(FAN_FEED_CARD_LAYOUT_1, bottomAdItem as ViewGroup, false) as LinearLayout
                    }
                }
                val nativeAd = NativeAd(context, adModel.fallback_unit_id)
                val nativeAdListener: NativeAdListener = object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {}
                    override fun onError(ad: Ad, adError: AdError) {
                        Log.d("DynamicAd","error ${adError.errorMessage}")
                        // The item is set GONE on error and the failure is recorded under fan and
                        // native.
                        bottomAdItem?.visibility = View.GONE
                        AppController.getInstance().putAdFailureEvent("DynamicAdManager", "fan", "native", adError.errorCode.toString(), adError.errorMessage)
                    }

                    override fun onAdLoaded(ad: Ad) {
                        if (nativeAd == ad) {
                            Log.d("DynamicAd","iht")
                            val parent = bottomAdItem
                            nativeAd.unregisterView()
                            (parent as ViewGroup).run {
                                removeAllViews()
                                adView.addView(view)
                                adView.visibility = View.VISIBLE
                                addView(adView)
                            }
                            // No safe call is used here, so every layout reachable in this branch
                            // must contain ad_attribution. The same holds for
                            // native_ad_social_context below.
                            view.findViewById<TextView>(R.id.ad_attribution).let {
                                val shouldShowAddAttribution = AppConstants.shouldIShowAddAttribution("fan", "native")
                                if (shouldShowAddAttribution) it.visibility = View.VISIBLE else it.visibility = View.GONE
                            }
                            // Add the AdOptionsView
                            val adChoicesContainer = view.findViewById<LinearLayout>(R.id.ad_choices_container)
                            // The options view is built against the NativeAdLayout and becomes the
                            // only child of its cleared container.
                            val adOptionsView = AdOptionsView(context, nativeAd, adView)
                            adChoicesContainer.removeAllViews()
                            adChoicesContainer.addView(adOptionsView, 0)
                            val nativeAdIcon = view.findViewById<MediaView>(R.id.native_ad_icon)
                            val nativeAdTitle = view.findViewById<TextView>(R.id.native_ad_title)
                            val nativeAdMedia = view.findViewById<MediaView>(R.id.native_ad_media)
                            val nativeAdSocialContext = view.findViewById<TextView>(R.id.native_ad_social_context)
                            val nativeAdBody = view.findViewById<TextView>(R.id.native_ad_body)
                            val sponsoredLabel = view.findViewById<TextView>(R.id.native_ad_sponsored_label)
                            val nativeAdCallToAction = view.findViewById<MaterialButton>(R.id.native_ad_call_to_action)
                            nativeAdTitle.text = nativeAd.advertiserName
                            nativeAdBody.text = nativeAd.adBodyText
                            nativeAdSocialContext.text = nativeAd.adSocialContext
                            // The button stays in layout even when the ad has no call to action,
                            // so the card does not reflow.
                            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                            nativeAdCallToAction.text = nativeAd.adCallToAction
                            sponsoredLabel.text = nativeAd.sponsoredTranslation
                            val clickableViews: MutableList<View> = ArrayList()
                            clickableViews.add(nativeAdTitle)
                            clickableViews.add(nativeAdCallToAction)
                            nativeAd.registerViewForInteraction(
                                view,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews
                            )
                        }
                    }

                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                }
                // The load config attaches the listener, and both success and error arrive later
                // through it.
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build())
            }
        }
        // Runs synchronously for every non-null ad. parent is emptied, and when a branch produced
        // an item, that item becomes its only child. Loads started above finish after this point,
        // so their callbacks act on a view already inside parent.
        parent.removeAllViews()
        bottomAdItem?.let {
            parent.addView(it)
        }
        }
    }
}
