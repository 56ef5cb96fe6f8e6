package app.com.brochill.create_video

import android.Manifest
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.video_quiz.FontDetails
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.lansosdk.videoeditor.AECompositionView
import java.util.ArrayList
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    internal var aePreview: AECompositionView? = null
    var videoQuizData: Data? = null
    internal var mViewModel: CreateVideoViewModel? = null

    private var mVideoId: String? = null
    private var studioDetail: StudioInfo? = null
    private var isFromNotification: String? = null
    private var inputImagesCount: Int? = null
    private var inputTextsCount: Int? = null
    private var inputTextData: ArrayList<FontDetails>? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var lastSelectedSharingPf: String? = null
    private var tempDownload = false
    private var tempDownloadPath: String? = null
    private var shareButtonClicked = false
    private lateinit var rateAppDao: RateAppDao

    /**
     * Dispatches on shareType by comparing it with string resources; a value matching none of the
     * tags does nothing. Each branch shows the progress dialog, then either shares the kept file
     * or starts a fresh export, then reports the share.
     */
    fun shareButtonClickEvent(shareType: String) {

        if (shareType == getString(R.string.whatsapp_tag)) {
            if (isPackageInstalled(getString(R.string.whatsapp_package))) {
                shareButtonClicked = true
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // WhatsApp and Instagram store the package name here, while Facebook and download
                // store their tag and the generic share stores null.
                lastSelectedSharingPf = getString(R.string.whatsapp_package)
                // When tempDownload is set, tempDownloadPath is shared directly and no new export
                // is started.
                if (tempDownload){
                    shareVideo(tempDownloadPath)
                }else{
                    // Throws if aePreview was never assigned.
                    aePreview!!.startExport()
                }

                // shouldReward lives in the companion, so every instance reads the same value. It
                // picks which view-model call reports the share.
                if(shouldReward) {
                    // Throws if videoQuizData is null, although the title lines above only leave
                    // the text blank in that case.
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, getString(R.string.whatsapp_tag))
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, getString(R.string.whatsapp_tag))
                }
            } else {
                showToast(resources.getString(R.string.whatsapp_not_found))
            }
        }

        if (shareType == getString(R.string.facebook_tag)) {

            // Facebook is checked through ShareDialog.canShow rather than by package name.
            if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                shareButtonClicked = true
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = getString(R.string.facebook_tag)
                if (tempDownload){
                    shareVideo(tempDownloadPath)
                }else{
                    aePreview!!.startExport()
                }
                if(shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, getString(R.string.facebook_tag))
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, getString(R.string.facebook_tag))
                }
            } else {
                showToast(resources.getString(R.string.facebook_not_found))
            }
        }

        if (shareType == getString(R.string.instagram_tag)) {
            if (isPackageInstalled(getString(R.string.instagram_package))) {
                shareButtonClicked = true
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                lastSelectedSharingPf = getString(R.string.instagram_package)
                if (tempDownload){
                    shareVideo(tempDownloadPath)
                }else{
                    aePreview!!.startExport()
                }
                if(shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, getString(R.string.instagram_tag))
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, getString(R.string.instagram_tag))
                }
            } else {
                showToast(resources.getString(R.string.instagram_not_found))
            }
        }

        if (shareType == getString(R.string.share_tag)){
            shareButtonClicked = true
            // Only the generic share and download branches record the share in rateAppDao.
            Utils.updateSharesInDb(rateAppDao)
            downlaodProgressBarForShare?.show()
            checkAndDisplayProgressAd()
            downlaodProgressBarForShare?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
            downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
            // null means no specific target platform.
            lastSelectedSharingPf = null
            if (tempDownload){
                shareVideo(tempDownloadPath)
            }else{
                aePreview!!.startExport()
            }
            if(shouldReward) {
                // The generic share reports the literal "others" instead of a resource tag.
                mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
            } else {
                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
            }


        }

        if (shareType == getString(R.string.download_tag)){
            // If the fragment is detached, activity is null and the download request is dropped.
            activity?.let {
                // Without WRITE_EXTERNAL_STORAGE, checkPermissions is called and nothing is
                // exported on this call.
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermissions()
                } else {
                    // A false result here stops the export and only shows the low-memory toast.
                    if (CommonUtils.getAvailableInternalMemorySize()) {
                        shareButtonClicked = true
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        Utils.updateSharesInDb(rateAppDao)
                        downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        downlaodProgressBarForShare?.filenameTextView?.text =
                            videoQuizData?.quizTitle
                        lastSelectedSharingPf = getString(R.string.download_tag)
                        if (tempDownload){
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        }else{
                            Utils.log("tempDownload false")
                            aePreview!!.startExport()
                        }
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(
                                videoQuizData!!.quizId,
                                getString(R.string.download_tag)
                            )
                        } else {
                            mViewModel?.sendVideoShareInfo(
                                videoQuizData!!.quizId,
                                getString(R.string.download_tag)
                            )
                        }
                    } else {
                        // The toast text is read from AppPreferences under "low_mem_toast", not
                        // from string resources.
                        Toast.makeText(it, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun isAIVideo(): Boolean {
        return false
    }

    companion object {

        /**
         * The image and text counts are put only when they are non-null, so readers must treat a
         * missing key as its Bundle default.
         */
        fun newInstance(mVideoId: String?, videoQuizData: Data?, studioDetail: StudioInfo, isFromNotification: String?, inputImagesCount: Int?, inputTextsCount: Int?, inputTextData: ArrayList<FontDetails>): CreateVideoTextFragment {
            val fragment = CreateVideoTextFragment()
            val args = Bundle()
            args.putString("mVideoId", mVideoId)
            args.putString("video_data", mVideoId)
            args.putParcelable("video_data", videoQuizData)
            args.putParcelable("studio_details", studioDetail)
            args.putString("is_from_notification", isFromNotification)
            if (inputImagesCount != null) {
                args.putInt("inputImagesCount", inputImagesCount)
            }
            if (inputTextsCount != null) {
                args.putInt("inputTextsCount", inputTextsCount)
            }
            args.putParcelableArrayList("inputTextData", inputTextData)
            fragment.arguments = args
            return fragment
        }

        /**
         * Inside the class, the unqualified name videoQuizData resolves to the instance property,
         * not to this companion one.
         */
        var videoQuizData: Data? = null
        var isRewardFromPreview = false
        /**
         * Starts as true and is shared by all instances for the life of the process.
         */
        var shouldReward = true
    }

    private fun setupToolbar(toolbarTitle: String, mView: View) {

    }

    class copyImages : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }

    }

    fun applyMultipleImages(images: List<String>) {

    }

    fun resetImage(fileUri: String) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

}
