/*
 * Click handler for the dialog shown after a dismissed Facebook interstitial. It sets the shared
 * shouldReward flag, downloads resources, starts the preview, hides the watermark button, releases
 * the preview and closes the dialog.
 */
package app.com.brochill.ui.fragments

import android.view.View

class FanDismissClickListener(val listener: FanInterstitialListener) : View.OnClickListener {
   override fun onClick(p0: View?) {
       CreateVideoFragment.shouldReward = true
       listener.fragment.downloadAllResources()
       listener.fragment.startAEPreview()
       listener.fragment.hideRemoveWaterMarkButton()
       listener.fragment.aePreview?.release()

       listener.fragment.dialog?.dismiss()

       listener.fragment.mPlay!!.visibility = View.GONE
   }
}
