package app.com.brochill.ui.fragments

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.Toast
import android.widget.VideoView
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.database.OnInterstitalDismissed
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.network.model.videoplayer.ScreenInfo
import app.com.brochill.ui.activity.VideoViewFullScreenActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdLoader
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks, CommentClickedListener,
    LoginFrag.SocialLoginResult, QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener {
    var videoQuizdetails: Data? = null
    var videoCommentsFragment: VideoCommentsFragment? = null

    var mVideoUrl: String? = null
    var disableVVFeatures = false

    lateinit var mediaPlayer: MediaPlayer
    lateinit var videoView: VideoView

    /*
    To determine if mediaplayer was prepared
    */
    private var isMediaPlayerPrepared = false

    private var player: SimpleExoPlayer? = null
    private var mPlayerView: PlayerView? = null

    private var pauseExoButton: ImageView? = null
    private var enableExoplayer: String? = null
    private var screenInfo: ScreenInfo? = null


    private var playbackPosition = 0
    var pausePosition = 0
    private lateinit var mediaController: MediaController

    var videoViewMute = false


    //Admob native ad
    private var builder: AdLoader.Builder? = null


    private fun pauseAndPlayVideo() {

        // Without screen info, every player control in this fragment returns early and does
        // nothing.
        if (screenInfo == null) {
            return
        }

        // enableExoplayer is a nullable string and Kotlin's equals on it is null-safe, so a null
        // flag behaves like "false" here and the exoplayer branch is skipped.
        if (enableExoplayer.equals("true")) {
            if (player != null) {

                // Flips the current play state, then reads it back so the pause overlay matches
                // what the player will do.
                player?.setPlayWhenReady(!(player?.getPlayWhenReady()!!))

                if (player?.playWhenReady!!) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun pausePlayer() {

        if (screenInfo == null) {
            return
        }
        if (enableExoplayer.equals("true")) {
            player?.setPlayWhenReady(false)

            player?.playbackState

            if (player != null) {
                if (player!!.playWhenReady) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }


    }


    private fun playPlayer() {

        if (screenInfo == null) {
            return
        }
        if (enableExoplayer.equals("true")) {
            player?.setPlayWhenReady(true)

            player?.playbackState

            if (player != null) {
                if (player!!.playWhenReady) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * After this the player field still points at the released instance. releasePlayer is the
     * method that clears it.
     */
    fun stopPlayer() {
        if (screenInfo == null) {
            return
        }
        if (enableExoplayer.equals("true")) {
            player?.stop()
            player?.release()
        }
    }
    private fun pauseCurrentVideo() {

        if (enableExoplayer.equals("true")) {
            pausePlayer()
        } else {

            try {

                // Reading the lateinit mediaPlayer before the prepared listener has assigned it
                // throws. The catch below handles that case by pausing the VideoView directly.
                if (mediaPlayer != null) {

                    if (progressBar != null) {
                        if (progressBar.visibility == View.VISIBLE) {
                            progressBar.visibility = View.GONE
                        }
                    }
                    pauseVideoViewButton.visibility = View.VISIBLE
                    mediaPlayer.pause()
                } else {
                    if (videoView != null) {
                        if (progressBar != null) {
                            if (progressBar.visibility == View.VISIBLE) {
                                progressBar.visibility = View.GONE
                            }
                        }
                        pauseVideoViewButton.visibility = View.VISIBLE
                        videoView.pause()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                videoView.pause()
            }
        }

    }

    private fun playCurrentVideo() {

        if (enableExoplayer.equals("true")) {
            playPlayer()
        } else {

            try {
                // This has the same lateinit rule as in pauseCurrentVideo. Before preparation, the
                // exception is swallowed and playback is not started.
                if (mediaPlayer != null) {
                    pauseVideoViewButton.visibility = View.GONE
                    mediaPlayer.start()
                } else {
                    if (videoView != null) {
                        pauseVideoViewButton.visibility = View.GONE
                        videoView.start()
                    }
                }
            } catch (e: Exception) {
                //Have to add if player state is playing in exoplayer
            }
        }
    }


    private fun initializePlayer() {
        if (screenInfo == null) {
            return
        }

        // The personalized_image access key gets no player of either kind.
        if (videoQuizdetails?.accessKey == "personalized_image")
        {
        } else {

            if (enableExoplayer.equals("true") && mVideoUrl != null) {
                try {
                    // Any earlier player instance is stopped and released before a new one is
                    // built and bound to mPlayerView.
                    stopPlayer()
                    // A failure anywhere in this setup, including requireContext on a detached
                    // fragment, lands in the catch below and shows a toast.
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    mPlayerView!!.player = player
                    mPlayerView!!.visibility = View.VISIBLE
                    player!!.playWhenReady = true
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }

                    val uri = Uri.parse(mVideoUrl)
                    val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
                        requireContext(),
                        Util.getUserAgent(requireContext(), "BroChill")
                    )
                    val mediaSource =
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                    player!!.prepare(mediaSource)
                    player!!.addListener(object : Player.EventListener {

                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {

                            when (playbackState) {
                                Player.STATE_IDLE -> {
                                    Utils.log("exployer STATE_IDLE")

                                }

                                Player.STATE_BUFFERING -> {
                                    Utils.log("exployer STATE_BUFFERING")
                                }

                                Player.STATE_READY -> {

                                    Utils.log("exployer STATE_READY")
                                }

                                // At the end of playback the player is held paused with the
                                // overlay shown. It is rewound so the next play starts from the
                                // beginning.
                                Player.STATE_ENDED -> {
                                    player!!.playWhenReady = false

                                    if (pauseExoButton != null) {
                                        pauseExoButton!!.visibility = View.VISIBLE
                                    }

                                    player!!.seekToDefaultPosition()

                                    Utils.log("exployer STATE_ENDED")

                                }
                            }
                        }


                    })

                    Log.d("status", "videoCommentsFragment: ${videoCommentsFragment?.isVisible} ")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "initialize error : " + e.message, Toast.LENGTH_LONG)
                        .show()

                    Log.d("status", " error to initialize video : " + e.message)
                }

            } else {


                // This is the VideoView path. It is used whenever exoplayer is not enabled, or
                // when there is no URL for it.
                if (mVideoUrl != null) {
                    // Controller, mute and full-screen wiring are only configured when
                    // disableVVFeatures is true. Otherwise those buttons are neither wired nor
                    // hidden here.
                    if (disableVVFeatures) {
                        if (screenInfo?.videoViewProperties!!.mediaController == true) {
                            mediaController = MediaController(requireContext())
                            mediaController.setAnchorView(videoView)
                            videoView.setMediaController(mediaController)

                        }
                    }
                    var uri: Uri? = null

                    uri = Uri.parse(mVideoUrl)

                    videoView.setVideoURI(uri)
                    progressBar.visibility = View.VISIBLE

                    // create listener for preparing video when loaded from url
                    videoView.setOnPreparedListener { mp ->

                        mediaPlayer = mp


                        // Playback starts from zero on every prepare, not from any saved position.
                        videoView.seekTo(0)

                        // started video for first time play
                        videoView.start()
                        pauseVideoViewButton.visibility = View.GONE

                        // The tap handler ignores taps until this flag is set. That keeps
                        // mediaPlayer from being used before it exists.
                        isMediaPlayerPrepared = true
                    }


                    videoView.setOnClickListener(View.OnClickListener {

                        if (::mediaPlayer.isInitialized) {
                            if (isMediaPlayerPrepared) {
                                if (videoView.isPlaying) {
                                    // This is in milliseconds, as returned by
                                    // VideoView.currentPosition.
                                    pausePosition = videoView.currentPosition
                                    pauseVideoViewButton.visibility = View.VISIBLE
                                    mediaPlayer.pause()


                                } else {
                                    pauseVideoViewButton.visibility = View.GONE
                                    mediaPlayer.start()
                                }
                            }
                        }
                    })


                    /*
                    Video View Mute Features
                     */
                    if (disableVVFeatures) {
                        if (screenInfo?.videoViewProperties!!.muteUnmute == true) {
                            muteVideoView.setOnClickListener {

                                // videoViewMute being true means the video is currently muted, so
                                // a tap restores full volume. It requires mediaPlayer to be
                                // assigned by the prepared listener.
                                if (videoViewMute) {
                                    videoViewMute = !videoViewMute
                                    muteVideoView.setImageResource(R.drawable.ic_unmute_icon)
                                    mediaPlayer.setVolume(1f, 1f)

                                } else {
                                    videoViewMute = !videoViewMute
                                    muteVideoView.setImageResource(R.drawable.ic_mute)
                                    mediaPlayer.setVolume(0f, 0f)

                                }

                            }
                        } else {
                            muteVideoView.visibility = View.GONE
                        }

                    }

                    /*
                    Video View Full screen Features
                */
                if (disableVVFeatures) {
                    if (screenInfo?.videoViewProperties!!.fullScreen == true) {

                        fullScreenImageView.setOnClickListener {
                            enterFullScreen()


                        }

                    } else {

                        fullScreenImageView.visibility = View.GONE
                    }
                }

                    // When the video ends, the pause overlay is shown so a tap restarts it.
                    videoView.setOnCompletionListener {
                        pauseVideoViewButton.visibility = View.VISIBLE
                    }

                    // Buffering start shows the spinner, and buffering end or the first rendered
                    // frame hides it.
                    videoView.setOnInfoListener(MediaPlayer.OnInfoListener { mp, arg1, arg2 ->
                        when (arg1) {
                            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                                progressBar.visibility = View.VISIBLE
                            }
                            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                                progressBar.visibility = View.GONE
                            }
                            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->{
                                progressBar.visibility = View.GONE
                            }

                        }
                        // Returning true marks the info event as handled.
                        true
                    })

                }


            }
        }

    }

    private fun startPlayer() {
        if(screenInfo == null){
            return
        }

        if (enableExoplayer.equals("true")) {
            player?.setPlayWhenReady(true)

            player?.playbackState

            if (player != null) {
                if (player!!.playWhenReady) { //is playing
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.GONE
                    }
                } else { //is paused
                    if (pauseExoButton != null) {
                        pauseExoButton!!.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

   /**
    * Clearing player to null makes the later null-safe player calls no-ops until initializePlayer
    * builds a new one.
    */
   private fun releasePlayer() {
        if(screenInfo == null){
            return
        }

        if(enableExoplayer.equals("true")) {
            if (player != null) {

                if (player != null) {
                    player!!.stop()
                }
                if (player != null) {
                    player!!.release()
                }

                player = null
            }
        }

    }



    private fun pauseVideoView() {
        if(screenInfo == null){
          return
        }

        // This compares with "false" directly, so a null flag neither pauses the VideoView nor
        // saves the position.
        if (enableExoplayer.equals("false")) {
            videoView.pause()
            // The saved position is in milliseconds.
            playbackPosition = videoView.getCurrentPosition()

        }

    }

    private fun stopVideoView() {
        if(screenInfo == null){
          return
        }
        // As in pauseVideoView, a null flag skips this.
        if (enableExoplayer.equals("false")) {
            videoView.stopPlayback()
        }

    }



    private fun enterFullScreen() {

        if(screenInfo == null){
            return
        }

        // The inline video is paused first so it does not keep playing behind the full-screen
        // activity.
        pauseVideoView()


        val intent = Intent(requireContext(), VideoViewFullScreenActivity::class.java)

        intent.putExtra("mVideoUrl",mVideoUrl)
        // The current position in milliseconds is passed so the full-screen activity can continue
        // from the same point. This needs the prepared listener to have assigned mediaPlayer.
        intent.putExtra("playbackPosition",mediaPlayer.getCurrentPosition())
        startActivity(intent)
    }


    /**
     * The argument is nullable, so implementers must handle a missing dismissal callback.
     */
    interface OnShowInterStitialAd {
        fun showAd(onInterstitalDismissed: OnInterstitalDismissed?)
    }



    private fun showNoInternet() {
    }


    override fun onClick() {
    }

}
