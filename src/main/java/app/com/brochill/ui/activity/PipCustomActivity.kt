/*
 * Plays the video at the "videoLink" intent extra in an ExoPlayer and runs the activity in
 * picture-in-picture mode, where one remote action toggles play and pause. onCreate wires the
 * views, publishes this instance on AppController and registers a "finish_pip" receiver. onResume
 * builds the player once and enters PiP, and onStop releases the player and finishes. The
 * on-screen button and the PiP action both go through startPlayer and pausePlayer, which swap the
 * button icon and rebuild the PiP action. The media-control receiver exists only while PiP is on,
 * and one shared params builder keeps the actions and aspect ratio between updates.
 */
package app.com.brochill.ui.activity

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.graphics.drawable.Icon
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Rational
import android.view.Display
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.com.brochill.R
import app.com.brochill.util.AppController
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class PipCustomActivity : CustomBaseActivity() {


    /**
     * The PendingIntent in updatePictureInPictureActions and the IntentFilter of mReceiver both
     * use this action, so they must match for the PiP button to reach the receiver.
     */
    private val ACTION_MEDIA_CONTROL = "media_control"
    private val EXTRA_CONTROL_TYPE = "control_type"
    /**
     * Request codes for PendingIntent.getBroadcast; the broadcast intents differ only in extras,
     * which PendingIntent matching ignores, so distinct codes keep play and pause as separate
     * entries.
     */
    private val REQUEST_PLAY = 1
    private val REQUEST_PAUSE = 2
    private val REQUEST_REPLAY = 3
    /**
     * Values carried in EXTRA_CONTROL_TYPE; a missing extra reads as 0, which matches no branch in
     * mReceiver.
     */
    private val CONTROL_TYPE_PLAY = 1
    private val CONTROL_TYPE_PAUSE = 2
    private val CONTROL_TYPE_REPLAY = 3
    /**
     * Set and registered on entering PiP, unregistered and nulled on leaving it.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Lives from onCreate to onDestroy and finishes this activity on a "finish_pip" broadcast.
     */
    private var mFinishReceiver: BroadcastReceiver? = null
    /**
     * Reused for every update, so an aspect ratio set by verticalPIP stays in later builds
     * alongside the latest actions.
     */
    private val mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
    /**
     * Mirrors the last onPictureInPictureModeChanged value; onResume reads it to skip player setup
     * while floating.
     */
    var isInPIPMode = false

    private var mPlayer: MediaPlayer? = null

    /**
     * Assigned only in onResume; startPlayer reads it directly and would throw
     * UninitializedPropertyAccessException before that.
     */
    lateinit var simpleExoPlayer: SimpleExoPlayer
    lateinit var playerView: PlayerView
    var videoController: ImageButton ?= null
    var title: TextView? = null

    var width: String? = null
    var videoLink = ""
    var videoType = ""
    var height: String? = null

    /**
     * Makes onResume build the player only once; onStop resets it.
     */
    var firstTime = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pip_custom)
        Log.e("asdfasdf", "PipCustomActivity onCreate");
        // Makes this instance reachable through the AppController singleton.
        AppController.getInstance().pipActivity = this

        mFinishReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent!!.action == "finish_pip") {
                    this@PipCustomActivity.finish()
                }
            }
         }
        // Unregistered in onDestroy.
        registerReceiver(mFinishReceiver, IntentFilter("finish_pip"))

        playerView = findViewById(R.id.video_view)
        videoController = findViewById(R.id.play)
        title = findViewById(R.id.title)
        // toString on a missing extra gives the text "null", so videoLink and videoType are never
        // Kotlin null.
        videoLink = intent.getStringExtra("videoLink").toString()
        videoType = intent.getStringExtra("videoType").toString()

        // Starts with a pause action because onResume sets playWhenReady to true.
        updatePictureInPictureActions(
            R.drawable.ic_baseline_pause_24,
            getString(R.string.pip_pause),
            CONTROL_TYPE_PAUSE,
            REQUEST_PAUSE
        )

        videoController?.setOnClickListener {
            // A missing or released player counts as not playing, so the click goes to
            // startPlayer.
            val playing = playerView.player != null && playerView.player!!.isPlaying
            if (playing) {
                pausePlayer()
                videoController?.visibility = View.VISIBLE

            } else {
                startPlayer()
                // Shows the button again 500 ms after playback is started.
                videoController?.postDelayed(Runnable {
                    videoController?.visibility = View.VISIBLE
                }, 500)

            }
        }




    }

    override fun onResume() {
        super.onResume()

        Log.e("asdfasdf", "PipCustomActivity onResume isInPIPMode: $isInPIPMode");
        if (!isInPIPMode && !firstTime) { // set up the player only once, outside PiP mode
            firstTime = true
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            simpleExoPlayer = SimpleExoPlayer.Builder(this).build()
            playerView.player = simpleExoPlayer
            val mediaItem = MediaItem.fromUri(videoLink)
            simpleExoPlayer.addMediaItem(mediaItem)
            simpleExoPlayer.prepare()
            simpleExoPlayer.playWhenReady = true
            // Enters PiP right after playback is queued, so the video opens directly in the
            // floating window.
            startFloatWindow()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("asdfasdf", "PipCustomActivity onPause");


    }

    private fun startPlayer() {

        // An ended video would stay at its end; seeking to 0 lets the play action restart it.
        if (simpleExoPlayer.playbackState == Player.STATE_ENDED) {
            simpleExoPlayer.seekTo(0)
        }

        playerView.player?.playWhenReady = true

        playerView.player?.playbackState
        videoController?.setImageResource(R.drawable.ic_baseline_pause_40)
        // Swaps the PiP action to pause, so the next tap on it pauses.
        updatePictureInPictureActions(
            R.drawable.ic_baseline_pause_24,
            getString(R.string.pip_pause),
            CONTROL_TYPE_PAUSE,
            REQUEST_PAUSE
        )

    }

    private fun pausePlayer() {
        playerView.player?.playWhenReady = false
        playerView.player?.playbackState
        videoController?.setImageResource(R.drawable.ic_baseline_play_arrow_40)
        // Swaps the PiP action to play, so the next tap on it resumes through startPlayer.
        updatePictureInPictureActions(
            R.drawable.ic_baseline_play_arrow_24,
            getString(R.string.pip_play),
            CONTROL_TYPE_PLAY,
            REQUEST_PLAY
        )
    }

    override fun onStop() {
        super.onStop()
        // Since onStop also finishes the activity, closing the floating window or leaving the
        // screen ends playback rather than keeping it in the background.
        firstTime = false
        releasePlayer()
        finish();
        Log.e("asdfasdf", "PipCustomActivity onStop");
    }

    private fun releasePlayer() {
        // Checks the view's player, so a repeated call after it has been set to null does nothing.
        if (playerView.player != null) {
            Log.e("EXP_TEST", "QuizShareFragment Exoplayer Released")
            playerView.player!!.stop()
            playerView.player!!.release()
            playerView.player = null
        }
    }

    // APIs
    fun startFloatWindow() {
        // Builds from the shared builder, so the latest actions and any vertical aspect ratio
        // apply.
        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build())
    }

    fun hideControls() {
        videoController?.visibility = View.GONE
        title?.visibility = View.GONE
    }

    fun showControls() {
        videoController?.visibility = View.VISIBLE
    }

    /**
     * Below API 26 this always returns false; on API 29 and up it uses unsafeCheckOpNoThrow,
     * earlier checkOpNoThrow, and a null AppOpsManager gives a null mode, which is not
     * MODE_ALLOWED, so false.
     */
    private fun hasPermission(): Boolean {
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
        return if (Build.VERSION.SDK_INT < 26) {
            false;
        } else {
            val mode: Int?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mode = appOpsManager?.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    packageName)
            } else {
                mode = appOpsManager?.checkOpNoThrow(
                    AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    packageName)
            }

            mode == AppOpsManager.MODE_ALLOWED
        }
    }

    /**
     * Replaces the PiP actions with a single RemoteAction; title serves as both label and content
     * description and must not be null. Example: pausePlayer passes CONTROL_TYPE_PLAY and
     * REQUEST_PLAY, so a tap then broadcasts control_type 1, which mReceiver routes to
     * startPlayer.
     */
    fun updatePictureInPictureActions(
        iconId: Int, title: String?, controlType: Int,
        requestCode: Int
    ) {
        val actions: MutableList<RemoteAction> = ArrayList()

        val intent = PendingIntent.getBroadcast(
            this,
            requestCode,
            Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
            0)

        val icon: Icon = Icon.createWithResource(this, iconId)
        actions.add(RemoteAction(icon, title!!, title, intent))
        mPictureInPictureParamsBuilder.setActions(actions)
        // Only vertical videos get a custom aspect ratio; others keep what the builder already
        // holds.
        if(videoType == "vertical") {
            verticalPIP()
        }
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build())


    }

    /**
     * Sets the PiP ratio to the display's width over height, e.g. a 1080 by 2340 display gives
     * Rational(1080, 2340).
     */
    fun verticalPIP() {
        val display: Display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        val width = point.x
        val height = point.y
        val rational = Rational(width, height)
        mPictureInPictureParamsBuilder.setAspectRatio(rational).build()
    }

    fun enterFullScreen() {
        // Only horizontal videos are turned to landscape when PiP ends.
        if(videoType == "horizontal") {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    fun exitFullScreen() {

    }

    /**
     * On entering PiP the controls hide and the media-control receiver is registered; on leaving,
     * the controls return, horizontal videos go landscape and the receiver is removed.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        Log.d("asdfasdf", "onPictureInPictureModeChanged: "+isInPictureInPictureMode)
        isInPIPMode = isInPictureInPictureMode
        if(isInPictureInPictureMode) {
            hideControls()
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (ACTION_MEDIA_CONTROL != intent.action) {
                        return
                    }

                    val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    if (controlType == CONTROL_TYPE_PLAY) {
                        startPlayer()
                    } else if (controlType == CONTROL_TYPE_PAUSE) {
                        Log.d("asdfasdf", "onPictureInPictureModeChanged: control pause")
                        pausePlayer()
                    } else if (controlType == CONTROL_TYPE_REPLAY) {
                        Log.d("asdfasdf", "onPictureInPictureModeChanged: control pause")
                        if (mPlayer != null) {
                            mPlayer?.start()
                            updatePictureInPictureActions(
                                R.drawable.ic_baseline_pause_24,
                                getString(R.string.pip_pause),
                                CONTROL_TYPE_PLAY,
                                REQUEST_PLAY
                            )
                        }
                    }
                }
            }
            registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
        } else {
            showControls()
            enterFullScreen()
            unregisterReceiver(mReceiver)
            mReceiver = null
        }
    }

    override fun onBackPressed() {
        Log.e("asdfasdf", "PipCustomActivity onBackPressed");
        // When the PiP app op is allowed, back shrinks the video into the floating window instead
        // of closing; otherwise the activity finishes.
        if(hasPermission()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            startFloatWindow()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("asdfasdf", "PipCustomActivity onDestroy");
        mFinishReceiver?.let { unregisterReceiver(it) }
        mFinishReceiver = null

        // unregisterReceiver throws IllegalArgumentException when mReceiver was never registered
        // or was already removed on leaving PiP; that case is ignored here.
        try {
            unregisterReceiver(mReceiver)
            mReceiver = null
        } catch (e: IllegalArgumentException) {

        }
    }


}
