/*
 * Builds a native ad view for a placement, using the layout JSON stored in adsDao under
 * cred.layout or, failing that, the built-in large-button feed card JSON. On the main dispatcher
 * it then registers the view with the repo and signals loaded.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.miniLitho.DynamicAdBuilderModel
import app.com.brochill.ui.fragments.createvideo.miniLitho.DynamicNativeAd
import app.com.brochill.ui.fragments.createvideo.miniLitho.WidgetBuilder
import app.com.brochill.util.Utils

import com.google.android.gms.ads.nativead.NativeAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns Unit when a layout decodes. If neither the stored layout nor the fallback yields a
 * model, it throws IllegalArgumentException, so callers must catch it.
 */
internal suspend fun loadNativeAdLayout(
    repo: AdsRepo,
    cred: NativeAdCred,
    ad: NativeAd,
    placement: CentralizedAd.AdsPlacements,
    data: NewAdData,
    loaded: (() -> Unit)?
) = (Utils.NOE(repo.adsDao.getAdJsonString(cred.layout))
    ?.let {
        // A malformed stored layout becomes null, so the fallback layout is tried instead of an
        // exception escaping.
        try {
            Utils.json.decodeFromString<DynamicAdBuilderModel>(it)
        } catch (e: Exception) {
            null
        }
    }
    ?: WidgetBuilder.getLargeButtonFeedCardJson()
        ?.let {
            try {
                Utils.json.decodeFromString<DynamicAdBuilderModel>(it)
            } catch (e: Exception) {
                null
            }
        })
    ?.let {
        // Building the view, assigning it and calling loaded all happen on the main thread,
        // because this step creates Android views from repo.context.
        withContext(Dispatchers.Main) {
            val gamNativeAdView = WidgetBuilder.buildDynamicNativeAd(
                repo.context,
                DynamicNativeAd.AdManagerNativeAd(ad),
                it
            )
            repo.assignValuesToAds(placement, gamNativeAdView, data.ad_network, data.ad_type)
            Utils.vlogAds("loaded loadGamNativeAd placement:- $placement :-: cred:- $cred")
            loaded?.invoke()
            // The explicit Unit makes the withContext result non-null even when loaded is null.
            // The elvis throw is therefore reached only when no layout model was decoded.
            Unit
        }
    }
    ?: throw IllegalArgumentException("layout is empty")
