package app.com.brochill.ui.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.lansosdk.videoeditor.AECompositionView
import java.io.File
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    private var audioPath: String? = null
    private var showShareApkPopup: Boolean = false
    private var tempDownloadPath: String? = null
    private var isPopUpShown : Boolean = false

    private var mViewModel: CreateVideoViewModel? = null
    private var aePreview: AECompositionView? = null
    private var videoPathAfterSave: String? = null
    private var progressBarForShare: SavingDialog? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var firstProgComp: Boolean = false

    // Called once the video to share has been saved: notifies the user and opens the preview screen.
    private fun onShareVideoSaved(fragmentActivity: FragmentActivity, s: String?) {
        downlaodProgressBarForShare?.dismiss()
        Utils.log("videoPathAfterSave:" + videoPathAfterSave)
        showDownloadNotification(videoPathAfterSave)
        Toast.makeText(fragmentActivity, "File downloaded!", Toast.LENGTH_LONG).show()
        try {
            // The preview is stopped and the chosen audio set again before leaving; any failure is
            // only printed, not rethrown.
            aePreview!!.cancel()
            if (!audioPath.isNullOrEmpty()) {
                mViewModel!!.setAEAudio(audioPath)
            }
            firstProgComp = true
            Utils.log("from download...")
            // isPopUpShown is never cleared here, so the share popup is requested only the first
            // time a save succeeds.
            if (!isPopUpShown) {
                showShareApkPopup = true
                isPopUpShown = true
                Utils.log("Pop up will show only once per video.")
            } else {
                showShareApkPopup = false
            }
            Utils.log("navigating to preview screen with videoPathAfterSave:" + videoPathAfterSave
                    + " videoPath: " + s)
            startPreviewScreen(s)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // Called when saving the video to share failed: reports the error and restarts the preview.
    private fun onShareVideoSaveFailed(e: IOException, fragmentActivity: FragmentActivity) {
        hideShareProgressDialog()
        Utils.log("EXCEPTION: " + e.message)
        Toast.makeText(fragmentActivity, "Error while downloading file, try again!", Toast.LENGTH_LONG).show()
        try {
            aePreview!!.cancel()
            if (!audioPath.isNullOrEmpty()) {
                mViewModel!!.setAEAudio(audioPath)
            }
            // On failure the user stays here, so the preview is restarted instead of opening the
            // preview screen.
            startAEPreview()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun setupFacebookShareIntent(uri : Uri) {
        val video = ShareVideo.Builder()
            .setLocalUrl(uri)
            .build()
        val content = ShareVideoContent.Builder()
            .setVideo(video)
            .build()
        // AUTOMATIC lets the Facebook SDK pick how the share dialog is shown.
        ShareDialog(this).show(content, ShareDialog.Mode.AUTOMATIC)
    }
    private fun shareVideo(videoPath: String, appPackage: String?) {
        // When the fragment is detached, nothing is shared and no dialog is shown.
        activity?.let {
            var videoFileUri : Uri

            if(audioPath.isNullOrEmpty().not()){
                //show loader
                showShareProgressDialog()
                //merge audio
                val result = replaceAudio(videoPath, audioPath!!)
                // A null result means the audio could not be merged, so the original video is
                // shared without the chosen audio.
                if(result != null){
                    // getUriForFile throws IllegalArgumentException if this authority or the
                    // file's directory is not declared for the provider.
                    videoFileUri = FileProvider.getUriForFile(
                                    it,
                                    "app.com.brochill.fileprovider", File(result))
                    tempDownloadPath = result
                }else{
                    videoFileUri = FileProvider.getUriForFile(
                                    it,
                                    "app.com.brochill.fileprovider", File(videoPath))
                    tempDownloadPath = videoPath
                }
            }else{
                videoFileUri = FileProvider.getUriForFile(
                                it,
                                "app.com.brochill.fileprovider", File(videoPath))
            }

            //hide loader
            hideShareProgressDialog()
            val share = Intent(Intent.ACTION_SEND)
            share.setType("video/*")
            // With no package, any app that accepts video can handle the share; with one, only
            // that app can.
            appPackage?.let { share.setPackage(it) }
            // Content URIs from FileProvider are unreadable to other apps unless this grant
            // travels with the intent.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_STREAM, videoFileUri)
            startActivity(share)
        }
    }

    private fun showShareProgressDialog(){
        progressBarForShare?.let {
            it?.show()
        }
        downlaodProgressBarForShare?.show()
    }

    private fun hideShareProgressDialog(){
        progressBarForShare?.let {
            it?.hide()
        }
        downlaodProgressBarForShare?.hide()
    }


    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm = requireActivity().packageManager
        try {
            // NameNotFoundException is the only signal that the package is not installed.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log("exception: " + e.message)
            return false
        }
    }
}
