package app.com.brochill.create_video

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.WatermarkRC
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.activity.Dashboard
import app.com.brochill.util.Utils
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.videoeditor.AECompositionView
import org.json.JSONException
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class CreateVideoTextFragment : Fragment(), View.OnClickListener, EasyPermissions.PermissionCallbacks {

    var aePreview: AECompositionView? = null

    private val TAG = ""

    private val RC_GALLERY = 0
    private val BroChillVid = ""
    private var paused: Boolean = false
    private var isFromNotification: String? = null
    private var isPopUpShown = false

    private var remoteConfig: WatermarkRC? = null

    private var studioDetail: StudioInfo? = null

    var videoQuizData: Data? = null
    private var audioPath: String? = null
    private var isPermissionsGranted = false
    private var shouldShowRemoveWmBt = false

    private var notificationManager: NotificationManager? = null

    private var shareButtonClicked = false
    private var showShareApkPopup = false

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        activity?.let {
            // An ad that arrives after the fragment has paused is destroyed instead of shown,
            // which releases its resources.
            if (paused) {
                nativeAd.destroy()
                return
            }
            val mediaView = adView.findViewById<MediaView>(app.com.brochill.R.id.ad_media)
            adView.mediaView = mediaView
            adView.headlineView = adView.findViewById(app.com.brochill.R.id.ad_headline)
            adView.bodyView = adView.findViewById(app.com.brochill.R.id.ad_body)
            adView.callToActionView = adView.findViewById(app.com.brochill.R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(app.com.brochill.R.id.ad_icon)
            adView.priceView = adView.findViewById(app.com.brochill.R.id.ad_price)
            adView.starRatingView = adView.findViewById(app.com.brochill.R.id.ad_stars)
            adView.storeView = adView.findViewById(app.com.brochill.R.id.ad_store)
            adView.advertiserView = adView.findViewById(app.com.brochill.R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            nativeAd.mediaContent?.let { content -> mediaView?.setMediaContent(content) }

            // Optional assets are checked before being displayed.
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                // A missing icon collapses with GONE. The other missing assets use INVISIBLE and
                // keep their layout space.
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView?.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }

            val mediaContent = nativeAd.mediaContent
            // Unlike the optional assets above, media content is required here. An ad without it
            // throws.
            val videoController = mediaContent!!.videoController

            // Apps can check the VideoController's hasVideoContent property to determine if
            // the NativeAd has a video asset.

            if (videoController.hasVideoContent()) {
                videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                })
            }
            mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewRemoved(parent: View?, child: View?) {
                }

                override fun onChildViewAdded(parent: View?, child: View?) {
                }
            })

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions turns the raw result into the onPermissionsGranted / onPermissionsDenied
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )) {
            // Once a permission is permanently denied the system prompt no longer appears, so the
            // user is sent to the app settings instead.
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    // permission check
    private fun checkPermissions()  {
        val perms = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val activity = activity
        activity?.let {
            if (EasyPermissions.hasPermissions(it, *perms)) {

                // This is the only place the flag changes, and only when both storage permissions
                // are already held.
                isPermissionsGranted = true
            } else {
                var permMessage = AppPreferences.getInstance().getString("storage_perm_message")
                // A null or blank stored message falls back to the built-in text.
                if (permMessage.equals("", true) || permMessage == null) {
                    permMessage = "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                }
                EasyPermissions.requestPermissions(
                    this, permMessage,
                    RC_GALLERY, *perms
                )
            }
        }
    }

    private fun showDownloadNotification(mLocalPath: String?) {
        try {
            // On API 26+ a notification posted to a channel that does not exist is not shown, so
            // the channel is created before every post. Creating it again with the same id does
            // not add a second channel.
            createNotificationChannel()
            activity?.let {
                notificationManager = it.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager

                // A null path makes Uri.parse throw. Like the null quiz title below, that ends in
                // the catch block and no notification is posted.
                val uri = Uri.parse(mLocalPath)
                val videoPlayIntent = Intent(Intent.ACTION_VIEW)
                videoPlayIntent.setDataAndType(uri, "video/*")
                // NO_HISTORY keeps the player out of the back stack once the user leaves it.
                videoPlayIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

                // FLAG_IMMUTABLE exists from API 23, hence the version check. FLAG_CANCEL_CURRENT
                // replaces any earlier pending intent with request code 0, so the tap always opens
                // the latest path.
                val contentIntent = PendingIntent.getActivity(
                    context,
                    0,
                    videoPlayIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )

                val builder = NotificationCompat.Builder(it, BroChillVid)
                    .setSmallIcon(app.com.brochill.R.drawable.brochill_icon)
                    .setContentTitle(videoQuizData!!.quizTitle)
                    .setContentText("Video Downloaded")
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                val notificationManagerCompat =
                    NotificationManagerCompat.from(it)

                // The fixed id 1 means each new download notification replaces the previous one
                // instead of stacking.
                notificationManagerCompat.notify(1, builder.build())
            }
        } catch (e: Exception) {
            Log.e(TAG, "Notification $e")
        }

    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because  the NotificationChannel class is new
        // and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "BroChill Download"
            val description = "Video download"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel = NotificationChannel(BroChillVid, name, importance)
            channel.description = description
            channel.enableLights(true)
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager!!.createNotificationChannel(channel)

        }
    }


    private fun backImageClk() {
        activity?.let {
            // Only the value "notifications" (any case) rebuilds the Dashboard task. A screen
            // opened from a notification may have nothing beneath it to return to. NEW_TASK with
            // CLEAR_TASK drops the existing task first.
            if (isFromNotification != null && isFromNotification!!.isNotEmpty() && isFromNotification.equals("notifications", true)) {
                val intent = Intent(context, Dashboard::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                val builder = TaskStackBuilder.create(it)
                builder.addNextIntentWithParentStack(intent)
                builder.startActivities()
                it.finish()
            } else {
                it.finish()
            }
        }
    }

    private fun startPreviewScreen(vidPath: String) {
        var newPath = vidPath
        // Throws if videoQuizData or its noWaterMarkVideoExist is null. The rewarded-ad flag on
        // PreviewVideoActivity is static, so clearing it here affects the next preview that reads
        // it.
        if (!videoQuizData?.noWaterMarkVideoExist!! || isRewardFromPreview) {
            PreviewVideoActivity.isRewardedAdShow = false
            Log.e("asdfasdf", "inside if ${PreviewVideoActivity.isRewardedAdShow}")
        }
        Log.d(
            "status",
            "shouldShowRemoveWmBt : $shouldShowRemoveWmBt " +
                    ",noWaterMarkVideoExist : ${videoQuizData?.noWaterMarkVideoExist}," +
                    "isRewardFromPreview : $isRewardFromPreview"
        )
        // Only a playing preview is released before leaving for the preview screen. aePreview must
        // be set by now, or this throws.
        if (aePreview!!.isPlaying) aePreview!!.release()
        if (audioPath != null && audioPath != "") {
            // The path handed on is the one with the replaced audio. A null result from
            // replaceAudio throws here and the preview is not started.
            newPath = replaceAudio(newPath, audioPath!!)!!
        }

        // A share click is consumed once: the flag is reset so a later, non-share preview starts
        // with it cleared. Reaching the preview through share also turns the rewarded ad off.
        if (shareButtonClicked) {
            shareButtonClicked = false
            PreviewVideoActivity.isRewardedAdShow = false
            Log.e("asdfasdf", "inside share button if ${PreviewVideoActivity.isRewardedAdShow}")
        }
        Log.e("asdfasdf", "should reward ${PreviewVideoActivity.isRewardedAdShow}")
        // Every value goes across as a string-keyed extra. The receiving screen must read the same
        // key names.
        val intent = Intent(activity, PreviewVideoActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("videoQuizData", videoQuizData)
        bundle.putString("quizId", videoQuizData!!.quizId)
        bundle.putParcelable("studioDetail", studioDetail)
        bundle.putString("isFromNotification", isFromNotification)
        bundle.putString("newPath", newPath)
        bundle.putBoolean("showShareApkPopup", showShareApkPopup)
        bundle.putBoolean("isPopUpShown", isPopUpShown)
        bundle.putString("audioPath", audioPath)
        bundle.putBoolean("shouldReward", shouldReward)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun getRemoveWatermarkRemoteConfig() {
        try {
            val gson = Gson()
            val json: String? =
                RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark")
            // Reads the "remove_watermark" remote config value and maps it onto WatermarkRC.
            remoteConfig = gson.fromJson(
                json,
                object : TypeToken<WatermarkRC>() {}.type
            )
            Utils.log("remote config profile info success.")
        } catch (e: JSONException) {
            Utils.log("remote config profile info error.")
            remoteConfig = Gson().fromJson(
                RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark"),
                object : TypeToken<WatermarkRC>() {}.type
            )
        }
    }

    companion object {
        /**
         * These live in the companion, so they are shared by every instance of this fragment. They
         * survive fragment recreation for as long as the process lives.
         */
        private var shouldReward = true
        private var isRewardFromPreview = false
    }
}
