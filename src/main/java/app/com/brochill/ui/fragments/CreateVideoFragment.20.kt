package app.com.brochill.ui.fragments

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.com.brochill.R
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.snap.SnapCameraKit
import app.com.brochill.snap.UpdateImageModel
import app.com.brochill.ui.activity.CropImageActivity
import app.com.brochill.util.AppController
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.FileUtilities
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.rendercore.utils.ThreadUtils
import com.lansosdk.videoeditor.AECompositionView
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import java.io.File
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private var aePreview: AECompositionView? = null
    private lateinit var filterTextureView: TextureView
    private var isFromMultiSelections = false
    private var isStopForAI = false
    lateinit var lensData: CreateVideoLensData
    private var mAddTextFields: TextView? = null
    private var mImagesListRecyclerView: RecyclerView? = null
    private var mPlay: ImageButton? = null
    private var mTexts: TextView? = null
    private var mViewModel: CreateVideoViewModel? = null
    private var progressDialog1: AlertDialog? = null
    private var repeated = false
    private var videoQuizData: app.com.brochill.network.model.video_quiz.Data? = null
    private lateinit var aiFileUri: String
    private val CROP_IMAGE_REQUEST_CODE: Int
    private val IMAGE_KEY_PREFIX: String
    private var imageList: ArrayList<String> = ArrayList()

    companion object {

        var videoQuizData: app.com.brochill.network.model.video_quiz.Data? = null

        var isRewardFromPreview: Boolean = false

        var shouldReward = false
    }


    private fun toggleChangeTextTitles(texts: ArrayList<String>) {
        mAddTextFields!!.visibility = View.VISIBLE
        if (texts.isEmpty()) {
            // A count of exactly 1 uses the singular string; any other count, including 0, is
            // formatted into the plural one.
            if (videoQuizData!!.inputTextsCount != 1) {
                mAddTextFields!!.text = String.format(
                    resources.getString(R.string.update_text_fields),
                    videoQuizData!!.inputTextsCount
                )
            } else {
                mAddTextFields!!.text = resources.getString(R.string.update_one_text_field)
            }
        } else {
            // Existing texts switch the label to the replace wording, whatever the count.
            mAddTextFields!!.text = String.format(
                resources.getString(R.string.replace_text_fields),
                videoQuizData!!.inputTextsCount
            )
        }
        showTextInputs(texts)
    }

    private fun saveImageLocal(path: String) {
        // Saving runs on the disk IO executor so file work stays off the main thread.
        AppExecutors.getsInstance().diskIO().execute {
            mViewModel!!.saveQuizVideoFile(path)
        }
    }

    private fun showTextInputs(texts: List<String>) {
        val sb = StringBuilder()
        for (i in texts.indices) {
            // Only the first inputTextsCount texts are joined, e.g. ["a", "b", "c"] with a count
            // of 2 shows "a, b".
            if (i >= videoQuizData!!.inputTextsCount!!) {
                break
            }
            if (i == 0) {
                sb.append(texts[i])
            } else {
                sb.append(", " + texts[i])
            }
        }

        mTexts!!.visibility = View.VISIBLE
        mTexts!!.text = sb.toString()
    }

    private fun showImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                if (!images[i].isNullOrBlank()) {
                    Utils.vlog(images[i])
                    // The key uses the list index, so image i always fills slot i; blank entries
                    // are skipped without shifting later images to other slots.
                    updateAEassetImage(
                        IMAGE_KEY_PREFIX + i, images[i], videoQuizData!!.videoWidth!!,
                        videoQuizData!!.videoHeight!!, false
                    )
                }
            }
        } else {
            Utils.log("images is empty.")
        }
    }

    private fun applyFilter(data: UpdateImageModel) {
        try {
            val context = AppController.instance.applicationContext
            val outFile = fileCreate(context)
            // The filter is built lazily, so SnapCameraKit is only constructed when a fragment
            // manager exists and the dialog is about to be shown.
            val dial = lazy {
                val filter = SnapCameraKit(
                    filterTextureView,
                    data.path,
                    data.lensData,
                    outFile,
                    createFilterListener(data, this@CreateVideoFragment, context, outFile),
                    if (repeated) {
                        data.lensData.lens.repeated_time
                    } else {
                        data.lensData.lens.start_time

                    }
                )
                return@lazy filter
            }

            val manager = fragmentManager
            manager?.let {
                // Wait until the preview exists, then pause it on the UI thread
                GlobalScope.launch {
                    while (aePreview == null) {
                    }
                    ThreadUtils.runOnUiThread {
                        aePreview?.pausePreview()
                        mPlay?.visibility = View.VISIBLE
                    }
                }
                Utils.vlog("show fragment")
                // Shown as a non-cancelable dialog, so back press or outside taps cannot dismiss
                // it while the filter runs.
                dial.value.isCancelable = false
                dial.value.show(it, "show")
                // Set only after a successful show, so a missing fragment manager leaves the next
                // attempt on start_time.
                repeated = true
            }
            Utils.vlog(outFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlog("snap filter exception :- " + e.message)
        }
    }

    private fun fileCreate(context: Context): File {
        val externalCacheDir = context.externalCacheDir
        // The current time in milliseconds keeps each output name distinct across calls.
        val outFile: File = File(
            externalCacheDir,
            "temp_" + System.currentTimeMillis() + ".jpg"
        )
        // A failure to create the file is only logged; the File is still returned to the caller.
        try {
            outFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.d("TAG", "createImageFile: " + externalCacheDir!!.absolutePath)
        return outFile
    }

    private fun clearImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            Utils.log(" clearImagesInAeView images is not empty, so clearing one by one.")
            for (i in images.indices) {

                // Clears the same index-based keys that showImagesInAeView fills, one per list
                // position, including positions whose path was blank.
                clearAEassetImage(IMAGE_KEY_PREFIX + i, videoQuizData!!.videoWidth!!, videoQuizData!!.videoHeight!!)
            }
        } else {
            Utils.log(" clearImagesInAeView images is empty.")
        }
    }

    var pickerLauncher1: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            pickerLauncher1Result(result)
        }

    private fun pickerLauncher1Result(result: ActivityResult) {
        // A cancelled picker returns silently, while a success without data shows an error dialog.
        if (result.resultCode != RESULT_OK) {
            return
        }
        val data: Intent? = result.data
        if (data == null) {
            showDialog("Failed to load image")
            return
        } else {
            mImagesListRecyclerView!!.visibility = View.VISIBLE
            isStopForAI = true
            // The previous selection is dropped, so the list holds only this pick.
            imageList.clear()
            for (i in Matisse.obtainResult(data).indices) {
                val selectUri = Matisse.obtainResult(data)[i]
                val path = FileUtilities.getRealPath(context, selectUri)
                // Selections whose resolved path does not exist are skipped silently; the toast
                // appears only if none survive.
                if (File(path).exists()) {
                    val outFile = File(externalImagePath, File(path).name)
                    // Overwrites any earlier copy with the same file name in externalImagePath.
                    File(path).copyTo(outFile, true)
                    imageList.add(outFile.absolutePath)
                }
            }
            Log.d("status", " imageList.size " + imageList.size)
            if (imageList.size > 0) {
                // A single image goes through the crop screen; several images are applied directly
                // without cropping.
                if (imageList.size == 1) {
                    isFromMultiSelections = true
                    startImageCropActivity(imageList[0])
                } else {
                    if (isAIVideo()) {
                        if (Matisse.obtainResult(data).size == 1) {
                            aiFileUri =
                                FileUtilities.getRealPath(
                                    context,
                                    Matisse.obtainResult(data)[0]
                                )
                        }
                        handaleMultipleImageForAI()
                    } else {
                        Log.d("status", " applyMultipleImages for normal video")
                        applyMultipleImages(imageList)
                    }

                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "selected Images not exist",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    private fun selectMultipleImagesFromGallery() {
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
     * Returns 0 when no quiz data is loaded; otherwise the full inputImagesCount caps the picker.
     */
    private fun getNoOfImagesRequired(): Int {
        videoQuizData?.let {
            return videoQuizData!!.inputImagesCount!!.toInt()
        }
        return 0
    }

    var pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            pickerLauncherResult(result)
        }

    private fun pickerLauncherResult(result: ActivityResult) {

        // Cleared before any early return, so a cancelled single pick still resets the flag that
        // the multi-select path sets before cropping.
        isFromMultiSelections = false
        if (result.resultCode != RESULT_OK) {
            return
        }

        val data: Intent? = result.data
        if (data == null) {
            showDialog("Failed to select image")
            return
        } else {

            // Only the first result is read; openGallery limits the picker to one image.
            val path = FileUtilities.getRealPath(
                context, Matisse.obtainResult(data)[0]
            )
            if (File(path).exists()) {
                val outFile = File(externalImagePath, File(path).name)
                File(path).copyTo(outFile, true)
                val cropActivityIntent =
                    Intent(context, CropImageActivity::class.java)
                cropActivityIntent.putExtra("uri", path)
                startActivityForResult(cropActivityIntent, CROP_IMAGE_REQUEST_CODE)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Image not exist",
                    Toast.LENGTH_LONG
                ).show()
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

    private fun startImageCropActivity(uri: String) {
        val cropActivityIntent =
            Intent(context, CropImageActivity::class.java)
        cropActivityIntent.putExtra("uri", uri)
        // The "ai" extra is only added for AI videos; it is absent otherwise rather than false.
        if (isAIVideo()) {
            cropActivityIntent.putExtra("ai", true)
        }
        startActivityForResult(cropActivityIntent, CROP_IMAGE_REQUEST_CODE)
    }

    private fun hideProgressDialog() {
        // Dismisses only a dialog that is currently showing; a null dialog is ignored.
        progressDialog1?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

    }


}
