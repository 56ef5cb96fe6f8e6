package app.com.brochill.ui.fragments

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.com.brochill.R
import app.com.brochill.ads.AdConstants
import app.com.brochill.ads.brochill_ads_library.BrochillAdController
import app.com.brochill.database.OnInterstitalDismissed
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.notification.LaunchNotificationPrompt
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.repository.VideoQuizRepo
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.AppController
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment :
    Fragment(),
    EasyPermissions.PermissionCallbacks,
    CommentClickedListener,
    LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener,
    QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener {

    private val adPagesData = AppController.getInstance().adPagesData()

    private var mAdViewTopLargeBanner: AdView? = null
    private var mAdViewTopMediumRect: AdView? = null
    private var mAdViewBottomMediumRect: AdView? = null

    private var unifiedNativeAdTop: NativeAd? = null
    var attached = false

    private val TAG: String
    private var likeVideoRepo: DisLikeVideoRepo? = null

    private var mRepo: VideoQuizRepo? = null

    private var paused = false
    private var showComment = true
    private var showShare = false
    private var showLike = true
    private var showDislike = true
    private var liked: Boolean? = null
    private var disliked: Boolean? = null

    private var showInterSTitialListener: OnShowInterStitialAd? = null

    var runnable: Runnable? = null

    private var ob: Observer<Resource<VideoDetailResponse>>? = null

    private var mplayerPause: LinearLayout? = null

    private val RC_GALLERY: Int

    var progressbar: ProgressBar? = null

    private var mRootView: View? = null

    private var player: SimpleExoPlayer? = null

    private var comments: LinearLayout? = null

    private var btnLikeVideo: LinearLayout? = null
    private var btnDislikeVideo: LinearLayout? = null
    private var btnShareVideo: LinearLayout? = null

    private var notificationBanner: LinearLayout? = null

    /**
     * Each action is shown or set to GONE by its flag. By default share is hidden and like,
     * comment and dislike are shown.
     */
    private fun setupActionView() {
        if (showLike) {
            btnLikeVideo?.visibility = View.VISIBLE
        } else {
            hideLikeAction()
        }
        if (showComment) {
            comments?.visibility = View.VISIBLE
        } else {
            hideCommentsButton()
        }
        if (showDislike) {
            btnDislikeVideo?.visibility = View.VISIBLE
        } else {
            hideDislikeButton()
        }
        if (showShare) {
            btnShareVideo?.visibility = View.VISIBLE
        } else {
            hideShareAction()
        }
    }

    private fun hideShareAction() {
        btnShareVideo?.visibility = View.GONE
    }

    private fun hideDislikeButton() {
        btnDislikeVideo?.visibility = View.GONE
    }

    private fun hideCommentsButton() {
        comments?.visibility = View.GONE
    }

    private fun hideLikeAction() {
        btnLikeVideo?.visibility = View.GONE
    }

    private fun setLike(view: View) {
        val likeTxt = view.findViewById<TextView>(R.id.like_text_vdetails)
        // A null liked counts as not liked. Only the not-liked branch sets the text color.
        if (liked != null && liked == true) {
            likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_favorite_border_small_blue_24, 0, 0, 0)
            likeTxt.text = "Liked"
        } else {
            likeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_new, 0, 0, 0)
            likeTxt.setTextColor(resources.getColor(R.color.black))
            likeTxt.text = "Like"
        }
    }

    private fun setDislike(view: View) {
        // A null disliked counts as not disliked.
        if (disliked != null && disliked == true) {
            val diskLikeTxt = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            diskLikeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_thumb_down_24, 0, 0, 0)
            val txtDislike = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            txtDislike.setTextColor(resources.getColor(R.color.blue_high))
        } else {
            val diskLikeTxt = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            diskLikeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_thumb_down_alt_24, 0, 0, 0)
            val txtDislike = view.findViewById<TextView>(R.id.dislike_text_vdetails)
            txtDislike.setTextColor(resources.getColor(R.color.black))
        }
    }

    interface OnShowInterStitialAd {
        fun showAd(onInterstitalDismissed: OnInterstitalDismissed)
    }

    /**
     * GONE also removes the ad slot from layout, so the space it took is freed.
     */
    private fun toggleBcAdTop(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.brochill_ad).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.brochill_ad).visibility = View.GONE
        }
    }

    private fun toggleBcAdBottom(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.brochill_ad1).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.brochill_ad1).visibility = View.GONE
        }
    }

    private fun toggleNativeAdTop(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.ad_unified_top).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.ad_unified_top).visibility = View.GONE
        }
    }

    private fun toggleNativeAdBottom(show: Boolean, inflater: View) {
        if (show) {
            inflater.findViewById<View>(R.id.ad_native_bottom).visibility = View.VISIBLE
        } else {
            inflater.findViewById<View>(R.id.ad_native_bottom).visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        // attached is set before super.onAttach, and onDetach clears it again.
        attached = true
        super.onAttach(context)
        // The host must implement OnShowInterStitialAd, otherwise attaching throws a
        // RuntimeException.
        if (context is OnShowInterStitialAd) {
            try {
                showInterSTitialListener = activity as OnShowInterStitialAd
                Utils.log("while loading showInterstial Listener1")
            } catch (e: ClassCastException) {
                Log.e(TAG, "Fragment" + e.message)
                Utils.log("exception while loading showInterstial Listener2" + e.message)
            }
        } else {
            Utils.log("while loading showInterstial Listener- else")
            throw RuntimeException("$context must implement OnShowInterStitial3Ad")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the listener stops the fragment from holding the activity after detach.
        showInterSTitialListener = null
        attached = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so the observer and the ad views
        // tied to it are released here.
        ob?.let { observer -> likeVideoRepo?.getLikeEvent()?.removeObserver(observer) }
        mAdViewTopLargeBanner?.destroy()
        mAdViewBottomMediumRect?.destroy()
        mAdViewTopMediumRect?.destroy()
        unifiedNativeAdTop?.destroy()
        mRootView = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Utils.log("Playvideofragment onViewStateRestored")
    }

    override fun onResume() {
        super.onResume()
        // The banner is only ever hidden here, never shown again.
        if (LaunchNotificationPrompt.isNotificationEnabled(requireActivity())) {
            notificationBanner?.visibility = View.GONE
        }
        Log.d("status", "Playvideofragment onResume")
        // The interstitial is preloaded on every resume so it is ready before showAd is called.
        BrochillAdController.getInstance().loadInterstitialAd(requireContext(), resources.getString(R.string.ad_interstitial_create_video_id2))
        // The reward state shared with CreateVideoFragment and PreviewVideoFragment is reset each
        // time this screen returns.
        CreateVideoFragment.setRewardFromPreview(false)
        CreateVideoFragment.setShouldReward(false)
        PreviewVideoFragment.isRewardedAdShow = true
        PreviewVideoFragment.rewardedAdShowed = false
        Utils.updateViewInDb(requireContext())
        // Below API 24 the player is released in onPause, so it is rebuilt on every resume. On API
        // 24 and above it is released in onStop, so it is rebuilt only when player is null.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }

        // The listener is reassigned on every resume, and it replaces the previous one.
        mplayerPause?.setOnClickListener { v ->
            pauseAndPlayVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseVideoView()
        // On API 24 and above a paused fragment can still be visible in multi-window mode, so the
        // player stays alive until onStop.
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
        paused = true
        Log.e(TAG, "onPause: ")
    }

    override fun onStop() {
        super.onStop()
        stopVideoView()
        // This pairs with the API 24+ branch in onResume. Releasing here leaves player null for
        // the next initializePlayer.
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        // releasePlayer also runs here, so the player is released even if onPause or onStop did
        // not release it on this SDK level.
        releasePlayer()
        super.onDestroy()
        // This removes every observer registered with this fragment as lifecycle owner.
        mRepo?.getmRecommendationsEvent()?.removeObservers(this)
        Log.e(TAG, "onDestroy: ")
    }

    // Shows the create-video interstitial if a placement is configured; the video is created afterwards either way
    fun showAd() {
        // This takes the first non-null placement of the create-video interstitial slot. If the
        // slot or its placements are missing, the result is null.
        val adsPlacements = adPagesData.data?.find {
            it.place == CentralizedAd.AdsPlacements.CREATE_VIDEO_INTERSTITIAL_ADSLOT
        }?.placements?.firstOrNull { it != null }

        if (adsPlacements != null) {
            // Playback is paused so the video does not run behind the interstitial.
            pauseCurrentVideo()
            CentralizedAdHelper.showCentralizedAd(
                adsPlacements, null, requireActivity(),
                onClosedAction = {
                    Utils.vlogException("CLOSED INTER")
                    Utils.updateSessionAdCount(1)
                    createVideo()
                },
                onNoAdAction = {
                    Utils.vlogException("noAds")
                    createVideo()
                },
                onErrorAction = { }
            )
        } else {
            createVideo()
        }
    }

    fun checkPermissions() {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            // Both the global ad switch and the after-create-video switch must read "1" or "true"
            // before showAd runs.
            if ((AppPreferences.getInstance().getString("displayAd") == "1" || AppPreferences.getInstance().getString("displayAd") == "true")
                && (AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "true" || AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "1")
            ) {
                Log.i("INTER_AD_LOAD", "Show ads conditions satisfied")
                showAd()
            }
        } else {
            // Ask for both permissions, with the stored rationale or a default message
            var msg = AppPreferences.getInstance().getString("storage_perm_message")

            // A stored rationale that is empty or missing falls back to the default message.
            if (msg.equals("", ignoreCase = true) || msg == null) {
                msg = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
            }
            // RC_GALLERY identifies this request when the result comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, msg, RC_GALLERY, *perms)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // calls on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // These are the same two ad flags that checkPermissions checks, re-applied once the user
        // grants access.
        if ((AppPreferences.getInstance().getString("displayAd") == "1" || AppPreferences.getInstance().getString("displayAd") == "true")
            && (AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "true" || AppPreferences.getInstance().getString(AdConstants.InterstitialafterCreateVideo.name) == "1")
        ) {
            Log.i("INTER_AD_LOAD", "Show ads conditions satisfied")
            showAd()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }
}
