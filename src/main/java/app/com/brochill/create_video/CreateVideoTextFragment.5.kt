package app.com.brochill.create_video

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    private var mVideoId: String? = null
    private var attached = false
    internal var videoQuizData: Data? = null
    private var errorAlertDialog: AlertDialog? = null
    private lateinit var inputTextData: ArrayList<FontDetails>
    private var colorFiles = ArrayList<VideoUrl>()
    private var colorFiles2 = ArrayList<NoWaterMarkVideoUrl>()
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var aeAsset: AEAsset? = null
    internal var mViewModel: CreateVideoViewModel? = null


    /**
     * Cancelling the dialog leaves the screen via back navigation. "Try Again" reruns the whole
     * download check. Both paths clear the reference so a new dialog can be built later.
     */
    private fun initErrorDialog() {
        errorAlertDialog =
                AlertDialog.Builder(context)
                        .setMessage("Error while loading video resources!")
                        .setOnCancelListener { dialog ->
                            dialog.dismiss()
                            activity?.onBackPressed()
                            errorAlertDialog = null
                        }
                        .setPositiveButton("Try Again") { dialog, _ ->
                            dialog.dismiss()
                            downloadAllResources()
                            errorAlertDialog = null
                        }.create()
        errorAlertDialog!!.show()

    }

    private fun loadAEJsonCallback(position: Int, drawerLayoutWidth: Int) {

        // Any exception from starting the preview is printed and swallowed, so a failed preview
        // does not crash the fragment.
        try {
            Utils.log("LOADJSON STARTaEPREVIEW")
            startAEPreview()
        } catch (jsonError: Exception) {
            jsonError.printStackTrace()
        }
    }

    private fun updateAEassetText(listInput: List<String>, oldValues: ArrayList<String>) {
        aeAsset?.updateText(listInput, oldValues)
    }

    private fun updateAEassetInputText() {
        aeAsset?.updateInputTextText(inputTextData)
    }

    internal fun downloadAllResources() {
        // requireContext() below throws when the fragment is detached, so nothing runs unless
        // attached is set.
        if (attached) {

            // This loop only logs the stored and server dates. It does not affect which files are
            // downloaded.
            val listOfQuizData = quizVideoAssetsDao?.getItems()
            if (listOfQuizData != null && !listOfQuizData.isEmpty()) {
                Utils.log("Db size : " + listOfQuizData.size)
                for (quizData in listOfQuizData) {
                    Utils.log("from Db quizId:" + quizData.quizId + " date: " + quizData.updatedAt)
                    if (quizData.quizId == videoQuizData?.quizId) {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                        val newDate = dateFormat.parse(videoQuizData?.lastUpdateAt)
                        val oldDate = dateFormat.parse(quizData.updatedAt)

                        if (newDate.compareTo(oldDate) > 0) {
                            Utils.log("greater....")
                        } else {
                            Utils.log("less.....")
                        }

                        Utils.log("found in DB date is: " + quizData.updatedAt + " response date: " + videoQuizData?.lastUpdateAt)
                    }
                }
            } else {
                Utils.log("DB of quizez is empty.")
            }

            // The synchronous part of this cleanup only touches the DB. Its file deletions run on
            // the disk executor, so they may still be in progress when dir is checked below.
            // Throws if videoQuizData or the DAO is null.
            syncLocalAETemplates(videoQuizData!!, quizVideoAssetsDao!!)

            var fontFileName: String? = null
            val dir =
                    File(
                            AppConstants().getBaseDir(
                                    requireContext()
                            ) + videoQuizData?.quizId
                    )
            var fontExist: String? = null
            var fontupated = false
            if (videoQuizData!!.fontUrl != null && videoQuizData!!.fontUrl!!.isNotEmpty()) {
                val str = videoQuizData!!.fontUrl
                val split = str!!.split("/".toRegex()).toTypedArray()
                if (!split.equals(null) && !split.isEmpty()) {
                    // The font file name is the last path segment of the URL, e.g.
                    // "fonts/x/Foo.ttf" gives "Foo.ttf". It is also the name the font is
                    // downloaded under.
                    fontFileName = split[split.size - 1]

                    val dirFont = File(context?.filesDir.toString() + "/BroChill/.Fonts/")
                    // The directory is created first so listFiles() returns an array rather than
                    // null on a fresh install.
                    if (!dirFont!!.exists()) {
                        dirFont.mkdirs()
                    }
                    val allFiles = dirFont.listFiles()

                    if (allFiles != null && allFiles!!.size > 0) {

                        for (base in allFiles!!) {
                            if (base.name == fontFileName) {
                                Utils.log("font name:" + fontFileName + " is same " + base.absolutePath)
                                fontExist = base.absolutePath
                            }
                        }
                    }

                }
            }



            // fontupated stays false when there is no font URL. With a URL but no local copy, it
            // forces a full download. With a local copy, the result of the date comparison
            // decides.
            if (videoQuizData!!.fontUrl != null) {
                fontupated = if (fontExist != null) {
                    val shouldDownload = shouldDownloadOrExist(videoQuizData!!, quizVideoAssetsDao!!)
                    if (shouldDownload) {
                        Utils.log("font file exist but not udpated so download the new file.")
                    } else {
                        Utils.log("font file exist and it's udpated")
                    }
                    shouldDownload
                } else {
                    true
                }
            }

            // shouldReward lives in the companion object, so every instance of this fragment
            // shares it. When true, the "2" asset set (color2.mp4, mask2.mp4, built from the
            // no-watermark URLs) is used; otherwise color.mp4 and mask.mp4 are used.
            if (shouldReward) {
                // A download is triggered if the font needs updating or any of the three per-quiz
                // files is missing. All three files are then fetched again, not only the missing
                // one.
                if (fontupated || !(dir.exists() && File("$dir/${"color2.mp4"}").exists() && File(
                                "$dir/${"mask2.mp4"}"
                        ).exists() && File("$dir/${"data.json"}").exists())
                ) {
                    Utils.log("SEToFFLINEaSSEETS  NOT EXIST 1")

                    showDialog()
                    try {
                        val fileUrls = HashMap<String, AssetsClass>()
                        fileUrls["data.json"] = AssetsClass(
                                videoQuizData!!.jsonUrl, videoQuizData!!.quizId
                        )
                        // This needs colorFiles2 to be non-empty. An empty list throws here, and
                        // the catch below only prints the error.
                        fileUrls["color2.mp4"] = AssetsClass(
                                colorFiles2[0].vidUrl, videoQuizData!!.quizId
                        )
                        mVideoId = colorFiles2[0].vidId

                        // In this branch the font is requested only when no local copy exists.
                        if (fontExist == null && videoQuizData!!.fontUrl != null) {
                            fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl, fontFileName
                            )
                        }

                        fileUrls["mask2.mp4"] = AssetsClass(
                                videoQuizData!!.noWMarkvideoMaskUrl, videoQuizData!!.quizId
                        )

                        Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)

                        mViewModel!!.downloadAllResources(fileUrls)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    // colorFiles must be non-empty. This branch has no try, so an empty list
                    // throws out of downloadAllResources.
                    mVideoId = colorFiles[0].videoId
                    mViewModel!!.setOfflineAssets(
                            "$dir/${"color2.mp4"}", "$dir/${"mask2.mp4"}", "$dir/${"data.json"}",
                            fontExist, shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 1")
                }

            } else {
                if (fontupated || !(dir.exists() && File("$dir/${"color.mp4"}").exists() && File(
                                "$dir/${"mask.mp4"}"
                        ).exists() && File("$dir/${"data.json"}").exists())
                ) {
                    Utils.log("SEToFFLINEaSSEETS NOT EXIST 2")
                    showDialog()
                    try {
                        val fileUrls = HashMap<String, AssetsClass>()
                        fileUrls["data.json"] = AssetsClass(
                                videoQuizData!!.jsonUrl, videoQuizData!!.quizId
                        )
                        fileUrls["color.mp4"] = AssetsClass(
                                colorFiles[0].videoUrl, videoQuizData!!.quizId
                        )
                        mVideoId = colorFiles[0].videoId

                        // In this branch the font is requested whenever a URL exists, even if a
                        // local copy was found.
                        if (videoQuizData!!.fontUrl != null) {
                            fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl, fontFileName
                            )
                        }

                        fileUrls["mask.mp4"] = AssetsClass(
                                videoQuizData!!.videoMaskUrl, videoQuizData!!.quizId
                        )

                        Utils.log("before downloading all resources fileUrls size: " + fileUrls.size)

                        for (mutableEntry in fileUrls) {
                            Utils.log("before downloading resources key: " + mutableEntry.key + " value: " + mutableEntry.value)

                        }


                        mViewModel!!.downloadAllResources(fileUrls)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Only this branch shows the error to the user. The reward branch only
                        // prints the stack trace.
                        showDialog("" + ex.localizedMessage, false)
                    }
                } else {
                    Utils.log("font and other files exist.")
                    mVideoId = colorFiles[0].videoId
                    mViewModel!!.setOfflineAssets(
                            "$dir/${"color.mp4"}", "$dir/${"mask.mp4"}", "$dir/${"data.json"}",
                            fontExist, shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 2")
                }
            }
        }
    }

    /**
     * Returns true, meaning download, when the base directory or the DB is empty, or when no
     * folder name matches a stored quizId. Otherwise it returns whether the server date is later
     * than the stored one, and the last matching pair checked decides. A malformed date propagates
     * as ParseException.
     */
    @Throws(ParseException::class)
    private fun shouldDownloadOrExist(
            videoQuizData: Data, quizVideoAssetsDao: QuizVideoAssetsDao
    ): Boolean {
        var shoulDownload = true
        val allDBList = quizVideoAssetsDao.getItems()
        val dir = File(AppConstants().getBaseDir(requireContext()))
        val list = dir!!.listFiles()
        if (list != null && !list.isEmpty() && allDBList != null && !allDBList.isEmpty()) {
            for (lFile in list) {
                for (dbData in allDBList) {
                    if (dbData.quizId == lFile.name) {
                        //data exist check date from db
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                        val newData = dateFormat.parse(videoQuizData.lastUpdateAt)
                        val oldData = dateFormat.parse(dbData.updatedAt)
                        shoulDownload = newData.compareTo(oldData) > 0
                    }
                }
            }
        }
        return shoulDownload
    }

    private fun syncLocalAETemplates(
            videoQuizData: Data, quizVideoAssetsDao: QuizVideoAssetsDao
    ) {

        val dir =
                File(AppConstants().getBaseDir(requireContext()))
        val list = dir!!.listFiles()
        // The background cleanup only runs once the base directory holds more than five entries.
        // Below that, the entries are only logged.
        if (list != null && list!!.size > 5) {
            Utils.log("list of files is not null size: " + list!!.size)
            // This work runs on the disk executor while the rest of this method continues on the
            // calling thread. It captures the list taken above, so entries created afterwards are
            // not seen.
            AppExecutors.getsInstance().diskIO().execute(Runnable {
                val allDBList = quizVideoAssetsDao.getItems()
                for (lFile in list) {
                    // Loose files in the base directory are always removed. Only directories are
                    // kept as per-quiz folders.
                    if (lFile.isFile) {
                        lFile.delete()

                    } else {
                        for (dbData in allDBList) {
                            val path = lFile.absolutePath
                            val folderName = path.split("/".toRegex()).toTypedArray()
                            // The folder name is the last path segment, the same value as
                            // lFile.name.
                            if (folderName.size > 0 && folderName[folderName.size - 1] != dbData.quizId
                            ) {
                                if (videoQuizData.lastUpdateAt != null && dbData.updatedAt != null) {
                                    try {
                                        val dateFormat =
                                                SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                        val newDate = dateFormat.parse(videoQuizData.lastUpdateAt)
                                        val oldDate = dateFormat.parse(dbData.updatedAt)
                                        Utils.log("date: " + videoQuizData.lastUpdateAt + " old: " + oldDate)
                                        // A folder whose stored date is older than the current
                                        // quiz's lastUpdateAt is emptied and removed. Its DB row
                                        // is then restamped with the new date.
                                        if (newDate.compareTo(oldDate) > 0) {
                                            //delete old file and db se update.
                                            val fileDir =
                                                    File(
                                                            AppConstants().getBaseDir(
                                                                    requireContext()
                                                            ) + folderName[folderName.size - 1]
                                                    )
                                            if (fileDir.isDirectory) {
                                                val children = fileDir.list()
                                                if (children != null && !children.isEmpty()) {
                                                    // Children are deleted first because File.delete()
                                                    // only removes empty directories. Only one level is
                                                    // cleared, so a nested subdirectory would keep its
                                                    // parent in place.
                                                    for (child in children) {
                                                        File(fileDir, child).delete()
                                                    }

                                                }
                                            }

                                            fileDir.delete()

                                            Utils.log("from update.")

                                            quizVideoAssetsDao.update(
                                                    dbData.quizId, videoQuizData.lastUpdateAt
                                            )
                                            // After one folder is removed and updated, the
                                            // remaining DB rows are not checked against it.
                                            break
                                        }
                                    } catch (e: ParseException) {
                                        // A malformed date skips only this DB row. The loops
                                        // continue with the next one.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
                for (lFile in list.size - 1 downTo 0) {
                    val absolutePath = list[lFile].absolutePath
                    val folderName = absolutePath.split("/".toRegex()).toTypedArray()
                    if (folderName.isNotEmpty() && folderName[folderName.size - 1] != videoQuizData.quizId
                    ) {
                        val fileDir =
                                File(
                                        AppConstants().getBaseDir(requireContext()) + folderName[folderName.size - 1] + "]"
                                )
                        if (fileDir.isDirectory) {
                            val children = fileDir.list()
                            if (children != null && !children.isEmpty()) {
                                for (child1 in children) {
                                    File(fileDir, child1).delete()
                                }

                            }
                        }
                        fileDir.delete()
                        break
                    }
                }
            })

        } else {
            Utils.log("list size: " + list?.size)
            if (list != null && !list.isEmpty()) {
                for (lFile in list) {
                    Utils.log("name: " + lFile.name)
                }
            }
        }

        val allDBList = quizVideoAssetsDao.getItems()
        if (list != null && list.size > 5 && allDBList != null && allDBList.size > 5) {
            for (lFile in list) {
                for (dbData in allDBList) {
                    if (!dbData.quizId.equals(lFile)) {
                        quizVideoAssetsDao.deleteVideoQuizDataWithId(dbData.quizId)
                    }
                }
            }
        }

        if (list != null) {
            for (lFile in list) {
                Utils.log("file has id: " + lFile.name)

            }
        }
        // items is the Kotlin property form of getItems(). This pass only logs what is left in the
        // DB.
        val allDBList1 = quizVideoAssetsDao.items
        for (dbData in allDBList1) {
            Utils.log("db has id: " + dbData.quizId)
        }
    }

    companion object {
        private var shouldReward = true
    }
}
