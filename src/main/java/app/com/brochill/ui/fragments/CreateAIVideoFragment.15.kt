package app.com.brochill.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.lansosdk.videoeditor.AECompositionView
import android.widget.TextView
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    private var videoQuizData: Data? = null
    private var aePreview: AECompositionView? = null
    private var mAddTextFields: TextView? = null

    private lateinit var rateAppDao: RateAppDao
    private var downlaodProgressBarForShare: DownloadDialog? = null
    /**
     * Holds a package name, "facebook" or "download"; null means no platform was chosen.
     */
    private var lastSelectedSharingPf: String? = null

    //temp download
    private var tempDownloadPath: String = ""
    /**
     * When true, tempDownloadPath points to an already exported video, which is reused.
     */
    private var tempDownload = false

    // Checks that the selected share target is available, shows the progress dialog and
    // either shares the already exported video or starts a new export.
    fun checkButtonClickAndVerify() {
        when (lastSelectedSharingPf) {


            "app.buzz.share" -> {
                if (isPackageInstalled("app.buzz.share")) {

                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()

                    // The share is counted before the export or share finishes, so a failed export
                    // still counts.
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    // When tempDownload is set, the file at tempDownloadPath is shared again
                    // instead of re-exporting. Otherwise aePreview must be non-null, or
                    // startExport throws.
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }
            "com.whatsapp" -> { //whatsapp
                if (isPackageInstalled("com.whatsapp")) {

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
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            "com.instagram.android" -> //insta
            {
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
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }
            "in.mohalla.sharechat" -> //sharechat
            {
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
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }
            "facebook" -> //facebook
            {
                // Facebook is checked through ShareDialog.canShow for video content, not by
                // package name like the other targets.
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
                    if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            "download" ->
            {

                // If the fragment is detached, activity is null and the download does nothing.
                activity?.let {
                    // Without write permission, this only asks for it. The export does not start,
                    // and the user must pick download again.
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED) {

                        checkPermissions()
                    } else {

                        // The export only starts when enough internal memory is reported.
                        // Otherwise a toast shows text from AppPreferences.
                        if (CommonUtils.getAvailableInternalMemorySize()) {

                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()

                            Utils.updateSharesInDb(rateAppDao)
                            downlaodProgressBarForShare?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Unlike the other branches, download leaves msgTextView with whatever
                            // text it already had.
                            downlaodProgressBarForShare?.filenameTextView?.text =
                                videoQuizData?.quizTitle
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.log("tempDownload false")
                                aePreview!!.startExport()
                            }

                        } else {
                            Toast.makeText(
                                it,
                                AppPreferences.getInstance().getString("low_mem_toast"),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }
        // With no platform selected, the video is exported or shared without any install check.
        // The download branch sets the field to "download", so this block never runs after it. A
        // value matching no branch does nothing at all.
        if (lastSelectedSharingPf == null) {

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
            if (tempDownload) shareVideo(tempDownloadPath) else aePreview!!.startExport()
        }
    }

    // Updates the text-field hint and, when texts are given, applies them to the AE asset.
    private fun toggleChangeTextTitles(texts: ArrayList<String>) {
        // Requires mAddTextFields and videoQuizData to be set; a null in either throws.
        mAddTextFields!!.visibility = View.VISIBLE
        // Empty texts only prompts the user to fill the fields. Nothing is changed on the asset.
        if (texts.isEmpty()) {
            // A count of one gets its own string so the prompt is not worded as plural.
            if (videoQuizData!!.inputTextsCount == 1) {
                mAddTextFields!!.text = resources.getString(R.string.update_one_text_field)
            } else {
                mAddTextFields!!.text = String.format(
                    resources.getString(R.string.update_text_fields),
                    videoQuizData!!.inputTextsCount
                )
            }
        } else {
            mAddTextFields!!.text = String.format(
                resources.getString(R.string.replace_text_fields),
                videoQuizData!!.inputTextsCount
            )
            showTextInputs(texts)
            // replaceTexts is paired with the entered texts to swap them into the AE asset.
            updateAEassetText(videoQuizData!!.replaceTexts, texts)
        }
    }

}
