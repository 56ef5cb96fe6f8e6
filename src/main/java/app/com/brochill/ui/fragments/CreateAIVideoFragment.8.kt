package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.com.brochill.create_video.AEAsset
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.ui.adapter.ImagesAdapter
import app.com.brochill.util.Utils.Companion.log
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment: Fragment(), View.OnClickListener,EasyPermissions.PermissionCallbacks {

    var mViewModel: CreateVideoViewModel? = null
    var aePreview: AECompositionView? = null
    var aeAsset: AEAsset? = null
    private var colorFiles: ArrayList<VideoUrl>? = null
    var imagesAdapter: ImagesAdapter? = null


    private var colorFiles2: ArrayList<NoWaterMarkVideoUrl>? = null
    var videoQuizData: Data? = null
    private var mTexts: TextView? = null
    private var mVideoId: String? = null
    private var share_layout2: LinearLayout?=null
    private var sharelayout: LinearLayout? = null
    private var card_share: CardView? = null
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var errorAlertDialog: AlertDialog? = null
    private fun loadAEJsonAssets(mAeAsset: AEAsset, mCreateAiVideoFragment: CreateAIVideoFragment, aeDrawables:Array<LSOAeDrawable>?) {
        if (aeDrawables != null && aeDrawables.isNotEmpty()) {
            mAeAsset.drawable1 = aeDrawables[0]
            // The second drawable is optional, and drawable2 is left as it was when only one is
            // given.
            if (aeDrawables.size > 1) {
                mAeAsset.drawable2 = aeDrawables[1]
            }
            // imagesAdapter must already be assigned before this runs.
            if (imagesAdapter!!.itemCount > 0) {
                log("showImages")

                mAeAsset.showImages(
                    context,
                    imagesAdapter?.images,
                    videoQuizData!!.videoWidth!!,
                    videoQuizData!!.videoHeight!!
                )
            }
            // Trims and splits on ", ", so "a, b" gives ["a", "b"]. An empty text still yields one
            // empty element, so the list passed on is never empty.
            val strings=mTexts!!.text.toString().trim { it <= ' ' }.split(", ".toRegex()).toTypedArray()
            if(!strings.equals(null)&&strings.isNotEmpty()) {
                mAeAsset.showPrevTexts(videoQuizData!!.replaceTexts, strings.toList())
            }
            mAeAsset.replaceJsonAsset()
            if (mAeAsset.drawable1 != null) {
                // The draw pad takes its size from the first drawable's JSON dimensions, and the
                // preview only starts in the callback once that size is set.
                aePreview!!.setDrawPadSize(mAeAsset.drawable1.jsonWidth, mAeAsset.drawable1.jsonHeight, { _, _ ->
                    try {
                        log("LOADJSON STARTaEPREVIEW")
                        // This is a one-shot flag: it is cleared before re-rendering, so only the
                        // next load after a reward takes this branch.
                        if (isRewardFromPreview) {
                            isRewardFromPreview = false
                            renderVideoAgain()
                            Log.d("status","isRewardFromPreview : $isRewardFromPreview")
                        } else {
                            resetPreviewVideo()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }
    }


    private fun initErrorDialog() {
        // Both exits clear the field, so the next failure builds a fresh dialog.
        errorAlertDialog = AlertDialog.Builder(context)
            .setMessage("Error while loading video resources!")
            .setOnCancelListener { dialogInterface ->
                dialogInterface.dismiss()
                // Cancelling leaves the screen, and "Try Again" runs the whole resource check
                // again.
                activity?.onBackPressed()
                errorAlertDialog = null
            }
            .setPositiveButton("Try Again") { dialogInterface, _ ->
                dialogInterface.dismiss()
                downloadAllResources()
                errorAlertDialog = null
            }
            .create()
        errorAlertDialog!!.show()
    }

    private fun toggleShareView() {
        // Variant 1 takes precedence over variant 2. When neither is "true", the same layout as
        // variant 1 is shown.
        if (AppPreferences.getInstance().getString("share_buttons_variant_1") == "true")
        {
            sharelayout!!.visibility=View.VISIBLE
        }
        else if(AppPreferences.getInstance().getString("share_buttons_variant_2") == "true")
        {
            card_share!!.visibility=View.VISIBLE
            share_layout2!!.visibility=View.VISIBLE
        }
        else
        {
            sharelayout!!.visibility=View.VISIBLE
        }
    }



    private fun updateAEassetText(prevTexts: List<String>, newTexts: ArrayList<String>) {
        if (aeAsset != null)
            aeAsset!!.updateText(prevTexts, newTexts)
    }

    fun downloadAllResources() {
        // A detached fragment is skipped, because the paths below are built from its context.
        if (isDetached) return

        val list = quizVideoAssetsDao?.items
        if (list != null && list.isNotEmpty()) {
            log("Db size : ${list.size}")
            for (item in list) {
                log("from Db quizId:${item.quizId} date: ${item.updatedAt}")
                if (item.quizId == videoQuizData?.quizId) {
                    val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                    // This comparison only chooses which log line is written. It does not affect
                    // what is downloaded.
                    if (format.parse(videoQuizData?.lastUpdateAt)
                            .compareTo(format.parse(item.updatedAt)) > 0)
                        log("greater....") else
                        log("less.....")
                    log("found in DB date is: ${item.updatedAt} response date: ${videoQuizData?.lastUpdateAt}")
                }
            }
        } else log("DB of quizez is empty.")
        syncLocalAETemplates(videoQuizData!!, quizVideoAssetsDao!!)
        var fileName: String? = null
        var fontFilePath: String? = null
        var shouldDownloadFont = false
        if (videoQuizData!!.fontUrl != null && videoQuizData!!.fontUrl!!.isNotEmpty()) {
            val split = videoQuizData!!.fontUrl!!.split("/".toRegex()).toTypedArray()
            // A non-empty URL always splits into at least one element. The last segment is taken
            // as the file name, so ".../fonts/x.ttf" gives "x.ttf".
            if (split.equals(null) || split.isEmpty()) {
            } else {
                fileName = split[split.size - 1]
                val myFont =
                    File(context?.filesDir.toString() + "/BroChill/.Fonts/")
                // The fonts folder is created when it is missing, so listing it afterwards finds
                // either the earlier downloads or nothing.
                if (!myFont.exists())
                    myFont.mkdirs()
                myFont.listFiles()?.let { files ->
                    for (file in files) {
                        if (file.name == fileName) {
                            fontFilePath = file.absolutePath
                            log("font name:$fileName is same ${file.absolutePath}")
                        }
                    }
                }
            }
        }

        val videoTempDir = File(
            context?.filesDir.toString() + "/BroChill/.Temp/${videoQuizData?.quizId}"
        )

        // true when the cached assets are up to date and can be used offline
        var shouldDownload = true
        if (videoQuizData!!.fontUrl != null) {
            if (fontFilePath != null) {
                shouldDownloadFont = shouldDownloadOrExist(videoQuizData!!, quizVideoAssetsDao!!)
                if (shouldDownloadFont) {
                    log("font file exist but not udpated so download the new file.")
                } else {
                    log("font file exist and it's udpated")
                }
                // The cache counts as usable only when shouldDownloadOrExist finds the server data
                // not newer than the stored record.
                shouldDownload = !shouldDownloadFont
            } else {
                // The font URL is set but no matching file is on disk, so the cached copies are
                // skipped and the font is added to the download map below.
                shouldDownload = false
            }

        }

        // With shouldReward set, the no-watermark set (color2/mask2 and noWMarkvideoMaskUrl) is
        // used; otherwise the watermarked color/mask set is used.
        if (shouldReward) {
            // Offline playback needs all three files in the quiz's temp folder; if any one is
            // missing, everything is fetched again.
            if (shouldDownload && File("$videoTempDir/color2.mp4").exists() && File("$videoTempDir/mask2.mp4").exists() && File(
                    "$videoTempDir/data.json"
                ).exists()
            ) {
                // File exists, just render the video
                mVideoId = colorFiles!![0].videoId
                mViewModel!!.setOfflineAssets(
                    "$videoTempDir/color2.mp4",
                    "$videoTempDir/mask2.mp4",
                    "$videoTempDir/data.json",
                    fontFilePath,
                    shouldReward
                )
                log("SEToFFLINEaSSEETS EXIST 1")
            } else {
                log("SEToFFLINEaSSEETS  NOT EXIST 1")
                // The progress dialog is shown before the download is started.
                showProgressDialog()
                try {
                    // Keys are the file names expected in the temp folder. Each value pairs a URL
                    // with the quiz id, except the font, which carries its own file name.
                    val map: MutableMap<String, AssetsClass?> = HashMap()
                    map["data.json"] =
                        AssetsClass(videoQuizData!!.jsonUrl, videoQuizData!!.quizId)
                    map["color2.mp4"] = AssetsClass(
                        colorFiles2!![0].vidUrl,  videoQuizData!!.quizId
                    )
                    mVideoId = colorFiles2!![0].vidId
                    // The font is only queued when no local copy was found by name.
                    if (fontFilePath == null &&
                        videoQuizData!!.fontUrl != null
                    ) map["font"] =
                        AssetsClass(videoQuizData!!.fontUrl, fileName)
                    map["mask2.mp4"] = AssetsClass(
                        videoQuizData!!.noWMarkvideoMaskUrl,  videoQuizData!!.quizId
                    )
                    log("before downloading all resources fileUrls size: ${map.size}")
                    mViewModel!!.downloadAllResources(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (shouldDownload && File("$videoTempDir/color.mp4").exists() && File("$videoTempDir/mask.mp4").exists() && File(
                    "$videoTempDir/data.json").exists()
            ) {
                // File exists, just render the video
                log("font and other files exist.")
                mVideoId = colorFiles!![0].videoId
                mViewModel!!.setOfflineAssets(
                    "$videoTempDir/color.mp4",
                    "$videoTempDir/mask.mp4",
                    "$videoTempDir/data.json",
                    fontFilePath,
                    shouldReward
                )
                log("SEToFFLINEaSSEETS EXIST 2")
            } else {
                log("SEToFFLINEaSSEETS NOT EXIST 2")
                showProgressDialog()
                try {
                    val map: MutableMap<String, AssetsClass?> = HashMap()
                    map["data.json"] = AssetsClass(videoQuizData!!.jsonUrl, videoQuizData!!.quizId)
                    map["color.mp4"] = AssetsClass(colorFiles!![0].videoUrl, videoQuizData!!.quizId)
                    mVideoId = colorFiles!![0].videoId
                    if (fontFilePath == null && videoQuizData!!.fontUrl != null) {
                        map["font"] = AssetsClass(videoQuizData!!.fontUrl, fileName)
                    }
                        map["mask.mp4"] =
                            AssetsClass(videoQuizData!!.videoMaskUrl, videoQuizData!!.quizId)


                    log("before downloading all resources fileUrls size: ${map.size}")
                    for (mapEntry in map) {
                        log("before downloading resources key: ${mapEntry.key} value: ${mapEntry.value}")
                    }
                    mViewModel!!.downloadAllResources(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    // Returns true when the server data is newer than the cached quiz assets.
    @Throws(ParseException::class)
    private fun shouldDownloadOrExist(
        videoQuizData: Data,
        quizVideoAssetsDao: QuizVideoAssetsDao
    ): Boolean {
        var shouldDownload: Boolean = true
        val list = quizVideoAssetsDao?.items
        val videoTempDirTemp = File(
            context?.filesDir.toString() + "/BroChill/.Temp/"
        )
        val listFiles = videoTempDirTemp.listFiles()
        // If there are no temp folders or no stored records, the result stays true. Among folders
        // whose name matches a record's quizId, the last match decides.
        if (listFiles != null && listFiles.isNotEmpty() && list != null && list.isNotEmpty()) {
            listFiles.forEach { outerFile ->
                list.forEach { item ->
                    if (item.quizId == outerFile.name) {
                        val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                        // parse throws ParseException when either string doesn't match the
                        // pattern, and that exception propagates to the caller.
                        if (format.parse(videoQuizData.lastUpdateAt)
                                .compareTo(format.parse(item.updatedAt)) > 0
                        )
                            shouldDownload = true
                        else
                            shouldDownload = false
                    }
                }
            }
        }
        return shouldDownload
    }

    companion object {
        /**
         * These flags live in the companion, so every instance shares them and they outlive a
         * recreated fragment within the process.
         */
        private var isRewardFromPreview = false
        private var shouldReward = false
    }

}
