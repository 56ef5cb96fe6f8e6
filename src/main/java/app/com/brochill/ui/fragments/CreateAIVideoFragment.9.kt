package app.com.brochill.ui.fragments

import android.app.Dialog
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.create_video.models.CreateVideoAssetsResponse
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    private var isPopUpShown: Boolean = false

    private lateinit var createVideoAssetsResponse: CreateVideoAssetsResponse
    var aePreview: AECompositionView? = null
    var mPlay: ImageButton? = null

    var mViewModel: CreateVideoViewModel? = null

    private var colorFiles: ArrayList<app.com.brochill.network.model.video_quiz.VideoUrl>? = null
    private var colorFiles2: ArrayList<app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl>? = null
    var videoQuizData: app.com.brochill.network.model.video_quiz.Data? = null
    var aeAsset: app.com.brochill.create_video.AEAsset? = null
    var dialog: Dialog? = null
    var imagesAdapter: ImagesAdapter? = null
    var pos : Int = 0
    private var clearImagesTextView: TextView? = null
    private var paused: Boolean = false
    var adlist:ArrayList<String>? = null

    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var tempDownloadPath: String? = null
    private var tempDownload: Boolean = false
    private var fromOther: Boolean = false
    private var fromCache: Boolean = false
    private var firstProgComp: Boolean = false
    private var shareButtonClicked = false
    private var showShareApkPopup: Boolean = false
    private var mVideoId: String? = null
    private var audioPath: String? = null

    private var isFromActivityResult = false

    private fun syncLocalAETemplates(
            videoQuizData: app.com.brochill.network.model.video_quiz.Data,
            quizVideoAssetsDao: QuizVideoAssetsDao
    ) {


        val dir = File("${context?.filesDir}/BroChill/.Temp/")
        val files = dir.listFiles()


        // Cleanup only runs once the temp folder holds more than five entries; with five or fewer,
        // the entries are only logged.
        if (files != null && files.size > 5) {

            Utils.log("list of files is not null size: ${files.size}")

            // clean up loose files and outdated template folders off the main thread
            AppExecutors.getsInstance().diskIO().execute {
                val items = quizVideoAssetsDao.items
                if (files != null) {
                    for (file in files) {
                        if (!file.isFile) {

                            for (it in items) {
                                val path = file.absolutePath

                                // split path according to /
                                val array: Array<String> =
                                        path.split("/".toRegex())
                                        .toTypedArray()
                                // The last path segment is the folder name, which is compared with
                                // the quiz id stored in each database row.
                                if (array.isNotEmpty() && array[array.size - 1] != it.quizId) {
                                    // If either timestamp is missing, the row is skipped. A
                                    // timestamp that fails to parse is caught below and also
                                    // skipped.
                                    if (videoQuizData.lastUpdateAt != null && it.updatedAt != null) {
                                        try {
                                            val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                            val date = format.parse(videoQuizData.lastUpdateAt!!)
                                            val old = format.parse(it.updatedAt)
                                            Utils.log("date: ${videoQuizData.lastUpdateAt} old: $old")
                                            // the server version is newer than the stored one: drop the local copy
                                            if (date.compareTo(old) > 0) {
                                                val inMap = File(
                                                        "${context?.filesDir}/BroChill/.Temp/${array[array.size - 1]}"
                                                )
                                                // The children are deleted first because File.delete
                                                // only removes a directory once it is empty.
                                                if (inMap.isDirectory) {
                                                    val children = inMap.list()
                                                    if (children != null && children.isNotEmpty()) {
                                                        for (i in children.indices) {
                                                            File(inMap, children[i]).delete()
                                                        }
                                                    }
                                                }
                                                inMap.delete()
                                                Utils.log("from update.")
                                                // The row is stamped with the server timestamp so
                                                // that the same folder is not treated as outdated
                                                // again.
                                                quizVideoAssetsDao.update(
                                                        it.quizId,
                                                        videoQuizData.lastUpdateAt!!
                                                )
                                                // Processing moves on to the next folder after the
                                                // first match, so a folder is removed at most once.
                                                break
                                            }
                                        } catch (e1: ParseException) {
                                            e1.printStackTrace()
                                        }
                                    }
                                }
                            }
                        } else {
                            // Loose files in the temp root are always deleted; only directories
                            // are kept as template folders.
                            file.delete()
                        }
                    }

                    // This walks from the last entry backwards and stops at the first entry whose
                    // name differs from the current quiz id, so at most one entry is targeted per
                    // run.
                    for (i in files.size - 1 downTo 0) {
                        val path = files[i]?.absolutePath

                        // split path according to /
                        val array: Array<String> =
                                path?.split("/".toRegex())?.toTypedArray()
                            ?: arrayOf()
                        if (array.isNotEmpty() && array[array.size - 1] != videoQuizData.quizId) {
                            val map = File(
                                    "${context?.filesDir}/BroChill/.Temp/${array[array.size - 1]}]"
                            )
                            if (map.isDirectory) {
                                val children = map.list()
                                if (children != null && children.isNotEmpty()) {
                                    for (j in children.indices) {
                                        File(map, children[j]).delete()
                                    }
                                }
                            }
                            map.delete()
                            break
                        }
                    }
                }
            }
        } else {
            Utils.log("list size: ${files?.size}")
            if (files != null) {
                if (files.size > 0) {
                    for (file in files) {
                        Utils.log("name: ${file.name}")
                    }
                }
            }
        }

        val items = quizVideoAssetsDao.items
        // This pass only runs when both the folder count and the row count exceed five.
        if (files != null && files.size > 5 && items != null && items.size > 5) {


            for (i in 0 until files.size) {

                val file = files[i]
                for (data in items) {
                    if (
                        !data.quizId.equals(file)
                    )
                        quizVideoAssetsDao.deleteVideoQuizDataWithId(data.quizId)
                }

            }

        }

        if (files != null) {
            for (file in files) {
                Utils.log("file has id: ${file.name}")
            }
        }
        val itemsNew = quizVideoAssetsDao.items
        for (data in itemsNew) {
            Utils.log("db has id: ${data.quizId}")
        }
    }


    /**
     * The running preview is cancelled before the progress dialog is shown and the clip download
     * starts.
     */
    private fun downloadColorFile() {
        aePreview!!.cancel()
        showProgressDialog()

        // For repeat results, a random clip is picked. Random.nextInt throws on an empty list, and
        // the catch below swallows that.
        if (videoQuizData!!.repeatResult) {
            try {
                val fileUrls: HashMap<String, AssetsClass> = HashMap()
                // shouldReward selects the watermark-free list and stores the file as color2.mp4
                // instead of color.mp4.
                if (shouldReward) {
                    fileUrls["color2.mp4"] = AssetsClass(
                        videoQuizData!!.noWaterMarkVideoUrls[Random().nextInt(videoQuizData!!.noWaterMarkVideoUrls.size)].vidUrl,
                        videoQuizData!!.quizId
                    )
                } else {
                    fileUrls["color.mp4"] =
                            AssetsClass(
                                videoQuizData!!.videoUrls[Random().nextInt(videoQuizData!!.videoUrls.size)].videoUrl,
                                videoQuizData!!.quizId
                            )
                }
                Utils.log( "before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The head of the list currently held is dropped before the field is pointed back at
            // the list from videoQuizData.
            if (shouldReward) {
                if (colorFiles2!!.isNotEmpty())
                    colorFiles2!!.removeAt(0)
            } else if (colorFiles!!.isNotEmpty())
                colorFiles!!.removeAt(0)
            if (shouldReward) {
                colorFiles2 = videoQuizData!!.noWaterMarkVideoUrls as ArrayList<NoWaterMarkVideoUrl>
            } else {
                colorFiles = videoQuizData!!.videoUrls as ArrayList<VideoUrl>
            }
            try {
                val fileUrls: HashMap<String, AssetsClass> = HashMap()
                if (shouldReward) {
                    fileUrls["color2.mp4"] =
                            AssetsClass(colorFiles2!![0].vidId, videoQuizData!!.quizId)
                    // mVideoId records the id of the clip that was requested.
                    mVideoId = colorFiles2!![0].vidId
                } else {
                    fileUrls["color.mp4"] =
                            AssetsClass(colorFiles!![0].videoId, videoQuizData!!.quizId)
                    mVideoId = colorFiles!![0].videoId
                }


                Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                mViewModel!!.downloadAllResources(fileUrls)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This does nothing unless aeAsset, uri and a non-empty key are all present and the fragment
     * is still attached to an activity.
     */
    fun updateAEassetImage(key: String?, uri: String?, width: Int, height: Int, uploadBlankImage: Boolean) {

        if (aeAsset != null) {
            if (uri != null) {
                if (key != null && key.isNotEmpty()){
                    Utils.log("UPDATE AEASSET IMAGE CVF")
                    val context = activity
                    context?.let {
                        aeAsset!!.updateImage(
                            it,
                            key,
                            uri,
                            width,
                            height,
                            uploadBlankImage
                        )
                    }
                }
            }
        }
    }

    /**
     * This does nothing without aeAsset or with a null or empty key.
     */
    private fun clearAEassetImage(key: String?, width: Int, height: Int) {
        if (aeAsset != null) {
            if (key != null && key.isNotEmpty() ) {
                Utils.log("clearAEassetImage AEASSET IMAGE CVF")
                aeAsset!!.emptyImagesFromAeAsset(key,width,height)
            }
        }
    }


    fun renderVideoAgain() {
        // Runs only when adlist has an entry at index pos.
        if (adlist!=null && adlist!!.size > pos) {
            loadInterstitialAdForRemoveWaterMark("YOUR_INTERSTITIAL_AD_UNIT_ID", adlist!!, pos)
            Utils.log("mInterstitialAdNoWatermark onAdDismissedFullScreenContent RewardUser here...")
            // Requires dialog to be set and to contain imageView13; otherwise the !! throws.
            val ivOK= dialog?.findViewById<ImageView>(R.id.imageView13)!!

            mViewModel?.userTriedRemoveLogo(videoQuizData?.quizId)

            ivOK.setOnClickListener {
                // shouldReward must be set before downloadAllResources so that the watermark-free
                // file is requested.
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
    }



    override fun onResume() {
        super.onResume()

        run {
            // The clear-images label is visible only when the adapter holds images and the
            // remove-image option is enabled. return@run skips the GONE below in that case.
            if (imagesAdapter != null) {
                if (imagesAdapter!!.imagesCount() > 0) {
                    // createVideoAssetsResponse must be initialised and removeImageOption.enable
                    // non-null once images exist, or this throws.
                    if (createVideoAssetsResponse.removeImageOption?.enable!!) {
                        clearImagesTextView?.visibility = View.VISIBLE
                    } else {
                        clearImagesTextView?.visibility = View.GONE
                    }
                    return@run
                }
            }
            clearImagesTextView?.visibility = View.GONE
        }

        // Coming back from sharing restarts the preview once, and the flag is cleared first.
        if(shareButtonClicked){
            shareButtonClicked = false
            resetPreviewVideo()
            Utils.log("ONRESUME CREATE_AIvIDEOfRAGMENT")
        }

    }


    fun resetPreviewVideo() {
        if (aePreview != null) {
            Utils.log( "aePreview not null")
            // These per-download flags are reset every time the preview is reset.
            firstProgComp = false
            fromCache = false
            tempDownload = false
            if (fromOther) {
                fromOther = false
                Utils.log( "from others....")
                // isPopUpShown is never cleared here, so the share popup flag is set only on the
                // first pass for this fragment.
                if(!isPopUpShown) {
                    showShareApkPopup = true
                    isPopUpShown = true
                    Utils.log("Pop up will show only once per video.")
                }
                else{
                    showShareApkPopup = false
                }
                Utils.log("createvideoAIFragment showShareApkPOpup: $showShareApkPopup")
                Utils.log("navigating to preview screen with tempDownloadPath:$tempDownloadPath")

                startPreviewScreen(tempDownloadPath)

            } else {
                // The preview restarts only when the view surface is available and no progress
                // dialog is showing.
                aePreview?.setOnViewAvailable {
                    Utils.log("setonViewAvailable")
                    if(!getProgressDialog1().isShowing()) {
                    // The first callback after an activity result is consumed without restarting
                    // the preview.
                    if (isFromActivityResult){
                        isFromActivityResult = false
                    } else {
                        // Custom audio is applied only when the path is non-null, non-empty and
                        // points to an existing file. Every other case falls back to resetAEAudio.
                        if(audioPath != null){
                            if(audioPath != ""){
                                val file = File(audioPath!!)
                                if(file.exists()){
                                    mViewModel?.setAEAudio(audioPath)
                                } else {
                                    mViewModel?.resetAEAudio()
                                }
                            } else {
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

    override fun onPause() {
        super.onPause()
        if (aePreview != null) {
            // The preview is paused only while it is playing, and the play button is shown so the
            // user can resume.
            if (aePreview!!.isPlaying) {
                Utils.log( "pause video")
                aePreview?.pausePreview()
                mPlay?.visibility = View.VISIBLE
            }
        }
        // The share download dialog is dismissed when the fragment pauses so it does not remain
        // over another screen.
        if(downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare?.dismiss()
        }
    }
}
