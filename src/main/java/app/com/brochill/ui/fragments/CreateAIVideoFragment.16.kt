package app.com.brochill.ui.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.create_video.ProgressDialogUtil
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.TinyDB
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.lansosdk.videoeditor.AECompositionView
import com.lansosdk.videoeditor.AudioEditor
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

/**
 * Lets the user pick images for the quiz template, crops single picks, shows them in the AE
 * composition preview, and shares or downloads the result.
 */
class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    // Request code for the crop image activity
    private val CROP_IMAGE_REQUEST_CODE: Int
    // Temporary download path for video
    private var tempDownloadPath: String? = null
    /**
     * Assigned only on the download path, on a disk IO thread; reading it before a successful
     * download throws.
     */
    private lateinit var videoPathAfterSave: String
    var videoQuizData: Data? = null
    // Prefix of the AE image asset keys, followed by the image index
    private val IMAGE_KEY_PREFIX: String
    var mViewModel: CreateVideoViewModel? = null
    private var isFromMultiSelections = false
    private lateinit var imageList: ArrayList<String>
    private var audioPath: String? = null
    private var isInit = false
    private var lastSelectedSharingPf: String? = null
    var aePreview: AECompositionView? = null
    private var errorAlertDialog: AlertDialog? = null
    private var isStopForAI = false
    private var mAdViewBottomMediumRect: AdView? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var mAdViewTopMediumRect: AdView? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    private var mTexts: TextView? = null
    private var progressDialog: ProgressDialogUtil? = null
    private var unifiedNativeAdTop: NativeAd? = null
    private var aiFileUri: String = ""

    /**
     * Runs on the disk IO executor so the save stays off the main thread.
     */
    private fun saveImageLocal(imagePath: String) {
        // Save the image locally using background thread
        AppExecutors.getsInstance().diskIO().execute {
            mViewModel!!.saveQuizVideoFile(imagePath)
        }
    }

    /**
     * Joins at most inputTextsCount texts with ", ". For example, ["a", "b", "c"] with a count of
     * 2 shows "a, b".
     */
    private fun showTextInputs(texts: List<String>) {
        val s = StringBuilder()
        for (i in texts.indices) {
            if (i >= videoQuizData!!.inputTextsCount!!) break
            if (i == 0) {
                s.append(texts[i])
            } else {
                s.append(", " + texts[i])
            }
        }
        mTexts!!.visibility = View.VISIBLE
        mTexts!!.text = s.toString()
    }

    private fun showImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                // Blank entries are skipped but keep their index, so the asset key always matches
                // the list position. For example, ["x", "", "y"] updates keys ending in 0 and 2.
                if (!images[i].equals(null) && !images[i].equals("")) {
                    Utils.log("SHOWiMAGESINaEVIEW")
                    updateAEassetImage(IMAGE_KEY_PREFIX + i, images[i], videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!, false)
                }
            }
        } else {
            Utils.log("images is empty.")
        }
    }

    /**
     * Clears every index, blanks included, so no image from a previous selection stays in the
     * preview.
     */
    fun clearImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            Utils.log(" clearImagesInAeView images is not empty, so clearing one by one.")
            for (i in images.indices) {
                clearAEassetImage(IMAGE_KEY_PREFIX + i, videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!)
            }
        } else {
            Utils.log(" clearImagesInAeView images is empty.")
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API rejects
     * registration after the fragment is created.
     */
    var pickerLauncher1: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> pickerLauncher1Result(result) }

    /**
     * Any result other than RESULT_OK is ignored without feedback.
     */
    private fun pickerLauncher1Result(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data == null) {
                showDialog("Failed to load image")
            } else {
                mImagesListRecyclerView!!.visibility = View.VISIBLE
                isStopForAI = true
                // A new pick replaces the previous selection rather than adding to it.
                imageList.clear()
                var i = 0
                // Selected files that no longer exist are skipped, so imageList can end up shorter
                // than the selection.
                while (i < Matisse.obtainResult(data).size) {
                    val realPath = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[i])
                    val fileName = File(realPath).name
                    if (File(realPath).exists()) {
                        // Copies into app storage with an "ai_" prefix. Overwriting means two
                        // picks with the same file name from different folders end up as one file,
                        // listed twice.
                        val destinationFile = File(getExternalImagePath(), "ai_$fileName")
                        File(realPath).copyTo(destinationFile, overwrite = true)
                        imageList.add(destinationFile.absolutePath)
                    }
                    i++
                }
                Log.d("status", " imageList.size " + imageList.size)
                if (imageList.isNotEmpty()) {
                    // A single usable image goes through cropping. The flag tells the crop result
                    // handler that it came from the multi-select picker.
                    if (imageList.size == 1) {
                        isFromMultiSelections = true
                        startImageCropActivity(imageList[0])
                    } else {
                        if (isAIVideo()) {
                            if (Matisse.obtainResult(data).size == 1) {
                                aiFileUri = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                            }
                            handaleMultipleImageForAI()
                        } else {
                            Log.d("status", " applyMultipleImages for normal video")
                            applyMultipleImages(imageList)
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), "selected Images not exist", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private var mRewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    private fun selectMultipleImagesFromGallery() {
        if (!isInit) {
            isInit = true
            initAlertDialog()
        }
        // The alert dialog is built once, on the first pick. The picker limit comes from the
        // template's image count.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(getNoOfImagesRequired())
                .theme(R.style.MatisseCustomTheme)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(pickerLauncher1)
    }

    /**
     * Returns 0 while no quiz data is loaded.
     */
    private fun getNoOfImagesRequired(): Int {
        return if (videoQuizData == null) 0 else videoQuizData!!.inputImagesCount!!
    }

    var pickerLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> pickerLauncherResult(result) }

    /**
     * Clears the multi-select flag so the crop result is handled as a single-image pick.
     */
    private fun pickerLauncherResult(result: ActivityResult) {
        if (!isInit) {
            isInit = true
            initAlertDialog()
        }
        isFromMultiSelections = false
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data == null) {
                showDialog("Failed to select image")
            } else {
                // Only the first result is read; openGallery limits the selection to one image.
                val realPath = FileUtilities.getRealPath(context, Matisse.obtainResult(data)[0])
                val fileName = File(realPath).name
                if (File(realPath).exists()) {
                    val destinationFile = File(getExternalImagePath(), "ai_$fileName")
                    File(realPath).copyTo(destinationFile, overwrite = true)
                    val imagePath = destinationFile.absolutePath
                    startImageCropActivity(imagePath)
                } else {
                    Toast.makeText(requireContext(), "Image not exist", Toast.LENGTH_LONG).show()
                }

            }
        }
    }

    private fun openGallery() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .theme(R.style.MatisseCustomTheme)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(GlideEngine())
                .showPreview(false)
                .forResult(pickerLauncher)
    }

    /**
     * The cropped result comes back through onActivityResult with CROP_IMAGE_REQUEST_CODE, not
     * through a launcher. The path is passed as a plain string under "uri".
     */
    private fun startImageCropActivity(imagePath: String) {
        val intent = Intent(context, CropImageActivity::class.java)
        intent.putExtra("uri", imagePath)
        startActivityForResult(intent, CROP_IMAGE_REQUEST_CODE)
    }

    /**
     * Releasing and then nulling makes repeated calls do nothing.
     */
    private fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.release()
            progressDialog = null
        }
    }

    /**
     * Observers use the activity as their owner, so they would outlive this view unless removed
     * here. Selected images are saved to TinyDB under "images" before the preview and ads are
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // remove observers from the viewmodel
        mViewModel?.aiFeatureImages?.removeObservers(requireActivity())

        if (mViewModel != null && mViewModel!!.selectedImages != null) {
            saveImagesLocal(mViewModel!!.selectedImages!!)
            val tinyDB = TinyDB(requireContext())
            tinyDB.putListString("images", ArrayList(mViewModel!!.selectedImages!!))
        }
        Log.d("status", " onDestroyView OnCreateFragment")
        if (aePreview != null) aePreview!!.release()
        if (unifiedNativeAdTop != null) unifiedNativeAdTop!!.destroy()
        if (mAdViewTopLargeBanner != null) mAdViewTopLargeBanner!!.destroy()
        if (mAdViewBottomMediumRect != null) mAdViewBottomMediumRect!!.destroy()
        if (mAdViewTopMediumRect != null) mAdViewTopMediumRect!!.destroy()
        // Only drops the reference; the dialog is not dismissed.
        if (errorAlertDialog != null) errorAlertDialog = null

        rewardedInterstitialAd = null
        mRewardedAd = null
    }

    /**
     * Returns null when replacement fails; callers then fall back to the original video.
     */
    private fun replaceAudio(vedioPath: String, audioPath: String): String? {
        return AudioEditor().executeVideoReplaceAudio(vedioPath, audioPath)
    }

    private var fromOther = false
    /**
     * Three paths: Facebook shares through a FileProvider URI, "download" saves on a background
     * thread, and any other platform goes to the two-argument overload.
     */
    private fun shareVideo(videoPath: String) {
        PreviewVideoFragment.isRewardedAdShow = false
        val fragmentActivity: FragmentActivity? = activity
        if (fragmentActivity != null) {
            // Audio replacement runs on the calling thread, between showing and hiding the
            // progress dialog. The authority string must match the FileProvider declared in the
            // manifest.
            if (lastSelectedSharingPf != null && lastSelectedSharingPf == "facebook") {
                if (audioPath != null && audioPath != "") {
                    showShareProgressDialog()
                    val audioReplacedVideoPath = replaceAudio(videoPath, audioPath!!)
                    val uri: Uri
                    val f: File
                    // Falls back to the unmodified video when replacement returns null.
                    if (audioReplacedVideoPath != null) {
                        f = File(audioReplacedVideoPath)
                        uri = FileProvider.getUriForFile(
                                fragmentActivity,
                                "app.com.brochill.fileprovider", f)
                        tempDownloadPath = audioReplacedVideoPath
                    } else {
                        f = File(videoPath)
                        uri = FileProvider.getUriForFile(
                                fragmentActivity,
                                "app.com.brochill.fileprovider", f)
                        tempDownloadPath = videoPath
                    }
                    hideShareProgressDialog()
                    fromOther = true
                    setupFacebookShareIntent(uri)
                } else {
                    tempDownloadPath = videoPath
                    val uri = FileProvider.getUriForFile(
                            fragmentActivity,
                            "app.com.brochill.fileprovider", File(videoPath))
                    fromOther = true
                    setupFacebookShareIntent(uri)
                }
            } else if (lastSelectedSharingPf != null && lastSelectedSharingPf == "download") {
                // Saving runs on disk IO; every UI update is posted back with runOnUiThread.
                AppExecutors.getsInstance().diskIO().execute {
                    try {
                        Utils.log("from download...")
                        try {
                            if (audioPath.isNullOrEmpty()) {
                                videoPathAfterSave = QuizResultDownloadUtils.saveVideoQuizResult(context, videoPath)
                            } else {
                                videoPathAfterSave = QuizResultDownloadUtils.saveVideoQuizResult(context, replaceAudio(videoPath, audioPath!!))
                            }
                            Utils.log("from download...success")
                        } catch (e: NullPointerException) {
                            fragmentActivity.runOnUiThread {
                                Utils.showShortToast(context,
                                        "Unable to download file, please try again.")
                            }
                        }
                        fragmentActivity.runOnUiThread { shareVideoDone(fragmentActivity, videoPath) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        fragmentActivity.runOnUiThread { shareVideoFailed(e, fragmentActivity) }
                    }
                }
            } else {
                fromOther = true
                // Calls the two-argument overload, not this method recursively.
                shareVideo(videoPath, lastSelectedSharingPf)
            }
        }
    }

}
