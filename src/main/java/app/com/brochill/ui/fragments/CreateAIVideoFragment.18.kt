package app.com.brochill.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Handles a quiz video's share, download, retry, replay and text-edit buttons. It also receives
 * storage permission results from EasyPermissions.
 */
class CreateAIVideoFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var tempDownload: Boolean = false
    private var tempDownloadPath: String? = null
    private var mCallback: OnTryAgainListener? = null
    internal var videoQuizData: Data? = null
    internal var mViewModel: CreateVideoViewModel? = null
    private lateinit var rateAppDao: RateAppDao
    private var lastSelectedSharingPf: String? = null
    private var quizTryCount: Int = 0

    /**
     * Dispatches one click by view id. Each share target shows the saving dialog, then exports or
     * reuses the file, then reports the share under a fixed platform name.
     */
    fun sharefromdialog(v: View) {
        // Counted before the id is checked, so play, try again, text edits and taps on an app that
        // isn't installed are also recorded as shares.
        Utils.updateSharesInDb(rateAppDao)
        when (v.id) {
            R.id.instagram -> if (isPackageInstalled("com.instagram.android")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                // Widened after show() so the full-width size applies to the displayed window.
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                // Holds the target for this share: the package name for app targets, "facebook",
                // "download", or null for the generic chooser.
                lastSelectedSharingPf = "com.instagram.android"
                // When tempDownload is set, tempDownloadPath goes straight to shareVideo and no
                // new export starts. Otherwise aePreview must be non-null.
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                // The share is reported right after the export or share call returns, without
                // waiting for its result. shouldReward picks which call reports it. videoQuizData
                // must be non-null here or this throws.
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "instagram")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                }
            } else {
                val notFound = resources.getString(R.string.instagram_not_found)
                showToast(notFound)
            }

            R.id.sharechat -> if (isPackageInstalled("in.mohalla.sharechat")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "in.mohalla.sharechat"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "sharechat")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                }
            } else {
                val notFound = resources.getString(R.string.sharechat_not_found)
                showToast(notFound)
            }


            R.id.helo -> if (isPackageInstalled("app.buzz.share")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "app.buzz.share"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "helo")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                }
            } else {
                val notFound = resources.getString(R.string.helo_not_found)
                showToast(notFound)
            }


            R.id.whatsapp -> if (isPackageInstalled("com.whatsapp")) {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = "com.whatsapp"
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "whatsapp")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                }
            } else {
                val notFound = resources.getString(R.string.whatsapp_not_found)
                showToast(notFound)
            }

            R.id.facebook -> {
                // Facebook is checked through the SDK's ShareDialog.canShow for video content
                // rather than by package name.
                var faceBookAvailable = ShareDialog.canShow(ShareVideoContent::class.java)
                if (faceBookAvailable) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    val window = downlaodProgressBarForShare?.window
                    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "facebook")
                    } else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                    }
                } else {
                    val notFound = resources.getString(R.string.facebook_not_found)
                    showToast(notFound)
                }
            }

            // No install check here, and the share is reported as "others".
            R.id.share -> {
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                val window = downlaodProgressBarForShare?.window
                window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }

            R.id.download -> {
                val fragmentActivity: FragmentActivity? = activity
                // A detached fragment has no activity, so the tap is ignored.
                if (fragmentActivity != null) {
                    // Without storage permission this tap only asks for it. Nothing is saved until
                    // the user taps again.
                    if (ContextCompat.checkSelfPermission(fragmentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions()
                    } else if (CommonUtils.getAvailableInternalMemorySize()) {
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                        downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                        val window = downlaodProgressBarForShare?.window
                        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        lastSelectedSharingPf = "download"
                        if (tempDownload) {
                            Utils.log("tempDownload true 2")
                            shareVideo(tempDownloadPath)
                        } else {
                            Utils.log("tempDownload false 2")
                            aePreview!!.startExport()
                        }
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                        } else {
                            mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                        }
                    } else
                        Toast.makeText(fragmentActivity, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                }
            }


            R.id.try_again -> {
                // With ads on, every interstitialOffset-th retry is handed to the callback instead
                if (AppConstants.displayAd()) {
                    // With an offset of 3, taps one to three each raise quizTryCount and download
                    // again. The fourth tap resets it to 0 and goes to mCallback without
                    // downloading, so the callback gets every (offset + 1)-th tap.
                    if (quizTryCount < AppConstants().interstitialOffset) {
                        quizTryCount++
                        downloadColorFile()
                    } else {
                        quizTryCount = 0
                        // mCallback must be set whenever ads are on, or this tap throws.
                        mCallback!!.onClick()
                    }
                } else
                    downloadColorFile()
            }

            R.id.play -> {
                Utils.log("share dialog resume.")
                mPlay!!.visibility = View.GONE
                aePreview!!.resumePreview()
            }

            R.id.add_text_fields -> {
                val editTextsList = ArrayList<String>()
                // An empty field is skipped so the list stays empty, since splitting "" would give
                // one empty entry. Entries are not trimmed, so "a, b" becomes "a" and " b".
                if (mTexts!!.text.toString().isNotEmpty()) {
                    val texts = mTexts!!.text.toString()
                    val data_text: List<String> = (",".toRegex()).split(texts)
                    editTextsList.addAll(data_text)
                }
                val intent = Intent(context, AddTextsActivity::class.java)
                intent.putExtra(KEY_TEXTS_COUNT, videoQuizData!!.inputTextsCount.toInt())
                intent.putStringArrayListExtra(KEY_TEXTS, editTextsList)
                // The edited texts come back under TEXTS_REQUEST_CODE.
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }
        }
    }

}
