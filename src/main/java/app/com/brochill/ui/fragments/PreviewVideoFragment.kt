/*
 * Builds the preview screen in code: a looping VideoView over a bar of edit, share and home
 * buttons. Playback starts in onResume, pauses in onPause and stops when the view is destroyed.
 * The video path and quiz data arrive as navigation arguments, and edit and home pass them on to
 * the next destination. The share button opens ShareVideoDialog as a child fragment under
 * SHARE_DIALOG_TAG. sharefromdialog takes the tapped target view, closes that dialog, and then
 * either copies the file to the gallery in an IO coroutine or sends it through an ACTION_SEND
 * intent.
 */
package app.com.brochill.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.VideoView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.com.brochill.R
import app.com.brochill.ui.dialogFragments.ShareVideoDialog
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The rendered video before it leaves the app: it plays on a loop and can be shared through the
 * share sheet (ShareVideoDialog) or saved to the gallery. Edit goes back to the screen that made it
 * (the lens editor when a lens was applied), home returns to the quiz's video page.
 */
class PreviewVideoFragment : CustomBaseFragment() {

    /** The host is told when the user goes back to edit the video. */
    interface OnTryAgainListener {
        /**
         * Called from editVideo before it navigates forward or pops back.
         */
        fun onClick()
    }

    private val args: PreviewVideoFragmentArgs by navArgs()
    private var videoView: VideoView? = null
    /**
     * Non-null only while attached and only when the attach context implements the interface;
     * otherwise calls through it are skipped.
     */
    private var mCallback: OnTryAgainListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves mCallback null instead of throwing when the host does not implement
        // the listener.
        mCallback = context as? OnTryAgainListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the host after it detaches.
        mCallback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val video = VideoView(context)
        // Height 0 with weight 1 gives the video all the height that the button bar does not take.
        root.addView(video, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        bar.addView(barButton(context, android.R.drawable.ic_menu_edit, getString(R.string.menu_edit)) { editVideo() })
        bar.addView(barButton(context, android.R.drawable.ic_menu_share, getString(R.string.share_tag)) {
            ShareVideoDialog.newInstance().show(childFragmentManager, SHARE_DIALOG_TAG)
        })
        bar.addView(barButton(context, android.R.drawable.ic_menu_revert, "home") { goHome() })
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Looping is set on the MediaPlayer handed over once the file is prepared, so the preview
        // restarts at its end.
        video.setOnPreparedListener { it.isLooping = true }
        // With no vidPath the view stays empty, and sharefromdialog also returns early, so share
        // and download do nothing.
        args.vidPath?.let { video.setVideoPath(it) }
        videoView = video
        return root
    }

    private fun barButton(context: Context, icon: Int, label: String, onClick: () -> Unit) =
        ImageButton(context).apply {
            setImageResource(icon)
            contentDescription = label
            setOnClickListener { onClick() }
        }

    override fun onResume() {
        super.onResume()
        // Starts playback each time the screen comes to the front, including the first time after
        // onCreateView set the path.
        videoView?.start()
    }

    override fun onPause() {
        // Paused before super, so playback stops as the screen leaves the front.
        videoView?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Stops playback and drops the reference, so a view rebuilt later gets a fresh VideoView.
        videoView?.stopPlayback()
        videoView = null
        super.onDestroyView()
    }

    /**
     * A share-sheet target was tapped: save to the gallery for download, otherwise hand the file to
     * the chosen app (or to the system chooser for the generic share).
     */
    fun sharefromdialog(view: View) {
        (childFragmentManager.findFragmentByTag(SHARE_DIALOG_TAG) as? DialogFragment)?.dismiss()
        // The dialog is dismissed before this check, so it closes even when there is no path.
        val path = args.vidPath ?: return
        // Any view id not listed below goes to shareTo with no package, which opens the system
        // chooser.
        when (view.id) {
            R.id.download -> saveToGallery(path)
            // Each named target restricts the intent to one package; if that app is missing,
            // startActivity throws and shareTo shows a toast.
            R.id.whatsapp -> shareTo(path, "com.whatsapp")
            R.id.facebook -> shareTo(path, "com.facebook.katana")
            R.id.instagram -> shareTo(path, "com.instagram.android")
            R.id.sharechat -> shareTo(path, "in.mohalla.sharechat")
            R.id.helo -> shareTo(path, "app.buzz.share")
            else -> shareTo(path, null)
        }
    }

    private fun shareTo(path: String, appPackage: String?) {
        // Returns without sharing when the fragment is no longer attached.
        val context = context ?: return
        // The file is exposed through a content URI of the app's FileProvider authority rather
        // than a file path.
        val uri = FileProvider.getUriForFile(context, "app.com.brochill.fileprovider", File(path))
        val share = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            appPackage?.let { setPackage(it) }
        }
        try {
            // With no package the chooser lets the user pick an app; with a package the intent
            // goes straight to that app.
            startActivity(if (appPackage == null) Intent.createChooser(share, null) else share)
        } catch (e: ActivityNotFoundException) {
            // A target app that is not installed shows up as ActivityNotFoundException.
            Utils.showShortToast(context, "App not installed")
        }
    }

    private fun saveToGallery(path: String) {
        // Captured before launching, so the IO block and the toast use the application context,
        // not the fragment's.
        val appContext = requireContext().applicationContext
        // Tied to the view lifecycle, so the result toast is dropped if the view is destroyed
        // before the save finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                // runCatching turns any exception from the save into null, so a failed save shows
                // the retry message instead of crashing.
                runCatching { QuizResultDownloadUtils.saveVideoQuizResult(appContext, path) }.getOrNull()
            }
            // Success is judged only by a non-null result; a save that returns null counts as a
            // failure.
            Toast.makeText(appContext, if (saved != null) "File downloaded!" else "Unable to download file, please try again.",
                Toast.LENGTH_LONG).show()
        }
    }

    private fun editVideo() {
        mCallback?.onClick()
        val controller = findNavController()
        // The destination under this one on the back stack decides between navigating forward and
        // popping back.
        val previous = controller.previousBackStackEntry?.destination?.id
        val lens = args.lensData
        // Example: reached from a screen other than the two create screens, with applyFilter true,
        // edit navigates to CreateVideoFragment with the lens, popup flags and audio path. Reached
        // from either create screen, or with no lens applied, it pops back.
        if (previous != R.id.createVideoFragment && previous != R.id.createBgRemoveVideoFragment && lens.applyFilter) {
            controller.navigate(
                PreviewVideoFragmentDirections.actionPreviewVideoFragmentToCreateVideoFragment(
                    args.quizId, args.videoQuizData, args.studioModel, args.isFromNotification, lens,
                    args.showPopUp, args.isPopShown, args.audioPath
                )
            )
        } else {
            // Popping returns to the screen under this one.
            controller.popBackStack()
        }
    }

    private fun goHome() {
        // Passes only the quiz, studio, notification and lens arguments; the popup flags and audio
        // path that edit forwards are not sent.
        findNavController().navigate(
            PreviewVideoFragmentDirections.actionPreviewVideoFragmentToPlayVideoFragment(
                args.quizId, args.videoQuizData, args.studioModel, args.isFromNotification, args.lensData
            )
        )
    }

    /**
     * These flags are mutable statics shared across screens; RewardedInterstitialListener sets
     * isRewardedAdShow to false and rewardedAdShowed to true when the user takes the reward.
     */
    companion object {
        /**
         * Tag under which the share dialog is shown and later looked up again to dismiss it.
         */
        private const val SHARE_DIALOG_TAG = "share_video"

        /** Whether the editors may still offer the remove-watermark ad for this video. */
        @JvmField
        var isRewardedAdShow = true

        /** Set once a reward removed the watermark. */
        @JvmField
        var rewardedAdShowed = false
    }
}
