package app.com.brochill.ui.fragments

import android.app.Dialog
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.ai_features.model.bg_remove.AiFeatureItems
import app.com.brochill.create_video.AEAsset
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

@Suppress("NAME_SHADOWING")
class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    var aeAsset: AEAsset? = null
    var aePreview: AECompositionView? = null
    private var audioPath: String? = null
    var dialog: Dialog? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var firstProgComp = false
    var imagesAdapter: ImagesAdapter? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    var mPlay: ImageButton? = null
    var mViewModel: CreateVideoViewModel? = null
    private var progressBar: ProgressBar? = null
    private var shareButtonClicked = false
    var videoQuizData: Data? = null
    private var isFirstTime = false
    private val TAG = "CreateAIVideoFragment"

    companion object {
        /**
         * Held in the companion object, so every instance of this fragment shares one value.
         */
        private var shouldReward = false
    }

    internal fun startAEPreview() {
        // An already running preview is left alone unless shouldReward is set; in that case the
        // layers below are added again to the running preview.
        if (aePreview?.isPlaying == true) {
            if (shouldReward == false) {
                Utils.log("isPlaying and ${shouldReward}")
                return
            }
        }
        if (aeAsset?.bgVideo != null) {
            try {
                aePreview?.addFirstLayer(aeAsset?.bgVideo)
            } catch (e: IOException) {
                Log.d("status", "ae preview add video player  error. ", e)
                e.printStackTrace()
            }
        }

        Utils.log("first layer: " + aeAsset?.bgVideo)
        aePreview?.addSecondLayer(aeAsset?.drawable1)
        // In reward mode the second colour/mask pair becomes the third layer, and the first pair
        // is not used.
        if (shouldReward == true) {
            if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
                aePreview?.addThirdLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            }
        } else if (aeAsset?.mvColorPath1 != null && aeAsset?.mvMaskPath1 != null) {
            val cacheDir = requireContext().getExternalCacheDir()
            val startFile = File(aeAsset?.mvColorPath1!!)
            val endFile = File(cacheDir, startFile.name)

            Utils.log("add third layer before : ${endFile.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")
            if (File(aeAsset?.mvColorPath1!!).exists()) {
                File(aeAsset?.mvColorPath1!!).copyTo(endFile, true)
            } else {
                if (!File(aeAsset?.mvColorPath1!!).exists() && endFile.exists()) {
                }
            }
            endFile.copyTo(File(aeAsset?.mvColorPath1!!), true)

            Utils.log("add third layer : ${endFile.absolutePath} :exist -: ${File(aeAsset?.mvColorPath1!!).exists()} , ${File(aeAsset?.mvColorPath1!!).absolutePath}")
            aePreview?.addThirdLayer(aeAsset?.mvColorPath1, aeAsset?.mvMaskPath1)
        }

        // This is checked only for AI videos. getAIFilter needs a non-null, non-empty
        // aiDetailsItems.
        if (isAIVideo() && getAIFilter("transparent")?.aiFeatureType == "transparent") {
            applyAIBgRemove()
        }


        if (aeAsset?.drawable2 != null) {
            Utils.log("add addForthLayer")
            aePreview?.addForthLayer(aeAsset?.drawable2)
        }
        // This runs whatever shouldReward is, so in reward mode pair 2 is added as both the third
        // and the fifth layer.
        if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
            aePreview?.addFifthLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            Utils.log("add addFifthLayer")
        }

        // Audio is added only for a non-null, non-empty path to an existing file. Every other case
        // logs the same message.
        audioPath?.let { audioPath ->
            if (audioPath != "") {
                val audioFile = File(audioPath)
                if (audioFile.exists()) {
                    setAudioToAEPreview(audioPath)
                    aePreview?.addAeModuleAudio(aeAsset?.audioAsset)
                } else {
                    Log.e(TAG, "startAEPreview: no Audio")
                }
            } else {
                Log.e(TAG, "startAEPreview: no Audio")
            }

        } ?: run {
            Log.e(TAG, "startAEPreview: no Audio")
        }

        // Max 99 matches the percent == 99 check below, so the bar is full when
        // transitionMoveCache runs.
        progressBar?.max = 99
        aePreview?.aeDurationUs

        aePreview?.setPreviewLooping(true)

        mPlay?.visibility = View.GONE
        aePreview?.setOnLanSongSDKCompletedListener { outputVideoPath ->
            onCompleteForNormalVideo(outputVideoPath)
        }

        // setProgress(int, boolean) needs API 24, so below that neither the bar nor the share
        // check is updated here.
        aePreview?.setOnLanSongSDKProgressListener { timeUS: Long, percent: Int ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (shareButtonClicked == false) {
                    progressBar?.setProgress(percent, true)
                } else {
                    checkButtonClickAndVerify()
                }
            }

            // This fires only while firstProgComp is false.
            if (percent == 99 && firstProgComp == false) {
                if (aePreview?.isPlaying == true) {
                    aePreview?.pausePreview()
                }
                Log.d(TAG, "startAEPreview: starting preview fragment" + percent)
                transitionMoveCache()
            }
        }

        aePreview?.setOnLanSongSDKExportProgressListener { timeUS: Long, percent: Int ->
            downlaodProgressBarForShare?.percentageProgressBar?.progress = percent
            downlaodProgressBarForShare?.percentageTextView?.text = "$percent%"
        }

        aePreview?.setOnLanSongSDKPreviewBufferingListener { it ->
            if (it) {
                showBuffering(true)
            } else {
                showBuffering(false)
            }

        }



        // On error the preview is released and both progress dialogs are closed before the message
        // is shown.
        aePreview?.setOnLanSongSDKErrorListener {
            aePreview?.let {
                aePreview!!.release()

            }

            hideProgressDialog()
            downlaodProgressBarForShare?.dismiss()

            showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.")

        }


        // startPreview is only tried once the view reports a valid layout. Both failure paths show
        // the same message.
        if (aePreview?.isLayoutValid() == true) {
            if (aePreview!!.startPreview()) {
                Utils.log("ae preview is running....")
                Log.e(TAG, " ae preview is running.")

            } else {
                showDialog("AE preview failed to open.")
            }
        } else {
            showDialog("AE preview failed to open.")
        }

        // A tap only pauses, and mPlay is shown in its place.
        aePreview?.setOnClickListener {
            if (aePreview?.isPlaying() == true) {
                Utils.log("pause video")
                aePreview?.pausePreview()
                mPlay?.visibility = View.VISIBLE

            } else {
                Utils.log("else pause video")
            }
        }

        aePreview?.setOnLanSongSDKRenderProgressListener { timeUS, percent ->
            if (percent == 0) {
                Log.i("checkProgress", "0")
            }

        }

        // If the reward dialog is already up, the preview is paused right after starting.
        if (dialog != null) {
            if (dialog?.isShowing == true) {
                Utils.log("reward dialog is showing.")
                aePreview!!.pausePreview()
                mPlay?.visibility = View.VISIBLE
            } else {
                Utils.log("reward dialog not showing.")
            }
        }

        // isFirstTime is cleared, so the 500 ms pause for AI videos happens once.
        if (isAIVideo() && isFirstTime) {
            isFirstTime = false
            aePreview?.postDelayed({
                if (aePreview?.isPlaying == true) {
                    aePreview?.pausePreview()
                    mPlay?.visibility = View.VISIBLE
                    progressBar?.progress = 10
                }
            }, 500)
        } else {
            if (imagesAdapter?.getImages() == null || imagesAdapter?.getImages()?.isEmpty()!!) {
                setUpForEmptyImageList()
            }
        }


        // This throws if imagesAdapter or its list is null. videoQuizData.inputImagesCount must be
        // non-null.
        if (imagesAdapter?.getImages()?.isEmpty()!!.not()) {
            imagesAdapter?.getImages()?.let {
                initAddOrReplaceImages(videoQuizData?.inputImagesCount!!)

                mViewModel?.selectedImages = imagesAdapter?.getImages()
                for (i in it) {
                    Log.d("status", " path : " + i)
                }
                saveImagesLocal(it)


            }
        }
    }

    private fun setUpForEmptyImageList() {
        //since no image is uploaded, hide layout related images
        mImagesListRecyclerView?.visibility = View.GONE
    }

    private fun setUpForAIEmptyImageList() {
        aePreview?.apply {
            pausePreview()
            // Seeks to 1000 µs, just after the start.
            seekToTimeUs((0L + 1000L))
        }
        mPlay?.visibility = View.VISIBLE

        mImagesListRecyclerView?.visibility = View.GONE
    }


    /**
     * type is not read. This always returns element 0 and throws if the list is null or empty.
     */
    private fun getAIFilter(type: String): AiFeatureItems? {
        val aiFeatureList = videoQuizData?.aiDetailsItems

        return aiFeatureList!!.get(0)


    }
}
