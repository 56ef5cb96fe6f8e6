package app.com.brochill.ui.fragments

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import app.com.brochill.create_video.AEAsset
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.SecondRendererAsset
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private val TAG = this::class.java.simpleName

    private var aePreview: AECompositionView? = null
    private var progressBar: ProgressBar? = null

    private var aeAsset: AEAsset? = null

    private var videoQuizData: Data? = null

    private var mPlay: ImageButton? = null
    private var currentExportPercent = 0
    private var pauseBeforeFilter = false
    private var audioPath: String? = null
    private var imagesAdapter: ImagesAdapter? = null
    private var isFirstTime = true
    private var attached = false

    private var mViewModel: CreateVideoViewModel? = null

    private var dialog: Dialog? = null

    fun startAEPreview() {
        Utils.vlog("start ae preview")
        secondRendererControllerView.visibility = View.GONE
        currentExportPercent = 0
        // The controller is hidden and the export percent reset even when the fragment is not
        // attached.
        if (!attached) return
        if (aePreview != null) {
            // While playing, a restart happens only when a reward is due; otherwise the current
            // preview is left running.
            if (aePreview!!.isPlaying) {
                if (!shouldReward) {
                    Utils.log("isPlaying and $shouldReward")
                    return
                }
            }
        }

        // Clears every shared layer slot before rebuilding, so a layer skipped in this run does
        // not keep a path from an earlier run.
        SecondRendererAsset.secondLayer = null
        SecondRendererAsset.firstLayer = null
        SecondRendererAsset.thirdTwo = null
        SecondRendererAsset.thirdOne = null
        SecondRendererAsset.fourthLayer = null
        SecondRendererAsset.fifthOne = null
        SecondRendererAsset.fifthTwo = null
        SecondRendererAsset.aeModuleAudio = null
        SecondRendererAsset.sixthLayer = null

        // background video layer
        if (aeAsset?.bgVideo != null) {
            Utils.vlog("first layer asset available")
            try {
                aePreview?.addFirstLayer(aeAsset?.bgVideo)
                SecondRendererAsset.firstLayer = aeAsset?.bgVideo
                Utils.vlog("firstLayer ${aeAsset?.bgVideo}")
            } catch (e: IOException) {
                Log.d("status", "ae preview add video player  error. ", e)
                e.printStackTrace()
            }
        }
        Utils.log("first layer: ${aeAsset?.bgVideo}")
        aePreview?.addSecondLayer(aeAsset?.drawable1)
        SecondRendererAsset.secondLayer = aeAsset?.drawable1
        Utils.vlog("secondLayer ${aeAsset?.drawable1}")

        // With a reward due, the third layer takes the second color and mask pair. Both paths must
        // be non-null or the layer is skipped.
        if (shouldReward) {
            if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
                aePreview?.addThirdLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
                Utils.vlog("thirdLayer ${aeAsset?.mvColorPath2} and ${aeAsset?.mvMaskPath2}")
                SecondRendererAsset.thirdOne = aeAsset?.mvColorPath2
                SecondRendererAsset.thirdTwo = aeAsset?.mvMaskPath2
            }
        } else {
            if (aeAsset?.mvColorPath1 != null && aeAsset?.mvMaskPath1 != null) {
                // keeps a copy of the color video in the external cache and restores it from there when missing
                val path = File(requireContext().externalCacheDir, File(aeAsset!!.mvColorPath1!!).name)
                Utils.log("add third layer before : ${path.absolutePath} :exist -: ${File(aeAsset!!.mvColorPath1!!).exists()} , ${File(aeAsset!!.mvColorPath1!!).absolutePath}")
                if (File(aeAsset!!.mvColorPath1!!).exists()) {
                    File(aeAsset!!.mvColorPath1!!).copyTo(path, true)
                } else if (!File(aeAsset!!.mvColorPath1!!).exists() && path.exists()) {
                    path.copyTo(File(aeAsset!!.mvColorPath1!!), true)
                }
                Utils.log("add third layer : ${path.absolutePath} :exist -: ${File(aeAsset!!.mvColorPath1!!).exists()} , ${File(aeAsset!!.mvColorPath1!!).absolutePath}")
                aePreview?.addThirdLayer(aeAsset?.mvColorPath1, aeAsset?.mvMaskPath1)
                Utils.vlog("thirdLayer ${aeAsset?.mvColorPath1} and ${aeAsset?.mvMaskPath1}")
                SecondRendererAsset.thirdOne = aeAsset?.mvColorPath1
                SecondRendererAsset.thirdTwo = aeAsset?.mvMaskPath1
            }
        }
        //for ai smart video and transparent image (if needed)
        if (isAIVideo()) {
            val filterAI = getAIFilter("transparent")
            if (filterAI?.aiFeatureType == "transparent") applyAIBgRemove()
        }

        if (aeAsset?.drawable2 != null) {
            Utils.vlog("fourth layer asset available")
            Utils.log("add addForthLayer")
            aePreview?.addForthLayer(aeAsset?.drawable2)
            SecondRendererAsset.fourthLayer = aeAsset?.drawable2
            Utils.vlog("fourthLayer ${aeAsset?.drawable2}")
        }
        if (aeAsset?.mvColorPath2 != null && aeAsset?.mvMaskPath2 != null) {
            Utils.vlog("fifth layer asset available")
            aePreview?.addFifthLayer(aeAsset?.mvColorPath2, aeAsset?.mvMaskPath2)
            Utils.log("add addFifthLayer")
            SecondRendererAsset.fifthOne = aeAsset?.mvColorPath2
            SecondRendererAsset.fifthTwo = aeAsset?.mvMaskPath2
            Utils.vlog("fifthLayer ${aeAsset?.mvColorPath2} and ${aeAsset?.mvMaskPath2}")

        }
        // Audio is added only for a non-empty path to an existing file.
        if (audioPath != null && audioPath != "") {
            if (File(audioPath!!).exists()) {
                Utils.vlog("audio layer asset available")
                setAudioToAEPreview(audioPath!!)
                aePreview?.addAeModuleAudio(aeAsset?.audioAsset)
                SecondRendererAsset.aeModuleAudio = aeAsset?.audioAsset
                Utils.vlog("audioLayer ${aeAsset?.audioAsset} ")
            } else Log.e(TAG, "startAEPreview: no Audio")
        } else Log.e(TAG, "startAEPreview: no Audio")

        progressBar?.max = 99
        aePreview?.aeDurationUs
        aePreview?.setPreviewLooping(true)
        mPlay?.visibility = View.GONE

        aePreview?.setOnLanSongSDKCompletedListener { s ->
            mPlay!!.visibility = View.VISIBLE
            Utils.log(" ae preview completed.")
            secondRendererControllerView.visibility = View.VISIBLE
        }
        aePreview?.setOnLanSongSDKProgressListener { position, duration ->
            if (!shouldReward && !pauseBeforeFilter) {
                Utils.log("reward dialog")
                aePreview!!.pausePreview()
                pauseBeforeFilter = true
            }

            Utils.vlog("$position , $duration")
            // Within the last 2000 units of a pass the flag is cleared, so the next progress
            // callback with shouldReward false pauses the preview again.
            if (pauseBeforeFilter && duration - position < 2000) {
                if (duration >= (position - 2000)) pauseBeforeFilter = false
            }
        }
        aePreview?.setOnLanSongSDKExportProgressListener { position, duration ->
            val deltaProgress = duration - currentExportPercent
            if (deltaProgress > 5) {
                currentExportPercent = duration
                progressBar!!.progress = duration
            }
        }
        aePreview?.setOnLanSongSDKPreviewBufferingListener { isBuffering ->
            if (isBuffering) progressBar!!.visibility = View.VISIBLE
            else progressBar!!.visibility = View.INVISIBLE
        }
        aePreview?.setOnLanSongSDKErrorListener { errorCode ->
            showDialog("ae preview error.$errorCode")
        }
        // The preview starts only when its layout is valid; otherwise a failure dialog is shown.
        if (aePreview != null && aePreview!!.isLayoutValid) {
            if (aePreview!!.startPreview()) {
                Utils.log("ae preview is running....")
                // Marking the flag right after a successful start keeps the progress listener from
                // pausing on its first callbacks; it pauses only once the flag is cleared near the
                // end of a pass.
                pauseBeforeFilter = true
                Log.e(TAG, " ae preview is running.")
            } else {
                showDialog("AE preview failed to open.")
            }
        } else {
            showDialog("AE preview failed to open.")
        }
        aePreview?.setOnClickListener { v: View? ->
            if (aePreview!!.isPlaying) {
                secondRendererControllerView.visibility = View.VISIBLE
                aePreview!!.pausePreview()
                mPlay!!.visibility = View.VISIBLE
            } else {
                secondRendererControllerView.visibility = View.GONE
                aePreview!!.resumePreview()
                mPlay!!.visibility = View.GONE
            }
        }
        aePreview?.setOnLanSongSDKRenderProgressListener { duration, total ->
        }
        //if dialog is shown
        if (dialog != null) {
            if (dialog!!.isShowing) {
                Utils.log("reward dialog is showing.")
                aePreview!!.pausePreview()
                mPlay?.visibility = View.VISIBLE
            } else Utils.log("reward dialog not showing.")
        }

        // Runs only on the first call for an AI video, 500 ms after posting. It does nothing if
        // the view binding is gone or there are no removed-background images.
        if (isAIVideo() && isFirstTime) {
            isFirstTime = false
            aePreview?.postDelayed({
                binding?.let {
                    binding!!.tapLayout.visibility = View.VISIBLE

                    if (mViewModel?.removedBgImages == null) return@postDelayed

                    CoroutineScope(Dispatchers.Main).launch {

                        // The pause layout stays visible while the removed-background images are
                        // built on the main dispatcher.
                        binding!!.pauseLayout.visibility = View.VISIBLE

                        val removedBackgroundImage = Utils.getRemovedBgImages(mViewModel!!.removedBgImages!!)

                        binding!!.pauseLayout.visibility = View.GONE

                        Utils.vlog("removed bg image count : ${removedBackgroundImage.size}")

                        imagesAdapter = ImagesAdapter(removedBackgroundImage, mViewModel!!.downloadImagePath, !mViewModel!!.isProVersion)
                        binding!!.imagesRecyclerView.adapter = imagesAdapter
                        binding!!.imagesRecyclerView.adapter?.notifyItemChanged(imagesAdapter!!.images?.size ?: 0)
                    }
                }
            }, 500)
        } else if (imagesAdapter?.images.isNullOrEmpty()) setUpForEmptyImageList()

        // Runs right away, before the delayed block below the AI check sets a new adapter, so it
        // sees the adapter from an earlier call.
        if (!imagesAdapter?.images!!.isEmpty() && imagesAdapter?.images != null) {
            // This reads the instance field, which shadows the companion property of the same
            // name.
            initAddOrReplaceImages(videoQuizData?.inputImagesCount!!)

            mViewModel?.selectedImages = imagesAdapter?.images

            imagesAdapter?.images!!.forEach {
                Log.d("status", " path : $it")
            }
            saveImagesLocal(imagesAdapter?.images!!)
        }
    }

    /**
     * These values are shared by every instance of the fragment and outlive it; shouldReward
     * starts as true.
     */
    companion object {
        var videoQuizData: Data? = null
        var isRewardFromPreview = false
        var shouldReward = true
    }
}
