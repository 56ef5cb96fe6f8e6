/*
 * Inflates fragment_quiz_share and fills the title from the videoQuizData argument. When that data
 * carries a video URL, it plays the video in an ExoPlayer that starts as soon as it is prepared.
 * The share button first reports the share through CreateVideoViewModel, then opens a text share
 * chooser with the quiz's share text, or the app link when there is none. The player lives from
 * onViewCreated to onDestroyView and is paused in onPause; nothing in this screen starts it again.
 */
package app.com.brochill.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.com.brochill.R
import app.com.brochill.di.Injector
import app.com.brochill.helpers.AppConstants
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The screen for quizzes that are not customised: the quiz video plays as it is and can be shared
 * straight away; each share is reported to the server as an un-customised share.
 */
class QuizShareFragment : Fragment() {

    /**
     * The host activity shows its interstitial through this.
     */
    interface OnShowInterStitialAd {
        fun showAd()
    }

    private val args: QuizShareFragmentArgs by navArgs()
    private var player: SimpleExoPlayer? = null
    /**
     * Created in onViewCreated with the injected factory, so it is scoped to this fragment.
     */
    private var mViewModel: CreateVideoViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProviders.of(this, Injector.createVideoFactory(context))
            .get(CreateVideoViewModel::class.java)
        val data = args.videoQuizData
        view.findViewById<TextView>(R.id.video_title).text = data?.quizTitle
        view.findViewById<View>(R.id.img_back).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<View>(R.id.btnShareVideo).setOnClickListener {
            (data?.quizId ?: args.quizId)?.let { quizId ->
                mViewModel?.sendQuizShareInfoUnCustomFile(quizId, "file", "others")
            }
            // The share sends text, not the video file.
            val sendIntent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, data?.shareText ?: AppConstants.appLink)
                .setType("text/plain")
            startActivity(Intent.createChooser(sendIntent, "Share using.."))
        }
        data?.videoUrl?.let { url ->
            player = SimpleExoPlayer.Builder(requireContext()).build().also {
                view.findViewById<PlayerView>(R.id.player_view).player = it
                it.setMediaItem(MediaItem.fromUri(url))
                it.prepare()
                // Playback begins as soon as preparation finishes.
                it.playWhenReady = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the player and its position.
        player?.playWhenReady = false
    }

    override fun onDestroyView() {
        // Released with the view to free the player's resources; the field is cleared so a
        // recreated view builds a new player.
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): QuizShareFragment = QuizShareFragment()
    }
}
