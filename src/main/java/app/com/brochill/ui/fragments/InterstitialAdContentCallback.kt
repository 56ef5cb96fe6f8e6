/*
 * Reacts to the full-screen events of a Google Mobile Ads interstitial loaded through
 * InterstitialLoadCallback. On dismissal it preloads the next interstitial, records the removal
 * attempt, binds the dialog's go button to the same reward steps as the Facebook path and shows
 * the dialog. A failure to show and a shown ad are only logged.
 */
package app.com.brochill.ui.fragments

import android.view.View
import android.widget.ImageView

import app.com.brochill.R
import app.com.brochill.util.Utils

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialAdContentCallback(val loader: InterstitialLoadCallback) :
        FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        //we load another interstitial ad for potential later use
        loader.fragment.loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID")
        Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
        // This throws if the dialog is null or has no such view, so the dialog must exist before
        // the ad closes.
        val imageViewGo = loader.fragment.dialog?.findViewById<ImageView>(R.id.imageView13) as ImageView
        loader.fragment.mViewModel?.userTriedRemoveLogo(
                loader.fragment.videoQuizData?.quizId
        )
        // These steps mirror FanDismissClickListener one for one, so a change to one path should
        // be matched in the other.
        imageViewGo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                CreateVideoFragment.shouldReward = true
                loader.fragment.downloadAllResources()
                loader.fragment.startAEPreview()
                loader.fragment.hideRemoveWaterMarkButton()

                loader.fragment.aePreview?.release()

                loader.fragment.dialog?.dismiss()

                loader.fragment.mPlay!!.visibility = View.GONE
            }

        })
        loader.fragment.dialog?.show()


    }

    /**
     * A failed show only logs, so the dialog is not shown and no new ad is requested here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        super.onAdFailedToShowFullScreenContent(adError)
        Utils.log("mInterstitialAdNoWatermark onAdFailedToShowFullScreenContent ")
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Utils.log("mInterstitialAdNoWatermark onAdShowedFullScreenContent ")
    }

}
