package app.com.brochill.ui.fragments

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.com.brochill.R
import app.com.brochill.database.AppDatabase
import app.com.brochill.database.dao.RateAppDao
import app.com.brochill.helpers.AdsUtils
import app.com.brochill.helpers.AnalyticsHelper
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.LoadAd
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import app.com.brochill.viewmodel.viewmodel.QuizViewModel
import com.google.android.gms.ads.AdLoader
import com.google.gson.Gson
import com.smarthub.widgets.VideoDescriptionLayout
import java.io.Serializable
import pub.devrel.easypermissions.EasyPermissions

/**
 * Quiz video playback screen; it also handles login, report and list-click callbacks for the quiz
 * it shows.
 */
class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks, CommentClickedListener, LoginFrag.SocialLoginResult, QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener,RecyclerviewClickListener {

    private var mViewModel: CreateVideoViewModel? = null
    private var mvideoTitle: String? = null
    private var mVideoUrl: String? = null
    private var mTotalShares: Long = 0
    internal var mQuizId: String? = null
    var saved: Boolean? = null
    private var isFromNotification: String? = null
    private var videoDesc: String? = null
    internal var videoQuizdetails: Data? = null
    var totalFollowers: Int? = null
    private var mPeopleUsed: Int? = null
    var follow = false
    private var rateAppDao: RateAppDao? = null
    private var builder: AdLoader.Builder? = null
    var adAttribution: TextView? = null
    private var loginFragment: LoginFrag? = null


    var videoDescriptionLayout: VideoDescriptionLayout? = null

    var likeVideoRepo: DisLikeVideoRepo? = null
    private var viewModel: QuizViewModel? = null
    private var studioDetail: StudioInfo? = null


    override fun clickForLogin(view: View, quizId: String) {

        // A successful sign-in loads report suggestions for this quiz; any other status only
        // dismisses the dialog.
        loginFragment = LoginFrag.newInstance(object : LoginFrag.SocialLoginResult {
            override fun onSigninResult(status: String) {
                if (loginFragment != null)
                    loginFragment?.dismiss()
                when (status) {
                    "success" -> {
                        getReportSuggestions(quizId)
                    }
                }
            }

            override fun onSignin(status: String) {

            }
        })
        // Using childFragmentManager ties the dialog to this fragment's lifecycle.
        val transaction = childFragmentManager.beginTransaction()
        loginFragment?.show(transaction, loginFragment?.tag)
    }

    override fun report(view: View, quizId: String) {
        createReport(view,quizId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("status", "PlayVideoFragment onCreate")
        // Cleared every time this fragment is created.
        AppPreferences.getInstance().saveString("createVideoOnTop", "false")

        rateAppDao = AppDatabase.getsInstance(context).rateAppDao()
        val loadAd = LoadAd()
        // A failed ad preload is logged and swallowed so the screen still opens.
        try {
            AppController.getInstance().adScreenData().data?.find { it.place == CentralizedAd.Pages.PLAY_VIDEO_FRAGMENT }?.let { adScreens ->
                adScreens.placements.forEach {
                    loadAd.preloadAds(it)
                }
            }
        } catch (e: java.lang.Exception) {
            Utils.vlogException("exception in preload ads play video fragment")
        }
        if (!getSafeVarargs().equals(null)) {
            mQuizId = getSafeVarargs().quizId
            lensData = getSafeVarargs().lensData

            videoQuizdetails = getSafeVarargs().videoQuizData
            Utils.vlog(videoQuizdetails)
            setupRemoteConfigData()

            isFromNotification = getSafeVarargs().isFromNotification
            // Built even when videoQuizdetails is null: every field is then null, and _verified
            // becomes the string "null" because a null Boolean? prints that way.
            studioDetail = StudioInfo().apply {
                studio_id = videoQuizdetails?.studio_id
                thumb_url = videoQuizdetails?.studio_thumbnail_url
                name = videoQuizdetails?.studio_name
                _verified = (videoQuizdetails?.isVerified).toString()
                totalFollowers = videoQuizdetails?.studioFollowers
            }
            if (videoQuizdetails != null) {
                mvideoTitle = videoQuizdetails?.quizTitle
                mVideoUrl = videoQuizdetails?.videoUrl
                // totalShares must be non-null whenever details exist; !! throws otherwise.
                mTotalShares = videoQuizdetails?.totalShares!!.toLong()
                videoDesc = videoQuizdetails?.description.toString()
                Log.d("status", " video details :$videoDesc ")
                mPeopleUsed = videoQuizdetails?.peopleUsed
                totalFollowers = videoQuizdetails?.studioFollowers
                // Only the exact value "1" counts as following; null or any other value means not
                // following.
                follow = if (videoQuizdetails?.isFollowingStudio != null) {
                    videoQuizdetails?.isFollowingStudio.equals("1")
                } else {
                    false
                }
                // No video to play (and not a personalized image): inform the user and close the screen
                if (videoQuizdetails?.videoUrl==null && !videoQuizdetails?.accessKey.equals("personalized_image")){
                    val videoNotAvailableDialog = Dialog(requireContext())
                    videoNotAvailableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    videoNotAvailableDialog.setContentView(R.layout.video_not_available)
                    // Not cancelable, so the button is the only way out, and it always finishes
                    // the host activity.
                    videoNotAvailableDialog.setCancelable(false)
                    videoNotAvailableDialog.findViewById<Button>(R.id.button2).setOnClickListener {
                        videoNotAvailableDialog.dismiss()
                        requireActivity().finish()
                    }
                    videoNotAvailableDialog.show()
                    // The full-width window size is applied after show().
                    videoNotAvailableDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

                }
            }
        }
        if(videoQuizdetails?.aiDetailsItems!=null){
            Log.d("status", " aiDetailsItems1 : "+Gson().toJson(videoQuizdetails?.aiDetailsItems ))

        }
        else{
            Log.d("status", " aiDetailsItems1 : "+"AI feature not available" )

        }
        // The native ad loader is built only when ads and native ads are both enabled and a
        // context is attached; otherwise builder stays null.
        if (AdsUtils.isShowAd() && AdsUtils.isShowNativeAd())
            builder = context?.let {
                AdLoader.Builder(it, resources.getString(R.string.admob_native_id))
            }

        // Enabled from the start, so this replaces the default back behaviour for the host
        // activity.
        requireActivity().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val appIsRunning = requireActivity().intent.getBooleanExtra("is_apprunning", false)

                // Opened from a notification: if the app was already running, only this activity
                // closes. Otherwise a fresh Dashboard task replaces the current one, so back lands
                // in the app rather than leaving it.
                if (isFromNotification != null && isFromNotification!!.isNotEmpty() && isFromNotification.equals("notifications", ignoreCase = true)) {
                    if (appIsRunning) {
                        requireActivity().finish()
                        return
                    }

                    val intent = Intent(requireContext(), Dashboard::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                    val stackBuilder = TaskStackBuilder.create(requireActivity())
                    stackBuilder.addNextIntentWithParentStack(intent)
                    stackBuilder.startActivities()
                    requireActivity().finish()
                    return
                }

                // A missing extras bundle makes !! throw. When key_open_from holds any value other
                // than "profile-saved", or the host is not CreateVideoActivity, back does nothing.
                if (requireActivity().intent?.extras!!.containsKey("key_open_from")) {
                    if (activity?.intent?.extras!!.getString("key_open_from").equals("profile-saved") && requireActivity() is CreateVideoActivity) {
                        // The result is inverted: saved == true returns "profile-saved" false,
                        // while null or false returns true.
                        if (saved != null)
                            if (saved!!) {
                                val resultIntent = Intent().apply {
                                    putExtra("profile-saved", false)
                                }
                                (requireActivity() as CreateVideoActivity).setResult(RESULT_OK, resultIntent)
                                Utils.log("setting result to false")
                                requireActivity().finish()
                                return
                            }
                        val resultIntent = Intent().apply {
                            putExtra("profile-saved", true)
                        }
                        (requireActivity() as CreateVideoActivity).setResult(RESULT_OK, resultIntent)
                        requireActivity().finish()
                        Utils.log("setting result to true")
                    }
                } else {
                    // Without key_open_from, the caller receives the current follow state and
                    // follower count. The cast requires a CreateVideoActivity host.
                    val intent = Intent().apply {
                        val studioFollow = StudioFollow()
                        studioFollow.followersCount = totalFollowers
                        studioFollow.isFollowing = follow
                        putExtra("studioFollow", studioFollow as Serializable)
                    }
                    (requireActivity() as CreateVideoActivity).setResult(RESULT_OK, intent)
                    requireActivity().finish()
                }


            }
        })

        // Observed with this fragment as owner, so the observer is removed when the fragment is
        // destroyed.
        viewModel?.recursive?.observe(this, {
            loadImage()
        })

    }

    private fun sendGoogleAnalytics() {
        // Overwrites mvideoTitle itself, e.g. "My Quiz" becomes "My-Quiz".
        mvideoTitle = mvideoTitle?.replace(' ', '-')
        AnalyticsHelper().logScreenView(
            AppController.getDefaultTracker(), javaClass.simpleName,
            mvideoTitle + "video cover page - " + AppPreferences.getInstance().getString("languageName")
                    + " video quiz cover - "
        )
        Utils.log("add a view id:" + mQuizId)
        mViewModel?.sendQuizViewInfo(mQuizId)
    }

    /**
     * matches() requires the whole string to be a URL, not just a part of it.
     */
    fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()

}
