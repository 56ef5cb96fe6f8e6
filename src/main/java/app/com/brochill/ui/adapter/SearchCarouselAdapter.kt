/*
 * Shows a horizontal search carousel in which CarouselModel cards and native ads from AdMob/Ad
 * Manager, the com.facebook.ads SDK and Appnext share one RecyclerView list. Cards arrive through
 * additems; addAds then reads the SEARCH_CAROUSEL_NATIVE_ADSLOT JSON from AppPreferences and the
 * carousel options, and inserts ad entries between the cards. getItemViewType maps each entry to a
 * view type: a placement object, one of four marker strings, or otherwise a card. On bind, each ad
 * view holder parses the same preference again, picks the primary or fallback unit, records itself
 * through addAdsInList, loads its ad and removes its own row with removeCard if loading fails.
 * addAds only places ads at indexes below the current item count, so the cards must be added
 * before it is called.
 */
package app.com.brochill.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.ads.AdPlacementManager
import app.com.brochill.ads.models.AdPlacementModel
import app.com.brochill.ads.models.SearchCraousalNativeAdOption
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.search.CarouselModel
import app.com.brochill.util.Utils
import com.appnext.core.AppnextAdCreativeType
import com.appnext.core.AppnextError
import com.appnext.nativeads.NativeAdRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.util.Arrays

/**
 * Adapter over a mixed list. The context may be null in the type, but every ad row needs an
 * Activity: the bind branches force-unwrap it, and addAds and the ad callbacks cast it to
 * Activity.
 */
class SearchCarouselAdapter(
    val context : Context?,
    val listener: CarouselItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. TYPE_DATA (0) is the default for any entry that is not recognised as an
     * ad.
     */
    companion object{
        private const val TYPE_NATIVE_AD = 1
        private const val TYPE_PLACEHOLDER_AD = 7
        private const val TYPE_DATA = 0
        private const val TYPE_FAN_NATIVE_AD = 13
        private const val TYPE_APPNEXT_NATIVE_AD = 4
        private const val TYPE_FAN_NATIVE_AD_fallback = 5
    }

    /**
     * Holds CarouselModel cards, ad placement objects and marker strings side by side, which is
     * why the element type is Any?. Positions in this list are adapter positions.
     */
    private var data : MutableList<Any?> = ArrayList()
    /**
     * Every ad view holder appends itself here each time loadNativeAd runs. A holder that is
     * recycled and bound again is therefore appended again, because nothing here deduplicates or
     * clears the list.
     */
    var listOfAdds : MutableList<AdPlacementManager.MainViewHolder> = ArrayList<AdPlacementManager.MainViewHolder>()

    /**
     * Returns the adapter's own list object rather than a snapshot, so the caller also sees
     * holders that are added later.
     */
    fun returnAllTheAds(): List<AdPlacementManager.MainViewHolder> {
        return listOfAdds
    }


    /**
     * The card layout is inflated for every call but is only used when viewType matches none of
     * the ad types. Both Google types share one layout and holder class. Both facebook types
     * likewise share one; they differ only in the unit chosen on bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.carousel_item, parent, false)
        if (viewType == TYPE_NATIVE_AD || viewType == TYPE_PLACEHOLDER_AD) {
            val nativeadview = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_craosual_google_adview, parent, false)
            return NativeAdViewPlaceHolder(nativeadview)
        } else if (viewType === TYPE_FAN_NATIVE_AD) {
            val nativeadview = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_craosual_facebook_adview, parent, false)
            return FanNativeAdViewHolder(nativeadview)
        } else if (viewType === TYPE_APPNEXT_NATIVE_AD) {
            val nativeadview = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_craosual_appnext_adview, parent, false)
            return AppNextNativeAdViewHolder(nativeadview)

        } else if (viewType === TYPE_FAN_NATIVE_AD_fallback) {
            val nativeadview = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_craosual_facebook_adview, parent, false)
            return FanNativeAdViewHolder(nativeadview)
        }

        return CarouselViewHolder(view)
    }

    /**
     * Every ad branch parses the SEARCH_CAROUSEL_NATIVE_ADSLOT preference JSON again on each bind
     * instead of reusing a cached model.
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_APPNEXT_NATIVE_AD -> {
                val model: AdPlacementModel = Gson().fromJson(
                    AppPreferences.getInstance().getString("SEARCH_CAROUSEL_NATIVE_ADSLOT"),
                    AdPlacementModel::class.java
                )
                // The primary ad_unit_id is used only when ad_provider is "app_next". Otherwise
                // the fallback_unit_id is used and notFallback becomes false, which makes the
                // holder read fallback_native_ad_layout. For example, provider "fan" with this
                // view type loads fallback_unit_id.
                var adunit = model.ad_unit_id
                var notFallback = true
                if (model.ad_provider.equals("app_next")) {
                    adunit = model.ad_unit_id
                    notFallback = true
                } else {
                    adunit = model.fallback_unit_id
                    notFallback = false
                }
                (holder as AppNextNativeAdViewHolder).loadNativeAd(
                    context!!,
                    adunit,
                    model,
                    this,
                    notFallback
                )
            }
            // The plain facebook marker always loads the primary unit and passes true, so the
            // primary layout fields are checked.
            TYPE_FAN_NATIVE_AD -> {
                val model: AdPlacementModel = Gson().fromJson(
                    AppPreferences.getInstance().getString("SEARCH_CAROUSEL_NATIVE_ADSLOT"),
                    AdPlacementModel::class.java
                )
                (holder as FanNativeAdViewHolder).loadNativeAd(
                    context!!,
                    model.ad_unit_id,
                    model,
                    this,
                    true
                )
            }
            // The fallback marker always loads fallback_unit_id and passes false, so only
            // fallback_native_ad_layout is consulted.
            TYPE_FAN_NATIVE_AD_fallback -> {
                val model: AdPlacementModel = Gson().fromJson(
                    AppPreferences.getInstance().getString("SEARCH_CAROUSEL_NATIVE_ADSLOT"),
                    AdPlacementModel::class.java
                )
                (holder as FanNativeAdViewHolder).loadNativeAd(
                    context!!,
                    model.fallback_unit_id,
                    model,
                    this,
                    false
                )
            }
            // The placeholder row uses the primary unit only when the provider is "google_admob".
            // For any other provider it uses the fallback unit. isDirectNetwork then tells the
            // holder whether to label the ad with ad_provider or with fallback_network.
            TYPE_PLACEHOLDER_AD -> {
                val model: AdPlacementModel = Gson().fromJson(
                    AppPreferences.getInstance().getString("SEARCH_CAROUSEL_NATIVE_ADSLOT"),
                    AdPlacementModel::class.java
                )
                var adunit: String
                var isDirectNetwork: Boolean
                if (model.ad_provider.equals("google_admob")) {
                    adunit = model.ad_unit_id
                    isDirectNetwork = true
                } else {
                    adunit = model.fallback_unit_id
                    isDirectNetwork = false
                }
                (holder as NativeAdViewPlaceHolder).loadNativeAd(
                    context = context!!,
                    adunit,
                    model,
                    this,
                    isDirectNetwork
                )
            }
            // Here the list entry itself is the placement object, and loading is delegated to it.
            // The final flag is true only when the configured provider is "google_admanager".
            TYPE_NATIVE_AD -> {
                val model: AdPlacementModel = Gson().fromJson(
                    AppPreferences.getInstance().getString("SEARCH_CAROUSEL_NATIVE_ADSLOT"),
                    AdPlacementModel::class.java
                )
                val nativeAdHolder = holder as NativeAdViewPlaceHolder
                val placement = data[position] as AdPlacementManager.GoogleAdManagerNativePlacement
                placement.loadaNativeAd2(
                    context!!,
                    nativeAdHolder,
                    model,
                    this,
                    model.ad_provider.equals("google_admanager")
                )
            }
            TYPE_DATA -> {
                // An entry classified as TYPE_DATA may still not be a card, for example null or a
                // string other than the four markers. Such a row is left unbound.
                if (data[position] !is CarouselModel) return
                val model: CarouselModel = data[position] as CarouselModel
                val carouselViewHolder = holder as CarouselViewHolder
                // A missing or empty image_url makes no Glide request; only a log line is written.
                if(model.image_url.isNullOrEmpty()){
                    Utils.log("pos: $position of carousel has empty image_url")
                }else{
                    // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
                    // thumbnail(0.3f) first shows a copy at 30% of the target size while the full
                    // image loads.
                    Glide.with(carouselViewHolder.carouselImageView.context)
                        .load(model.image_url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.3f)
                        .into(carouselViewHolder.carouselImageView)

                }


                // The click handler captures the model and the position seen at bind time. It
                // translates model.type into a CarouselItemListener action constant.
                carouselViewHolder.itemView.setOnClickListener {
                    if(!model.type.isNullOrEmpty()){
                        // Each known type string maps to exactly one action, for example "webview"
                        // to ACTION_LINK ("link"). An unknown non-empty type falls through the
                        // when and fires no callback.
                        when(model.type){
                            "customise-video" -> {

                                //open create screen
                                Utils.log("open createvideo screen...")
                                listener.onItemClick(model, position, CarouselItemListener.ACTION_CUS_VID)
                            }

                            "uncustomise-video" -> {
                                //open video screen
                                Utils.log("open oneShortActivity screen...")
                                listener.onItemClick(model, position, CarouselItemListener.ACTION_UN_CUS_VID)
                            }

                            "video" -> {
                                Utils.log("open video in new screen...")
                                listener.onItemClick(model, position, CarouselItemListener.ACTION_VID)
                            }

                            "studio" -> {
                                Utils.log("open studioDetailActivity screen...")
                                listener.onItemClick(model, position, CarouselItemListener.ACTION_STUDIO)
                            }

                            "collection-feed" -> {
                                Utils.log("open collecction detail screen...")
                                listener.onItemClick(model, position, CarouselItemListener.ACTION_COLLECTION)
                            }


                            "dashboard-feature" -> {
                                Utils.log("open naviggate to desitination screen...")
                                listener.onItemClick(model, position, CarouselItemListener.ACTION_DASH_FEATURE)
                            }

                            "webview" -> {
                                Utils.log("open cct screen...")

                                listener.onItemClick(model, position, CarouselItemListener.ACTION_LINK)
                            }

                        }
                    }else{
                        Utils.log("carousel type is empty")
                    }
                    // Runs on every click, whatever the type, after any callback has returned.
                    Utils.log("ccarousel type:"+model.type+" callback_url:"+model.callback_url)
                }

            }
        }
    }


    /**
     * Counts every entry, ads and marker strings included. addAds compares insertion indexes
     * against this growing count.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Out-of-range indexes are ignored. This covers -1, which a holder reports as its position
     * when it is not attached to a bound row. That matters because the ad callbacks call this with
     * their holder's position long after binding.
     */
    fun removeCard(pos: Int) {
        if(pos < 0 || pos >= data.size ) return
        data.removeAt(pos)
        // Signalling a single removal shifts every later row down by one and keeps RecyclerView's
        // positions consistent without a full rebind.
        notifyItemRemoved(pos)
    }

    /**
     * Called from each holder's loadNativeAd before its request starts.
     */
    fun addAdsInList(man: AdPlacementManager.MainViewHolder) {
        listOfAdds.add(man)
    }


    /**
     * A placement object maps to TYPE_NATIVE_AD. The four marker strings map to their ad types,
     * for example "FLAG_FAN_NATIVE_PLACE_HOLDER_fallback" to 5. Any other value, strings and null
     * included, maps to TYPE_DATA.
     */
    override fun getItemViewType(position: Int): Int {
        if (data[position] is AdPlacementManager.GoogleAdManagerNativePlacement) {
            return TYPE_NATIVE_AD
        } else if (data[position] is String) {
            if (data[position] == "NATIVE_PLACE_HOLDER") {
                return TYPE_PLACEHOLDER_AD
            } else if (data[position] == "FLAG_FAN_NATIVE_PLACE_HOLDER") {
                return TYPE_FAN_NATIVE_AD
            } else if (data[position] == "FLAG_APPNEXT_NATIVE_PLACE_HOLDER") {
                return TYPE_APPNEXT_NATIVE_AD
            } else if (data[position] == "FLAG_FAN_NATIVE_PLACE_HOLDER_fallback") {
                return TYPE_FAN_NATIVE_AD_fallback
            }
        }

        return TYPE_DATA
    }

    /**
     * itemCount is read after addAll, so the range starts at the old size. For example, 4 entries
     * plus 3 new cards gives size 7 and notifies the range starting at 4 with count 3.
     */
    fun additems(quizItems: List<CarouselModel>) {
        data.addAll(quizItems)
        notifyItemRangeInserted(itemCount - quizItems.size, quizItems.size)
    }

    /**
     * Inserts ad entries into data according to the slot config and the carousel options, then
     * refreshes the whole list once.
     */
    fun addAds() {
        val modelString: String = AppPreferences.getInstance().getString("SEARCH_CAROUSEL_NATIVE_ADSLOT")
        android.util.Log.e("modelString", modelString.toString())


        Log.e(
            "SEARCH CRAOUSAL NATIVE",
            ":=:-------------Loading Ads IN Search Craousal -------------------:=:"
        )

        try {
            // An empty preference or the literal text "null" means no slot is configured, and no
            // ads are inserted.
            if (modelString.isEmpty() || modelString == "null") {
                return
            }
            val model: AdPlacementModel = Gson().fromJson(modelString, AdPlacementModel::class.java)
            Log.e("SEARCH CRAOUSAL NATIVE", "show native ads")

            // Log Ad Providers
            if (isAdProviderInThis(model.ad_provider)) {
                //For Higher Ad Network
                Log.e("SEARCH CRAOUSAL NATIVE", "Ad Network = " + model.ad_provider)
                Log.e("SEARCH CRAOUSAL NATIVE", "Ad unit id = " + model.ad_unit_id)
            } else {
                Log.e("SEARCH CRAOUSAL NATIVE", "Ad Network = " + model.fallback_network)
                Log.e("SEARCH CRAOUSAL NATIVE", "Ad unit id = " + model.fallback_unit_id)
            }

            // Ads are inserted only when ad_unit_status is exactly "active". Any other value, or a
            // missing one, just logs.
            if (!model.ad_unit_status.isNullOrEmpty() &&
                model.ad_unit_status == "active"
            ) {

                // An empty options string skips insertion and also skips the notifyDataSetChanged
                // call. An options string that is not a JSON object makes parseString or
                // asJsonObject throw, and the outer catch handles it.
                var options: String = AppConstants().searchCraousalOptions
                if (options.isNotEmpty()) {
                    var option: SearchCraousalNativeAdOption? = SearchCraousalNativeAdOption()

                    //make sure json has atleast show_ads_at
                    val jsonObject = JsonParser.parseString(options).asJsonObject

                    // If "show_ads_at" key doesn't exist or is not an array, add an empty one
                    if (!jsonObject.has("show_ads_at") || !jsonObject.get("show_ads_at").isJsonArray) {
                        // Forces show_ads_at to be an array, so the parsed option always has a
                        // list to sort and iterate.
                        jsonObject.add(
                            "show_ads_at",
                            JsonArray()
                        ) // Adds an empty array if missing
                        options = jsonObject.toString() // Update the json string
                    }

                    //check if we have show ads at values with us
                    try {
                        // If Gson cannot map the options, option keeps its default-constructed
                        // value and the code below works with that.
                        option = Gson().fromJson(options, SearchCraousalNativeAdOption::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    var lastPos: Int = 0

                    // Sorting ascending makes the insertions run front to back. Each insertion
                    // shifts later rows, so the configured indexes are final positions in the
                    // combined list. For example, with 10 cards and [5, 2], the ad goes in at 2
                    // (size 11), then the next goes in at 5, between original cards 3 and 4.
                    if (option!!.show_ads_at.size > 0) {
                        option.show_ads_at!!.sort()
                        Log.e(
                            "SEARCH CRAOUSAL NATIVE",
                            "show ads at : " + Arrays.toString(option.show_ads_at!!.toTypedArray<Int>())
                        )

                        for (i in option.show_ads_at!!) {
                            // The count grows with each ad. Because the indexes are sorted, the
                            // first index at or beyond the current size ends the loop. An index
                            // equal to the size is also skipped, so an ad is never appended at the
                            // very end.
                            if (i >= getItemCount()) {
                                break
                            }
                            lastPos = i
                            // A new AdPlacementManager is built for each ad. The value it returns
                            // is stored as-is and classified later by getItemViewType.
                            data.add(i, AdPlacementManager(context as Activity).getInFeedAdPlacementFromModel(model))
                        }
                        // After the listed positions, ads repeat with default_ads_offset cards
                        // between them. For example, lastPos 5 and offset 3 give ads at 9, 13, 17
                        // and so on while below the size. If the first listed index was already
                        // out of range, lastPos stays 0 and the repeat starts at offset + 1.
                        if (option.default_ads_offset > 0) {
                            val defaultoffset: Int = option.default_ads_offset
                            var adIndex: Int = lastPos + defaultoffset + 1
                            while (adIndex < getItemCount()) {
                                data.add(adIndex, AdPlacementManager(context as Activity).getInFeedAdPlacementFromModel(model))
                                adIndex = adIndex + defaultoffset + 1
                            }
                        }
                    } else if (option.default_ads_offset > 0) {
                        Log.e(
                            "SEARCH CRAOUSAL NATIVE",
                            "show ads at : not available"
                        )
                        val defaultoffset: Int = option.default_ads_offset
                        var adIndex: Int = option.default_ads_offset
                        while (adIndex < getItemCount()) {
                            data.add(adIndex, AdPlacementManager(context as Activity).getInFeedAdPlacementFromModel(model))
                            adIndex = adIndex + defaultoffset + 1
                        }
                    }
                    // One full refresh after all insertions, because the individual inserts above
                    // were not signalled.
                    notifyDataSetChanged()
                }
            } else {
                Log.e(
                    "SEARCH CRAOUSAL NATIVE",
                    "Don't show native ads"
                )
            }
        } catch (e: Exception) {
            // Parsing errors and a context that is not an Activity end up here. They are printed
            // and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * True only for the four exact provider strings; the comparison is case-sensitive.
     */
    fun isAdProviderInThis(ad: String): Boolean {
        return ad == "google_admob" || ad == "google_admanager" || ad == "fan" || ad == "app_next"
    }


    /**
     * Same classification as getItemViewType, reduced to ad or not. An empty list returns false
     * for any position. A non-empty list needs an in-range position, or the list lookup throws.
     */
    fun isThisAd(position: Int): Boolean {
        if (data.size > 0) {
            if (data[position] is AdPlacementManager.GoogleAdManagerNativePlacement) {
                return true
            } else if (data[position] is String) {
                if (data[position] == "NATIVE_PLACE_HOLDER") {
                    return true
                } else if (data[position] == "FLAG_FAN_NATIVE_PLACE_HOLDER") {
                    //for fan native ads
                    return true
                } else if (data[position] == "FLAG_APPNEXT_NATIVE_PLACE_HOLDER") {
                    //for appnext native ads
                    return true
                } else if (data[position] == "FLAG_FAN_NATIVE_PLACE_HOLDER_fallback") {
                    //for fan fallback native ads
                    return true
                }
            }
        }
        return false
    }


    /**
     * Holds an Appnext native ad and the adLayout container that its rendered view is placed into.
     */
    class AppNextNativeAdViewHolder(v: View) : AdPlacementManager.MainViewHolder(v) {
        var v: View?
        var adLayout: com.appnext.nativeads.NativeAdView
        var nativeAd: com.appnext.nativeads.NativeAd? = null

        init {
            this.v = v
            adLayout = v.findViewById(R.id.adLayout)
        }

        /**
         * Creates a fresh Appnext NativeAd for the unit, keeps it in the holder, attaches the
         * listener and starts loading. fallBack receives the notFallback flag from
         * onBindViewHolder, so true means the primary unit is in use.
         */
        fun loadNativeAd(
            context: Context,
            ad_unit_id: String,
            model: AdPlacementModel,
            searchCarouselAdapter: SearchCarouselAdapter,
            fallBack: Boolean
        ) {
            searchCarouselAdapter.addAdsInList(this)
            val nativeAd = com.appnext.nativeads.NativeAd(context, ad_unit_id)
            this.nativeAd = nativeAd
            nativeAd.setPrivacyPolicyColor(0)
            nativeAd.setAdListener(object : com.appnext.nativeads.NativeAdListener() {
                // This two-argument overload only forwards to super. All rendering is done in the
                // four-argument overload below.
                override fun onAdLoaded(
                    nativeAd: com.appnext.nativeads.NativeAd?,
                    adcreativeType: AppnextAdCreativeType?
                ) {
                    super.onAdLoaded(nativeAd, adcreativeType)
                }

                override fun onAdLoaded(
                    ad: com.appnext.nativeads.NativeAd?,
                    creativeType: AppnextAdCreativeType?,
                    width: Int,
                    height: Int
                ) {
                    super.onAdLoaded(ad, creativeType, width, height)
                    // nativeAd here is the local instance created in loadNativeAd. A callback for
                    // any other instance removes this holder's row instead of rendering.
                    if (nativeAd === ad) {
                        // A destroyed Activity can no longer host views, so the ad is destroyed
                        // and nothing is inflated.
                        if ((context as Activity).isDestroyed) {
                            nativeAd.destroy()
                            return
                        }
                        Log.e(
                            "SEARCH CRAOUSAL NATIVE",
                            "APPNEXT Ad loaded successfully at pos: " + position
                        )
                        var adView =
                            context.layoutInflater.inflate(
                                R.layout.search_craousal_native_appnext_ads_layout1,
                                null
                            ) as LinearLayout
                        // When the primary unit was used, native_ad_layout is checked first and
                        // then native_ad_fallback_layout. When the fallback unit was used, only
                        // fallback_native_ad_layout is checked. The default inflation above stands
                        // if nothing matches.
                        if (fallBack) {
                            if (model.native_ad_layout != null && model.native_ad_layout == "search_carousel_layout_1") {
                                adView = context.layoutInflater.inflate(
                                    R.layout.search_craousal_native_appnext_ads_layout1,
                                    null
                                ) as LinearLayout
                            } else if (model.native_ad_fallback_layout != null && model.native_ad_fallback_layout == "search_carousel_layout_1") {
                                adView = context.layoutInflater.inflate(
                                    R.layout.search_craousal_native_appnext_ads_layout1,
                                    null
                                ) as LinearLayout
                            }
                        } else {
                            if (model.fallback_native_ad_layout != null && model.fallback_native_ad_layout == "search_carousel_layout_1") {
                                adView = context.layoutInflater.inflate(
                                    R.layout.search_craousal_native_appnext_ads_layout1,
                                    null
                                ) as LinearLayout
                            }
                        }
                        inflateAppNextNativeAd(context, nativeAd, adView)
                    } else {
                        searchCarouselAdapter.removeCard(position)
                    }
                }

                override fun onAdClicked(ad: com.appnext.nativeads.NativeAd?) {
                    super.onAdClicked(ad)
                }

                override fun onError(ad: com.appnext.nativeads.NativeAd?, adError: AppnextError?) {
                    super.onError(ad, adError)
                    Log.e(
                        "SEARCH CRAOUSAL NATIVE",
                        "APPNEXT Ad failed at pos with message : " + adError?.errorMessage
                    )
                    // On a load error the row is removed at the holder's current position, which
                    // removeCard ignores when it is -1.
                    searchCarouselAdapter.removeCard(position)
                }

                override fun adImpression(ad: com.appnext.nativeads.NativeAd?) {
                    super.adImpression(ad)
                }
            })

            // Caches static assets only, accepts all creative types, and asks for short,
            // low-quality video.
            val request = NativeAdRequest()
            request.setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW)

            nativeAd.loadAd(request)
        }

        /**
         * Replaces whatever adLayout held with the new ad view and fills the title, description,
         * icon, media and call-to-action text from the ad. It then registers adLayout with the SDK
         * for clicks and as the ad's view.
         */
        fun inflateAppNextNativeAd(
            context: Context,
            nativeAd: com.appnext.nativeads.NativeAd,
            adView: LinearLayout
        ) {
            adLayout.removeAllViews()
            adLayout.addView(adView)

            //setting ad_attribution
            val attribution = adView.findViewById<TextView>(R.id.ad_attribution)
            // Attribution visibility for this network is decided by AppConstants for the
            // "app_next"/"native" pair.
            val shouldShowAttribtuion = AppConstants.shouldIShowAddAttribution("app_next", "native")
            if (shouldShowAttribtuion) {
                attribution.visibility = View.VISIBLE
            } else {
                attribution.visibility = View.GONE
            }

            //setting company icon
            val icon = adView.findViewById<ImageView>(R.id.company_icon)
            nativeAd.downloadAndDisplayImage(context, icon, nativeAd.iconURL)

            //setting heading
            val heading = adView.findViewById<TextView>(R.id.heading)
            heading.text = nativeAd.adTitle

            //setting body
            val body = adView.findViewById<TextView>(R.id.body)
            body.text = nativeAd.adDescription

            //setting imagemedia view
            val mediaView = adView.findViewById<com.appnext.nativeads.MediaView>(R.id.ad_image)
            nativeAd.setMediaView(mediaView)

            //setting action button
            val button = adView.findViewById<TextView>(R.id.call_action_text)
            button.text = nativeAd.ctaText


            // registering the layout to track clicks
            nativeAd.registerClickableViews(adLayout)

            nativeAd.setNativeAdView(adLayout)
        }
    }

    /**
     * Holds a com.facebook.ads native ad, the NativeAdLayout it is shown in, and a shimmer
     * placeholder that is visible while loading.
     */
    class FanNativeAdViewHolder(v: View) : AdPlacementManager.MainViewHolder(v) {
        var v: View? = v
        private var nativeAdLayout: NativeAdLayout? = null
        private var adView: LinearLayout? = null
        private val shimmer: ShimmerFrameLayout?
        var nativeAd: com.facebook.ads.NativeAd? = null

        init {
            nativeAdLayout = v.findViewById(R.id.facebook_native_ads)
            shimmer = v.findViewById(com.image.stories.R.id.shimmer)
        }


        fun getShimmer(): ShimmerFrameLayout? {
            return shimmer
        }


        /**
         * Destroys any ad left over from an earlier bind, then creates and loads a new one while
         * the shimmer animates. A load failure removes the row; a success renders it and hides the
         * shimmer.
         */
        fun loadNativeAd(
            context: Context,
            ad_unit_id: String,
            model: AdPlacementModel,
            searchCarouselAdapter: SearchCarouselAdapter,
            notFallback: Boolean
        ) {
            searchCarouselAdapter.addAdsInList(this)
            nativeAd?.destroy()
            nativeAd = com.facebook.ads.NativeAd(context, ad_unit_id)
            shimmer?.startShimmer()

            val nativeAdListener: com.facebook.ads.NativeAdListener = object : com.facebook.ads.NativeAdListener {
                override fun onMediaDownloaded(ad: Ad) {
                }

                override fun onError(ad: Ad, adError: AdError) {
                    Log.e(
                        "SEARCH CRAOUSAL NATIVE",
                        "Facebook Network Ad failed with message : " + adError.errorMessage + " code : " + adError.errorCode
                    )
                    searchCarouselAdapter.removeCard(position)
                }

                override fun onAdLoaded(ad: Ad) {
                    // After a rebind, the holder's field points at the newer ad, so callbacks from
                    // the replaced ad are dropped here.
                    if (nativeAd == null || nativeAd !== ad) {
                        // ignore ads other than the current one
                        return
                    }
                    if ((context as Activity).isDestroyed) {
                        nativeAd!!.destroy()
                        return
                    }

                    Log.e(
                        "SEARCH CRAOUSAL NATIVE",
                        "Facebook Network Ad loaded successfully at pos :" + position
                    )
                    // Inflate Native Ad into Container
                    var adView: LinearLayout = context.getLayoutInflater()
                        .inflate(
                            R.layout.search_craousal_native_facebook_ads_layout1,
                            null
                        ) as LinearLayout
                    // notFallback true checks native_ad_layout and then native_ad_fallback_layout.
                    // false checks only fallback_native_ad_layout. Otherwise the default inflation
                    // above is kept.
                    if (notFallback) {
                        if (model.native_ad_layout != null && model.native_ad_layout == "search_carousel_layout_1") {
                            adView = context.getLayoutInflater()
                                .inflate(
                                    R.layout.search_craousal_native_facebook_ads_layout1,
                                    null
                                ) as LinearLayout
                        } else if (model.native_ad_fallback_layout != null && model.native_ad_fallback_layout == "search_carousel_layout_1") {
                            adView = context.getLayoutInflater()
                                .inflate(
                                    R.layout.search_craousal_native_facebook_ads_layout1,
                                    null
                                ) as LinearLayout
                        }
                    } else {
                        if (model.fallback_native_ad_layout != null && model.fallback_native_ad_layout == "search_carousel_layout_1") {
                            adView = context.getLayoutInflater()
                                .inflate(
                                    R.layout.search_craousal_native_facebook_ads_layout1,
                                    null
                                ) as LinearLayout
                        }
                    }

                    Log.d("COLLECTION_FAN_NATIVE", "iht")
                    inflateAd(context, nativeAd!!, adView, "search_carousel_layout_1")
                    // The shimmer is stopped and hidden only on success. On error the whole row is
                    // removed instead.
                    shimmer?.stopShimmer()
                    shimmer?.visibility = View.GONE
                }

                override fun onAdClicked(ad: Ad) {
                }

                override fun onLoggingImpression(ad: Ad) {
                }
            }

            nativeAd!!.loadAd(
                nativeAd!!.buildLoadAdConfig().withAdListener(nativeAdListener)
                    .build()
            )
        }


        /**
         * Detaches the ad from any earlier view, puts adView into nativeAdLayout, adds the
         * AdChoices control, fills the text fields and registers the interactive views.
         */
        fun inflateAd(
            context: Context,
            nativeAd: com.facebook.ads.NativeAd, adView: LinearLayout?, layoutid: String
        ) {
            // Unregister last ad
            nativeAd.unregisterView()
            // Add the ad view to the layout
            nativeAdLayout?.removeAllViews()
            nativeAdLayout?.addView(adView)
            nativeAdLayout?.visibility = View.VISIBLE

            val adChoicesContainer: LinearLayout = adView!!.findViewById(R.id.adChoices)
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            // Index 0 places the AdOptionsView first in the adChoices container, after any earlier
            // one has been cleared.
            adChoicesContainer.addView(adOptionsView, 0)


            //set ad attribution
            val attribution: TextView = adView.findViewById(R.id.ad_attribution)
            val isAddAttribution = AppConstants.shouldIShowAddAttribution("fan", "native")
            if (isAddAttribution) {
                attribution.visibility = View.VISIBLE
            } else {
                attribution.visibility = View.GONE
            }


            // Create native UI using the ad metadata.
            val nativeAdIcon: MediaView =
                adView.findViewById<MediaView>(R.id.company_icon)
            val nativeAdTitle: TextView = adView.findViewById(R.id.heading)
            val nativeAdMedia: MediaView =
                adView.findViewById<MediaView>(R.id.ad_image)
            // The body TextView receives the ad's body text, and the call_action_text view
            // receives the call-to-action. The variable names do not follow that mapping.
            val nativeAdSocialContext: TextView = adView.findViewById<TextView>(R.id.body)
            val nativeAdBody: TextView = adView.findViewById(R.id.call_action_text)
            val sponsoredLabel = adView.findViewById<LinearLayout>(R.id.button6)

            // Setting the Text
            if (nativeAd.getAdHeadline() != null && nativeAdTitle != null) {
                nativeAdTitle.text = nativeAd.getAdHeadline()
            }
            if (nativeAd.getAdBodyText() != null && nativeAdSocialContext != null) {
                nativeAdSocialContext.text = nativeAd.getAdBodyText()
            }
            // Without a call-to-action, the whole button6 container is hidden rather than left
            // empty.
            if (nativeAd.hasCallToAction()) {
                if (nativeAdBody != null) {
                    nativeAdBody.text = nativeAd.getAdCallToAction()
                }
            } else {
                if (sponsoredLabel != null) {
                    sponsoredLabel.visibility = View.GONE
                }
            }

            // The clickable areas of the ad.
            val clickableViews: MutableList<View> = ArrayList<View>()
            clickableViews.add(nativeAdSocialContext)
            clickableViews.add(sponsoredLabel)
            clickableViews.add(nativeAdTitle)
            clickableViews.add(adChoicesContainer)

            nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon,
                clickableViews
            )
        }
    }

    /**
     * Loads a Google native ad through AdLoader into a NativeAdView inflated per load. It shows a
     * shimmer until the ad arrives and keeps the last ad so it can be destroyed when replaced.
     */
    class NativeAdViewPlaceHolder(v: View) : AdPlacementManager.MainViewHolder(v) {
        var provider: String? = null
        var adView: NativeAdView? = null
        var adLoader: AdLoader? = null
        var nativeAd: NativeAd? = null
        val shimmer: ShimmerFrameLayout?
        val frameLayout: FrameLayout?

        init {
            frameLayout = v.findViewById(R.id.ads_view)
            shimmer = v.findViewById(com.image.stories.R.id.shimmer)
        }

        fun loadNativeAd(
            context: Context,
            adUnit: String,
            model: AdPlacementModel,
            classObj: SearchCarouselAdapter,
            notFallback: Boolean
        ) {

            // provider is both the log prefix and the attribution key. Any provider other than
            // "google_admanager", fallback networks included, uses the "google_admob" attribution
            // setting.
            provider = if (notFallback) model.ad_provider else model.fallback_network
            var shouldShowAttribution: Boolean;
            if(provider == "google_admanager"){
                shouldShowAttribution = AppConstants.shouldIShowAddAttribution("google_admanager",
                    "native")
            }else{
                shouldShowAttribution = AppConstants.shouldIShowAddAttribution("google_admob",
                    "native")
            }
            classObj.addAdsInList(this)
            shimmer?.startShimmer()
            // The forNativeAd callback runs once per delivered ad and renders it. The
            // withAdListener below only handles failure, by removing the row.
            adLoader = AdLoader.Builder(context, adUnit).forNativeAd { nativeAd ->
                if ((context as Activity).isDestroyed) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                Log.e(
                    "SEARCH CRAOUSAL NATIVE",
                    provider + "loaded the ad sucessfully at pos : " + position
                )

                // Destroys the previously held ad only when a different one arrives, so the same
                // instance is never destroyed and then reused.
                if (this.nativeAd !== nativeAd) {
                    this.nativeAd?.destroy()
                }
                this.nativeAd = nativeAd

                var adView =
                    context.layoutInflater.inflate(
                        R.layout.search_craousal_native_google_ads_layout1,
                        null
                    ) as NativeAdView

                // Same layout selection as the other holders: notFallback picks between the
                // primary pair of layout fields and fallback_native_ad_layout.
                if (notFallback) {
                    if (model.native_ad_layout != null && model.native_ad_layout == "search_carousel_layout_1") {
                        adView = context.layoutInflater.inflate(
                            R.layout.search_craousal_native_google_ads_layout1,
                            null
                        ) as NativeAdView
                    } else if (model.native_ad_fallback_layout != null && model.native_ad_fallback_layout == "search_carousel_layout_1") {
                        adView = context.layoutInflater.inflate(
                            R.layout.search_craousal_native_google_ads_layout1,
                            null
                        ) as NativeAdView
                    }
                } else {
                    if (model.fallback_native_ad_layout != null && model.fallback_native_ad_layout == "search_carousel_layout_1") {
                        adView = context.layoutInflater.inflate(
                            R.layout.search_craousal_native_google_ads_layout1,
                            null
                        ) as NativeAdView
                    }
                }
                Log.e("ads is loading", "yes")
                // The view is populated and attached only when the loader reports no load still in
                // progress. If adLoader is null, the view is populated unconditionally.
                if (adLoader != null) {
                    if (!adLoader!!.isLoading) {
                        shimmer?.stopShimmer()
                        shimmer?.visibility = View.GONE
                        populateNativeAdView(
                            nativeAd,
                            adView,
                            "search_carousel_layout_1",
                            shouldShowAttribution
                        )
                        frameLayout?.removeAllViews()
                        frameLayout?.addView(adView)
                    }
                } else {
                    shimmer?.stopShimmer()
                    shimmer?.visibility = View.GONE
                    populateNativeAdView(
                        nativeAd, adView, "search_carousel_layout_1",
                        shouldShowAttribution
                    )
                    frameLayout?.removeAllViews()
                    frameLayout?.addView(adView)
                }
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(
                        "SEARCH CRAOUSAL NATIVE",
                        provider + "failed  with message : " + loadAdError.message + " code :" + loadAdError.code
                    )
                    // Removes this row on failure, using the holder's position at the time of the
                    // callback.
                    classObj.removeCard(position)
                }
            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            adLoader?.loadAd(AdRequest.Builder().build())
        }

        /**
         * Fills each asset view and hands it to the NativeAdView. setNativeAd is called last, once
         * the icon, headline, body and call-to-action views are assigned.
         */
        fun populateNativeAdView(
            nativeAd: NativeAd,
            adView: NativeAdView,
            layoutid: String,
            shouldShowAttribution: Boolean
        ) {

            //for icon

            val companyIcon = adView.findViewById<ImageView>(R.id.company_icon)

            //for ad attribution
            val attribution = adView.findViewById<TextView>(R.id.ad_attribution)
            if (shouldShowAttribution) {
                attribution.visibility = View.VISIBLE
            } else {
                attribution.visibility = View.GONE
            }


            // With no icon, the icon view is hidden and not registered as iconView.
            if (nativeAd.icon != null) {
                companyIcon.setImageDrawable(nativeAd.icon?.drawable)
                adView.iconView = companyIcon
            } else {
                companyIcon.visibility = View.GONE
            }

            val headline = adView.findViewById<TextView>(R.id.heading)
            headline.text = nativeAd.headline
            adView.headlineView = headline

            val bigImg = adView.findViewById<ImageView>(R.id.ad_image)
            // The first image is used for the large picture. With no images, the icon is used
            // instead, and with neither the view is left untouched.
            if (nativeAd.images.size > 0) {
                bigImg.setImageDrawable(nativeAd.images[0].drawable)
            } else if (nativeAd.icon != null) {
                bigImg.setImageDrawable(nativeAd.icon?.drawable)
            }

            val body = adView.findViewById<TextView>(R.id.body)
            body.text = nativeAd.body
            adView.bodyView = body

            val callToActionButton = adView.findViewById<LinearLayout>(R.id.button6)
            val action = adView.findViewById<TextView>(R.id.call_action_text)
            action.text = nativeAd.callToAction
            // The whole button6 container is registered as the call-to-action view, while its
            // inner TextView only carries the text.
            adView.callToActionView = callToActionButton
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * Card row. It extends MainViewHolder like the ad holders, so every holder shares that base
     * type.
     */
    private class CarouselViewHolder(
        view: View
    ) : AdPlacementManager.MainViewHolder(view) {

        val carouselImageView: ImageView = view.findViewById(R.id.imageView29)
    }

    /**
     * Receives card taps. item is the tapped CarouselModel, position is the bind-time adapter
     * position, and action is one of the constants below.
     */
    interface CarouselItemListener{
        fun onItemClick(item: Any, position: Int, action: String)

        companion object {
            // Action values passed to onItemClick, one for each carousel type string handled in
            // onBindViewHolder.
            const val ACTION_COLLECTION = "collections"
            const val ACTION_CUS_VID = "customisable_vi"
            const val ACTION_DASH_FEATURE = "dash_feature_tab"
            const val ACTION_LINK =  "link"
            const val ACTION_STUDIO = "studio_detail"
            const val ACTION_UN_CUS_VID = "un_customisable_vi"
            const val ACTION_VID = "video"

        }
    }



}
