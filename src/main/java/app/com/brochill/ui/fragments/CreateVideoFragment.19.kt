package app.com.brochill.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {


    /**
     * A null value leaves the dialog's file name text set to null.
     */
    private var videoQuizData: Data? = null
    /**
     * Holds a package name, "facebook", "download" or null. Any other value makes
     * checkButtonClickAndVerify do nothing.
     */
    private var lastSelectedSharingPf: String? = null
    /**
     * While true, checkButtonClickAndVerify never calls startExport again.
     */
    private var isSecondRenExportStarted = false

    private var downlaodProgressBarForShare: DownloadDialog? = null
    private lateinit var rateAppDao: RateAppDao
    /**
     * When true, tempDownloadPath is the file passed to shareVideo, and no export is started.
     */
    private var tempDownload = false
    private var tempDownloadPath: String = ""


    // Checks that the chosen sharing target is available, shows the progress dialog,
    // then shares the already downloaded video or starts the export.
    fun checkButtonClickAndVerify() {
        when (lastSelectedSharingPf) {
            "com.whatsapp" -> {
                if (isPackageInstalled("com.whatsapp")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    // The share is counted when the tap passes the availability check, before any
                    // export or share finishes, so a failed export still counts.
                    Utils.updateSharesInDb(rateAppDao)
                    // Stretches the progress dialog to the full screen width. This runs after
                    // show() so the size applies to the window that is on screen.
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    // A video exported earlier is shared straight from tempDownloadPath, so a
                    // repeated tap does not render the video a second time.
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        // Logs the line number taken from a fixed depth of the current stack
                        // trace, to show where the export was requested from.
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        // When an export is already running, the dialog is still shown and the
                        // share counted, but nothing new is started here; the running export is
                        // left to finish.
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    // Nothing is counted and no dialog is shown when the target app is missing.
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            "in.mohalla.sharechat" -> {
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
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }
            "com.instagram.android" -> {
                if (isPackageInstalled("com.instagram.android")) {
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
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }
            "facebook" -> {
                // Facebook is checked through the SDK's test for video share support, not by
                // package name, so this branch depends on what ShareDialog can show.
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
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
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            "download" -> {
                val context = activity
                // With no attached activity, the download option does nothing at all, not even a
                // toast.
                if (context != null) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without write permission only the permission request is made. No dialog
                        // is shown, no share is counted and no export starts on this tap.
                        checkPermissions()
                    } else if (CommonUtils.getAvailableInternalMemorySize()) {
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        Utils.updateSharesInDb(rateAppDao)
                        downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        downlaodProgressBarForShare?.let {
                            it.filenameTextView.text = videoQuizData?.quizTitle
                        }
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        } else {
                            Utils.log("tempDownload false")
                            Utils.vlog("export")
                            Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                            if (!isSecondRenExportStarted) {
                                Utils.vlog("export SecondRenExportStarted")
                                startExport()
                            }
                        }
                    } else {
                        // The message comes from AppPreferences rather than string resources, so
                        // it is whatever value is stored under "low_mem_toast".
                        Toast.makeText(
                            context,
                            AppPreferences.getInstance().getString("low_mem_toast"),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            "app.buzz.share" -> {
                if (isPackageInstalled("app.buzz.share")) {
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
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        if (!isSecondRenExportStarted) {
                            Utils.vlog("export SecondRenExportStarted")
                            startExport()
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }
            // No target chosen: no availability check is made, and the video is still saved or
            // exported.
            null -> {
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
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    Utils.vlog("export")
                    Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    if (!isSecondRenExportStarted) {
                        Utils.vlog("export SecondRenExportStarted")
                        startExport()
                    }
                }
            }
            else -> {
            }
        }
    }

}
