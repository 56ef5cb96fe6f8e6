/*
 * Shows a studio detail screen inside a navigation host, and lays comment, reply and
 * disabled-comment fragments over it in comment_container. onCreate parses the remote config once
 * into remKeys, and every comment fragment gets those keys. For the comments fragment, setupConfig
 * polls until both the keys and the fragment exist. openCommentsFor builds a comments fragment
 * only when none is open, and its close listener clears the field so the panel can open again.
 * Reply requests come back through onUserWantsReply, whose reply counts are written into the open
 * comments list.
 */
package app.com.brochill.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.com.brochill.R
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.CommentListener
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.CommentItem
import app.com.brochill.network.model.QuizItem
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.fragments.DisabledFragment
import app.com.brochill.ui.fragments.StudioDetailMainFragment
import app.com.brochill.ui.fragments.StudioFollow
import app.com.brochill.ui.fragments.VideoCommentReplyFragment
import app.com.brochill.ui.fragments.VideoCommentsFragment
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class StudioDetailActivity : CustomBaseActivity(), CommentClickedListener {

    var studioDetailLiveData: MutableLiveData<StudioFollow> = MutableLiveData()
    /**
     * When this is non-null a comments panel is open, so openCommentsFor ignores repeat calls
     * until onClose resets it.
     */
    private var videoCommentsFragment: VideoCommentsFragment?=null
    private var videoReplyFragment: VideoCommentReplyFragment?=null
    private var disabledCommentsFragment: DisabledFragment?=null
    /**
     * Stays null if the remote config JSON fails to parse; setupConfig then keeps rescheduling
     * itself.
     */
    private var remKeys: VideoREMKeys?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_studio_detail)
        // Runs before any comment fragment can open, so remKeys is usually set by the time
        // setupConfig first checks it.
        setupRemoteConfigData()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.white)
        // Plain assignment replaces any other system UI flags, leaving only dark navigation icons
        // to match the white navigation bar set above.
        window.decorView.systemUiVisibility= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        Log.e("StudioDetailActivity", "opened")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling; when the launch intent carries STUDIO, Dashboard
        // is started explicitly.
        if (intent.hasExtra(AppConstants.STUDIO)) {
            val intent = Intent(this, Dashboard::class.java)
            startActivity(intent)
        }
    }

    /**
     * Gives the first child of the nav host; an empty child list makes get(0) throw, which is
     * caught and turned into null.
     */
    fun getForegroundFragment(): Fragment? {
        return try {
            val navHostFragment: Fragment? =
                supportFragmentManager.findFragmentById(R.id.studio_detail_navHost)
            navHostFragment?.childFragmentManager?.fragments?.get(0)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 100 with result 24 is handled; for example, a returned lastPageNo of 4
        // scrolls to page 4, and missing data or extra falls back to 1.
        if (requestCode == 100 && resultCode == 24) {

            /** scrolling image to a position*/
            val foreGroundFragment = getForegroundFragment()

            if (foreGroundFragment is StudioDetailMainFragment) {
                foreGroundFragment.updateImageSection(
                    data?.getIntExtra("lastPageNo", 1) ?: 1
                )
            }
        }


    }

    fun openCommentsFor(video: QuizItem) {
        Utils.log("openCommentFor")
        if(!video.isIscommentDisable)
        {
            // A second call while the panel is open does nothing.
            if(videoCommentsFragment==null){
                video.let {




                    val data = Data()
                    data.totalComments = it.totalComments

                    val mListener = object : CommentListener{
                        override fun onClose() {
                            Utils.log("onClose")
                            // Clearing the field lets the next openCommentsFor build a fresh
                            // fragment.
                            videoCommentsFragment = null
                        }

                    }
                    videoCommentsFragment = VideoCommentsFragment(
                        it.quizId,
                        false,
                        data,
                        it.totalComments,
                        mListener,
                        "video"
                    )


                    videoCommentsFragment?.apply {
                        setReplyListener(this@StudioDetailActivity)
                    }

                    // Called after the field is assigned, so the first check succeeds at once when
                    // remKeys already parsed.
                    setupConfig()
                    videoCommentsFragment?.let {
                        it.totalCommentsLiveData.observe(this) {
                            Utils.log("total comments from StudioDetailActivity: $it")
                        }
                    }

                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.comment_container, videoCommentsFragment!!)
                        // On the back stack, so back closes the comments panel before the
                        // activity.
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        }
        else
        {
            // A new DisabledFragment is made on every call for a video whose comments are
            // disabled.
            disabledCommentsFragment = DisabledFragment()
            disabledCommentsFragment!!.remKeys = remKeys
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.comment_container, disabledCommentsFragment!!)
                addToBackStack("dashboard")
                commit()
            }
        }
    }

    override fun onUserWantsReply(comment: CommentItem?, action: Boolean,position: Int) {
        Utils.log("opening replyfragment for ${comment?.commentText} id: ${comment?.commentId}")
        // Relies on an open comments fragment, whose videoId is reused; position lets
        // updateComment find the same row later.
        videoReplyFragment = VideoCommentReplyFragment(
            videoCommentsFragment!!.videoId,
            action,
            comment,
            videoCommentsFragment,position
        )
        // Each reply count change is written back into that comment in the parent list, keeping
        // its count in step.
        videoReplyFragment!!.replyCountLiveData?.observe(this) {
            Utils.log(
                "replyCountLiveData: $it ${comment!!.commentText}"
            )
            videoCommentsFragment?.updateComment(comment, it,position)
        }
        videoReplyFragment!!.setRemKeys(remKeys)
        supportFragmentManager.beginTransaction().apply {
            // Added rather than replaced, so the comments fragment stays underneath and popping
            // the back stack shows it again.
            add(R.id.comment_container, videoReplyFragment!!)
            addToBackStack(null)
            commit()
        }

    }
    private fun setupConfig() {

        // retries every 500 ms until both the remote config keys and the comments fragment are available
        if (remKeys !=null && videoCommentsFragment != null) {
            videoCommentsFragment!!.setRemKeys(remKeys)
            return
        }
        // Uses a new Timer for each 500 ms retry; the task cancels its own timer, and the
        // isDestroyed check stops retries once the activity is gone.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                if (!isDestroyed) setupConfig()
            }
        }, 500)
    }

    private fun setupRemoteConfigData() {
        try {
            // If the string is not valid JSON, the error is logged and remKeys keeps its previous
            // value.
            val json = JSONObject(RemoteConfigSingleton.videoRemConfig)
            val keys = VideoREMKeys()
            keys.setConfig(json)
            remKeys = keys
        } catch (ex: JSONException) {
            Log.d("REM_CONFIG", " JSON ERROR" + RemoteConfigSingleton.videoRemConfig, ex)
        }
    }
}
