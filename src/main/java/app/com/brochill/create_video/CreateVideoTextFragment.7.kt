package app.com.brochill.create_video

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    internal var mPlay: ImageButton? = null
    private var isFromActivityResult: Boolean = false

    internal var aePreview: AECompositionView? = null
    private var aeAsset: AEAsset? = null
    private var firstProgComp = false
    private var audioPath: String? = null
    private var paused: Boolean = false
    private var fromCache = false

    private var fromOther = false

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    internal var mViewModel: CreateVideoViewModel? = null
    private val TAG: String
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var progressBar: ProgressBar? = null

    internal var videoQuizData: Data? = null

    internal var dialog: Dialog? = null
    private var isPopUpShown = false
    private var shareButtonClicked = false
    private var showShareApkPopup = false
    private var tempDownload = false
    private var tempDownloadPath: String? = null
    var attached = false

    fun createAndLoadRewardedInterstitialAd(
        adUnitId: String,
        adList: List<String>,
        position: Int
    ) {
        this.context?.let { itx ->
            val adRequest = AdRequest.Builder().build()
            RewardedInterstitialAd.load(itx,
                adUnitId,
                adRequest,
                object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                        super.onAdLoaded(rewardedInterstitialAd)
                        // The remove-watermark button is shown only while shouldReward is false.
                        // Once the reward applies, each later loaded ad hides it instead.
                        if (!CreateVideoTextFragment.shouldReward) {
                            showRemoveWaterMarkButton()
                        } else {
                            hideRemoveWaterMarkButton()
                        }

                        this@CreateVideoTextFragment.rewardedInterstitialAd =
                            rewardedInterstitialAd
                        // Only a failure to show is handled here. The stored ad is dropped and
                        // loadNextAd receives the same adList and position.
                        this@CreateVideoTextFragment.rewardedInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    this@CreateVideoTextFragment.rewardedInterstitialAd = null
                                    loadNextAd(adList, position)
                                }
                            }

                        Utils.log("RewardedInterstitialAd loaded success")

                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        Utils.log("RewardedInterstitialAd failed to load  index: $position" + loadAdError.message + " code:" + loadAdError.code + " trying to load interstitial ads...")
                        AppController.instance.putAdFailureEvent(
                            "CreateVideoTextFragment",
                            "google_admob",
                            "rewarded_ad",
                            loadAdError.code.toString(),
                            loadAdError.message
                        )
                        // Clearing the field keeps an earlier ad from staying stored after this
                        // load fails, before loadNextAd takes over.
                        this@CreateVideoTextFragment.rewardedInterstitialAd = null

                        loadNextAd(adList, position)
                    }
                })
        }

    }

    fun resetPreviewVideo() {

        if (aePreview != null) {
            Utils.log("aePreview not null")
            firstProgComp = false
            fromCache = false
            tempDownload = false
            if (fromOther) {
                fromOther = false
                Utils.log("from others....")
                // isPopUpShown is never cleared in this method, so the share popup is requested
                // only on the first such reset.
                if (!isPopUpShown) {

                    showShareApkPopup = true
                    isPopUpShown = true
                    Utils.log("Pop up will show only once per video.")
                } else {
                    showShareApkPopup = false
                }
                Utils.log("createvideoFragment showShareApkPOpup: $showShareApkPopup")
                Utils.log("navigating to preview screen with tempDownloadPath:$tempDownloadPath")
                startPreviewScreen(tempDownloadPath)
            } else {
                if (aePreview != null)
                    // The preview restarts only once the view is available and the progress dialog
                    // is not showing. Returning from an activity result consumes the flag and
                    // skips one restart.
                    aePreview?.setOnViewAvailable {
                        Utils.log("setonViewAvailable")


                        if (!progressDialog1.isShowing) {

                            if (isFromActivityResult) {
                                isFromActivityResult = false
                            } else {
                                // AE audio is set only for a non-empty path to an existing file.
                                // Every other case resets it.
                                if (audioPath != null && audioPath != "") {
                                    if (File(audioPath!!).exists())
                                        mViewModel?.setAEAudio(audioPath)
                                    else {
                                        mViewModel?.resetAEAudio()
                                    }

                                } else {
                                    mViewModel?.resetAEAudio()
                                }

                                startAEPreview()
                            }
                        }
                    }
                paused = false
            }
        }

    }


    /**
     * The AE view is released on every pause. resetPreviewVideo clears paused again once it has
     * scheduled a rebuild.
     */
    override fun onPause() {
        super.onPause()
        if (aePreview != null) {
            aePreview!!.release()
            paused = true
        }
        downlaodProgressBarForShare?.dismiss()

    }

    private var alertDialog: AlertDialog? = null

    internal fun startAEPreview() {

        // Returns early unless attached is set. requireContext further down throws when the
        // fragment has no context.
        if (!attached) {
            return
        }

        if (aePreview != null) {
            // A preview already playing is left running unless shouldReward is set. In that case
            // the layers are added again for the rewarded version.
            if (aePreview!!.isPlaying && !shouldReward) {
                Utils.log("isPlaying and $shouldReward")
                return
            }

        }
        if (alertDialog != null && alertDialog!!.isShowing && activity != null) {
            alertDialog!!.dismiss()
        }

        if (aeAsset?.bgVideo != null) {
            try {
                aePreview?.addFirstLayer(aeAsset?.bgVideo)  //add video player
            } catch (e: IOException) {
                Log.d("status", "ae preview add video player  error. ", e)

                e.printStackTrace()
            }
        }

        Utils.log("first layer: ${aeAsset?.bgVideo}")

        aePreview?.addSecondLayer(aeAsset?.drawable1)

        // With the reward, the second MV colour/mask pair fills the third layer and the first pair
        // is never added. Without it, the first pair is used. The second pair is also added as the
        // fifth layer below whenever both of its paths are set.
        if (shouldReward) {
            if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null)
                aePreview?.addThirdLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
        } else {

            if (aeAsset?.mvColorPath1 != null && aeAsset?.mvMaskPath1 != null) {
                // copy of the MV colour file kept in the external cache
                val file = File(
                    requireContext().externalCacheDir,
                    File(aeAsset?.mvColorPath1!!).name
                )
                Utils.log("add third layer before : ${file.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")

                if (File(aeAsset?.mvColorPath1!!).exists()) {
                    File(aeAsset?.mvColorPath1!!).copyTo(file, overwrite = true)
                } else if (!File(aeAsset?.mvColorPath1!!).exists() && file.exists()) {

                }
                // This writes the external-cache copy back over mvColorPath1. copyTo throws if the
                // cache copy does not exist, which is the case when neither file is present.
                file.copyTo(File(aeAsset?.mvColorPath1!!), overwrite = true)
                Utils.log("add third layer : ${file.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")


                aePreview?.addThirdLayer(aeAsset?.mvColorPath1, aeAsset?.mvMaskPath1) // add MV player 1
            }
        }

        if (isAIVideo()) {
            getAIFilter("transparent")?.let {
                if (it.aiFeatureType.equals("transparent")) {
                    applyAIBgRemove()

                }

            }
        }

        if (aeAsset?.drawable2 != null) {
            Utils.log("add addForthLayer")
            aePreview?.addForthLayer(aeAsset?.drawable2)
        }
        if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
            aePreview?.addFifthLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            Utils.log("add addFifthLayer")
        }
        if (audioPath != null && audioPath != "") {
            if (File(audioPath!!).exists()) {
                setAudioToAEPreview(audioPath!!)
                aePreview?.addAeModuleAudio(aeAsset?.audioAsset)
            } else Log.e(TAG, "startAEPreview: no Audio")
        } else Log.e(TAG, "startAEPreview: no Audio")
        // The bar runs from 0 to 99, the same value the first-pass check below waits for.
        progressBar?.max = 99
        aePreview?.aeDurationUs
        aePreview?.setPreviewLooping(true)
        mPlay?.visibility = View.GONE
        aePreview?.setOnLanSongSDKCompletedListener { dstVideoPath ->
            onCompleteForNormalVideo(dstVideoPath)

        }
        // Both the bar update and the share check run only on API 24 and above, where the animated
        // setProgress overload exists.
        aePreview?.setOnLanSongSDKProgressListener { currentTimeUs, percent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                if (!shareButtonClicked)
                    progressBar?.setProgress(percent, true)
                else {
                    checkButtonClickAndVerify()
                }
            }
            // Acts only while firstProgComp is false. resetPreviewVideo clears it for the next
            // video.
            if (percent == 99 && !firstProgComp) {

                if (aePreview != null && aePreview!!.isPlaying) {
                    aePreview?.pausePreview()

                }
                Log.d(TAG, "startAEPreview: starting preview fragment$percent")
                transitionMoveCache()
            }

        }
        aePreview?.setOnLanSongSDKExportProgressListener { currentTimeUs, percent ->
            downlaodProgressBarForShare?.percentageProgressBar?.setProgress(percent)
            downlaodProgressBarForShare?.percentageTextView?.text = "$percent%"
        }

        aePreview?.setOnLanSongSDKPreviewBufferingListener { isBuffering ->
            showBuffering(isBuffering)


        }
        aePreview?.setOnLanSongSDKErrorListener {
            aePreview?.release()
            hideProgressDialog()
            downlaodProgressBarForShare?.dismiss()
            showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.");

        }

        // Start is attempted only after the view has a valid layout. An invalid layout and a
        // failed start show the same dialog.
        if (aePreview != null && aePreview!!.isLayoutValid) {
            if (aePreview!!.startPreview()) {
                Utils.log("ae preview is running....")
                Log.e(TAG, " ae preview is running.")
            } else {

                showDialog("AE preview failed to open.");
            }
        } else {
            showDialog("AE preview failed to open.");
        }

        aePreview?.setOnClickListener { 
            if (aePreview != null && aePreview?.isPlaying == true) {
                Utils.log("pause video")
                aePreview?.pausePreview()
                mPlay?.visibility = View.VISIBLE
            } else Utils.log("else pause video")
        }

        aePreview?.setOnLanSongSDKRenderProgressListener { _, _ -> }


        // If the reward dialog is already up, playback is paused at once and the play button
        // shown, so the video does not run behind the dialog.
        if (dialog != null) {

            if (dialog!!.isShowing) {
                Utils.log("reward dialog is showing.")
                aePreview!!.pausePreview()
                mPlay?.visibility = View.VISIBLE

            } else {
                Utils.log("reward dialog not showing.")
            }

        }

    }

    /**
     * Returns the first AI detail item whatever type is passed, so the caller compares
     * aiFeatureType itself. The !! throws when aiDetailsItems is null, and get(0) throws on an
     * empty list.
     */
    private fun getAIFilter(type: String): AiFeatureItems? {


        val data = videoQuizData?.aiDetailsItems
        return data!!.get(0)
    }
}
