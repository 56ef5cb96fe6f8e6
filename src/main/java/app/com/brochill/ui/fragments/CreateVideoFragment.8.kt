package app.com.brochill.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Screen that exports a quiz video and hands it to a chosen share target. Each click handler below
 * only forwards a fixed type key to shareThirdLayout.
 */
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance of this fragment
         * for the whole process. It picks which view-model call records a share.
         */
        private var shouldReward = true
    }

    var mViewModel: CreateVideoViewModel? = null

    private lateinit var rateAppDao: RateAppDao

    var downlaodProgressBarForShare: DownloadDialog? = null

    /**
     * Share target for the current export. It is a package id for app targets, "download" or
     * "facebook" for those branches, and null for the generic share sheet.
     */
    private var lastSelectedSharingPf: String? = null
    private var shareButtonClicked = false

    /**
     * Only read while tempDownload is true. It is the file reused in place of a fresh export.
     */
    private var tempDownloadPath = ""
    /**
     * When true, every branch passes tempDownloadPath to shareVideo and skips startExport.
     */
    private var tempDownload = false

    var videoQuizData: Data? = null

    private fun onWhatsappClick(view: View) {
        shareThirdLayout("whatsapp")
    }

    private fun onFacebookClick(view: View) {
        shareThirdLayout("facebook")
    }

    private fun onSharechatClick(view: View) {
        shareThirdLayout("sharechat")
    }

    private fun onHeloClick(view: View) {
        shareThirdLayout("helo")
    }

    private fun onInstagramClick(view: View) {
        shareThirdLayout("instagram")
    }

    private fun onShareClick(view: View) {
        shareThirdLayout("share")
    }

    private fun onDownloadClick(view: View) {
        shareThirdLayout("download")
    }


    /**
     * Dispatches on the type key. An unknown key matches no branch and does nothing. Every taken
     * branch follows the same order: show the progress dialog, record the share, set the target,
     * then reuse or export the video, then report to the view model.
     */
    private fun shareThirdLayout(type: String) {
        when (type) {

            "download" -> {
                // Logged before the permission and memory checks, so it fires even when the
                // download stops there.
                AppController.getInstance().putEvent(FirebaseEvents.create_video_download.toString())
                activity?.let { context ->
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without storage write permission the method requests it and returns. No
                        // dialog is shown and no share is counted or reported.
                        checkPermissions()
                        return
                    }
                    // When this is false, only a toast is shown. Its text comes from the
                    // "low_mem_toast" preference.
                    if (CommonUtils.getAvailableInternalMemorySize()) {
                        shareButtonClicked = true

                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        // The share is counted here, before the export has run or finished.
                        Utils.updateSharesInDb(rateAppDao)


                        // Makes the dialog fill the screen width while its height follows its
                        // content. The same call repeats in every branch.
                        downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        downlaodProgressBarForShare?.let { it.filenameTextView!!.text = videoQuizData?.quizTitle }
                        // Set before shareVideo or startExport runs, so the target is already
                        // chosen when that path starts.
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        }else{
                            Utils.log("tempDownload false")
                            startExport()
                        }
                        // With shouldReward true, the share goes to sharedVideoWithoutWatermarl.
                        // Otherwise it goes to sendVideoShareInfo. Both take the quiz id and a
                        // platform label.
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                        } else {
                            mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                        }

                    } else
                        Toast.makeText(
                            context,
                            AppPreferences.getInstance().getString("low_mem_toast"),
                            Toast.LENGTH_SHORT
                        ).show()
                }

            }
            "share" -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_share.toString())
                shareButtonClicked = true
                Utils.updateSharesInDb(rateAppDao)

                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()

                downlaodProgressBarForShare?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                downlaodProgressBarForShare?.msgTextView?.text =
                    resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                // Null selects the generic share path rather than a specific app.
                lastSelectedSharingPf = null

                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                }else{
                    startExport()

                }

                if (shouldReward) {
                    // The label "others" is used for the generic share sheet.
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }
            "whatsapp" -> {
                AppController.getInstance()
                    .putEvent(FirebaseEvents.create_video_whatsapp_sharing.toString())
                // The whole branch only runs when the target package is installed. Otherwise a
                // not-found toast is the only effect.
                if (isPackageInstalled("com.whatsapp")) {
                    shareButtonClicked = true

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "whatsapp")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                    }
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            "facebook" -> {
                // Gates on the sharing SDK being able to show a video share dialog, not on a
                // package check. No analytics event is logged in this branch.
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "facebook")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                    }

                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            "instagram" -> {
                if (isPackageInstalled("com.instagram.android")) {
                    shareButtonClicked = true

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "instagram")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                    }

                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }

            }
            "sharechat" -> {
                // Unlike the other app targets, this branch leaves shareButtonClicked unchanged.
                if (isPackageInstalled("in.mohalla.sharechat")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    }else{
                        startExport()

                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "sharechat")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                    }

                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }

            }

        }
    }

}
