package app.com.brochill.ui.fragments

import android.view.View
import app.com.brochill.database.dao.QuizVideoAssetsDao
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AssetsClass
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.NoWaterMarkVideoUrl
import app.com.brochill.network.model.video_quiz.VideoUrl
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashMap

// This part handles downloading the quiz resources, checking the local files and the database,
// and syncing old templates.
// Members used here but declared in other parts:
//   fun showDialog()
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks{

    private var mViewModel: CreateVideoViewModel? = null
    private var videoQuizData: Data? = null
    private var attached: Boolean = false
    private var quizVideoAssetsDao: QuizVideoAssetsDao? = null
    private var colorFiles: ArrayList<VideoUrl>? = null
    private var colorFiles2: ArrayList<NoWaterMarkVideoUrl>? = null
    private var mVideoId: String? = null

    /**
     * Does nothing until the fragment is attached. It then syncs the cached templates, works out
     * whether the cached font can be reused, and then either hands local files to the view model
     * or queues downloads. Nulls under !! and an unparsable date throw out of this method.
     */
    fun downloadAllResources()
    {
        if (attached) {
            val list = quizVideoAssetsDao?.items
            if (list != null && list.isNotEmpty())
            {
                Utils.log("Db size : " + list.size)
                list.forEach()
                {
                    it.apply()
                    {
                            Utils.log("from Db quizId:"+quizId+" date: "+ this.updatedAt)
                            if (quizId==videoQuizData?.quizId) {
                                val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                val new = format.parse(videoQuizData?.lastUpdateAt)
                                var old = format.parse(updatedAt)
                                if(new > old){
                                    Utils.log("greater....")
                                }else{
                                    Utils.log("less.....")
                                }
                                Utils.log("found in DB date is: " + this.updatedAt + " response date: " + videoQuizData?.lastUpdateAt)
                            }
                    }

                }

            }
            else
            {
                Utils.log("DB of quizez is empty.")
            }

            // Requires videoQuizData and the DAO to be set, or the !! throws. The cleanup it
            // starts runs on the disk executor, so it can still be deleting folders while the file
            // checks below run.
            syncLocalAETemplates(videoQuizData!!, quizVideoAssetsDao!!)

            // The base dir and quizId are joined with no separator added, so each quiz's files sit
            // in a folder named by its quizId.
            val file =
                File(AppConstants().getBaseDir(requireContext()) + videoQuizData?.quizId)
            var fontPath: String? = null
            var shouldUseExistingFont = true
            var fontName: String? = null
            if (videoQuizData?.fontUrl != null && videoQuizData!!.fontUrl!!.isNotEmpty()) {
                // split always yields at least one element, so fontName is the text after the last
                // slash. For example, ".../fonts/Bold.ttf" gives "Bold.ttf". A URL ending in "/"
                // gives an empty name.
                val fontUrlSplit = videoQuizData!!.fontUrl!!.split("/").toTypedArray()
                if (!fontUrlSplit.equals(null) && fontUrlSplit.isNotEmpty()) {
                    fontName = fontUrlSplit[fontUrlSplit.size - 1]
                    // Fonts are shared by all quizzes in one folder and are matched by file name
                    // only.
                    val fontsDir = File("${context?.filesDir}/BroChill/.Fonts/")
                    if(!fontsDir.exists()){
                        fontsDir.mkdirs()
                    }

                    // listFiles returns null when the folder cannot be read, which leaves fontPath
                    // null, so the font counts as missing.
                    fontsDir.listFiles()?.takeIf {it.isNotEmpty() }?.forEach()
                    {
                        if (it.name == fontName) {
                            fontPath = it.absolutePath
                            Utils.log("font name:$fontName is same "+it.absolutePath)
                        }
                    }
                }
            }
            // The flag stays true when the quiz has no fontUrl. It turns false when no local font
            // matches. When a local font exists, it depends on the date check. An empty fontUrl
            // passes this null check with no fontPath, so the assets are fetched again.
            if (videoQuizData?.fontUrl != null) {
                if(fontPath != null)
                {
                    val shouldDownload = shouldDownloadOrExist(videoQuizData!!,quizVideoAssetsDao!!)
                    if (shouldDownload) {
                        Utils.log("font file exist but not udpated so download the new file.")
                    } else {
                        Utils.log("font file exist and it's udpated")
                    }
                    shouldUseExistingFont = !shouldDownload
                }
                else{
                    shouldUseExistingFont = false
                }
            }

            // -----------Normal------------------------
            if (!shouldReward) {  //Normal Video Watching

                // Local assets are used only if the font is reusable and all three files exist.
                // Otherwise the whole set is requested.
                if (shouldUseExistingFont &&
                    (File(file.toString() + "/color.mp4").exists() &&
                            File(file.toString() + "/mask.mp4").exists() &&
                            File(file.toString() + "/data.json").exists())){
                    Utils.log("font and other files exist.")
                    mVideoId = colorFiles!![0].videoId
                    mViewModel!!.setOfflineAssets(
                        file.toString() + "/color.mp4",
                        file.toString() + "/mask.mp4",
                        file.toString() + "/data.json",
                        fontPath,
                        shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 2")
                    return
                }
                else{
                    Utils.log("SEToFFLINEaSSEETS NOT EXIST 2")
                    showDialog()
                    try {
                        // Map keys are the local file names. The second AssetsClass argument is
                        // the quizId for quiz files and the font's file name for the font.
                        val fileUrls = HashMap<String, AssetsClass>()
                        fileUrls["data.json"] =
                            AssetsClass(videoQuizData!!.jsonUrl, videoQuizData!!.quizId)
                        fileUrls["color.mp4"] =
                            AssetsClass(colorFiles!![0].videoUrl, videoQuizData!!.quizId)
                        mVideoId = colorFiles!![0].videoId
                        if (fontPath == null) {
                            if (videoQuizData!!.fontUrl != null) {
                                fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl,
                                    fontName
                                )
                            }
                        }
                        fileUrls["mask.mp4"] =
                            AssetsClass(videoQuizData!!.videoMaskUrl, videoQuizData!!.quizId)
                        Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                        for (entry in fileUrls) {
                            Utils.log("before downloading resources key: ${entry.key} value: ${entry.value}")
                        }

                        // Any exception, including an empty colorFiles list or a null under !!, is
                        // only printed, and no download starts.
                        mViewModel!!.downloadAllResources(fileUrls)
                    } catch (exp: java.lang.Exception) {
                        exp.printStackTrace()
                    }
                }
            }
            //--------NoWaterMark----------
            else { //Rewarded Video Watching

                if (shouldUseExistingFont &&
                    (File(file.toString() + "/color2.mp4").exists() &&
                            File(file.toString() + "/mask2.mp4").exists() &&
                            File(file.toString() + "/data.json").exists())){
                    mVideoId = colorFiles!![0].videoId
                    mViewModel!!.setOfflineAssets(
                        file.toString() + "/color2.mp4",
                        file.toString() + "/mask2.mp4",
                        file.toString() + "/data.json",
                        fontPath,
                        shouldReward
                    )
                    Utils.log("SEToFFLINEaSSEETS EXIST 1")
                    return
                }
                else{
                    Utils.log("SEToFFLINEaSSEETS  NOT EXIST 1")
                    showDialog()
                    try {
                        val fileUrls = HashMap<String,AssetsClass>()
                        fileUrls["data.json"] = AssetsClass(videoQuizData!!.jsonUrl,videoQuizData!!.quizId)
                        fileUrls["color2.mp4"] = AssetsClass(colorFiles2!![0].vidUrl,videoQuizData!!.quizId)
                        mVideoId = colorFiles2!![0].vidId
                        if (fontPath == null) {
                            if (videoQuizData!!.fontUrl != null) {
                                fileUrls["font"] = AssetsClass(
                                    videoQuizData!!.fontUrl,
                                    fontName
                                )
                            }
                        }
                        fileUrls["mask2.mp4"] = AssetsClass(videoQuizData!!.noWMarkvideoMaskUrl,videoQuizData!!.quizId)
                        Utils.log("before downloading all resources fileUrls size: ${fileUrls.size}")
                        mViewModel!!.downloadAllResources(fileUrls)
                    }catch (exp: java.lang.Exception){
                        exp.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns true when there are no folders or no DB rows, or when no folder name matches a row's
     * quizId. Otherwise every matching folder overwrites status, so the last match in folder order
     * decides. A server date later than the row's date gives true.
     */
    @Throws(ParseException::class)
    private fun shouldDownloadOrExist(videoQuizData: Data,quizVideoAssetsDao: QuizVideoAssetsDao): Boolean{
        val list = quizVideoAssetsDao.items
        val rootDirectory = File(AppConstants().getBaseDir(requireContext()))
        val files = rootDirectory.listFiles()
        var status = true
        if (files != null && files.isNotEmpty() && list != null && list.isNotEmpty()) {
            for ((index, dir) in files.withIndex()) {
                list.forEach()
                {

                    if(it.quizId == dir.name)
                    {

                        val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                        var new = format.parse(videoQuizData.lastUpdateAt)
                        var old = format.parse(it.updatedAt)
                        status = new > old
                    }

                }
                if (index == files.size-1) {
                    break
                }
            }
        }
        return status
    }

    /**
     * Cleanup runs only when the base dir holds more than 5 entries. Below that, the entries are
     * only logged.
     */
    private fun syncLocalAETemplates(videoQuizData: Data, quizVideoAssetsDao: QuizVideoAssetsDao) {
        val rootDirectory = File(AppConstants().getBaseDir(requireContext()))
        val array = rootDirectory.listFiles()
        if(!array.isNullOrEmpty() && array.size >5)
        {
            Utils.log("list of files is not null size: ${array.size}")
            AppExecutors.getsInstance().diskIO().execute {

                val list = quizVideoAssetsDao.items
                for (file in array)
                {
                    // Loose files in the base dir are deleted outright, and only folders are kept
                    // for the date checks.
                    if(file.isFile == true)
                    {
                        file.delete()
                        continue
                    }
                    file.apply()
                    {
                      list.forEach()
                      {
                          val fileId = this.absolutePath.split("/").toTypedArray()
                          // A folder is compared against every row whose quizId differs from the
                          // folder name, and not against its own row.
                          if(!fileId.isNullOrEmpty() && fileId[fileId.size-1] != it.quizId)
                          {
                                  if(videoQuizData.lastUpdateAt!=null && it.updatedAt!=null)
                              {
                                  try {
                                      val format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                                      var new = format.parse(videoQuizData.lastUpdateAt)
                                      var old = format.parse(it.updatedAt)
                                      Utils.log("date: ${videoQuizData.lastUpdateAt} old: $old")
                                      if(new > old)
                                      {
                                          val file = File(AppConstants().getBaseDir(requireContext())+ fileId[fileId.size-1])

                                          if(file.isDirectory)
                                          {
                                              // Only the first level is emptied. File.delete
                                              // returns false on a folder that still has contents,
                                              // so nested folders stay on disk.
                                              file.list()?.takeIf{it.isNotEmpty() }?.forEach()
                                              {
                                                  File(file, it).delete()
                                              }
                                          }
                                          file.delete()
                                          Utils.log("from update.")
                                          // The row is set to the server date, so the same row
                                          // will not trigger another deletion until the server
                                          // date moves forward again.
                                          quizVideoAssetsDao.update(it.quizId,videoQuizData.lastUpdateAt)
                                          // Leaves the apply block, so each folder is deleted at
                                          // most once per pass.
                                          return@apply
                                      }

                                    }
                                  catch (e: ParseException){
                                      e.printStackTrace()
                                  }
                              }

                          }


                      }
                    }
                }
                // Walks the folders from the last one and removes the first one that is not the current quiz
                for (index in array.size - 1 downTo 0)
                {
                    val fileId = array[index].absolutePath.split("/").toTypedArray()
                    if(!fileId.isNullOrEmpty() && fileId[fileId.size-1] != videoQuizData.quizId)
                    {
                        val file = File(AppConstants().getBaseDir(requireContext())+ fileId[fileId.size-1]+"]")
                        if(file.isDirectory)
                        {
                            file.list()?.takeIf{it.isNotEmpty() }?.forEach()
                            {
                                File(file, it).delete()
                            }
                        }
                        file.delete()
                        // At most one folder is removed per call.
                        return@execute
                    }
                }
            }
        }
        else{
            Utils.log("list size: "+array?.size)
            if (array != null) {
                if(array.isNotEmpty())
                {
                    array.forEach()
                    {
                        Utils.log("name: "+it.name)
                    }
                }
            }
        }
        val db = quizVideoAssetsDao.getItems()
        if(!array.isNullOrEmpty() && array.size >5 && db!=null && db.size>5)
        {
            array.forEachIndexed { index, file ->

                db.forEach()
                {
                    if(!it.quizId.equals(file))
                    {
                        quizVideoAssetsDao.deleteVideoQuizDataWithId(it.quizId)
                    }
                }
                if(index == array.size-1)
                {
                    return@forEachIndexed
                }
            }
        }
        array?.forEach()
        {
            Utils.log("file has id: ${it.name}")
        }
        for(db in quizVideoAssetsDao.getItems())
        {
            Utils.log("db has id: ${db.quizId}")
        }
    }

    /**
     * Shared by every instance of the fragment. It starts true, so the rewarded files are used
     * until it is changed.
     */
    companion object {
        private var shouldReward: Boolean = true
    }
}
