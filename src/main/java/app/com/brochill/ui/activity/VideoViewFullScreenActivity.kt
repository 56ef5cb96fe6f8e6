/*
 * Plays a video from a URL given in the launch intent in a VideoView with standard media controls,
 * starting from a passed playback position.
 */
package app.com.brochill.ui.activity

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import app.com.brochill.R

class VideoViewFullScreenActivity : AppCompatActivity(){


    var enableExoplayer = ""
    private var playbackPosition: Int = 0
    lateinit var videoView: VideoView
    lateinit var mVideoUrl:String
    private lateinit var mediaController: MediaController
    lateinit var mediaPlayer: MediaPlayer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view_full_screen)

        mVideoUrl = intent.getStringExtra("mVideoUrl").toString()
        // Position in milliseconds, as VideoView.seekTo expects; 0 plays from the start.
        playbackPosition = intent.getIntExtra("playbackPosition", 0)

        videoView = findViewById(R.id.videoView)
        mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)

        val myUri = Uri.parse(mVideoUrl)
        videoView.setVideoURI(myUri)
        // Seeking and starting wait until the media is prepared; mediaPlayer is only assigned
        // here, so reading it earlier throws.
        videoView.setOnPreparedListener {
            mediaPlayer = it
            videoView.seekTo(playbackPosition)
            videoView.start()

        }
    }
}
