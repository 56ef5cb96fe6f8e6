package app.com.brochill.ui.fragments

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
 * Handles every tap on the AI video screen: editing the overlay texts, swapping or reverting the
 * audio, toggling playback, retrying with an occasional interstitial, and saving or sharing the
 * rendered video to a chosen platform.
 */
class CreateAIVideoFragment : Fragment(), View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    var videoQuizData: Data? = null
    private lateinit var rateAppDao: RateAppDao
    private var audioPath: String? = null
    private var tempDownloadPath: String? = null
    private var downlaodProgressBarForShare: DownloadDialog? = null
    private var isFromActivityResult = false
    private var tempDownload = false
    private var shareButtonClicked = false

    private var lastSelectedSharingPf: String? = null
    private var mInterstitialAd: InterstitialAd? = null
    var mPlay: ImageButton? = null
    private var mTexts: TextView? = null
    var mViewModel: CreateVideoViewModel? = null
    private var txtCustomAudName: TextView? = null

    private val AUDIO_REQUEST_CODE: Int
    private val TEXTS_REQUEST_CODE: Int
    private val KEY_TEXTS: String
    private val KEY_TEXTS_COUNT: String

    /**
     * lansongSDK
     */
    var aePreview: AECompositionView? = null

    /**
     * Counts try-again taps since the last interstitial; it goes back to 0 whenever the ad branch
     * is reached.
     */
    private var quizTryCount = 0

    override fun onClick(v: View) {

        when (v.id) {
            R.id.add_text_fields -> {
                val addedTexts = ArrayList<String>()
                // Guarded because splitting an empty string gives one blank element ("".split(",")
                // is [""]), which would pass a single empty text to the editor.
                if (mTexts!!.text.toString()
                        .isNotEmpty()
                ) {
                    // The texts are held as one comma-joined string, so a text that itself
                    // contains a comma comes back as two entries.
                    val list = mTexts!!.text.toString().split(",")

                    addedTexts.addAll(list)
                }
                val intent = Intent(context, AddTextsActivity::class.java)
                // Throws if inputTextsCount is null; the editor is told how many text fields to
                // offer.
                intent.putExtra(
                        KEY_TEXTS_COUNT,
                        videoQuizData!!.inputTextsCount!!.toInt()
                )

                intent.putStringArrayListExtra(KEY_TEXTS, addedTexts)
                startActivityForResult(intent, TEXTS_REQUEST_CODE)
            }

            R.id.txtCustomAudRevert -> {
                // Preview playback is stopped and released before the audio is reset, and only if
                // it was playing.
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                // Restores the template's own soundtrack and clears the custom audio path before
                // the preview restarts.
                mViewModel!!.resetAEAudio()
                txtCustomAudName!!.text = "Original Sound"
                audioPath = ""
                if (aePreview != null) {
                    startAEPreview()
                }
            }


            R.id.share -> {
                shareButtonClicked = true
                Utils.updateSharesInDb(rateAppDao)
                // The dialog is shown before its layout is set, so the width change is applied to
                // a window already on screen.
                downlaodProgressBarForShare?.show()
                checkAndDisplayProgressAd()

                downlaodProgressBarForShare?.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                // Null marks the generic share sheet; the other branches store a package name,
                // "facebook" or "download".
                lastSelectedSharingPf = null
                // When tempDownload is set, the file at tempDownloadPath is shared as is;
                // otherwise a new export is started.
                if (tempDownload) {

                    shareVideo(tempDownloadPath)
                } else {
                    aePreview!!.startExport()
                }
                // The platform label sent here is a short name ("whatsapp", "instagram"), not the
                // value held in lastSelectedSharingPf.
                if (shouldReward) {
                    // Reports a share without the watermark when a reward was earned; every branch
                    // below makes the same choice.
                    mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "others")
                } else {
                    mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "others")
                }
            }

            R.id.whatsapp -> {
                // Only offered when the app is installed; otherwise a toast is shown and nothing
                // is exported or recorded.
                if (isPackageInstalled("com.whatsapp")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)

                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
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
                    showToast(resources.getString(R.string.whatsapp_not_found))
                }
            }

            R.id.download -> {
                // If the fragment is no longer attached, activity is null and the tap is ignored.
                val context = activity
                if (context != null) {
                    if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Storage is checked only after the write permission is granted; on low
                        // space the toast text comes from AppPreferences under "low_mem_toast".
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
                            lastSelectedSharingPf = "download"
                            if (tempDownload) {
                                Utils.log("tempDownload true")
                                shareVideo(tempDownloadPath)
                            } else {
                                Utils.log("tempDownload false")
                                aePreview!!.startExport()
                            }
                            if (shouldReward) {
                                mViewModel?.sharedVideoWithoutWatermarl(videoQuizData!!.quizId, "download")
                            } else {
                                mViewModel?.sendVideoShareInfo(videoQuizData!!.quizId, "download")
                            }
                        } else {
                            Toast.makeText(
                                    context,
                                    AppPreferences.getInstance().getString("low_mem_toast"),
                                    Toast.LENGTH_SHORT
                            )
                                    .show()
                        }
                    } else {
                        // Requests the permission instead; the result comes back through the
                        // EasyPermissions callbacks, and the user must tap again to save.
                        checkPermissions()
                    }
                }
            }

            R.id.facebook -> {
                // Facebook is gated by ShareDialog.canShow rather than by a package check.
                if (ShareDialog.canShow(ShareVideoContent::class.java)) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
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
                    showToast(resources.getString(R.string.facebook_not_found))
                }
            }

            R.id.instagram -> {
                if (isPackageInstalled("com.instagram.android")) {
                    shareButtonClicked = true
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
                    lastSelectedSharingPf = "com.instagram.android"
                    if (tempDownload) {
                        shareVideo(tempDownloadPath)
                    } else {
                        aePreview!!.startExport()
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

            R.id.helo -> {
                if (isPackageInstalled("app.buzz.share")) {
                    downlaodProgressBarForShare?.show()
                    checkAndDisplayProgressAd()
                    Utils.updateSharesInDb(rateAppDao)
                    downlaodProgressBarForShare?.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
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
                    showToast(resources.getString(R.string.helo_not_found))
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
                    downlaodProgressBarForShare?.msgTextView?.text = resources.getString(R.string.yourvideosaving)
                    downlaodProgressBarForShare?.filenameTextView?.text = videoQuizData?.quizTitle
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
                    showToast(resources.getString(R.string.sharechat_not_found))
                }
            }

            R.id.play -> {
                Utils.log("resume play R.id.play")
                // Pausing shows the play button over the preview; resuming hides it.
                if (aePreview != null && aePreview!!.isPlaying) {
                    aePreview?.pausePreview()
                    mPlay?.visibility = View.VISIBLE
                } else {
                    mPlay!!.visibility = View.GONE
                    aePreview!!.resumePreview()
                }

            }

            R.id.try_again -> {

                // Interstitial cadence: with interstitialOffset = 3, taps one to three each call
                // downloadColorFile, the fourth shows the ad and resets the count, and the fifth
                // starts over. The tap that shows the ad does not reload.
                if (AppConstants.displayAd()) {
                    if (quizTryCount < AppConstants().interstitialOffset) {
                        quizTryCount++
                        downloadColorFile()
                    } else {
                        quizTryCount = 0
                        if (mInterstitialAd != null) {
                            mInterstitialAd?.show(requireActivity())
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.")
                        }
                    }
                } else {
                    downloadColorFile()
                }
            }

            R.id.custom_audio_textview -> {
                // The preview is released before leaving for audio selection, so the editor does
                // not keep it running in the background.
                if (aePreview!!.isPlaying) {
                    aePreview!!.pausePreview()
                    aePreview!!.release()
                }
                isFromActivityResult = true
                val intent =
                        Intent(context, UpdateAudioActivity::class.java)
                intent.putExtra(
                        "duration",
                        videoQuizData!!.duration!!.toInt()
                )
                startActivityForResult(intent, AUDIO_REQUEST_CODE)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion object, so the value is shared by every instance of this fragment
         * and outlives any one of them for the life of the process.
         */
        private var shouldReward = false
    }
}
