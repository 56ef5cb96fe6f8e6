package app.com.brochill.ui.fragments

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.com.brochill.R
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.ui.dialogFragments.ShareVideoDialog
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.videoeditor.AECompositionView
import org.json.JSONException
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoFragment : CustomBaseFragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {


    var mViewModel: CreateVideoViewModel? = null

    var videoQuizData: Data? = null
    var mPlay: ImageButton? = null
    var aePreview: AECompositionView? = null


    /**
     * Pending downloads are cancelled and the interstitial references dropped, so they do not
     * outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mViewModel != null) {
            mViewModel!!.cancelAllDownload()
        }
        mInterstitialAd = null
        mInterstitialAdNoWatermark = null
        Log.d("status", " image list size : ${mViewModel?.selectedImages?.size}")
        Utils.onClick(mPlay!!)
    }


    private fun showToast(message: String) {
        activity?.run {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

    }

    private fun showSigninFragment() {
        val signinFragment = ShareVideoDialog.newInstance()
        signinFragment.show(childFragmentManager, "share_fragment")
    }

    private var mInterstitialAd: InterstitialAd? = null
    private var mInterstitialAdNoWatermark: InterstitialAd? = null
    private var isFromNotification: String? = null
    private var notificationManager: NotificationManager? = null
    private var paused = false
    private var showShareApkPopup = false
    private var isPermissionsGranted = false
    private var isPopUpShown = false
    private var shouldShowRemoveWmBt = false
    private var remoteConfig: WatermarkRC? = null
    private var studioDetail: StudioInfo? = null
    private var audioPath: String? = null

    private var backImage: ImageView? = null
    private var videotitle: TextView? = null
    private val TAG: String
    private val RC_GALLERY: Int
    private val BroChillVid: String

    companion object {
        /**
         * Held in the companion, so it is shared by all instances and survives this fragment being
         * recreated.
         */
        private var isRewardFromPreview = false
    }

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        // The fragment may already be detached when the ad callback arrives.
        if (activity == null)
            return
        // A native ad that loads after onPause is destroyed, not shown, so it holds no resources
        // while hidden.
        if (paused) {
            nativeAd.destroy()
            return
        }
        adView.mediaView = adView.findViewById(R.id.ad_media)
        // Fails fast if the layout has no media view, before any asset is bound.
        adView.mediaView!!
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        // fail fast if the layout lacks any of the asset views
        adView.headlineView!!
        adView.bodyView!!
        adView.callToActionView!!
        adView.iconView!!
        adView.priceView!!
        adView.starRatingView!!
        adView.storeView!!
        adView.advertiserView!!

        (adView.headlineView as TextView).text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent
        adView.mediaView!!.setMediaContent(mediaContent)

        // Missing text assets use INVISIBLE so the layout keeps its space; only the icon uses GONE
        // and collapses.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.getDrawable()
            )
            (adView.iconView as ImageView).visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating?.toFloat()!!
            (adView.starRatingView as RatingBar).visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }
        val vc = mediaContent?.videoController
        if (vc!!.hasVideoContent()) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {}
        }

        // Images the media view adds at runtime keep their aspect ratio instead of stretching to
        // fill the view.
        adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        // setNativeAd comes last so that every asset view above is registered before the ad is
        // bound to the view.
        adView.setNativeAd(nativeAd)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The app settings dialog appears only after "don't ask again", because the system dialog
        // will not show again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    private fun checkPermissions() {
        val storagePerm = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        activity?.apply {
            if (EasyPermissions.hasPermissions(this, *storagePerm))
                isPermissionsGranted = true
            else {
                // Falls back to the built-in text when the stored message is empty or absent.
                var message = AppPreferences.getInstance().getString("storage_perm_message")
                if (message.equals("", true) || message == null) {
                    message =
                        "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                }
                // The result returns through onRequestPermissionsResult with RC_GALLERY as the
                // request code.
                EasyPermissions.requestPermissions(
                    this@CreateVideoFragment,
                    message,
                    RC_GALLERY,
                    *storagePerm
                )
            }
        }
    }

    private fun showDownloadNotification(mLocalPath: String) {
        try {
            // The channel must exist before notify, or on API 26+ the notification is dropped.
            createNotificationChannel()
            notificationManager =
                AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val uri = Uri.parse(mLocalPath)
            val openFileIntent = Intent(Intent.ACTION_VIEW)
            openFileIntent.setDataAndType(uri, "video/*")
            openFileIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            // FLAG_IMMUTABLE is only available from API 23; later API levels reject a
            // PendingIntent with no mutability flag.
            val flagUpdateCurrent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            // Request code 0 plus FLAG_CANCEL_CURRENT replaces the previous download's pending
            // intent instead of reusing its old file URI.
            val pending = PendingIntent.getActivity(
                AppController.getInstance().getApplicationContext(), 0,
                openFileIntent, PendingIntent.FLAG_CANCEL_CURRENT or flagUpdateCurrent
            )
            val builder = NotificationCompat.Builder(AppController.getInstance(), BroChillVid)
                .setSmallIcon(R.drawable.brochill_icon)
                .setContentTitle(videoQuizData!!.quizTitle)
                .setContentText("Video Downloaded")
                .setAutoCancel(true)
                .setContentIntent(pending)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            // The fixed id 1 means each new download notification replaces the last one.
            with(NotificationManagerCompat.from(AppController.getInstance())) {
                // notificationId is a unique int for each notification that you must define
                notify(1, builder.build())
            }
        } catch (e: Exception) {
            Log.e(TAG, "Notification $e")
        }
    }


    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "BroChill Download"
            val descriptionText = "Video download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(BroChillVid, name, importance).apply {
                description = descriptionText
                enableLights(true)
            }
            // Register the channel with the system
            notificationManager =
                AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists is allowed; the system keeps the
            // importance the user set.
            notificationManager!!.createNotificationChannel(channel)
        }
    }


    private fun backImageClk() {
        activity?.apply {
            // Only when the screen was opened with "notifications" does back rebuild the Dashboard
            // with its parent stack and clear the task. Otherwise finishing would leave the user
            // with no screen behind this one.
            if (isFromNotification != null) {
                if (isFromNotification!!.isNotEmpty() && isFromNotification.equals(
                        "notifications", true
                    )
                ) {
                    val intent = Intent(
                        context,
                        Dashboard::class.java
                    )
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val stackBuilder =
                        TaskStackBuilder.create(this);
                    stackBuilder.addNextIntentWithParentStack(intent);
                    stackBuilder.startActivities();
                    this.finish()
                    // Skips the plain finish below, which already ran.
                    return@apply
                }
            }
            this.finish()
        }
    }


    private fun setupToolbar(title: String, parent: View) {

        videotitle = parent.findViewById(R.id.video_title)
        backImage = parent.findViewById(R.id.img_back)
        backImage!!.setOnClickListener {
            backImageClk()
        }
        videotitle!!.text = title
    }


    private fun startPreviewScreen(vidPath: String) {

        // Throws if videoQuizData or its noWaterMarkVideoExist is null. The rewarded-ad flag on
        // PreviewVideoFragment is cleared when there is no watermark-free video, or when the
        // reward was already earned from the preview.
        if (!videoQuizData?.noWaterMarkVideoExist!! || isRewardFromPreview) {
            PreviewVideoFragment.isRewardedAdShow = false
        }
        Log.d(
            "status", "shouldShowRemoveWmBt : $shouldShowRemoveWmBt ," +
                    "noWaterMarkVideoExist : ${videoQuizData?.noWaterMarkVideoExist},isRewardFromPreview : $isRewardFromPreview"
        )
        // The composition preview is released before navigating, so it does not keep playing
        // behind the next screen.
        aePreview!!.run {
            if (isPlaying){
                release()
            }

        }
        // The audio track is replaced only for a non-empty audioPath. A null result from
        // replaceAudio throws here instead of navigating with no video.
        val finalVideoPath =
            if (audioPath != null && audioPath != "") {
                replaceAudio(vidPath, audioPath!!)!!
            } else
                vidPath

        // Without a filter, the preview gets a lens object with applyFilter false and zeroed
        // values, so it applies no lens.
        val lenseInfo = if (lensData.applyFilter) lensData else CreateVideoLensData(false, 0, 0, null)
        val action = CreateVideoFragmentDirections.actionCreateVideoFragmentToPreviewVideoFragment(
            videoQuizData!!.quizId, videoQuizData, studioDetail,
            isFromNotification, finalVideoPath, showShareApkPopup, isPopUpShown, audioPath,
            isFromCreateVideo = true,
            lensData = lenseInfo
        )
        findNavController().navigate(action)
    }


    private fun getRemoveWatermarkRemoteConfig() {
        try {
            // Gson returns null for an empty string, so remoteConfig is null when the remote key
            // is unset.
            remoteConfig = Gson().fromJson(
                RemoteConfigSingleton.getFirebaseRemoteConfig().getString(
                    "remove_watermark"
                ), object : TypeToken<WatermarkRC>() {}.type
            )
            Utils.log("remote config profile info success.")
        } catch (ex: JSONException) {
            Utils.log("remote config profile info error.")
            remoteConfig = Gson().fromJson(
                RemoteConfigSingleton.getFirebaseRemoteConfig().getString(
                    "remove_watermark"
                ), object : TypeToken<WatermarkRC?>() {}.type
            )
        }
    }
}
