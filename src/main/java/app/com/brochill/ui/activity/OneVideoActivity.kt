/*
 * Plays one video from the intent's url extra with ExoPlayer, showing the title extra and a back
 * button. initializePlayer builds a player, binds it to the view and prepares a progressive
 * source. Tapping the touch view toggles playback and the pause icon. onPause pauses, onResume may
 * rebuild the player, and the back button and onDestroy release it.
 */
package app.com.brochill.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.util.Utils

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class OneVideoActivity : CustomBaseActivity() {
    private var url: String? = null
    private var vidTitle: String? = null
    private var playbackPosition:Long = 0
    private var simpleExoplayer: SimpleExoPlayer? = null
    /**
     * Set to true by onPause, and onResume reads it to decide whether to flip the play-when-ready
     * flag.
     */
    private var isPause: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_video)
        url = intent.getStringExtra("url")
        vidTitle = intent.getStringExtra("title")


        initializePlayer()

        findViewById<ImageView>(R.id.onevideo_back_iv).setOnClickListener {
            releasePayer()
            finish()
        }

        findViewById<TextView>(R.id.onevideo_title_tv).text = vidTitle

        findViewById<View>(R.id.onevideo_touch_view).setOnClickListener {
            simpleExoplayer?.let { player ->
                player.setPlayWhenReady(!player.getPlayWhenReady())
                // Reads the flag that was just flipped, so the pause icon is hidden while playing
                // and shown while paused.
                if (simpleExoplayer!!.getPlayWhenReady()) {
                    findViewById<ImageView>(R.id.onevideo_pause_iv)?.let {
                        it.visibility = View.GONE
                    }
                } else {
                    findViewById<ImageView>(R.id.onevideo_pause_iv)?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * Assigns a new instance to simpleExoplayer, so any previous player must be released before
     * this is called, as onResume does.
     */
    fun initializePlayer() {
        simpleExoplayer = SimpleExoPlayer.Builder(this).build()

        val simpleExoplayerView = findViewById<PlayerView>(R.id.playerView2)
        simpleExoplayerView.setPlayer(simpleExoplayer)

        simpleExoplayer?.setPlayWhenReady(true)

        findViewById<ProgressBar>(R.id.onevideo_progressbar).visibility = View.GONE
        var uri = Uri.parse(url)

        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, "MediaApp")
        )

        //Using MediaSource Factory
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        // Sets the start position before prepare, so playback begins there once the source is
        // ready.
        simpleExoplayer?.seekTo(1)
        simpleExoplayer?.prepare(mediaSource);

        // Listen for play state changes
        simpleExoplayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // At the end, playback stops and rewinds to the default position, so a tap on the
                // touch view plays the video again.
                if (playbackState == Player.STATE_ENDED) {
                    Utils.log("STATE_ENDED")
                    simpleExoplayer?.setPlayWhenReady(false)
                    simpleExoplayer?.seekToDefaultPosition()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        simpleExoplayer?.setPlayWhenReady(false)
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        // On API 23 and below, or when no player exists, a new player is built on each resume
        // after the old one is released.
        if (Util.SDK_INT <= 23 || simpleExoplayer == null) {
            releasePayer()
            initializePlayer()
        }
        // After any pause, the play flag is inverted. A player kept from onPause goes from false
        // to true and resumes, while a rebuilt player goes from true to false and stays paused
        // with the icon shown.
        isPause?.let {
            if (it){
                simpleExoplayer?.let { player ->
                    player.setPlayWhenReady(!player.getPlayWhenReady())
                    if (simpleExoplayer!!.getPlayWhenReady()) {
                        findViewById<ImageView>(R.id.onevideo_pause_iv)?.let {
                            it.visibility = View.GONE
                        }
                    } else {
                        findViewById<ImageView>(R.id.onevideo_pause_iv)?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops, then frees the player, and the field still refers to the released instance
     * afterwards.
     */
    fun releasePayer(){
        simpleExoplayer?.stop()
        simpleExoplayer?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePayer()
    }

}
