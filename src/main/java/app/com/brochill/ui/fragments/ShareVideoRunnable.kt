/*
 * Saves a rendered video into storage through QuizResultDownloadUtils and records the saved path
 * on the owning CreateVideoFragment. If the fragment has an audio path, that track is swapped in
 * first. Every UI step is posted through runOnUiThread. On success it dismisses the share progress
 * dialog, shows a download notification and toast, cancels the preview, re-applies the audio,
 * decides whether the share popup shows, and opens the preview screen. Any save failure surfaces
 * as an IOException, so the outer handler shows an error toast and restarts the preview instead.
 */
package app.com.brochill.ui.fragments

import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import app.com.brochill.util.LottieLoader
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.Utils

import java.io.IOException

internal class ShareVideoRunnable(
    private val fragmentActivity: FragmentActivity,
    private val fragment: CreateVideoFragment,
    private val videoPath: String
) : Runnable {

    override fun run() {
        try {
            Utils.log("from download...")
            try {
                // With no audio path the rendered file is saved unchanged; otherwise replaceAudio
                // produces a version carrying that track, and that result is saved instead.
                fragment.videoPathAfterSave = if(fragment.audioPath.isNullOrEmpty()){
                    QuizResultDownloadUtils.saveVideoQuizResult(fragment.context, videoPath)
                }else{
                    QuizResultDownloadUtils.saveVideoQuizResult(fragment.context,fragment.replaceAudio(videoPath, fragment.audioPath!!))
                }
                Utils.log("from download...success")
            } catch (e: NullPointerException) {
                fragmentActivity.runOnUiThread {
                    Utils.showShortToast(
                        fragment.context,
                        "Unable to download file, please try again."
                    )
                }
                // Rethrowing as IOException hands control to the outer catch, so the user sees
                // this toast followed by the general error toast and preview restart.
                throw IOException(e)
            }
            fragmentActivity.runOnUiThread {
                fragment.downlaodProgressBarForShare?.dismiss()
                Utils.log(
                    "videoPathAfterSave:" + fragment.videoPathAfterSave
                )
                fragment.showDownloadNotification(fragment.videoPathAfterSave)
                Toast.makeText(
                    fragmentActivity,
                    "File downloaded!",
                    Toast.LENGTH_LONG
                ).show()
                try {
                    fragment.aePreview!!.cancel()
                    if(!fragment.audioPath.isNullOrEmpty()){
                        fragment.mViewModel!!.setAEAudio(fragment.audioPath)
                    }
                    fragment.firstProgComp = true
                    Utils.log("from download...")
                    // Once isPopUpShown is set it stays true here, so showShareApkPopup is true
                    // only on the first successful save while the flag is still false.
                    if (!fragment.isPopUpShown) {
                        fragment.showShareApkPopup = true
                        fragment.isPopUpShown = true
                        Utils.log("Pop up will show only once per video.")
                    } else {
                        fragment.showShareApkPopup = false
                    }
                    LottieLoader.startLottieDialog(fragmentActivity)
                    Utils.log(
                        "navigating to preview screen with videoPathAfterSave:"
                                + fragment.videoPathAfterSave + " videoPath: " + videoPath
                    )
                    // Navigation uses the original rendered videoPath, not videoPathAfterSave.
                    fragment.startPreviewScreen(videoPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            fragmentActivity.runOnUiThread {
                fragment.hideShareProgressDialog()
                Utils.log("EXCEPTION: " + e.message)
                Toast.makeText(
                    fragmentActivity,
                    "Error while downloading file, try again!",
                    Toast.LENGTH_LONG
                ).show()
                try {
                    fragment.aePreview!!.cancel()
                    if(!fragment.audioPath.isNullOrEmpty()){
                        fragment.mViewModel!!.setAEAudio(fragment.audioPath)
                    }
                    // On failure the preview restarts in place instead of moving to the preview
                    // screen.
                    fragment.startAEPreview()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
