package app.com.brochill.create_video

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.lansosdk.videoeditor.AECompositionView
import com.lansosdk.videoeditor.AudioEditor
import java.io.File
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    var aePreview: AECompositionView? = null
    private var mTexts: TextView? = null

    var mViewModel: CreateVideoViewModel? = null
    private var lastSelectedSharingPf: String? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var tempDownloadPath: String? = null
    private var firstProgComp = false
    private var mInterstitialAd: InterstitialAd? = null
    private var mInterstitialAdNoWatermark: InterstitialAd? = null
    private var mRewardedAd: RewardedAd? = null
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var errorAlertDialog: AlertDialog? = null
    private var videoPathAfterSave: String = ""
    private var fromOther = false
    var videoQuizData: Data? = null
    private var progressBarForShare: SavingDialog? = null
    private var audioPath: String? = null
    private var isPopUpShown = false
    /**
     * Must be assigned before any image slot is shown or cleared, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var IMAGE_KEY_PREFIX: String

    private var inputImagesCount: Int? = null
    private var inputTextsCount: Int? = null
    private var showShareApkPopup = false

    private fun showTextInputs(texts: List<String>) {
        val textInputBuilder = StringBuilder()

        for (i in texts.indices) {
            // At most inputTextsCount entries are joined. For example, five texts with a count of
            // 3 give "a, b, c". videoQuizData must be loaded before this runs.
            if (i >= videoQuizData!!.inputTextsCount) {
                break
            }
            if (i == 0)
                textInputBuilder.append(texts[i])
            else
                textInputBuilder.append(", ${texts[i]}")
        }
        mTexts!!.visibility = View.VISIBLE
        mTexts!!.text = "$textInputBuilder"
    }

    private fun showImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            for (i in images.indices) {
                // Empty entries are skipped but the index still advances, so keys keep their
                // position: ["x", "", "y"] sets slots 0 and 2 and leaves slot 1 untouched.
                if (!images[i].equals(null) && images[i] != "") {
                    Utils.log("SHOWiMAGESINaEVIEW")
                    updateAEassetImage(
                        "$IMAGE_KEY_PREFIX$i",
                        images[i],
                        videoQuizData!!.videoWidth,
                        videoQuizData!!.videoHeight,
                        false
                    )
                }
            }
        } else {
            Utils.log("images is empty.")
        }
    }

    private fun clearImagesInAeView(images: List<String>) {
        if (images.isNotEmpty()) {
            Utils.log(" clearImagesInAeView images is not empty, so clearing one by one.")
            for (i in images.indices) {
                // Every index is cleared, empty entries included, so slots that showImagesInAeView
                // skipped are reset too.
                clearAEassetImage(
                    "$IMAGE_KEY_PREFIX$i",
                    videoQuizData!!.videoWidth,
                    videoQuizData!!.videoHeight
                )
            }
        } else {
            Utils.log(" clearImagesInAeView images is empty.")
        }
    }

    /**
     * Returns 0 while no quiz data is loaded, so callers need no null check.
     */
    private fun getNoOfImagesRequired(): Int =
        if (videoQuizData == null) 0 else videoQuizData!!.inputImagesCount

    private var unifiedNativeAdTop: NativeAd? = null
    private var mAdViewTopLargeBanner: AdView? = null
    private var mAdViewBottomMediumRect: AdView? = null
    private var mAdViewTopMediumRect: AdView? = null
    var attached = false

    private fun hideProgressDialog() {
        if (progressDialog1 != null && progressDialog1!!.isShowing)
            progressDialog1!!.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes observers registered with the activity as owner, which would otherwise
        // outlive this view. The asset observers are tied to viewLifecycleOwner instead.
        mViewModel?.aiFeatureImages?.removeObservers(requireActivity() as LifecycleOwner)
        mViewModel?.getmAeAsset()?.removeObservers(viewLifecycleOwner)
        val imagesListEmpty = mViewModel?.selectedImages.isNullOrEmpty()
        if (!imagesListEmpty) {
            Log.d("status", " onDestroyView OnCreateFragment")
        }

        if (aePreview != null)
            aePreview!!.release()

        if (this.unifiedNativeAdTop != null) {
            this.unifiedNativeAdTop!!.destroy()
        }

        if (this.mAdViewTopLargeBanner != null) {
            this.mAdViewTopLargeBanner!!.destroy()
        }

        if (this.mAdViewBottomMediumRect != null)
            this.mAdViewBottomMediumRect!!.destroy()


        if (this.mAdViewTopMediumRect != null) {
            this.mAdViewTopMediumRect!!.destroy()
        }
        if (errorAlertDialog != null) {
            errorAlertDialog = null
        }

        rewardedInterstitialAd = null
        mRewardedAd = null
        attached = false

    }

    private fun replaceAudio(videoPath: String, audioPath: String): String? =
        AudioEditor().executeVideoReplaceAudio(videoPath, audioPath)

    private fun shareVideo(videoPath: String) {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            // "facebook" opens the Facebook share dialog and "download" saves to storage. Any
            // other value, null included, is passed on as a target package for ACTION_SEND.
            if (lastSelectedSharingPf != null && lastSelectedSharingPf == "facebook") {
                val finalPath: String?
                var mvideoUri: Uri
                // With an audio track set, the audio is swapped first. If replaceAudio returns
                // null, the original video is shared instead. tempDownloadPath always records the
                // file actually used.
                if (audioPath != null && audioPath != "") {
                    showShareProgressDialog()
                    // replaceAudio runs synchronously on the calling thread, and the share
                    // progress dialog is shown for its duration.
                    finalPath = replaceAudio(videoPath, audioPath!!)
                    if (finalPath != null) {
                        // The authority must match the FileProvider declared for the app.
                        // getUriForFile throws IllegalArgumentException for paths it does not
                        // cover.
                        mvideoUri = FileProvider.getUriForFile(
                            fragmentActivity,
                            "app.com.brochill.fileprovider",
                            File(finalPath)
                        )
                        tempDownloadPath = finalPath
                    } else {
                        mvideoUri = FileProvider.getUriForFile(
                            fragmentActivity,
                            "app.com.brochill.fileprovider",
                            File(videoPath)
                        )
                        tempDownloadPath = videoPath
                    }
                    hideShareProgressDialog()
                    fromOther = true
                    setupFacebookShareIntent(mvideoUri)
                } else {
                    tempDownloadPath = videoPath
                    mvideoUri = FileProvider.getUriForFile(
                        fragmentActivity,
                        "app.com.brochill.fileprovider",
                        File(videoPath)
                    )
                    fromOther = true
                    setupFacebookShareIntent(mvideoUri)
                }
            } else if (lastSelectedSharingPf != null && lastSelectedSharingPf == "download") {
                // Save on a disk thread, then report back on the UI thread.
                val handler = AppExecutors.getsInstance().diskIO()
                handler.execute {
                    try {
                        Utils.log("from download...")
                        try {
                            // After a NullPointerException here a toast is shown, but the UI block
                            // below still runs with whatever videoPathAfterSave held before, which
                            // starts as an empty string.
                            videoPathAfterSave = if (audioPath.isNullOrEmpty()) {
                                QuizResultDownloadUtils.saveVideoQuizResult(
                                    context, videoPath
                                )
                            } else {
                                QuizResultDownloadUtils.saveVideoQuizResult(
                                    context,
                                    replaceAudio(videoPath, audioPath!!)
                                )
                            }
                            Utils.log("from download...success")
                        } catch (e: NullPointerException) {
                            fragmentActivity.runOnUiThread {
                                // The fragment may have detached while the disk task ran, so the
                                // toast is only shown if it still has a context and is visible.
                                if (context != null && isVisible) {
                                    Utils.showShortToast(
                                        requireContext(),
                                        "Unable to download file, please try again."
                                    )
                                }
                            }
                        }

                        fragmentActivity.runOnUiThread {
                            if (downlaodProgressBarForShare != null) {
                                downlaodProgressBarForShare!!.dismiss()
                            }
                            Utils.log("videoPathAfterSave:$videoPathAfterSave")
                            showDownloadNotification(videoPathAfterSave)
                            Toast.makeText(
                                fragmentActivity,
                                "File downloaded!",
                                Toast.LENGTH_LONG
                            ).show()

                            try {
                                // The preview is cancelled, then the custom audio is handed back
                                // to the view model, so a later preview keeps the chosen track.
                                aePreview!!.cancel()
                                if (audioPath != null && audioPath != "")
                                    mViewModel!!.setAEAudio(audioPath)
                                firstProgComp = true
                                Utils.log("from download...")
                                // The share popup is offered only on the first successful download
                                // for this fragment instance. Later downloads clear the flag.
                                if (!isPopUpShown) {
                                    showShareApkPopup = true
                                    isPopUpShown = true
                                    Utils.log("Pop up will show only once per video.")
                                } else {
                                    showShareApkPopup = false
                                }
                                Utils.log("navigating to preview screen with videoPathAfterSave:$videoPathAfterSave videoPath: $videoPath")
                                // Navigation uses the unsaved videoPath, not videoPathAfterSave;
                                // the saved path only feeds the notification and log.
                                startPreviewScreen(videoPath)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        fragmentActivity.runOnUiThread {
                            hideShareProgressDialog()
                            Utils.log("EXCEPTION: ${e.message}")
                            Toast.makeText(
                                fragmentActivity,
                                "Error while downloading file, try again!",
                                Toast.LENGTH_LONG
                            ).show()

                            try {
                                aePreview!!.cancel()
                                if (audioPath != null && audioPath != "")
                                    mViewModel!!.setAEAudio(audioPath)
                                startAEPreview()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                fromOther = true
                shareVideo(videoPath, lastSelectedSharingPf)
            }
        }
    }

    private fun setupFacebookShareIntent(videoUri: Uri) {
        val vidContent = ShareVideo.Builder().setLocalUrl(videoUri).build()
        val content = ShareVideoContent.Builder().setVideo(vidContent).build()
        // Mode.AUTOMATIC lets the Facebook SDK pick the native app or the web dialog.
        val shareDialog = ShareDialog(this)
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

    private fun shareVideo(videoPath: String, appPackage: String?) {
        if (activity != null) {
            val finalPath: String?
            var mvideoUri: Uri
            if (audioPath != null && audioPath != "") {
                showShareProgressDialog()
                finalPath = replaceAudio(videoPath, audioPath!!)
                if (finalPath != null) {
                    mvideoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "app.com.brochill.fileprovider",
                        File(finalPath)
                    )
                    tempDownloadPath = finalPath
                } else {
                    mvideoUri = FileProvider.getUriForFile(
                        requireActivity(),
                        "app.com.brochill.fileprovider",
                        File(videoPath)
                    )
                    tempDownloadPath = videoPath
                }
            } else {
                // Without custom audio, tempDownloadPath is left as it was, unlike the Facebook
                // branch.
                mvideoUri = FileProvider.getUriForFile(
                    requireActivity(),
                    "app.com.brochill.fileprovider",
                    File(videoPath)
                )
            }
            // Safe to call when nothing was shown, since each dialog is null-checked.
            hideShareProgressDialog()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "video/*"
            // With a null package no target is set, and the system resolves which app handles the
            // send.
            if (appPackage != null)
                intent.setPackage(appPackage)
            // The receiving app needs this grant to read the content URI; without it the stream
            // cannot be opened.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, mvideoUri)
            startActivity(intent)
        }
    }

    private fun showShareProgressDialog() {
        // Each dialog that exists is shown; a null one is skipped.
        if (progressBarForShare != null && progressBarForShare != null) {
            progressBarForShare!!.show()
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.show()
        }
    }

    private fun hideShareProgressDialog() {
        if (progressBarForShare != null && progressBarForShare != null) {
            progressBarForShare!!.hide()
        }

        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.hide()
        }
    }

    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm: PackageManager = requireActivity().packageManager
        return try {
            // NameNotFoundException is the only signal for a missing package, so it maps to false.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log(
                "exception: ${
                    e.message
                }"
            )
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Downloads are cancelled here rather than in onDestroyView, so they survive view
        // recreation.
        mViewModel?.cancelAllDownload()
        mInterstitialAd = null
        mInterstitialAdNoWatermark = null
        Log.d("status", " image list size : ${mViewModel?.selectedImages?.size}")
    }

    private fun showToast(message: String) {
        // No toast is shown once the fragment is detached, since requireActivity would throw.
        if (activity != null)
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}
