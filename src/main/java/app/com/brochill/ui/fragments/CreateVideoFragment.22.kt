package app.com.brochill.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.ui.listeners.OnTryAgainListener
import app.com.brochill.util.AppController
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment()
    : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * These are the extra names under which the text count and the current texts are sent to
     * AddTextsActivity.
     */
    private val TEXTS_REQUEST_CODE = 1
    private val KEY_TEXTS_COUNT = "number_of_texts_key"
    private val KEY_TEXTS = "texts_list_key"

    var mViewModel: CreateVideoViewModel? = null

    var aePreview : AECompositionView? = null

    private lateinit var rateAppDao: RateAppDao
    private var mCallback: OnTryAgainListener? = null

    var videoQuizData: Data? = null


    // Handles the share dialog clicks: sharing to an app, downloading, adding texts, playing and trying again.
    fun sharefromdialog(v: View) {


        // This runs for every handled id, including play, add_text_fields and try_again, not only
        // the share and download targets.
        Utils.updateSharesInDb(rateAppDao)
        when (v.id) {
            R.id.play -> {
                Utils.log("share dialog resume.")
                // The !! calls throw if the play button or preview view has not been bound.
                mPlay!!.visibility = View.GONE
                aePreview!!.resumePreview()
            }
            R.id.helo -> {
                if (isPackageInstalled("app.buzz.share")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The package name is used here, but the platform reported to the view model
                    // below is "helo".
                    lastSelectedSharingPf = "app.buzz.share"
                    // When tempDownload is set, the file at tempDownloadPath is shared directly
                    // and no new export is started.
                    if (tempDownload)

                        shareVideo(tempDownloadPath)
                    else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    // The reward or share-info call is made as soon as the share or export starts,
                    // not when it finishes, and it is made even if that share later fails.
                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            sharingPlatform = "helo"
                        )
                    else {
                        // This is made only when shouldReward is false, so each share reports
                        // through exactly one of these two view model calls.
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                    }
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }
            R.id.whatsapp -> {
                // This event is logged before the install check, so it counts taps even when
                // WhatsApp is missing.
                AppController.getInstance().putEvent(
                    FirebaseEvents.create_video_whatsapp_sharing.toString()
                )
                if (isPackageInstalled("com.whatsapp")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            sharingPlatform = "whatsapp"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                    }
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }
            R.id.facebook -> {
                // Facebook is checked with ShareDialog.canShow rather than an installed package.
                // The cast matches the parameter type that canShow expects.
                if (ShareDialog.canShow(ShareVideoContent::class.java as Class<out ShareContent<*, *>?>?)) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload)
                        shareVideo(tempDownloadPath)
                    else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            sharingPlatform = "facebook"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                    }

                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }
            R.id.instagram -> {
                if (isPackageInstalled("com.instagram.android")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }

                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            sharingPlatform = "instagram"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                    }
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }
            R.id.share -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_share.toString())
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.msgTextView?.text =
                    resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                downlaodProgressBarForShare?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The generic share button records no target package.
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    startExport()
                }

                if (shouldReward)
                    mViewModel?.sharedVideoWithoutWatermarl(
                        videoQuizData!!.quizId,
                        sharingPlatform = "others"
                    )
                else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }

            }
            R.id.sharechat -> {
                if (isPackageInstalled("in.mohalla.sharechat")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    downlaodProgressBarForShare?.msgTextView?.text =
                        resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else  {
                        Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }


                    if (shouldReward)
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            sharingPlatform = "sharechat"
                        )
                    else {
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                    }

                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }
            R.id.download -> {
                // This event is logged before the permission and memory checks, so it counts taps
                // whether or not a save starts.
                AppController.getInstance().putEvent(
                    FirebaseEvents.create_video_download.toString()
                )
                // If the fragment is not attached to an activity, nothing beyond the event above
                // happens.
                activity?.let {
                    // When the write permission is missing, only checkPermissions runs and no save
                    // is started by this tap.
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                    } else {
                        // Only the download path checks free memory. The share targets above
                        // export without this check.
                        if (CommonUtils.getAvailableInternalMemorySize()) {
                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()
                            downlaodProgressBarForShare?.msgTextView?.text =
                                resources.getString(R.string.yourvideosaving)
                            downlaodProgressBarForShare?.filenameTextView?.text =
                                videoQuizData?.quizTitle
                            downlaodProgressBarForShare?.window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true 2")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.log("tempDownload false 2")
                                Utils.vlog("export");Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                                startExport()
                            }

                            if (shouldReward)
                                mViewModel?.sharedVideoWithoutWatermarl(
                                    videoQuizData!!.quizId,
                                    sharingPlatform = "download"
                                )
                            else {
                                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                            }
                        } else {
                            // The message text is read from AppPreferences under "low_mem_toast".
                            Toast.makeText(
                                it,
                                AppPreferences.getInstance().getString("low_mem_toast"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            R.id.add_text_fields -> {
                val list = mutableListOf<String>()
                // The texts are held as one comma-joined string, so "a,b" becomes ["a", "b"]. The
                // empty check is needed because splitting "" gives [""], which would send one
                // blank text. A text that contains a comma is split into two.
                if (mTexts!!.text.toString().isNotEmpty()) {
                    list.addAll(mTexts!!.text.toString().split(","))
                }

                val intent = Intent(context, AddTextsActivity::class.java)
                // The !! throws if the quiz data or its inputTextsCount is null.
                intent.putExtra(KEY_TEXTS_COUNT, videoQuizData!!.inputTextsCount!!.toInt())
                intent.putStringArrayListExtra(KEY_TEXTS, ArrayList(list))
                // The result comes back under TEXTS_REQUEST_CODE.
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }

            R.id.try_again -> {
                if (AppConstants.displayAd()) {
                    // With ads on, the first interstitialOffset taps retry downloadColorFile and
                    // the next tap resets the count and hands off to mCallback instead. For
                    // example, with an offset of 3, taps 1 to 3 retry, tap 4 calls onClick, and
                    // tap 5 retries again.
                    if (quizTryCount < AppConstants().interstitialOffset) {
                        quizTryCount++
                        downloadColorFile()
                    } else {
                        quizTryCount = 0
                        // The !! throws if no OnTryAgainListener has been set.
                        mCallback!!.onClick()
                    }
                } else {
                    downloadColorFile()
                }
            }
        }
    }

    /**
     * This is set before each share or export starts. It holds the target package, "facebook",
     * "download", or null for the generic share.
     */
    private var lastSelectedSharingPf: String? = null
    var downlaodProgressBarForShare: DownloadDialog? = null
    private var quizTryCount = 0
    private var tempDownload = false
    private var tempDownloadPath: String? = null

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance of this fragment
         * and survives the fragment being recreated within the process.
         */
        private var shouldReward = true
    }

    var mPlay: ImageButton? = null
    private var mTexts: TextView? = null

}
