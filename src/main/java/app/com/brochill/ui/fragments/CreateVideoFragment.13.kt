package app.com.brochill.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.snap.UpdateImageModel
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.util.Random
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    private val IMAGE_KEY_PREFIX: String
    var aePreview: AECompositionView? = null
    var aeAsset: AEAsset? = null
    private var clearImagesTextView: TextView? = null
    private var mVideoId: String? = null
    lateinit var lensData: CreateVideoLensData
    var videoQuizData: Data? = null
    private var colorFiles: ArrayList<VideoUrl>
    private var colorFiles2: ArrayList<NoWaterMarkVideoUrl>
    var secondRenderer: AECompositionView? = null
    private var isFromActivityResult = false
    private var isPopUpShown = false
    private var audioPath: String? = null
    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    var downlaodProgressBarForShare: DownloadDialog? = null
    private var firstProgComp = false
    private var fromCache = false
    private var fromOther = false
    var imagesAdapter: ImagesAdapter? = null
    var mViewModel: CreateVideoViewModel? = null
    private var progressDialog1: AlertDialog? = null
    private var showShareApkPopup = false
    private var stoppedRendererManually = false
    private var tempDownload = false
    private var tempDownloadPath: String

    companion object {
        /**
         * These flags live in the companion, so every instance of this fragment shares them.
         */
        var isRewardFromPreview = false

        var shouldReward = true
    }

    private fun downloadColorFile() {
        // The running preview is cancelled before the progress dialog appears and the new download
        // starts.
        aePreview!!.cancel()
        showDialog()
        if (videoQuizData!!.repeatResult) {
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    // download reward color file
                    val random = Random()
                    // nextInt throws IllegalArgumentException for an empty list. The catch logs it
                    // and nothing is downloaded.
                    val randomInt = random.nextInt(videoQuizData!!.noWaterMarkVideoUrls.size)
                    // The reward path always writes "color2.mp4" from the no-watermark list. The
                    // other path writes "color.mp4" from videoUrls, so the map holds exactly one
                    // entry.
                    fileUrls["color2.mp4"] =
                        AssetsClass(
                            videoQuizData!!.noWaterMarkVideoUrls[randomInt].vidUrl,
                            videoQuizData!!.quizId
                        )
                } else {
                    val random = Random()
                    val randomInt = random.nextInt(videoQuizData!!.videoUrls.size)
                    fileUrls["color.mp4"] =
                        AssetsClass(
                            videoQuizData!!.videoUrls[randomInt].videoUrl,
                            videoQuizData!!.quizId
                        )
                }
                Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (shouldReward) {
                if (colorFiles2.isNotEmpty()) {
                    // If colorFiles2 is the same list object that is reassigned below, dropping
                    // its head moves each later call on to the next video. The next index-0 read
                    // then sees a different entry.
                    colorFiles2.removeAt(0)
                }
            } else {
                if (colorFiles.isNotEmpty()) {
                    colorFiles.removeAt(0)
                }
            }
            if (shouldReward) {
                // The cast keeps a reference to the list rather than copying it. It throws
                // ClassCastException outside the try if the list is not an ArrayList.
                colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            } else {
                colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>
            }
            try {
                val fileUrls = HashMap<String, AssetsClass>()
                if (shouldReward) {
                    // download reward color file
                    fileUrls["color2.mp4"] =
                        AssetsClass(colorFiles2[0].vidId, videoQuizData!!.quizId)
                    // mVideoId records which entry was requested this time.
                    mVideoId = colorFiles2[0].vidId
                } else {
                    fileUrls["color.mp4"] = AssetsClass(colorFiles[0].videoId, videoQuizData!!.quizId)
                    mVideoId = colorFiles[0].videoId
                }
                Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing unless key and uri are non-null, key is non-empty and aeAsset exists. Each
     * write also needs the fragment to be attached, because it goes through activity?.let.
     */
    internal fun updateAEassetImage(
        key: String?,
        uri: String?,
        width: Int,
        height: Int,
        uploadBlankImage: Boolean
    ) {
        key?.let { keyValue ->
            uri?.let { uriValue ->
                if (aeAsset != null && keyValue.isNotEmpty()) {
                    Utils.log("UPDATE AEASSET IMAGE CVF")
                    // Slot remapping happens only when the lens applies a filter. If applyFilter
                    // is set but the inner lensData is null, no image is updated at all.
                    if (this.lensData.applyFilter) {
                        val lensData = this.lensData.lensData
                        if (lensData != null) {
                            // The slot number is the text after the last "_" in the key. A key
                            // without a numeric suffix throws NumberFormatException here.
                            val prevSelectedSlot = keyValue.substringAfterLast("_").toInt()
                            val slotToBeFilled = lensData.position
                            val slotToBeCopiedFrom = lensData.duplicateFrom
                            // When every slot is already loaded, no shifting is needed. Only the
                            // selection that lands on slotToBeFilled gets the filter treatment.
                            if (this.lensData.totalSlots == this.lensData.slotsToBeLoaded) {
                                // all images loaded
                                if (prevSelectedSlot == slotToBeFilled) {
                                    //Insert image and apply filter
                                    if (!uploadBlankImage) {
                                        Utils.vlog("update $key")
                                        activity?.let { it1 ->
                                            aeAsset?.updateImage(
                                                it1,
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                uriValue,
                                                width,
                                                height,
                                                true
                                            )
                                        }
                                        applyFilter(
                                            UpdateImageModel(
                                                keyValue,
                                                this.lensData.lensData!!,
                                                uriValue,
                                                width,
                                                height,
                                                uploadBlankImage
                                            )
                                        )
                                    } else {
                                        Utils.vlog("update $key")
                                        activity?.let { it1 ->
                                            aeAsset?.updateImage(
                                                it1,
                                                keyValue,
                                                uriValue,
                                                width,
                                                height,
                                                uploadBlankImage
                                            )
                                        }
                                    }
                                } else {
                                    //Insert normal image
                                    Utils.vlog("update $key")
                                    activity?.let { it1 ->
                                        aeAsset?.updateImage(
                                            it1,
                                            keyValue,
                                            uriValue,
                                            width,
                                            height,
                                            uploadBlankImage
                                        )
                                    }
                                }
                            } else {
                                //all images are not loaded
                                var keyToBeChnaged: String = keyValue
                                // Before every slot is loaded, the filtered slot is being inserted
                                // at slotToBeFilled, so selections at or after it shift up by one.
                                // With slotToBeFilled 2, key "x_3" is written to IMAGE_KEY_PREFIX
                                // + "4", while "x_1" keeps its own key.
                                if (prevSelectedSlot >= slotToBeFilled) {
                                    keyToBeChnaged =
                                        IMAGE_KEY_PREFIX + (prevSelectedSlot + 1).toString()

                                }
                                Utils.vlog("update $keyToBeChnaged")
                                activity?.let { it1 ->
                                    aeAsset?.updateImage(
                                        it1,
                                        keyToBeChnaged,
                                        uriValue,
                                        width,
                                        height,
                                        uploadBlankImage
                                    )
                                }
                                // The image picked for slotToBeCopiedFrom is also copied into
                                // slotToBeFilled. The filter is applied only when the image is not
                                // blank.
                                if (prevSelectedSlot == slotToBeCopiedFrom) {
                                    if (!uploadBlankImage) {
                                        Utils.vlog("update " + IMAGE_KEY_PREFIX + slotToBeFilled.toString())

                                        activity?.let { it1 ->
                                            aeAsset?.updateImage(
                                                it1,
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                uriValue,
                                                width,
                                                height,
                                                true
                                            )
                                        }
                                        applyFilter(
                                            UpdateImageModel(
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                this.lensData.lensData!!, uriValue, width, height,
                                                uploadBlankImage
                                            )
                                        )
                                    } else {
                                        Utils.vlog("update $key")
                                        activity?.let { it1 ->
                                            aeAsset?.updateImage(
                                                it1,
                                                IMAGE_KEY_PREFIX + slotToBeFilled.toString(),
                                                uriValue,
                                                width,
                                                height,
                                                true
                                            )
                                        }
                                    }
                                } else {
                                    Utils.vlog("Eat 5star do nothing")
                                }
                            }
                        }
                    } else {
                        activity?.let { it1 ->
                            aeAsset?.updateImage(it1, keyValue, uriValue, width, height, uploadBlankImage)
                        }
                    }
                }

            }
        }

    }

    private fun clearAEassetImage(key: String?, width: Int, height: Int) {
        key?.let { keyValue ->
            if (aeAsset != null && keyValue.isNotEmpty()) {
                Utils.log("clearAEassetImage AEASSET IMAGE CVF")
                aeAsset?.emptyImagesFromAeAsset(keyValue, width, height)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        imagesAdapter?.let { imagesAdapter ->
            if (imagesAdapter.imagesCount() > 0)
                // removeImageOption and its enable value must be non-null once the adapter holds
                // images, otherwise this throws.
                if (createVideoAssetsResponse.removeImageOption?.enable!!)
                    clearImagesTextView?.visibility = View.VISIBLE
                else
                    clearImagesTextView?.visibility = View.GONE
            else
                clearImagesTextView?.visibility = View.GONE
        } ?: run {
            clearImagesTextView?.visibility = View.GONE
        }
        // The reward flag is consumed once. It switches rendering to the reward variant and
        // re-renders instead of restarting the current preview.
        if (isRewardFromPreview) {
            isRewardFromPreview = false
            shouldReward = true
            renderVideoAgain()
        } else {
            resetPreviewVideo()
        }
    }

    fun resetPreviewVideo() {
        if (aePreview != null) {
            Utils.log("aePreview not null")
            // These per-render flags start from false for each reset.
            firstProgComp = false
            fromCache = false
            tempDownload = false

            // fromOther is consumed here and opens the preview screen with the temporary download
            // path, instead of restarting the preview.
            if (fromOther) {
                fromOther = false
                Utils.log("from others....")
                // Nothing here resets isPopUpShown, so within one instance the share popup is
                // requested at most once.
                showShareApkPopup = if (!isPopUpShown) {
                    isPopUpShown = true
                    Utils.log("Pop up will show only once per video.")
                    true
                } else
                    false
                Utils.log("createvideoFragment showShareApkPOpup: $showShareApkPopup")
                Utils.log("navigating to preview screen with tempDownloadPath:$tempDownloadPath")
                startPreviewScreen(tempDownloadPath)
            } else {
                aePreview?.let { aePreview ->
                    aePreview.setOnViewAvailable {
                        Utils.log("setonViewAvailable")
                        // The preview does not restart while progressDialog1 is showing.
                        // progressDialog1 must be non-null by the time the view becomes available.
                        if (!progressDialog1!!.isShowing) {
                            // Coming back from an activity result consumes the flag and skips
                            // exactly one restart.
                            if (isFromActivityResult)
                                isFromActivityResult = false
                            else {
                                // Saved audio is used only when the path is non-empty and the file
                                // still exists. Otherwise the composition audio is reset.
                                if (audioPath != null && audioPath != "" && File(audioPath!!).exists()) mViewModel?.setAEAudio(
                                    audioPath
                                )
                                else mViewModel?.resetAEAudio()
                                startAEPreview()
                            }
                        }
                    }
                }
                // This is cleared right away, not when the view-available callback runs.
                paused = false
            }
        }
    }

    private var paused = false
    override fun onPause() {
        super.onPause()
        aePreview?.let {
            // Releasing the preview in onPause is what makes resetPreviewVideo rebuild it on the
            // next onResume.
            it.release()
            paused = true
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.dismiss()
        }
        if (secondRenderer != null) {
            releaseSecondRenderer()
        }
        // This records that the renderer stop came from onPause, including when nothing was
        // running.
        stoppedRendererManually = true
    }
}
