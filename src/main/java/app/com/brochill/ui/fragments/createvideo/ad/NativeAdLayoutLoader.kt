/*
 * Turns a loaded native ad into a dynamic ad view. It picks a layout model from the stored JSON
 * for the credential's layout key. It builds the view from the ad and that model on the main
 * thread. It then stores the view in the repository and notifies the caller.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.ui.fragments.createvideo.miniLitho.DynamicAdBuilderModel
import app.com.brochill.ui.fragments.createvideo.miniLitho.DynamicNativeAd
import app.com.brochill.ui.fragments.createvideo.miniLitho.WidgetBuilder
import app.com.brochill.util.Utils

import com.google.android.gms.ads.nativead.NativeAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

internal class NativeAdLayoutLoader(
    private val repo: AdsRepo,
    private val cred: NativeAdCred,
    private val ad: NativeAd,
    private val placement: CentralizedAd.AdsPlacements,
    private val data: NewAdData,
    private val loaded: (() -> Unit)?
) {
    /**
     * The DAO read and the JSON decoding run in the caller's coroutine context, and only the view
     * work moves to Main. It throws IllegalArgumentException when neither the stored layout nor
     * the bundled layout decodes, and in that case no view is stored and loaded never runs.
     */
    suspend operator fun invoke() {
        // Falls back to the bundled large-button card layout when the stored one is missing or invalid
        val defaultModel = Utils.NOE(repo.adsDao.getAdJsonString(cred.layout))?.decodeModel()
            ?: WidgetBuilder.getLargeButtonFeedCardJson()?.decodeModel()
            ?: throw IllegalArgumentException("layout is empty")
        // Building the view, storing it and notifying the caller all happen on the main thread, in
        // that order.
        withContext(Dispatchers.Main) {
            val dynamicAd =
                WidgetBuilder.buildDynamicNativeAd(
                    repo.context,
                    DynamicNativeAd.AdMobNativeAd(ad),
                    defaultModel
                )
            repo.assignValuesToAds(placement, dynamicAd, data.ad_network, data.ad_type)
            Utils.vlogAds("loaded loadGoogleNativeAd placement:- $placement :-: cred:- $cred")
            loaded?.invoke()
        }
    }

    /**
     * Turns any decoding exception into null, so a malformed stored layout falls through to the
     * bundled one instead of failing.
     */
    private fun String.decodeModel(): DynamicAdBuilderModel? {
        return try {
            Utils.json.decodeFromString<DynamicAdBuilderModel>(this)
        } catch (e: java.lang.Exception) {
            null
        }
    }
}
