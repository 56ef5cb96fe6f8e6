package app.com.brochill.ui.fragments

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.com.brochill.dynamic_content.DynamicContent
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.dialogFragments.SavingDialog
import app.com.brochill.util.AppExecutors
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.FacebookSdk
import com.facebook.accountkit.internal.AccountKitController
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.videoeditor.AECompositionView
import com.lansosdk.videoeditor.AudioEditor
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment: CustomBaseFragment(), EasyPermissions.PermissionCallbacks, View.OnClickListener {

    private var mViewModel: CreateVideoViewModel? = null

    private var audioPath: String? = null

    private var fromOther: Boolean = false

    private var tempDownloadPath:String? = null

    private var videoPathAfterSave:String? = null

    var downlaodProgressBarForShare: DownloadDialog? = null

    private var isPopUpShown: Boolean = false

    private var showShareApkPopup = false

    private var firstProgComp: Boolean = false

    var aePreview: AECompositionView? = null

    private var progressBarForShare: SavingDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e("asdfasdf", "CreateVideoFragment onDestroyView")
        // releasing observers, saving the selected images, and destroying the preview and ads.
        mViewModel?.aiFeatureImages?.removeObservers(requireActivity())
        mViewModel?.getmAeAsset()?.removeObservers(viewLifecycleOwner)
        // Selected images are persisted only when the list is non-empty.
        mViewModel?.selectedImages?.let { window -> if (window.isNotEmpty()) saveImagesLocal(window) }
        Log.d("status", " onDestroyView OnCreateFragment")
        aePreview?.release()
        unifiedNativeAdTop?.destroy()
        mAdViewTopLargeBanner?.destroy()
        mAdViewBottomMediumRect?.destroy()
        mAdViewTopMediumRect?.destroy()
        if (errorAlertDialog != null) {
            errorAlertDialog = null
        }
        rewardedInterstitialAd = null
        mRewardedAd = null
        attached = false
    }

    /**
     * A null result means no replaced file was produced; callers then fall back to the original
     * videoPath.
     */
    private fun replaceAudio(videoPath: String, audioPath: String): String? {
        val audioEditor = AudioEditor()
        return  audioEditor.executeVideoReplaceAudio(videoPath, audioPath)
    }

    private var lastSelectedSharingPf: String? = null
    /**
     * Dispatches on lastSelectedSharingPf. "facebook" opens the Facebook share dialog, "download"
     * saves the video off the main thread, and any other value, including null, goes to the
     * ACTION_SEND path as a package name.
     */
    private fun shareVideo(videoPath: String) {

        PreviewVideoFragment.isRewardedAdShow = false
        activity?.let { _activity ->
            if (lastSelectedSharingPf != null && "facebook" == lastSelectedSharingPf) {
                val context = AccountKitController.getApplicationContext()
                FacebookSdk.sdkInitialize(context)
                var uri: Uri
                // A non-empty audioPath means the shared file should carry the selected audio
                // instead of the video's own track.
                if (audioPath != null && "" != audioPath) {
                    showShareProgressDialog()
                    val replacedAudioPath = replaceAudio(videoPath, audioPath!!)
                    if (replacedAudioPath != null) {
                        // The authority must match the FileProvider declared for the app.
                        // getUriForFile throws IllegalArgumentException for files outside its
                        // configured paths.
                        uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(replacedAudioPath))
                        tempDownloadPath = replacedAudioPath
                    } else {
                        uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
                        tempDownloadPath = videoPath
                    }
                    hideShareProgressDialog()
                    fromOther = true
                    setupFacebookShareIntent(uri)
                } else {
                    tempDownloadPath = videoPath
                    uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
                    fromOther = true
                    setupFacebookShareIntent(uri)
                }
            } else if (lastSelectedSharingPf != null && "download" == lastSelectedSharingPf) {

                // Audio replacement and saving run on the disk executor. Every UI change is posted
                // back with runOnUiThread.
                AppExecutors.getsInstance().diskIO().execute {
                    try {
                        Utils.log("from download...")

                        try {
                            // When an audio track is set, the saved file is the audio-replaced
                            // render rather than the raw videoPath.
                            videoPathAfterSave = if (audioPath != null && audioPath!!.isNotEmpty()) {
                                QuizResultDownloadUtils.saveVideoQuizResult(context, replaceAudio(videoPath, audioPath!!))
                            } else {
                                QuizResultDownloadUtils.saveVideoQuizResult(context, videoPath)
                            }
                            Utils.log("from download...success")
                            Utils.log("from download...success")
                        }catch (npe: NullPointerException){
                            _activity.runOnUiThread {
                                if(context != null && this.isVisible)
                                    Utils.showShortToast(context, "Unable to download file, please try again.")
                            }
                        }


                        _activity.runOnUiThread(Runnable {

                            // If the download dialog has already finished, the download completes
                            // at once; otherwise it is checked repeatedly.
                            if (downlaodProgressBarForShare!!.isFinished) {

                                downloadVideo(_activity, videoPath)

                            } else {

                                GlobalScope.launch(Dispatchers.Main) {
                                    withContext(Dispatchers.IO) {
                                        // Polls up to 300 times at 2000 ms, so it waits about 10
                                        // minutes at most, and stops early once the download
                                        // dialog reports finished.
                                        repeat(300) {
                                            if (downlaodProgressBarForShare!!.isFinished) {
                                                this@withContext.cancel()
                                            }
                                            delay(2000)
                                        }
                                    }
                                    if (!isDetached && !downlaodProgressBarForShare!!.isFinished
                                        && downlaodProgressBarForShare != null
                                        && downlaodProgressBarForShare!!.isShowing
                                    ) {
                                        downloadVideo(_activity, videoPath)
                                        showDownloadNotification(videoPathAfterSave)
                                    }
                                }
                            }
                        }
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // On an I/O failure the dialog is hidden and the preview is restarted with
                        // the selected audio re-applied, so the user can retry.
                        _activity.runOnUiThread(Runnable {
                            hideShareProgressDialog()
                            Utils.log("EXCEPTION: " + e.message)
                            Toast.makeText(_activity, "Error while downloading file, try again!", Toast.LENGTH_LONG).show()
                            try {
                                aePreview!!.cancel()
                                if (audioPath != null && "" != audioPath) {
                                    mViewModel!!.setAEAudio(audioPath)
                                }
                                startAEPreview()
                            } catch (iex: Exception) {
                                iex.printStackTrace()
                            }
                        })
                    }
                }
            } else {
                fromOther = true
                shareVideo(videoPath, lastSelectedSharingPf)
            }
        }
    }

    /**
     * Dismisses the download dialog, notifies with the saved path, then resets the preview and
     * opens the preview screen for videoPath.
     */
    fun downloadVideo(_activity: FragmentActivity, videoPath: String){
        if(downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare?.dismiss()
        }

        Utils.log("videoPathAfterSave:" + videoPathAfterSave)
        showDownloadNotification(videoPathAfterSave)
        Toast.makeText(_activity, "File downloaded!", Toast.LENGTH_LONG).show()
        try {
            // The running preview is cancelled before the audio is set again on the view model, so
            // the next preview picks up that audio.
            aePreview!!.cancel()
            if (audioPath != null && "" != audioPath) {
                mViewModel!!.setAEAudio(audioPath)
            }
            firstProgComp = true

            Utils.log("from download...")
            // isPopUpShown latches to true on the first download, so showShareApkPopup is raised
            // only once while it stays set.
            if (!isPopUpShown) {
                showShareApkPopup = true
                isPopUpShown = true
                Utils.log("Pop up will show only once per video.")
            } else {
                showShareApkPopup = false
            }
            Utils.log("navigating to preview screen with videoPathAfterSave:$videoPathAfterSave videoPath: $videoPath")
            startPreviewScreen(videoPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Facebook Share Intent
    private fun setupFacebookShareIntent(uri: Uri) {
        val video = ShareVideo.Builder()
            .setLocalUrl(uri)
            .build()
        val content = ShareVideoContent.Builder()
            .setVideo(video)
            .build()
        val facebookShareDialog = ShareDialog(this)
        // AUTOMATIC lets the Facebook SDK choose between the native app and the web dialog.
        facebookShareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
    }

    private fun shareVideo(videoPath: String, appPackage: String?) {

        activity?.let { _activity ->
            val uri: Uri
            if (audioPath != null && "" != audioPath) {
                showShareProgressDialog()
                val replacedAudioPath = replaceAudio(videoPath, audioPath!!)
                if (replacedAudioPath != null) {
                    uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(replacedAudioPath))
                    tempDownloadPath = replacedAudioPath
                } else {
                    uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
                    tempDownloadPath = videoPath
                }
            } else {
                uri = FileProvider.getUriForFile(_activity, "app.com.brochill.fileprovider", File(videoPath))
            }
            hideShareProgressDialog()
            // Create the new Intent using the 'Send' action.
            val share = Intent(Intent.ACTION_SEND)
            share.type = "video/*"
            appPackage?.let{
                share.setPackage(it)
            }
            // When no stored deep link exists, the shared text falls back to AppConstants.appLink.
            var deepLink =
                AppPreferences.getInstance().getString("video_dynamic_content_")
            Log.d("SHARE", deepLink ?: "")
            var description = ""
            val dynamicType = object : TypeToken<DynamicContent>() {}.type
            val gsonCategoryList = Gson().fromJson<DynamicContent>(
                AppPreferences.getInstance().getString("content_dynamic_link_text"),
                dynamicType
            )
            // The description comes from entries matching the stored locale with
            // share_link_result_video set. The loop never breaks, so the last match wins, and the
            // text stays empty if none match.
            for (i in gsonCategoryList.customized_video.indices) {
                if (gsonCategoryList.customized_video[i].lang == AppPreferences.getInstance()
                        .getString("locale")
                    && gsonCategoryList.customized_video[i].share_link_result_video
                ) {
                    description = if (deepLink != null) {
                        gsonCategoryList.customized_video[i].description + "\n" + deepLink
                    } else {
                        gsonCategoryList.customized_video[i].description + "\n" + AppConstants.appLink
                    }
                }
            }


            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.putExtra(Intent.EXTRA_TEXT, description)
            startActivity(share)
        }
    }

    /**
     * Each dialog is shown only if it has been created; hide rather than dismiss keeps it reusable
     * for the next share.
     */
    private fun showShareProgressDialog() {
        if (progressBarForShare != null) {
            progressBarForShare!!.show()
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.show()
        }
    }

    private fun hideShareProgressDialog() {
        if (progressBarForShare != null) {
            progressBarForShare!!.hide()
        }
        if (downlaodProgressBarForShare != null) {
            downlaodProgressBarForShare!!.hide()
        }
    }

    private var errorAlertDialog: AlertDialog? = null

    private var attached = false

    private var mRewardedAd: RewardedAd? = null
    private var unifiedNativeAdTop: NativeAd? = null
    private var mAdViewTopLargeBanner: com.google.android.gms.ads.AdView? = null
    private var mAdViewBottomMediumRect: com.google.android.gms.ads.AdView? = null
    private var mAdViewTopMediumRect: com.google.android.gms.ads.AdView? = null

    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    // Returns whether the given package is installed on the device.
    private fun isPackageInstalled(targetPackage: String): Boolean {
        val pm = requireActivity().packageManager
        var installed = true
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            Utils.log("exception: " + e.message)
            installed = false
        }
        return installed
    }

}
