/*
 * Handles Facebook Audience Network interstitial events for CreateVideoFragment, and most
 * callbacks only log. When the ad is dismissed, it records the removal attempt through the view
 * model, wires the dialog's go button to FanDismissClickListener and shows the dialog. A load
 * error hides the watermark-removal button instead.
 */
package app.com.brochill.ui.fragments

import android.widget.ImageView

import app.com.brochill.R
import app.com.brochill.util.Utils

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FanInterstitialListener(val fragment: CreateVideoFragment) :
        InterstitialAdListener {

    override fun onInterstitialDisplayed(p0: Ad?) {
        Utils.log("Interstitial ad displayed.")
    }

    override fun onAdClicked(p0: Ad?) {
        Utils.log("Interstitial ad clicked!")
    }

    override fun onInterstitialDismissed(p0: Ad?) {
        Utils.log("Interstitial ad dismissed.")
        // The cast throws if the dialog is null or lacks this view, so the dialog must already
        // exist when the ad is dismissed.
        val imageViewGo = fragment.dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
        fragment.mViewModel?.userTriedRemoveLogo(
                fragment.videoQuizData?.quizId
        )
        imageViewGo.setOnClickListener(FanDismissClickListener(this))
        fragment.dialog?.show()
    }

    override fun onError(p0: Ad?, adError: AdError?) {
        Utils.log("Interstitial ad failed to load: ${adError?.errorMessage}${adError?.errorCode}")
        // No ad can be shown, so the watermark-removal button is hidden.
        fragment.hideRemoveWaterMarkButton()
    }

    override fun onAdLoaded(p0: Ad?) {
        Utils.log("Interstitial ad is loaded and ready to be displayed!")
    }

    override fun onLoggingImpression(p0: Ad?) {
        Utils.log("Interstitial ad impression logged!")
    }
}
