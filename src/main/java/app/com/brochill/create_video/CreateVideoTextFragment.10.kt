package app.com.brochill.create_video

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment:Fragment(),View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private var tempDownload:Boolean = false
    private var tempDownloadPath:String = ""
    var videoQuizData: Data? = null
    var aePreview: AECompositionView? = null
    private lateinit var rateAppDao: RateAppDao
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var mAddTextFields:TextView? = null
    private var lastSelectedSharingPf: String? =null
    private var nativeAdForProgressBar: NativeAd?=null
    private var inputTextsCount:Int?=0

    private fun checkAndDisplayProgressAd() {
        if (nativeAdForProgressBar!=null){
            // Assumes the progress dialog already exists and has been shown, so its ad slot can be
            // looked up; a null dialog throws here.
            val downlaodProgressBar = downlaodProgressBarForShare!!.findViewById<FrameLayout>(R.id.native_saving_ad_framelayout)
            // Each call inflates a new ad view and replaces whatever the slot held, so repeated
            // shares never stack ads.
            val nativeAdView = layoutInflater.inflate(R.layout.saving_native_ad,null) as NativeAdView
            populateNativeAdView(nativeAdForProgressBar!!,nativeAdView)
            downlaodProgressBar.removeAllViews()
            downlaodProgressBar.addView(nativeAdView)
        }
        else
        {
            // With no loaded ad, the slot is hidden rather than left empty, so the dialog doesn't
            // reserve blank space for it.
            val downlaodProgressBar = downlaodProgressBarForShare!!.findViewById<FrameLayout>(R.id.native_saving_ad_framelayout)
            downlaodProgressBar.visibility = View.GONE
        }
    }

    /**
     * An empty list means no text has been entered yet, so the heading asks the user to fill in
     * the fields; otherwise it asks them to replace the existing text.
     */
    private fun toggleChangeTextTitles(latEditTextList: ArrayList<String>) {
        mAddTextFields!!.visibility = View.VISIBLE

        if(latEditTextList.isEmpty()){
            // A count of exactly one gets its own singular string; any other count, including
            // zero, is put into the plural format, e.g. 3 gives the text for three fields.
            if(videoQuizData!!.inputTextsCount==1){
                mAddTextFields!!.text =  resources.getString(R.string.update_one_text_field)
            }
            else{
                val updateTextFormat = resources.getString(R.string.update_text_fields)
                val lineNo = videoQuizData!!.inputTextsCount
                val updateText = String.format(updateTextFormat, lineNo)
                mAddTextFields!!.text = updateText
            }
            showTextInputs(latEditTextList)
        }else{
            val updateTextFormat = resources.getString(R.string.replace_text_fields)
            val lineNo = videoQuizData!!.inputTextsCount
            val updateText = String.format(updateTextFormat, lineNo)
            mAddTextFields!!.text = updateText
            showTextInputs(latEditTextList)
        }


    }

    /**
     * Runs the save-or-share flow for the platform last picked. A value matching no branch does
     * nothing, and null falls through to a plain save.
     */
    fun checkButtonClickAndVerify() {
        if(lastSelectedSharingPf!=null) {

            when (lastSelectedSharingPf) {
                "com.whatsapp" -> {
                    // Each app target is gated on its package being installed; otherwise only a
                    // toast is shown and no dialog, ad or share count is touched.
                    if(isPackageInstalled("com.whatsapp")){
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        // The share is counted in the database as soon as the flow starts, before
                        // the export has produced a file.
                        Utils.updateSharesInDb(rateAppDao)
                        // Sizing and text are set after show(), so they apply to the dialog that
                        // is already on screen.
                        downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        downlaodProgressBarForShare?.msgTextView?.text =
                            resources.getString(R.string.yourvideosaving)
                        downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                        lastSelectedSharingPf = "com.whatsapp"
                        // When a previous export already left a file at tempDownloadPath, it is
                        // shared directly instead of rendering the composition again.
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.whatsapp_not_found))
                    }
                }
                "in.mohalla.sharechat" -> {
                    if(isPackageInstalled("in.mohalla.sharechat")){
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
                        lastSelectedSharingPf  = "in.mohalla.sharechat"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.sharechat_not_found))
                    }
                }
                "com.instagram.android" -> {
                    if(isPackageInstalled("com.instagram.android")){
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
                        lastSelectedSharingPf  = "com.instagram.android"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.instagram_not_found))
                    }
                }
                "facebook" -> {
                    // Facebook is gated on the SDK's ShareDialog being able to show video content
                    // rather than on a package name.
                    if(ShareDialog.canShow(ShareVideoContent::class.java)){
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
                        lastSelectedSharingPf  = "facebook"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.facebook_not_found))
                    }
                }
                "download" -> {
                    val activity: FragmentActivity? = activity
                    activity?.let {
                        // Saving to storage needs write permission first; without it, only the
                        // permission request runs and nothing is exported.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            != PackageManager.PERMISSION_GRANTED
                        ) {


                            checkPermissions()


                        } else {
                            // The export starts only when the memory check passes; otherwise a
                            // toast with the low-memory text from preferences is shown.
                            if (CommonUtils.getAvailableInternalMemorySize()){
                                downlaodProgressBarForShare?.show()
                                checkAndDisplayProgressAd()
                                Utils.updateSharesInDb(rateAppDao)
                                downlaodProgressBarForShare?.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                // Unlike the other targets, the dialog's message text is not set
                                // here, so it keeps whatever it already held.
                                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                                lastSelectedSharingPf = "download"
                                if (tempDownload) {
                                    Utils.log("tempDownload true")
                                    shareVideo(tempDownloadPath)

                                } else {
                                    Utils.log("tempDownload false")
                                    aePreview!!.startExport()
                                }
                            }
                            else{
                                Toast.makeText(activity, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                            }

                        }
                    }
                }
                "app.buzz.share" -> {
                    if(isPackageInstalled("app.buzz.share")){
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
                        lastSelectedSharingPf  = "app.buzz.share"
                        if (tempDownload) {
                            shareVideo(tempDownloadPath)
                        } else {
                            aePreview!!.startExport()
                        }
                    }else{
                        showToast(resources.getString(R.string.helo_not_found))
                    }

                }

            }
        }else{
            // With no platform selected, the share is counted before the dialog is shown, the
            // reverse of the branches above.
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
            // Keeps the selection null, so the export result is treated as a plain save rather
            // than a share to a specific app.
            lastSelectedSharingPf = null
            if (tempDownload) {
                shareVideo(tempDownloadPath)
            } else {
                aePreview!!.startExport()
            }

        }
    }
}
