/*
 * Handles a failed native ad load in the image feed by clearing the shared loaded flag, logging a
 * failure event and removing the ad placeholder from the adapter.
 */
package app.com.brochill.ui.activity

import app.com.brochill.util.AppController
import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import kotlin.jvm.internal.Ref

class ImageCollectionNativeAdListener (private val adLoaded: Ref.BooleanRef, private val activity: ImageCollectionActivity) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        adLoaded.element = false
        AppController.getInstance().putAdFailureEvent("ImageCollectionActivity", "google_admob", "native", adError.code.toString(), adError.message)
        Utils.log("Native ad between images feed onAdFailedToLoad${adError}")
        val adapter = activity.adapter
        // Only the first "show_native_ad" entry is removed, and the loop stops right after
        // removing it because the indices and itemCount shift.
        for (i in 0 until adapter.itemCount) {
            if (adapter.getItem(i) is String) {
                if (adapter.getItem(i) == "show_native_ad") {
                    Utils.log("removing Native Ad")
                    adapter.removeItem(i)
                    break
                }
            }
        }
    }
}
