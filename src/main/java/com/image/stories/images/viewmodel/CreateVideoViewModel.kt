/*
 * Holds the state behind the video-creation screens and passes their requests to
 * CreateVideoAnnotationShareRepo: banner ads, share and view reports, drafts, and
 * background-removal uploads sent as multipart parts. Two DAOs keep saved file paths and video
 * titles, which this class reads, replaces and trims. It also builds one shared AEAsset from mask,
 * color, JSON and font files. downloadAllResources reuses files already on disk and downloads the
 * rest. It counts every file, whether reused or finished by the download listener, and posts the
 * asset to mAeAsset once the count reaches the batch size. An annotation observer is attached in
 * init and detached in cancelAllDownload. While attached, it keeps the annotation id that the
 * two-argument sendVideoShareInfo sends.
 */
package com.image.stories.images.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Status
import com.image.stories.images.Utils.AEAsset
import com.image.stories.images.Utils.AppConstants
import com.image.stories.images.Utils.AssetsClass
import com.image.stories.images.bg_remove.BgRemoveResponseNew
import com.image.stories.images.bg_remove.SingleImageDetailsNew
import app.com.brochill.helpers.Resource
import com.image.stories.images.helpers.SingleLiveEvent
import com.image.stories.images.models.AppShareResponse
import com.image.stories.images.models.CustomAdModel
import com.image.stories.images.models.ImagesUri
import com.image.stories.images.models.ShareAppModel
import com.image.stories.images.models.VideoQuizAnnotationsResponse
import com.image.stories.images.models.VideoTexts
import com.image.stories.images.photoediting.EditImageActivity
import com.image.stories.images.repo.CreateVideoAnnotationShareRepo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * context is kept as mContext, which gives filesDir and the base directory for every asset and
 * audio path built below.
 */
class CreateVideoViewModel(
    private val mRepository: CreateVideoAnnotationShareRepo,
    private val quizVideoTextDao: EditImageActivity.OnQuizVideoTextDao,
    private val quizVideoFilesDao: EditImageActivity.OnQuizVideoFilesDao,
    context: Context
) :
    ViewModel() {
    /**
     * Each JvmName keeps the Java-style getter name (getm...) for Java callers. Each of these
     * getters returns the private event that init took from the repository.
     */
    @get:JvmName("getmTopCustomAdLiveEvent")
    val mTopCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mTopCustomAdEvent
        }

    @get:JvmName("getmBottomCustomAdLiveEvent")
    val mBottomCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mBottomCustomAdEvent
        }

    @get:JvmName("getmInFeedCustomAdLiveEvent")
    val mInFeedCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mInFeedCustomAdEvent
        }
    @get:JvmName("getmTopQuizCustomAdLiveEvent")
    val mTopQuizCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mTopQuizCustomAdEvent
        }
    @get:JvmName("getmTopQuizPreviewCustomAdLiveEvent")
    val mTopQuizPreviewCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mTopQuizPreviewCustomAdEvent
        }

    @get:JvmName("getmBottomQuizCustomAdLiveEvent")
    val mBottomQuizCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mBottomQuizCustomAdEvent
        }

    @get:JvmName("getmBottomQuizPreviewCustomAdLiveEvent")
    val mBottomQuizPreviewCustomAdLiveEvent: SingleLiveEvent<Resource<CustomAdModel>>
        get() {
            return mBottomQuizPreviewCustomAdEvent
        }

    /**
     * These are assigned once in init from the repository's getters through !!, so a null from any
     * getter throws NullPointerException while the ViewModel is being constructed.
     */
    private val mTopCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private val mBottomCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private val mInFeedCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private val mTopQuizCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private val mTopQuizPreviewCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private val mBottomQuizPreviewCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private val mBottomQuizCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>
    private var mCustomAdEvent: SingleLiveEvent<Resource<CustomAdModel>>? = null
  var clearImageEnable=false
    /**
     * Set only through updateAdShown. The ViewModel stores the flag but never reads it.
     */
    var isAdShown = false
    val appShareLiveEvent: SingleLiveEvent<Resource<AppShareResponse>>
    val aiFeatureImages: SingleLiveEvent<Resource<BgRemoveResponseNew>>
    /**
     * Taken from the repository in init and exposed as is. The ViewModel never posts to it;
     * getSingleImageDetailsNew only forwards the request.
     */
    val SingleImageDetailsNew:SingleLiveEvent<Resource<SingleImageDetailsNew>>
    var selectedImages: List<String> = ArrayList()
    /**
     * noOfFilesToDownload is the key count of the current batch. noOfFilesDownloaded counts reused
     * files and finished downloads together. The asset is posted when the two are equal.
     */
    private var noOfFilesToDownload: Int = 0
    private var noOfFilesDownloaded: Int = 0
    /**
     * Maps each in-flight download id to the full local path its file will have. It stays null
     * until the first downloadAllResources call with a non-empty map, and the listener
     * dereferences it with !!.
     */
    private var downloadIdFilePathHashMap: HashMap<Int, String>? = null
    /**
     * One instance is shared by downloads, setOfflineAssets and the audio methods, and the same
     * object is posted each time. Fields set by an earlier call stay in place unless a later call
     * overwrites them.
     */
    private val aeAsset = AEAsset()

    @get:JvmName("getmAeAsset")
    val mAeAsset = MutableLiveData<AEAsset>()
    /**
     * When true, downloadAllResources downloads every non-font file again, even if its directory
     * already exists.
     */
    var isMultiColor:Boolean = false
    private val mContext = context

    private val mFilesLiveEvent = SingleLiveEvent<List<String>>()

    fun getmFilesLiveEvent(): SingleLiveEvent<List<String>> {
        return mFilesLiveEvent
    }

    /**
     * Stays empty until the observer receives a response with data. The two-argument
     * sendVideoShareInfo sends whatever value it holds at that moment.
     */
    private var annotationResultId: String = ""

    /**
     * Resources without data are ignored. If a response carries a null annotation id, the !!
     * throws.
     */
    private val observer: Observer<Resource<VideoQuizAnnotationsResponse>> = Observer {
        if (it.data != null) {
            var data = it.data!!.getData()
            annotationResultId = data.getQuizVideoUserAnnotationsId()!!
        }
    }

    init {
        this.mTopCustomAdEvent = mRepository.getmTopCustomBannerAdLiveEvent()!!
        this.mBottomCustomAdEvent = mRepository.getmBottomCustomBannerAdLiveEvent()!!
        this.mInFeedCustomAdEvent = mRepository.getmInFeedCustomBannerAdLiveEvent()!!
        this.mTopQuizCustomAdEvent = mRepository.getmTopQuizCustomBannerAdLiveEvent()!!
        this.mTopQuizPreviewCustomAdEvent = mRepository.getmTopQuizPreviewCustomBannerAdLiveEvent()!!
        this.mBottomQuizCustomAdEvent = mRepository.getmBottomQuizCustomBannerAdLiveEvent()!!
        this.mBottomQuizPreviewCustomAdEvent =
            mRepository.getmBottomQuizPreviewCustomBannerAdLiveEvent()!!
        appShareLiveEvent = mRepository.getAppShareLiveEvent()!!
        aiFeatureImages = mRepository.getAiImagesLiveEvent()!!
        SingleImageDetailsNew=mRepository.getSingleImageLiveEvent()!!

        // observeForever attaches the observer with no lifecycle owner, so it keeps receiving
        // updates until cancelAllDownload removes it.
        mRepository.getAnnotationLiveEvent()!!.observeForever(observer)
    }

    /**
     * Callbacks for every download in a batch come here. Each completion rescans every id in the
     * map, adds one to the counter for each id whose status is COMPLETED, and drops it from the map.
     */
    private val downloadListener = object : OnDownloadListener {
        // Worked example: a batch of 3 with one file reused starts the counter at 1. Two
        // completions, each counted once, bring it to 3, and the second one posts the asset.
        override fun onDownloadComplete() {
            val completedIds = ArrayList<Int>()
            for (downloadId in downloadIdFilePathHashMap!!.keys) {
                val status = PRDownloader.getStatus(downloadId)
                if (status == Status.COMPLETED) {
                    noOfFilesDownloaded++
                    completedIds.add(downloadId)
                    val path = downloadIdFilePathHashMap!![downloadId]!!
                    Log.d("DOWNLOAD", path)
                    Log.e("EditImage", "from download completed path:" + path)

                    // The stored path ends in the asset key, so the file name picks the AEAsset
                    // field. "mask2.mp4" does not contain "mask.mp4", so the first branch does not
                    // catch it. A file that matches no branch is still counted.
                    if (path.contains("mask.mp4")) {
                        aeAsset.mvMaskPath1 = downloadIdFilePathHashMap!![downloadId]
                    } else if (path.contains("mask2.mp4")) {
                        aeAsset.mvMaskPath2 = downloadIdFilePathHashMap!![downloadId]
                    } else if (path.contains("color.mp4")) {
                        aeAsset.mvColorPath1 = downloadIdFilePathHashMap!![downloadId]
                    } else if (path.contains("color2.mp4")) {
                        aeAsset.mvColorPath2 = downloadIdFilePathHashMap!![downloadId]
                    } else if (path.contains("data.json")) {
                        aeAsset.json1Path = downloadIdFilePathHashMap!![downloadId]
                    } else if (path.contains(".Fonts")) {
                        aeAsset.fontPath = downloadIdFilePathHashMap!![downloadId]!!
                    }

                } else {
                    Log.e("EditImage", "from downloadnot completed")
                }
            }
            // Removing ids already counted keeps a later callback's rescan from counting the same
            // file again.
            downloadIdFilePathHashMap!!.keys.removeAll(completedIds)

            if (noOfFilesDownloaded == noOfFilesToDownload) {
                Log.e("EditImage", "from download completed live data.")
                mAeAsset.postValue(aeAsset)
            }
        }

        // Any single failed file posts null. The other downloads of the batch are not cancelled
        // here.
        override fun onError(error: com.downloader.Error) {
            Log.e("EditImage", "error while downloading aeAsset: " + error)
            // connectionException may be absent, so its message is read only when both it and the
            // message are non-null.
            if (error.connectionException != null && error.connectionException.message != null) {
                Log.e("EditImage", "asd:" + error.connectionException.message)
            } else {
                Log.e("EditImage", "error null")
            }
            mAeAsset.postValue(null)
        }
    }

    fun updateAdShown(count: Boolean) {
        isAdShown = count
    }

    fun saveVideoAsDraft(quizId: String?) {
        mRepository.saveVideAsDraft(quizId)
    }

    fun deleteVideoFromDraft(quizId: String?) {
        mRepository.deleteVideAsDraft(quizId)
    }

    /**
     * A null imagePath sends nothing and skips the repository call. Otherwise one JPEG part named
     * "images" is uploaded to url.
     */
    fun removeSingleImageBg(url: String?,imagePath:String?) {
        val multipartBodies = ArrayList<MultipartBody.Part>()
        var file:File?
        if(imagePath!=null){
            file = File(imagePath)
            var imagesBody:RequestBody = RequestBody
                .create(
                    "image/jpeg".toMediaTypeOrNull(), file
                )
            var part: MultipartBody.Part = MultipartBody.Part.createFormData("images", file.name, imagesBody)
            multipartBodies.add(part)
            mRepository.applyFeatureOnImage(url, multipartBodies)

        }

    }
    fun getSingleImageDetailsNew(imageId:String?){
        mRepository.getSingleImageDetailsNew(imageId)
    }



    /**
     * Null paths are skipped. Unlike the single-image variant, the repository is called even when
     * every path is null, with an empty part list.
     */
    fun removeMultipleImageBg(url: String?, imagePaths: List<String?>) {
        val multipartBodies = ArrayList<MultipartBody.Part>()
        var file:File?
        for (path in imagePaths) {
            if (path != null) {
                file = File(path)
                var imagesBody: RequestBody = RequestBody
                    .create(
                        "image/jpeg".toMediaTypeOrNull(), file
                    )
                var part: MultipartBody.Part = MultipartBody.Part.createFormData("images", file.name, imagesBody)
                multipartBodies.add(part)

            }
        }
        mRepository.applyFeatureOnImage(url, multipartBodies)
    }

    /**
     * Walks the DAO's list in its stored order and keeps at most size paths whose files still
     * exist. Example: size 2 and entries [a (missing), b, c, d] give [b, c]. A size of 0 posts an
     * empty list. A negative size never equals the counter, so every existing file is kept. If the
     * DAO returns an empty list, nothing is posted.
     */
    fun getLocalFiles(size: Int) {
        val list = ArrayList<String>()
        val allImages = quizVideoFilesDao.getQuizVideoFiles()!!
        if (allImages.size > 0) {
            // Only files that still exist on disk count towards the limit
            var increment = 0
            for (image in allImages) {
                if(increment == size){
                    break
                }
                else{
                    if (File(image!!.path).exists()){
                        list.add(image.path)
                        increment++
                    }
                }
            }

            mFilesLiveEvent.postValue(list)
        }
    }
    /**
     * Same selection as getLocalFiles, but the result is returned rather than posted. An empty DAO
     * list returns null instead of an empty list.
     */
    fun getlocalImages(size: Int):List<String>? {
        val list = ArrayList<String>()
        val allImages = quizVideoFilesDao.getQuizVideoFiles()!!
        if (allImages.size > 0) {
            var increment = 0
            for (image in allImages) {
                if(increment == size){
                    break
                }
               else{
                    if (File(image!!.path).exists()){
                        list.add(image.path)
                        increment++
                    }
                }
            }
            return list
        }
        return null
    }



    fun deleteImageFromDb(url:String?){
        quizVideoFilesDao.deleteImage(url)

    }
    /**
     * Rows are deleted one at a time by calling deleteAllFiles for each stored entry.
     */
    fun emptyImagesDb(){
        var allImages = quizVideoFilesDao.getQuizVideoFiles()
        if (allImages!=null && allImages.isNotEmpty()){
            for (singleFile in allImages){
                quizVideoFilesDao.deleteAllFiles(singleFile)
            }
        }
    }

        /**
         * These return whatever the repository call returns. The matching ad events are the
         * repository's own, taken in init.
         */
        fun getTopCustomBannerAds(): Unit? {
            return mRepository.getTopCustomBannerAd()
        }

        fun getBottomCustomBannerAds(): Unit? {
            return mRepository.getBottomCustomBannerAd()
        }

        fun getInFeedCustomBannerAds(): Unit? {
            return mRepository.getInFeedCustomBannerAd()
        }
     fun getInFeedCustomBannerAdsById(id:String?){
         mRepository.getInFeedCustomBannerAdById(id)
     }

        fun getTopQuizCustomBannerAds(): Unit? {
            return mRepository.getTopQuizCustomBannerAd()
        }

    fun getTopQuizPreviewCustomBannerAds(): Unit? {
        return mRepository.getTopQuizPreviewCustomBannerAd()
    }

        fun getBottomQuizCustomBannerAds(): Unit? {
            return mRepository.getBottomQuizCustomBannerAd()
        }
    fun getBottomQuizPreviewCustomBannerAds(): Unit? {
        return mRepository.getBottomQuizPreviewCustomBannerAd()
    }


    fun postAppShare(type: ShareAppModel?) {
        mRepository.shareApp(type)
    }

    /**
     * Both the DAO's list and each entry in it go through !!, so a null list or a null entry
     * throws.
     */
    fun getLocalTitles(): List<String> {
        var data = quizVideoTextDao.getTitles()
        var list = ArrayList<String>()
        for (t in data!!) {
            list.add(t!!.name)
        }
        return list
    }

    fun getAnnotationInfo(quizId: String?, videoId: String?, bs2Ids: String?) {
        mRepository.getVideoQuizAnnotationDetails(quizId, videoId, bs2Ids)
    }

    /**
     * Replaces the whole stored set: every existing entry is deleted first. Then each new path is
     * inserted with its own Date taken as it is added.
     */
    fun saveQuizVideoFiles(files: List<String>) {
        val allImages = quizVideoFilesDao.getQuizVideoFiles()
        if (allImages != null && allImages.isNotEmpty()) {
            for (image in allImages) {
                quizVideoFilesDao.deleteAllFiles(image)
            }
        }

        var list = ArrayList<ImagesUri?>()
        for (path in files) {
            path?.let {
                list.add(ImagesUri(it, Date()))
            }
        }
        quizVideoFilesDao.insertFile(list)
    }

    fun sendVideoShareInfo(quizId: String?, platform: String?) {
        // Sends the id from the annotation observer, which is empty until a response with data has
        // arrived.
        mRepository.setQuizShareInfo(quizId, annotationResultId, platform)
    }

    /**
     * The parameter shadows the field, so the caller's id is sent instead of the stored one.
     */
    fun sendVideoShareInfo(quizId: String?, platform: String?, annotationResultId: String?) {
        mRepository.setQuizShareInfo(quizId, annotationResultId, platform)
    }

    fun sendVideoShareInfoCameraKit(quizId: String?, platform: String?, annotationResultId: String?) {
        mRepository.setQuizShareInfoCameraKit(quizId, platform)
    }


    fun sharedVideoWithoutWatermarl(quizId: String?, platform: String?) {
        // platform must be non-null. A null platform throws NullPointerException before the
        // repository is called.
        mRepository.sharedVideoWoWa(quizId, platform!!)
    }

    fun userTriedRemoveLogo(quizId: String?) {
        mRepository.userTriedRemoveLogo(quizId)

    }
    fun sendQuizShareInfoUnCustom(quizId: String?, platform: String?){
        mRepository.sendQuizShareInfoUnCustom(quizId, platform)
    }
    fun sendQuizShareInfoUnCustomFile(quizId: String?, type: String?,platform:String?){
        mRepository.sendQuizShareInfoUnCustomFile(quizId, type,platform)
    }

    fun sendQuizViewInfo(quizId: String?) {
        mRepository.sendQuizViewInfo(quizId)
    }


    /**
     * A null or empty map posts null at once. Otherwise pending downloads are cancelled, the
     * counters and id map are reset, and each key is either reused from disk or downloaded.
     * Example: font present, mask.mp4 present in an existing directory, and color.mp4 with no
     * directory give a total of 3, with 2 counted immediately and 1 download started.
     */
    fun downloadAllResources(fileUrls: HashMap<String, AssetsClass>?) {
        if (fileUrls != null && fileUrls.isNotEmpty()) {
            // Pending downloads are cancelled before the counters and map they update are replaced
            // for the new batch.
            PRDownloader.cancelAll()
            noOfFilesDownloaded = 0
            noOfFilesToDownload = fileUrls.size
            downloadIdFilePathHashMap = HashMap<Int, String>()

            // Files already on disk are reused; the rest are downloaded
            for (key in fileUrls.keys) {
                // The font is keyed by its asset id. It lives in its own directory under filesDir
                // plus FONTS_PATH, and the font file existing in it is enough to skip the download.
                when (key) {
                    "font" -> {
                        Log.e("EditImage", "font...")
                        val fontDir =
                            File(mContext.filesDir.toString() + AppConstants.FONTS_PATH + fileUrls[key]!!.id)
                        val fontFile = File(fontDir, fileUrls[key]!!.id)
                        if (!fontFile.exists()) {
                            Log.e("EditImage", "fontDir not exist...")
                            // mkdirs creates every missing level of the font path before the
                            // download writes into it.
                            fontDir.mkdirs()
                            val downloadId = PRDownloader.download(
                                fileUrls[key]!!.path,
                                fontDir.absolutePath,
                                fileUrls[key]!!.id
                            ).build()
                                .start(downloadListener)
                            // The full path is stored so that the listener can assign it to
                            // fontPath when the download finishes.
                            downloadIdFilePathHashMap!![downloadId] =
                                fontDir.path + "/" + fileUrls[key]!!.id
                        } else {
                            Log.e("EditImage", "font exist.")
                            // For a reused font the font file inside the directory is given.
                            aeAsset.fontPath = fontFile
                                    .absolutePath
                            noOfFilesDownloaded++

                        }
                    }
                    else -> {
                        Log.e("EditImage", "Other...mask/color/json")
                        // Non-font files go under the base directory plus the asset id, and each
                        // file is named by its key. Keys that share an id share a directory.
                        val dir =
                            File(AppConstants().getBaseDir(mContext) + fileUrls[key]!!.id)
                        if(isMultiColor){
                            dir.mkdir()
                            Log.e("EditImage", "downlaoding: url:"+fileUrls[key]!!.path+" path:"+dir.absolutePath+"key:"+key)
                            val downloadId = PRDownloader.download(
                                fileUrls[key]!!.path,
                                dir.absolutePath,
                                key
                            )
                                .build()
                                .start(downloadListener)
                            // Key and file name are the same, so the path matches the one the
                            // listener checks by name.
                            downloadIdFilePathHashMap!![downloadId] = dir.path + "/" + key

                        }
                        else if (!dir.exists()) {
                            dir.mkdir()
                            Log.e("EditImage", "downlaoding: url:"+fileUrls[key]!!.path+" path:"+dir.absolutePath+"key:"+key)
                            val downloadId = PRDownloader.download(
                                fileUrls[key]!!.path,
                                dir.absolutePath,
                                key
                            )
                                .build()
                                .start(downloadListener)
                            downloadIdFilePathHashMap!![downloadId] = dir.path + "/" + key
                        } else {
                            Log.e("EditImage", "foler exist mask/color/json")
                            // The directory exists, so the file is looked up by key inside it and,
                            // if found, reused without a download.
                            val existedFilePAth =
                                File(AppConstants().getBaseDir(mContext) + fileUrls[key]!!.id).absolutePath + "/" + key

                            val existedFile = File(existedFilePAth)
                            if (existedFile.exists()) {
                                if (key.contains("mask.mp4")) {
                                    aeAsset.mvMaskPath1 = existedFilePAth
                                    noOfFilesDownloaded++
                                } else if (key.contains("mask2.mp4")) {
                                    aeAsset.mvMaskPath2 = existedFilePAth
                                    noOfFilesDownloaded++
                                } else if (key.contains("color.mp4")) {
                                    aeAsset.mvColorPath1 = existedFilePAth
                                    noOfFilesDownloaded++
                                } else if (key.contains("color2.mp4")) {
                                    aeAsset.mvColorPath2 = existedFilePAth
                                    noOfFilesDownloaded++
                                } else if (key.contains("data.json")) {
                                    aeAsset.json1Path = existedFilePAth
                                    noOfFilesDownloaded++
                                } else {
                                    Log.e("EditImage", "else: downlaoding: url:"+fileUrls[key]!!.path+" path:"+dir.absolutePath+"key:"+key)
                                    val downloadId = PRDownloader.download(
                                        fileUrls[key]!!.path,
                                        dir.absolutePath,
                                        key
                                    )
                                        .build()
                                        .start(downloadListener)
                                    downloadIdFilePathHashMap!![downloadId] = dir.path + "/" + key
                                }
                            } else {
                                // The directory exists but this file is missing, so only this file
                                // is downloaded.
                                Log.e("EditImage", "else: downlaoding: url:"+fileUrls[key]!!.path+" path:"+dir.absolutePath+"key:"+key)
                                val downloadId = PRDownloader.download(
                                    fileUrls[key]!!.path,
                                    dir.absolutePath,
                                    key

                                )
                                    .build()
                                    .start(downloadListener)
                                downloadIdFilePathHashMap!![downloadId] = dir.path + "/" + key
                            }
                        }
                    }
                }
            }

            // If every file was already on disk, no download starts and the listener never runs,
            // so this method posts the asset to mAeAsset.
            if (noOfFilesDownloaded == noOfFilesToDownload) {
                Log.e("EditImage", "total files to download is already exist.")
                mAeAsset.postValue(aeAsset)
            }
        } else {
            mAeAsset.postValue(null)
        }
    }

    /**
     * Besides cancelling downloads, this detaches the annotation observer. After this call,
     * annotationResultId no longer changes.
     */
    fun cancelAllDownload() {
        PRDownloader.cancelAll()
        mRepository.getAnnotationLiveEvent()!!.removeObserver(observer)
    }

    fun saveQuizVideoFile(path: String?) {
        val list = ArrayList<ImagesUri?>()
        // path must be non-null. Unlike saveQuizVideoFiles, this adds one entry and keeps the
        // existing ones.
        val imageUri = ImagesUri(path!!, Date())
        list.add(imageUri)
        quizVideoFilesDao.insertFile(list)
    }

    /**
     * nowatermark picks the second mask and color slots. Otherwise the first slots are used, and
     * the other pair keeps its earlier values. dir becomes the color path. A null fontPath keeps
     * the previous font. The asset is posted at once, without touching the download counters.
     */
    fun setOfflineAssets(dir: String?, maskPath1: String?, jsonPath: String?, fontPath: String?,
                         nowatermark:Boolean)  {
        if(nowatermark) {
            aeAsset.mvMaskPath2 = maskPath1
            aeAsset.mvColorPath2 = dir
        }
        else {
            aeAsset.mvMaskPath1 = maskPath1
            aeAsset.mvColorPath1 = dir
        }
        aeAsset.json1Path = jsonPath
        if(fontPath != null){
            aeAsset.fontPath = fontPath
        }
        mAeAsset.postValue(aeAsset)
    }

    fun saveVideoTitle(data: List<String>) {
        // All stored titles are cleared before the new list is inserted, so the DAO ends up
        // holding exactly data.
        quizVideoTextDao.clear()
        val list = ArrayList<VideoTexts?>()
        for (str in data) {
            val videoTitle = VideoTexts(str, Date(), 0)
            list.add(videoTitle)
        }
        quizVideoTextDao.insertTitle(list)
    }

    /**
     * Copies the chosen audio to one fixed temp_audio.wav under filesDir plus AUDIO_PATH, so each
     * call overwrites the previous copy. The asset's audio path is set only after the copy loop
     * ends. On an IOException the stack trace is printed and the audio path is not updated by this
     * call.
     */
    fun setAEAudio(audioPath: String?) {
        try {
            FileInputStream(audioPath).use { fis ->
                try {
                    FileOutputStream(mContext.filesDir.toString() + "/" + AppConstants.AUDIO_PATH + "temp_audio.wav").use { fos ->
                        var bytesRead: Int
                        val buffer = ByteArray(1024)
                        // read returns -1 at end of stream, and the loop stops there. Each pass
                        // writes only the bytes actually read, up to 1024.
                        while (fis.read(buffer).also { bytesRead = it } > 0) {
                            fos.write(buffer, 0, bytesRead)
                        }
                        aeAsset.setAudioPath(mContext.filesDir.toString() + "/" + AppConstants.AUDIO_PATH + "temp_audio.wav")
                        fos.flush()
                        fos.close()
                        fis.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun resetAEAudio() {
        // Only the audio is cleared. The mask, color, JSON and font paths on the shared asset stay
        // as they were.
        aeAsset.audioAsset = null
    }

    companion object {
        private const val TAG = "CreateVideoViewModel"
    }
}
