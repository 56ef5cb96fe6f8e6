package app.com.brochill.create_video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.AddTextsActivity
import app.com.brochill.ui.activity.UpdateAudioActivity
import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.CommonUtils
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lansosdk.videoeditor.AECompositionView
import pub.devrel.easypermissions.EasyPermissions

/**
 * Screen for building a text-based quiz video. It handles adding texts, changing or reverting
 * audio, previewing, exporting and sharing to several apps, plus storage permission callbacks.
 */
class CreateVideoTextFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * This lives in the companion object, so one value is shared by every instance of this
         * fragment and outlasts a single fragment's view. Each share branch reads it to choose
         * which view model call reports the share.
         */
        private var shouldReward = true
    }

    private lateinit var rateAppDao: RateAppDao
    private var mInterstitialAd: InterstitialAd? = null // interstitial ad shown on try again
    internal var mViewModel: CreateVideoViewModel? = null // create video view model
    private val AUDIO_REQUEST_CODE = 1121
    private val TEXTS_REQUEST_CODE = 1122
    private val KEY_TEXTS = "keytext"
    private var audioPath: String? = null // selected audio path
    internal var aePreview: AECompositionView? = null // composition preview view
    internal var videoQuizData: Data? = null // video quiz detail response data
    private var inputTextsCount: Int? = null
    private var isFromActivityResult: Boolean =
        false // set when an activity is started for a result
    private var mTexts: TextView? = null
    internal var mPlay: ImageButton? = null
    private val KEY_TEXTS_COUNT = "KEY_TEXTS_COUNT"
    private var downlaodProgressBarForShare: DownloadDialog? = null  // download progress dialog
    private var lastSelectedSharingPf: String? =
        null // last click sharing platform where user wana share video
    private var txtCustomAudName: TextView? = null // shows the selected audio name
    private var tempDownloadPath: String? = null // temp path of video downloaed
    private var tempDownload: Boolean = false // temp download status
    private var shareButtonClicked = false // set when a share button is clicked
    private var quizTryCount = 0  // try again clicks counted before the interstitial ad is shown

    /**
     * Every share branch follows the same order: show the progress dialog, check the progress ad,
     * record the share in the database, size and label the dialog, set the target, then export or
     * reuse the temp file, and finally report the share.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_text_fields -> {
                val entries = ArrayList<String>()
                // This check is needed because splitting an empty string on "," gives one empty
                // entry, not an empty list. The texts are stored comma-joined, so any text that
                // itself contains a comma comes back as separate entries.
                if (mTexts!!.text.toString().isNotEmpty()) {
                    val entries1 = listOf(*mTexts!!.text.toString().split(",".toRegex()).toTypedArray())
                    entries.addAll(entries1)
                }
                val intent = Intent(
                    context,
                    AddTextsActivity::class.java
                )
                // The expected number of input texts goes with the current entries, so the editor
                // gets both the limit and the existing values.
                intent.putExtra(
                    KEY_TEXTS_COUNT,
                    videoQuizData!!.inputTextsCount
                )
                intent.putStringArrayListExtra(
                    KEY_TEXTS,
                    entries
                )
                // The result comes back under TEXTS_REQUEST_CODE, which keeps it apart from the
                // audio picker's AUDIO_REQUEST_CODE.
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }
            R.id.download -> {
                activity?.let {
                    // Without write permission the tap ends here. No dialog, export or share
                    // report happens until the button is tapped again.
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        checkPermissions()
                        return
                    }
                    // A false result means too little internal storage. Only the low-memory toast
                    // is shown, and nothing is exported or recorded.
                    if (CommonUtils.getAvailableInternalMemorySize()) {
                        shareButtonClicked = true
                        downlaodProgressBarForShare?.show()
                        checkAndDisplayProgressAd()
                        Utils.updateSharesInDb(rateAppDao)
                        // The layout is set after show(), once the dialog's window exists, so it
                        // spans the full screen width.
                        downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        downlaodProgressBarForShare?.let { dialog ->
                            dialog.filenameTextView.text = videoQuizData?.quizTitle
                        }
                        // This marks the target of the current tap. "download" here, null for the
                        // generic share button, and the target's package name for the app-specific
                        // buttons.
                        lastSelectedSharingPf = "download"
                        // When tempDownload is set, the file at tempDownloadPath is shared again
                        // instead of exporting the composition a second time. Otherwise
                        // startExport() produces the file.
                        if (tempDownload) {
                            Utils.log("tempDownload true")
                            shareVideo(tempDownloadPath)
                        } else {
                            Utils.log("tempDownload false")
                            aePreview!!.startExport()
                        }
                        // The platform tag sent here ("download", "others", "facebook",
                        // "instagram", "sharechat", "helo", "whatsapp") differs from
                        // lastSelectedSharingPf, which holds a package name or marker for the same
                        // tap.
                        if (shouldReward) {
                            mViewModel?.sharedVideoWithoutWatermarl(
                                videoQuizData!!.quizId,
                                "download"
                            )
                        } else {
                            mViewModel?.sendVideoShareInfo(
                                videoQuizData!!.quizId, "download"
                            )
                        }
                    } else
                        Toast.makeText(
                            it,
                            AppPreferences.getInstance().getString("low_mem_toast"),
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }

            R.id.share -> {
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
                // A null target marks the generic share button rather than a specific app.
                lastSelectedSharingPf = null
                if (tempDownload) {
                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                if (shouldReward) {
                    mViewModel?.sharedVideoWithoutWatermarl(
                        videoQuizData!!.quizId, "others"
                    )
                } else {
                    mViewModel?.sendVideoShareInfo(
                        videoQuizData!!.quizId, "others"
                    )
                }
            }
            R.id.facebook -> {
                shareButtonClicked = true
                // Facebook is checked through the share SDK's ShareDialog.canShow rather than by
                // package name, unlike the other apps.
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "facebook"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId, "facebook"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId,  "facebook"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.facebook_not_found)
                    showToast(facebookNotfoundText)
                }
            }

            R.id.instagram -> {
                shareButtonClicked = true
                // The app-specific branches only run when the target package is installed.
                // Otherwise a toast is shown and the share is not recorded.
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,  "instagram"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId,  "instagram"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.instagram_not_found)
                    showToast(facebookNotfoundText)
                }
            }


            R.id.sharechat -> {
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "in.mohalla.sharechat"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId,
                            "sharechat"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId, "sharechat"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.sharechat_not_found)
                    showToast(facebookNotfoundText)
                }
            }
            R.id.helo -> {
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "app.buzz.share"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId, "helo"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId, "helo"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.helo_not_found)
                    showToast(facebookNotfoundText)
                }
            }
            R.id.whatsapp -> {
                shareButtonClicked = true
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
                    downlaodProgressBarForShare?.filenameTextView?.text =
                        videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.whatsapp"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
                    }
                    if (shouldReward) {
                        mViewModel?.sharedVideoWithoutWatermarl(
                            videoQuizData!!.quizId, "whatsapp"
                        )
                    } else {
                        mViewModel?.sendVideoShareInfo(
                            videoQuizData!!.quizId, "whatsapp"
                        )
                    }
                } else {
                    val facebookNotfoundText = resources.getString(R.string.whatsapp_not_found)
                    showToast(facebookNotfoundText)
                }
            }
            R.id.play -> {   // play button
                Utils.log("resume play R.id.play")
                // If the preview is playing, it is paused and the play button shown. In every
                // other case the button is hidden and the preview resumed.
                if (aePreview != null) {
                    if (aePreview!!.isPlaying) {
                        aePreview?.pausePreview()
                        if (mPlay == null) return
                        mPlay!!.visibility = View.VISIBLE
                        return
                    }
                }
                mPlay!!.visibility = View.GONE
                aePreview!!.resumePreview()
            }
            R.id.custom_audio_textview -> {   //update audio
                // The preview is paused and released before the audio picker opens, so it does not
                // keep playing or hold the composition while the picker is in front.
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                // Set before starting the picker so the fragment can tell the next return comes
                // from a started activity.
                isFromActivityResult = true
                val intent = Intent(context, UpdateAudioActivity::class.java)
                // The quiz duration is passed so the picker receives the length the chosen audio
                // has to fit.
                intent.putExtra("duration", videoQuizData!!.duration)
                startActivityForResult(intent, AUDIO_REQUEST_CODE)
            }
            R.id.txtCustomAudRevert -> {  // revert to the original audio
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                // The view model's audio is reset first, then the label and path are cleared, and
                // the preview is rebuilt with the original sound.
                mViewModel!!.resetAEAudio()
                txtCustomAudName!!.text = "Original Sound"
                // An empty string, not null, marks that the original sound is in use.
                audioPath = ""
                if (aePreview != null)
                    startAEPreview()
            }
            R.id.try_again -> {
                if (AppConstants.displayAd()) {
                    // The counter gates the interstitial. With an offset of 3, taps 1 to 3 each
                    // count up and download, and tap 4 resets the count to 0 and shows the ad
                    // without downloading. If the ad is not loaded yet, that tap only resets the
                    // count.
                    if (quizTryCount < AppConstants().interstitialOffset) {  // interstitial offset
                        quizTryCount++
                        downloadColorFile()
                    } else {  // show the interstitial ad
                        quizTryCount = 0
                        if (mInterstitialAd != null) {
                            mInterstitialAd?.show(requireActivity())
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    }
                } else downloadColorFile()
            }
        }
    }
    }
