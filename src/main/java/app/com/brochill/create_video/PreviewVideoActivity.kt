/*
 * Builds its layout in code: a VideoView over a share button centred below it. The intent's path
 * feeds both. With no path nothing plays and the button does nothing. Playback starts in onResume
 * and pauses in onPause, so it picks up again when the screen returns.
 */
package app.com.brochill.create_video

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.com.brochill.R
import java.io.File

/**
 * Preview of a text-template video (started by CreateVideoTextFragment with the video's path under
 * "newPath"): the video loops and can be handed to the system share sheet.
 */
class PreviewVideoActivity : AppCompatActivity() {
    private var videoView: VideoView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("newPath")
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val video = VideoView(this)
        // A height of zero with weight 1 lets the video take all the height the button leaves.
        root.addView(video, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val share = ImageButton(this).apply {
            setImageResource(android.R.drawable.ic_menu_share)
            contentDescription = getString(R.string.share_tag)
            setOnClickListener { path?.let { share(it) } }
        }
        root.addView(share, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
        setContentView(root)
        // Looping is set once the MediaPlayer is prepared, since the player does not exist before
        // then.
        video.setOnPreparedListener { it.isLooping = true }
        path?.let { video.setVideoPath(it) }
        videoView = video
    }

    override fun onResume() {
        super.onResume()
        videoView?.start()
    }

    override fun onPause() {
        videoView?.pause()
        super.onPause()
    }

    private fun share(path: String) {
        // The authority must match a FileProvider the app declares, and the file must lie under
        // its configured paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "app.com.brochill.fileprovider", File(path))
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant the receiving app could not read the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(send, null))
    }

    companion object {
        /** Whether the remove-watermark ad may still be offered for this video. */
        @JvmField
        var isRewardedAdShow = true
    }
}
