/*
 * Shows a full-screen, non-draggable bottom sheet with a timed progress bar and an optional ad
 * while a video quiz resource is downloaded elsewhere. A CountDownTimer moves the bar toward 90%
 * over a configurable delay, and the caller reports the outcome through downloadCompleted. The
 * sheet is dismissed only after the timer has finished (or been cut short once the ad has loaded)
 * and a result has been set. It then sends the result on videoResponseChannel while resumed. The
 * timer callbacks, the ad callback and downloadCompleted coordinate through timerCompleted,
 * delayForAd and videoResource.
 */
package app.com.brochill.ui.fragments.createvideo

import android.app.Dialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.com.brochill.R
import app.com.brochill.databinding.ResourceDownloadingBsBinding
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class ResourceDownloadBottomSheet : BottomSheetDialogFragment() {

    private var _rDbinding: ResourceDownloadingBsBinding? = null
    lateinit var dialog: BottomSheetDialog
    val rDBinding: ResourceDownloadingBsBinding get() = _rDbinding!!
    private var dismissed = false
    private var timerCompleted = false
    /**
     * Stays true until the ad reports loaded or no ad placement exists; while true, the timer
     * always runs its full delay.
     */
    private var delayForAd = true

    /**
     * NotInitialized means no result yet; the timer and downloadCompleted check it to decide
     * whether to dismiss.
     */
    var videoResource: PlayVideoResponse = PlayVideoResponse.NotInitialized
    /**
     * Created with no capacity, so send suspends until a receiver takes the value.
     */
    val videoResponseChannel = Channel<PlayVideoResponse>()

    private val adPagesData = AppController.getInstance().adPagesData()

    // Progress configuration stored in preferences; null when missing or unparsable
    private val resourceProgressData: ResourceProgressData? =
        AppPreferences.getInstance().getString("resource_progress_config")?.let { config ->
            try {
                val json = Utils.json
                json.decodeFromString(
                    json.serializersModule.serializer(typeOf<ResourceProgressData>()),
                    config
                ) as ResourceProgressData?
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Falls back to 3000 ms when no delay comes from the stored config.
     */
    private val delay = resourceProgressData?.delay ?: 3000L //ms

    /**
     * Ticks every 100 ms; with a 3000 ms delay and 1500 ms left, completed time is 1500 and the
     * bar shows 45.
     */
    val timer = object : CountDownTimer(delay /*totalTime*/, 100 /*tickTimeInterval*/) {

        override fun onTick(millisUntilFinished: Long) {
            val progress = calculateSmoothProgress(delay, delay - millisUntilFinished)

            // Ends the wait early once the ad is no longer holding it and a result exists.
            if(!delayForAd && videoResource !is PlayVideoResponse.NotInitialized) {
                onFinish()
                cancel()
            } else if(!timerCompleted) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    rDBinding.progressBar.setProgress(progress, true)
                else
                    rDBinding.progressBar.progress = progress
            }
        }

        override fun onFinish() {
            // The guard makes the body run once, since onTick can call onFinish and the timer may
            // call it again.
            if(!timerCompleted) {
                this.cancel()
                timerCompleted = true
                // If the download is still pending, dismissal is left to downloadCompleted, which
                // sees timerCompleted set.
                if(videoResource !is PlayVideoResponse.NotInitialized)
                    dismissDialogNow()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = resourceProgressData?.cancellable ?: true

        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        _rDbinding = ResourceDownloadingBsBinding.inflate(layoutInflater)
        dialog.setContentView(rDBinding.root)

        if(isCancelable) {
            // Back is passed to the activity's back handling and consumed, instead of only closing
            // the sheet.
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    requireActivity().onBackPressed()
                    true
                } else false
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()

        // Starts at 5 so the bar is not empty before the first tick.
        rDBinding.progressBar.progress = 5

        dismissed = false
        timer.start()

        //show ad
        val adPlacement = adPagesData.data?.find{ it.place == CentralizedAd.AdsPlacements.RESOURCE_DOWNLOAD_ADSLOT }?.placements?.firstOrNull{ it != null }

        // Only the first non-null placement for the resource download slot is used; onFailed
        // leaves delayForAd true, so the full delay still runs.
        if(adPlacement != null) {
                CentralizedAdHelper.showCentralizedAd(
                    adPlacement,
                    binding = rDBinding.adLayout,
                    requireActivity(),
                    onLoaded = { delayForAd = false },
                    onFailed = {},
                )
        } else {
            delayForAd = false
        }
    }

    private fun setFullScreen() {
        val bottomSheetBehavior = dialog.behavior

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        bottomSheetBehavior.setSkipCollapsed(true)
        bottomSheetBehavior.isDraggable = false

        // Activating the full screen mode
        val bottomSheet =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams
            // Sets the sheet height to the whole display height.
            layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
            bottomSheet.layoutParams = layoutParams
        }
    }

    fun downloadCompleted(videoQuizRes: VideoQuizResponse?) {
        // A null response is recorded as Failed rather than left uninitialized.
        videoResource = if (videoQuizRes == null) PlayVideoResponse.Failed
        else PlayVideoResponse.Success(videoQuizRes)

        // If the timer is still running, its onFinish will dismiss instead.
        if (timerCompleted) dismissDialogNow()
    }

    fun dismissDialogNow() {
        dismissed = true
        lifecycleScope.launch(Dispatchers.Main) {
            // Sending and dismissing wait until the fragment is resumed, so a result arriving
            // while paused is delivered on return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                videoResponseChannel.send(videoResource)
                dialog.dismiss()
            }
        }
    }

    // timeProgress is between 0 to 1 according to that the value will be returned
    // and will show the progress
    private fun calculateSmoothProgress(totalTime: Long, completedTime: Long): Int {
        if(totalTime <= 0) return 0

        // Gives a 0 to 1 fraction, since the multiply and divide by 100 cancel; 1500 of 3000 gives
        // 0.5, then 45.
        val timeProgress = (completedTime.toDouble() / totalTime) * 100 / 100

        // Scaling by 90 keeps the timer-driven bar from reaching 100.
        return (timeProgress * 90).toInt()
    }


    override fun onDestroyView() {
        // Stops further ticks and onFinish calls once the view is gone.
        timer.cancel()
        super.onDestroyView()
    }
}
