package app.com.brochill.ui.fragments

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.SecondRendererAsset
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.util.modals.CrashList
import com.google.gson.Gson
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    var aePreview: AECompositionView? = null
    private var currentExportPercent = 0
    private val isCrashDevice = false
    private var isSecondRenExportStarted = false
    var downlaodProgressBarForShare: DownloadDialog? = null
    private var stoppedRendererManually = false
    private var errorHandler: Handler? = null
    private val rendererCrashEvent = ""

    fun startExport() {
        stoppedRendererManually = false
        if (isCrashDevice) {
            isSecondRenExportStarted = true
            // Skips the rebuild while an export on the second renderer is still running, so a
            // repeated call does not start a second one.
            if (!secondRenderer!!.isExportRunning) {
                Utils.vlog("CrashDevice")
                // On devices known to crash, drop the preview renderer and export
                // through a freshly built second renderer instead.
                aePreview!!.pausePreview()
                // The preview renderer is torn down before the new renderer is created, so the two
                // are never held at the same time.
                aePreview!!.release()
                aePreview!!.cancel()
                // Tries to reclaim the preview renderer's memory before allocating the second
                // renderer.
                freeMemory(requireContext())
                secondRenderer = AECompositionView(requireContext())
                secondRenderer!!.setOnLanSongSDKExportProgressListener { _, percent ->
                    errorHandler!!.removeCallbacks(action)
                    if (percent < 99) {
                        errorHandler!!.postDelayed(action, 600)
                    }
                    currentExportPercent =
                        (100 - startingPointForProgress) * percent / 100 + startingPointForProgress
                    downlaodProgressBarForShare?.percentageProgressBar
                        ?.setProgress(currentExportPercent)
                    downlaodProgressBarForShare?.percentageTextView
                        ?.setText(currentExportPercent.toString() + "%")
                }
                secondRenderer!!.setOnLanSongSDKErrorListener { what ->
                    releaseSecondRenderer()
                    hideProgressDialog()
                    Utils.vlog("second renderer error $what")
                    downlaodProgressBarForShare?.dismiss()
                    showDialog("AE execution error, please check the error message. Our TAG is LanSongSDK.")
                }
                secondRenderer!!.setOnLanSongSDKCompletedListener { dstVideo ->
                    if (dstVideo != null) {
                        onCompleteForNormalVideo(dstVideo)
                    }
                    Utils.vlog("second renderer released")
                    releaseSecondRenderer()
                    // A null result starts the export again from the top, which builds a new
                    // second renderer. The old one has already been released just above.
                    if (dstVideo == null) {
                        Utils.vlog(
                            Thread.currentThread().stackTrace[2].lineNumber.toString() + ""
                        )
                        startExport()
                    }
                }
                // Each layer is added only when its asset exists. The third and fifth layers need
                // both of their parts.
                if (SecondRendererAsset.firstLayer != null) secondRenderer!!.addFirstLayer(SecondRendererAsset.firstLayer)
                if (SecondRendererAsset.secondLayer != null) secondRenderer!!.addSecondLayer(SecondRendererAsset.secondLayer)
                if (SecondRendererAsset.thirdOne != null && SecondRendererAsset.thirdTwo != null) secondRenderer!!.addThirdLayer(
                    SecondRendererAsset.thirdOne,
                    SecondRendererAsset.thirdTwo
                )
                if (SecondRendererAsset.fourthLayer != null) secondRenderer!!.addForthLayer(SecondRendererAsset.fourthLayer)
                if (SecondRendererAsset.fifthOne != null && SecondRendererAsset.fifthTwo != null) {
                    secondRenderer!!.addFifthLayer(SecondRendererAsset.fifthOne, SecondRendererAsset.fifthTwo)
                }
                if (SecondRendererAsset.aeModuleAudio != null) {
                    secondRenderer!!.addAeModuleAudio(SecondRendererAsset.aeModuleAudio)
                }
                if (SecondRendererAsset.sixthLayer != null) {
                    secondRenderer!!.addDrawableLayer(SecondRendererAsset.sixthLayer)
                }
                // Export starts only after all layers and the audio have been added.
                secondRenderer!!.startExport()
            }
        } else {
            Utils.vlog("nat a CrashDevice")
            // Other devices export straight from the preview renderer.
            aePreview!!.startExport()
        }
    }

    fun releaseSecondRenderer() {
        // The flag is cleared before release, so it is already false when the renderer is
        // released.
        isSecondRenExportStarted = false
        secondRenderer!!.release()
    }

    // A device counts as crash-prone when no crash list is stored or when its version is listed.
    private fun isDeviceInCrashList(): Boolean {
        val androidDeviceVersion = AppController.getAndroidDeviceVersion()
        // Gson returns null for a null or empty stored string, so a missing list makes every
        // device count as crash-prone.
        val list = Gson().fromJson(
            AppPreferences.getInstance().getString("lansong_export_issue_devices"),
            CrashList::class.java
        )
        Utils.vlog("$androidDeviceVersion $list")
        Utils.vlog(list?.android_version?.contains(androidDeviceVersion).toString())
        return list?.android_version?.contains(androidDeviceVersion) ?: true
    }

    fun sendRenCrashEventToFirebase(rendererWithPreview: Boolean) {
        val eventName = if (rendererWithPreview) "preview_renderer_crash" else "export_renderer_crash"
        // The count is stored in preferences, so it keeps growing across sessions. Reports go out
        // at counts 1, 10, 20 and so on.
        val crashCount = AppPreferences.getInstance().getInteger("rendererCrashCountNew") + 1
        AppPreferences.getInstance().saveInteger("rendererCrashCountNew", crashCount)
        // Report the first crash and every tenth one after it.
        if (crashCount == 1 || crashCount % 10 == 0) {
            val eventValue = rendererCrashEvent + "crashCount " + crashCount +
                    "video quiz id " + safeVarargs.videoQuizData!!.quizId
            AppController.getInstance().putEvent(eventName, eventValue)
        }
    }

    private fun freeMemory(context: Context) {
        Utils.vlog(getMemory(context))
        // Finalizers run before the collection is requested. Both gc calls are only hints to the
        // runtime.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        Utils.vlog(getMemory(context))
    }

    // Available memory in MB.
    private fun getMemory(context: Context): String {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // Integer division by 1024 * 1024 truncates, so 1,572,864 bytes gives "1".
        return (info.availMem / 1048576L).toString()
    }

    fun showRendererCrashDialog(title: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog cannot be cancelled, so the only way out is its button, which also finishes
        // the activity.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.renderer_crash_dialog)
        val dialogTitle = dialog.findViewById<View>(R.id.dialog_title) as TextView
        dialogTitle.setText(title)
        val textView = dialog.findViewById<View>(R.id.dialog_message) as TextView
        // The message shows the same text as the title.
        textView.setText(title)
        val button = dialog.findViewById<View>(R.id.dialog_button) as Button
        button.setOnClickListener {
            dialog.dismiss()
            activity!!.finish()
        }
        dialog.show()
    }

    private fun checkAndDisplayProgressAd() {}

    private fun isAIVideo(): Boolean {
        return false
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    class copyImages : AsyncTask<Void?, Void?, Void?>() {
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            return null
        }
    }

    companion object {
        var shouldReward = true
        var isRewardFromPreview = false
        var videoQuizData: Data? = null
    }
}
