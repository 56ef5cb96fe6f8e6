package app.com.brochill.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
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
import app.com.brochill.ui.activity.UpdateAudioActivity
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

// This file shows part of the class CreateVideoFragment: the click handling for its
// buttons (adding texts, audio, download, the share targets, play and try-again).
// Members used here that are declared in other parts:
//   private fun downloadColorFile()
//   internal fun startAEPreview()
//   private fun shareVideo(videoPath: String?)
//   private fun isPackageInstalled(targetPackage: String): Boolean
//   private fun showToast(message: String)
//   private fun checkPermissions()
//   fun startExport()
//   private fun checkAndDisplayProgressAd()
class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    private var aePreview: AECompositionView? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var isFromActivityResult = false
    private var mViewModel: CreateVideoViewModel? = null
    /**
     * Number of plain reloads since the last interstitial on try-again.
     */
    private var quizTryCount = 0
    private var videoQuizData : Data? = null
    /**
     * An empty string means the original audio is in use.
     */
    private var audioPath: String? = ""
    private var mTexts: TextView? = null
    private var txtCustomAudName: TextView? = null
    private var mPlay: ImageButton? = null
    private lateinit var rateAppDao: RateAppDao
    private var shareButtonClicked = false
    /**
     * True once an exported file exists at tempDownloadPath.
     */
    private var tempDownload = false
    private var tempDownloadPath: String? = null
    /**
     * Request codes used to tell apart the results from UpdateAudioActivity and AddTextsActivity.
     */
    private val AUDIO_REQUEST_CODE: Int
    private val TEXTS_REQUEST_CODE: Int

    /**
     * Extra keys for the text list and the text count sent to AddTextsActivity.
     */
    private val KEY_TEXTS: String
    private val KEY_TEXTS_COUNT: String
    private var lastSelectedSharingPf: String? = null
    private var mInterstitialAd: InterstitialAd? = null

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance of this fragment
         * in the process. It chooses whether a share is reported as sharedVideoWithoutWatermarl or
         * as sendVideoShareInfo.
         */
        private var shouldReward = true
    }

    /**
     * Handles clicks for every button. Each share target repeats the same order: show the progress
     * dialog, check for an ad, record the share in the database, set the dialog text, then reuse
     * or export the video, and finally report the share.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.try_again -> {
                if (AppConstants.displayAd()) {
                    // The counter gives interstitialOffset plain reloads before an ad. With an
                    // offset of 3, taps one to three raise quizTryCount to 3 and call
                    // downloadColorFile(), and the fourth tap resets it to 0 and shows the ad.
                    if (quizTryCount >= AppConstants().interstitialOffset) {
                        quizTryCount = 0
                        // On this tap downloadColorFile() is not called. Without a loaded ad the
                        // tap only logs.
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.show(requireActivity() as Activity)
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    } else {
                        quizTryCount++
                        downloadColorFile()
                    }
                } else {
                    downloadColorFile()
                }
            }

            R.id.share -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_share.toString())
                shareButtonClicked = true
                Utils.updateSharesInDb(rateAppDao)
                // The layout is set after show() and after checkAndDisplayProgressAd(), with full
                // width and content height.
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()
                downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                // Null marks the generic share sheet. The other branches store "download" or the
                // target app's package name here.
                lastSelectedSharingPf = null
                // A file that was already exported is reused through tempDownloadPath, so the
                // video is not encoded again.
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    Utils.vlog("export")
                    Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                    startExport()
                }
                if (shouldReward) {
                    // Needs videoQuizData to be loaded. The quiz id is reported with the target
                    // tag "others".
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }

            R.id.download -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_download.toString())
                activity?.let {
                    // Without write permission, checkPermissions() runs and nothing is exported on
                    // this tap.
                    if (ContextCompat.checkSelfPermission(it,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions()
                    } else {
                        // Export starts only when this returns true. Otherwise a toast shows the
                        // text stored under the preference key "low_mem_toast".
                        if (CommonUtils.getAvailableInternalMemorySize()) {
                            shareButtonClicked = true
                            downlaodProgressBarForShare?.show()
                            checkAndDisplayProgressAd()
                            Utils.updateSharesInDb(rateAppDao)
                            downlaodProgressBarForShare?.getWindow()?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                            // This branch gives the dialog no message text. It only sets the file
                            // name.
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                                startExport()
                            }
                            if (shouldReward) {
                                mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                            } else
                                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                        } else
                            Toast.makeText(it, AppPreferences.getInstance().getString("low_mem_toast"), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            R.id.facebook -> {
                // Facebook sharing is gated on ShareDialog being able to show video content, not
                // on an installed-package check.
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "facebook")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "facebook")
                } else {
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }

            R.id.whatsapp -> {
                AppController.getInstance().putEvent(FirebaseEvents.create_video_whatsapp_sharing.toString())
                // The target app must be installed; otherwise a not-found toast is shown and no
                // export starts.
                if (isPackageInstalled("com.whatsapp")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "whatsapp")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "whatsapp")
                } else {
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }

            R.id.sharechat -> {
                if (isPackageInstalled("in.mohalla.sharechat")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "sharechat")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "sharechat")
                } else {
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }

            R.id.play -> {
                Utils.log("resume play R.id.play")
                // Toggles playback. A playing preview is paused, the play button is shown, and the
                // method returns. Any other state hides the button and resumes.
                if (aePreview != null) {
                    if (aePreview!!.isPlaying) {
                        aePreview?.pausePreview();
                        mPlay?.visibility = View.VISIBLE;
                        return;
                    }
                }
                mPlay!!.visibility = View.GONE;
                aePreview!!.resumePreview()

            }

            R.id.add_text_fields -> {
                val textList: ArrayList<String> = ArrayList()
                // An empty field would split into a single empty entry, so the list stays empty
                // instead. For example, "a,b" becomes ["a", "b"].
                if (mTexts!!.text.toString().isNotEmpty()) {
                    textList.addAll(mTexts!!.text.toString().split(Regex(",")).toList())
                }
                val intent = Intent(context, AddTextsActivity::class.java)
                // Tells AddTextsActivity how many text inputs this quiz takes, converted to Int.
                intent.putExtra(KEY_TEXTS_COUNT, videoQuizData!!.inputTextsCount.toInt())
                intent.putStringArrayListExtra(KEY_TEXTS, textList)
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }

            R.id.custom_audio_textview -> {
                // The preview is paused and released before the audio picker opens.
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                // Marks that the fragment will come back through an activity result.
                isFromActivityResult = true
                val intent = Intent(context, UpdateAudioActivity::class.java)
                // Passes the quiz duration as an Int so the picked audio can be matched to it.
                intent.putExtra("duration", videoQuizData!!.duration.toInt())
                startActivityForResult(intent, AUDIO_REQUEST_CODE)
            }

            R.id.helo -> {
                if (isPackageInstalled("app.buzz.share")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "helo")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "helo")
                } else {
                    showToast(resources.getString(R.string.helo_not_found))
                }
            }

            R.id.instagram -> {
                if (isPackageInstalled("com.instagram.android")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    downlaodProgressBarForShare?.msgTextView?.setText(resources.getString(R.string.yourvideosaving))
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        Utils.vlog("export")
                        Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                        startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "instagram")
                    } else
                        mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "instagram")
                } else {
                    showToast(resources.getString(R.string.instagram_not_found))
                }
            }

            R.id.txtCustomAudRevert -> {
                // Stops and releases a playing preview before its audio is replaced.
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                mViewModel!!.resetAEAudio()
                txtCustomAudName!!.setText("Original Sound")
                // An empty audioPath means no custom audio is chosen, which matches the "Original
                // Sound" label.
                audioPath = ""
                // The preview is rebuilt so that it plays with the reset audio.
                if (aePreview != null) {
                    startAEPreview()
                }
            }
        }
    }

}
