package app.com.brochill.create_video

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.fragments.CreateVideoFragment
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lansosdk.videoeditor.AECompositionView
import java.util.Random
import pub.devrel.easypermissions.EasyPermissions

// Members of the class used here but declared elsewhere in it:
//   internal fun hideRemoveWaterMarkButton()
//   private fun showRemoveWaterMarkButton()
//   fun showDialog()
//   internal fun downloadAllResources()
//   fun createAndLoadRewardedInterstitialAd(adUnitId: String, adlist: List<String>, position: Int)
//   fun resetPreviewVideo()
//   internal fun startAEPreview()
class CreateVideoTextFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private var mRewardedAd: RewardedAd? = null
    private var mInterstitialAdNoWatermark: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    internal var dialog: Dialog? = null

    private var interstitialAdFAN: InterstitialAd? = null

    private var colorFiles: ArrayList<VideoUrl>? = null
    private var colorFiles2: ArrayList<NoWaterMarkVideoUrl>? = null

    private var mVideoId: String? = null

    internal var mViewModel: CreateVideoViewModel? = null
    internal var videoQuizData: Data? = null
    private var aeAsset: AEAsset? = null

    internal var mPlay: ImageButton? = null
    internal var aePreview: AECompositionView? = null

    private var mAddTextFields: TextView? = null

    private var adlist: ArrayList<String>? = null


    private fun downloadColorFile() {
        aePreview!!.cancel()
        showDialog()

        // Repeat results pick a random entry each time instead of stepping through the list. An
        // empty list makes nextInt throw, and the catch then skips the download.
        if (videoQuizData!!.repeatResult) {
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    // The watermark-free file is keyed "color2.mp4" and the watermarked one
                    // "color.mp4", so shouldReward decides which asset slot gets filled.
                    fileUrls["color2.mp4"] =
                        AssetsClass(
                            videoQuizData!!.noWaterMarkVideoUrls[Random().nextInt(videoQuizData!!.noWaterMarkVideoUrls.size)].vidUrl,
                            videoQuizData!!.quizId
                        )
                } else {
                    fileUrls["color.mp4"] = AssetsClass(
                        videoQuizData!!.videoUrls[Random().nextInt(videoQuizData!!.videoUrls.size)].videoUrl,
                        videoQuizData!!.quizId
                    )
                }
                Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // The cast below does not copy. While colorFiles still refers to videoQuizData's list,
            // dropping its head makes index 0 the next entry, so repeated calls step through the
            // URLs.
            if (shouldReward) {
                if (colorFiles2!!.isNotEmpty()) colorFiles2!!.removeAt(0)
            } else {
                if (colorFiles!!.isNotEmpty()) colorFiles!!.removeAt(0)
            }
            if (shouldReward) {
                colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            } else {
                colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>
            }
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                // Indexing [0] on an empty list throws inside the try, so nothing is downloaded
                // and mVideoId keeps its old value.
                if (shouldReward) {
                    fileUrls["color2.mp4"] =
                        AssetsClass(colorFiles2!![0].vidId, videoQuizData!!.quizId)
                    mVideoId = colorFiles2!![0].vidId
                } else {
                    fileUrls["color.mp4"] = AssetsClass(colorFiles!![0].videoId, videoQuizData!!.quizId)
                    mVideoId = colorFiles!![0].videoId
                }
                Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    // Initialize click listeners
    private fun initClickListeners(view: View) {
        mAddTextFields!!.setOnClickListener(this)
        mPlay!!.setOnClickListener(this)
        view.findViewById<View>(R.id.try_again)
            .setOnClickListener(this)
    }

    fun updateAEassetImage(key: String?, uri: String?, width: Int, height: Int, uploadBlankImage: Boolean) {
        Log.e("asdfasdf", "updateAEassetImage in create video text fragment")

        // A null asset or uri leaves the image unchanged, and so does an empty key.
        if (aeAsset == null || uri == null) return

        if (key != null && !key.isEmpty()) {
            Utils.log("UPDATE AEASSET IMAGE CVF")
            // Returns when the fragment is detached, since updateImage needs the activity.
            if (activity == null) return
            aeAsset?.updateImage(activity!!, key, uri, width, height, uploadBlankImage)
        }
    }

    private fun clearAEassetImage(key: String?, width: Int, height: Int) {
        if (aeAsset == null) return
        if (key != null && !key.isEmpty()) {
            Utils.log("clearAEassetImage AEASSET IMAGE CVF")
            aeAsset?.emptyImagesFromAeAsset(key, width, height)
        }
    }


    /**
     * Returning from a dismissed rewarded ad goes through renderVideoAgain exactly once. The flag
     * is cleared so later resumes fall back to resetPreviewVideo.
     */
    override fun onResume() {
        super.onResume()
        Utils.log("ONRESUME CREATEvIDEOfRAGMENT")
        if (isRewardFromPreview) {
            renderVideoAgain()
            // Setting back to default value.
            isRewardFromPreview = false
        } else {
            resetPreviewVideo()
        }
    }

    private fun loadFANInterstitialAd(
        adId: String,
        adlist: List<String>?,
        position: Int
    ) {
        interstitialAdFAN = InterstitialAd(activity, adId)
        val loadAdConfig = interstitialAdFAN?.buildLoadAdConfig()
            ?.withAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {
                    Utils.log("Interstitial ad displayed.")
                }

                // setOnClickListener replaces any earlier listener, so repeated dismissals leave
                // one handler. Throws unless dialog exists with imageView13.
                override fun onInterstitialDismissed(ad: Ad?) {
                    Utils.log("Interstitial ad dismissed.")
                    val imageView13 = dialog?.findViewById<ImageView>(R.id.imageView13)!!
                    mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                    // shouldReward is set before downloadAllResources runs, so the watermark-free
                    // file is the one selected.
                    imageView13.setOnClickListener {
                        shouldReward = true
                        downloadAllResources()
                        startAEPreview()
                        hideRemoveWaterMarkButton()
                        aePreview?.release()
                        dialog?.dismiss()
                        mPlay!!.visibility = View.GONE
                    }
                    dialog?.show()
                }

                override fun onAdClicked(ad: Ad?) {
                    Utils.log("Interstitial ad clicked!")
                }

                // The remove-watermark button appears only while the watermark is still on. Once
                // shouldReward is true it stays hidden.
                override fun onAdLoaded(ad: Ad?) {
                    if (!shouldReward) showRemoveWaterMarkButton()
                    else hideRemoveWaterMarkButton()
                    Utils.log("Interstitial ad is loaded and ready to be displayed!")
                }

                // A failed load hides the button, so it never offers an ad that cannot be shown.
                override fun onError(ad: Ad?, adError: AdError?) {
                    Utils.log("Interstitial ad failed to load: ${adError?.errorMessage}${adError?.errorCode}")
                    hideRemoveWaterMarkButton()
                    AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "fan", "interstitial", adError?.errorCode.toString(), adError?.errorMessage)
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Utils.log("Interstitial ad impression logged!")
                }
            })?.build()
        interstitialAdFAN?.loadAd(loadAdConfig)
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }


    internal fun loadInterstitialAdForRemoveWaterMark(
        adUnitId: String,
        adlist: List<String>?,
        position: Int
    ) {
        // Nothing is loaded once the fragment is detached.
        if (activity == null) return
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            requireActivity().getApplicationContext(),
            adUnitId, getAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    super.onAdLoaded(interstitialAd)

                    if (!shouldReward) showRemoveWaterMarkButton()
                    else hideRemoveWaterMarkButton()
                    mInterstitialAdNoWatermark = interstitialAd
                    Utils.log("mInterstitialAdNoWatermark loaded success ")
                    // The callback carries adlist and position, so a failure to show moves on to
                    // the next ad type.
                    mInterstitialAdNoWatermark?.fullScreenContentCallback = NoWatermarkFullScreenCallback(adlist, position)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", loadAdError.code.toString(), loadAdError.message)
                    Utils.log("mInterstitialAdNoWatermark failed to load... index: $position ${loadAdError.message} ${loadAdError.code} ")
                    // A failed load passes to the next entry in the waterfall rather than retrying
                    // the same unit.
                    loadNextAd(adlist, position)
                }
            })
    }

    /**
     * Declared inner so it can reach the fragment's dialog, view model and preview.
     */
    internal inner class NoWatermarkFullScreenCallback(val adlist: List<String>?, val position: Int) : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            Utils.log("mInterstitialAdNoWatermark onAdShowedFullScreenContent")
            hideRemoveWaterMarkButton()
        }

        override fun onAdDismissedFullScreenContent() {
            Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
            val imageView13 = dialog?.findViewById<ImageView>(R.id.imageView13)!!
            mViewModel?.userTriedRemoveLogo(videoQuizData!!.quizId)
            imageView13.setOnClickListener {
                shouldReward = true
                downloadAllResources()
                startAEPreview()
                hideRemoveWaterMarkButton()
                aePreview?.release()
                dialog?.dismiss()
                mPlay!!.visibility = View.GONE
            }
            dialog?.show()
        }

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", adError.code.toString(), adError.message)
            Utils.log("onAdFailedToShowFullScreenContent✅ mInterstitialAdNoWatermark ✅ ${adError.message}  ${adError.code}")
            loadNextAd(adlist, position)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Utils.log("onAdImpression✅ mInterstitialAdNoWatermark ✅ ")
        }
    }

    /**
     * Does nothing unless adlist has an entry at pos. Otherwise it reloads the interstitial for
     * that slot and opens the dialog, wired so that tapping imageView13 switches to the
     * watermark-free video.
     */
    fun renderVideoAgain() {
        adlist?.apply {
            if (size > pos) {
                loadInterstitialAdForRemoveWaterMark("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", this, pos)
                Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
                // Throws unless dialog exists and contains imageView13.
                val imageView13 = dialog?.findViewById<ImageView>(R.id.imageView13)!!
                mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)
                imageView13.setOnClickListener {
                    shouldReward = true
                    downloadAllResources()
                    // This path resets the preview, while the two ad-dismiss paths call
                    // startAEPreview.
                    resetPreviewVideo()
                    hideRemoveWaterMarkButton()
                    aePreview?.release()
                    dialog?.dismiss()
                    mPlay!!.visibility = View.GONE
                }
                dialog?.show()
            }

        }
    }

    fun createAndLoadRewardedAd(
        adUnitId: String, adlist: List<String>?, position: Int
    ) {
        // Returns silently when the fragment has no context.
        val activityContext: Context = context ?: return
        RewardedAd.load(
            activityContext.applicationContext,
            adUnitId,
            getAdRequest(),
            object : RewardedAdLoadCallback() {

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    mRewardedAd = rewardedAd
                    Utils.log("RewardedAd loaded success-- shouldReward: ${CreateVideoFragment.shouldReward} noWMVideoExist: ${videoQuizData!!.noWaterMarkVideoExist}")
                    if (!shouldReward) showRemoveWaterMarkButton()
                    else hideRemoveWaterMarkButton()
                    // The same adlist and position travel with the ad, so a show failure continues
                    // the waterfall from this slot.
                    mRewardedAd?.fullScreenContentCallback = RewardedFullScreenCallback(adlist, position)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Utils.log("rewardedAd failed to load: $loadAdError")
                    mRewardedAd = null
                    AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", loadAdError.code.toString(), loadAdError.message)
                    loadNextAd(adlist, position)
                }
            })
    }

    internal inner class RewardedFullScreenCallback(val adlist: List<String>?, val position: Int) :
        FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            Utils.log("onAdShowedFullScreenContent✅ mRewardedAd ✅")
        }

        /**
         * The reward is granted on dismissal. isRewardFromPreview makes the following onResume
         * call renderVideoAgain again.
         */
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            isRewardFromPreview = true
            mViewModel?.userTriedRemoveLogo(videoQuizData!!.quizId)
            shouldReward = true
            hideRemoveWaterMarkButton()
            // Called with this@ to reach the outer fragment's method from the inner class.
            this@CreateVideoTextFragment.renderVideoAgain()
        }

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            AppController.getInstance().putAdFailureEvent("CreateVideoTextFragment", "google_admob", "rewarded_ad", adError.code.toString(), adError.message)
            Utils.log("onAdFailedToShowFullScreenContent❌ mRewardedAd ❌")
            loadNextAd(adlist, position)
        }
    }

    /**
     * Index into adlist of the ad type now being tried. Only loadNextAd advances it, and
     * renderVideoAgain reads it to reload the same type.
     */
    var pos = 0;
    /**
     * Walks the ad waterfall one step. adlist must be non-null. For ["interstitial",
     * "rewarded_video"] at position 0, pos becomes 1 and a rewarded ad is loaded. At position 1 it
     * returns. An empty list returns at once, since 0 >= -1. An unknown type string advances pos
     * but loads nothing.
     */
    fun loadNextAd(adlist: List<String>?, position: Int) {
        // Stop when there is no next ad type after the current position
        if (position >= adlist!!.size - 1)
            return
        else {
            Utils.log("position before incc" + position)
            pos = position + 1;
            Utils.log("position after incc" + pos)
            when (adlist[pos]) {
                "rewarded_video" -> {
                    createAndLoadRewardedAd("YOUR_ADMOB_REWARDED_AD_UNIT_ID", adlist, pos)
                }
                "interstitial" -> {
                    loadInterstitialAdForRemoveWaterMark("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }

                "rewarded_interstitial" -> {
                    Utils.log("createAndLoadRewardedInterstitialAd from loadNextAd")
                    createAndLoadRewardedInterstitialAd("YOUR_ADMOB_REWARDED_INTERSTITIAL_AD_UNIT_ID", adlist, pos)
                }
            }
        }
    }



    /**
     * These flags are shared by every instance and outlive fragment recreation, so a reward earned
     * in one instance still holds after the view is rebuilt. shouldReward starts true.
     */
    companion object {
        /**
         * Set only when a rewarded ad is dismissed. It lets the next onResume redo rendering
         * instead of resetting the preview.
         */
        private var isRewardFromPreview = false
        var shouldReward = true
    }
}
