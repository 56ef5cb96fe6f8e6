package app.com.brochill.ui.fragments

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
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
import app.com.brochill.util.Utils
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansosdk.videoeditor.AECompositionView
import java.lang.reflect.Type
import org.json.JSONException
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class CreateAIVideoFragment : Fragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    private val TAG = javaClass.simpleName
    private var backImage: ImageView? = null
    private var isPermissionsGranted = false
    private val RC_GALLERY = 8887
    private val BroChillVid = ""
    private var notificationManager: NotificationManager? = null
    private var isFromNotification: String? = null
    var aePreview: AECompositionView? = null
    private var audioPath: String? = null
    var videoQuizData: Data? = null
    private var studioDetail: StudioInfo? = null
    var mViewModel: CreateVideoViewModel? = null
    private var isPopUpShown = false
    private var showShareApkPopup = false
    private var remoteConfig: WatermarkRC? = null

    private var mInterstitialAd: InterstitialAd? = null
    private var mInterstitialAdNoWatermark: InterstitialAd? = null
    private var paused:Boolean = false

    private var videotitle: TextView? = null

    /**
     * These values are shared across all instances and survive the fragment being recreated. The
     * flags are passed on to the preview screen.
     */
    companion object {
        var videoQuizData: Data? = null
        var draftVideoId: String = ""
        var shouldReward: Boolean = false

        var isRewardFromPreview: Boolean = false


    }
    
    class copyImages : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void): Void? = null

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Pending downloads are cancelled, and the interstitial references are dropped so they are not
     * held past the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel?.cancelAllDownload()
        mInterstitialAd = null
        mInterstitialAdNoWatermark = null
        Log.d("status", " image list size : " + mViewModel?.selectedImages?.size)
    }

    private fun showToast(message: String) {
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showSigninFragment() {
        ShareVideoDialog.newInstance().show(childFragmentManager, "share_fragment")
    }

    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        activity?.let {
            // While paused, the ad is destroyed instead of bound to the view.
            if (paused) {
                nativeAd.destroy()
                return
            }
            adView.mediaView = adView.findViewById(R.id.ad_media)
            val mediaView: MediaView = adView.mediaView!!
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            // These bare assertions throw as soon as any asset view id is missing from the layout,
            // before any asset is bound.
            adView.headlineView!!
            adView.bodyView!!
            adView.callToActionView!!
            adView.iconView!!
            adView.priceView!!
            adView.starRatingView!!
            adView.storeView!!
            adView.advertiserView!!

            // The headline and media content are guaranteed to be in every NativeAd.
            (adView.headlineView as TextView).text = nativeAd.headline
            mediaView.mediaContent = nativeAd.mediaContent

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.body == null) {
                (adView.bodyView!!).visibility = View.INVISIBLE
            } else {
                (adView.bodyView!!).visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                (adView.callToActionView)!!.visibility = View.INVISIBLE
            } else {
                (adView.callToActionView)!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            // A missing icon collapses its space with GONE. The other missing assets use INVISIBLE
            // and keep their place in the layout.
            if (nativeAd.icon == null) {
                (adView.iconView)!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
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
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                (adView.starRatingView as RatingBar).visibility = View.VISIBLE
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                (adView.advertiserView as TextView).visibility = View.VISIBLE
            }

            // Get the video controller for the ad. One will always be provided, even if the ad doesn't
            // have a video asset.
            val vc = nativeAd.mediaContent!!.videoController

            // Lifecycle callbacks are attached only when the ad carries video.
            if (vc.hasVideoContent()) {
                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                // framework will call the appropriate methods when the video asset's lifecycle
                // events occur.
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }
            }

            adView.mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View?) {
                }

                override fun onChildViewRemoved(parent: View?, child: View?) {
                }
            })

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad. The SDK will populate the adView's MediaView
            // with the media content from this native ad.
            adView.setNativeAd(nativeAd)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result here is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) = Unit

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The settings dialog appears only after a permanent denial. A plain denial does nothing
        // here, and the next check asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            AppSettingsDialog.Builder(this).build().show()
    }

    private fun checkPermissions() {
        // Storage permission.
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        activity?.let {
            if (EasyPermissions.hasPermissions(it, *permissions)) {
                isPermissionsGranted = true
            } else {
                val strPerMsg = AppPreferences.getInstance().getString("storage_perm_message")
                // Falls back to the built-in text when the stored message is null or empty.
                val message = if (strPerMsg.isNullOrEmpty() || strPerMsg.equals("", true))
                    "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
                else
                    strPerMsg


                // The answer comes back through onRequestPermissionsResult with RC_GALLERY.
                EasyPermissions.requestPermissions(
                        this, message,
                        RC_GALLERY, *permissions
                )
            }
        }
    }

    private fun showDownloadNotification(mLocalPath: String?) {
        try {
            createNotificationChannel()
            activity?.let {
                notificationManager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val uri: Uri = Uri.parse(mLocalPath)
                val openDownload = Intent(Intent.ACTION_VIEW)
                openDownload.setDataAndType(uri, "video/*")
                openDownload.flags = Intent.FLAG_ACTIVITY_NO_HISTORY

                // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending intent, so
                // the notification opens the newest file. FLAG_IMMUTABLE is required for apps
                // targeting API 31 and later.
                val pendingOpenDownloadIntent = PendingIntent.getActivity(this.context, 0, openDownload, if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT)

                // The channel id must match the one registered in createNotificationChannel, or
                // the notification is dropped on API 26 and later.
                val builder = NotificationCompat.Builder(it, BroChillVid)
                        .setSmallIcon(R.drawable.brochill_icon)
                        .setContentTitle(videoQuizData!!.quizTitle)
                        .setContentText("Video Downloaded")
                        .setAutoCancel(true)
                        .setContentIntent(pendingOpenDownloadIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                val notificationManager = NotificationManagerCompat.from(it)
                // The id is fixed, so each download notification replaces the previous one instead
                // of stacking up.
                notificationManager.notify(1, builder.build())
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Notification $ex")
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the fragment is detached, the null result fails this cast and throws. From
            // showDownloadNotification, that is absorbed by its try/catch.
            notificationManager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(BroChillVid, "BroChill Download", NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "Video download"
            channel.enableLights(true)

            // Re-creating a channel with an existing id does not change its importance, so calling
            // this before every notification is harmless.
            notificationManager!!.createNotificationChannel(channel)
        }
    }

    private fun backImageClk() {
        activity?.let {
            // Opened from a notification, back rebuilds Dashboard as a fresh task, because no
            // screen may sit beneath this one. In every case the current activity then finishes.
            if (!isFromNotification.isNullOrEmpty() && isFromNotification.equals("notifications", true)) {
                // start your next activity
                val resultIntent = Intent(context, Dashboard::class.java).apply {
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }

                TaskStackBuilder.create(it).run {
                    addNextIntentWithParentStack(resultIntent)
                    startActivities()
                }
                it.finish()
            } else {
                it.finish()
            }
        }
    }

    private fun setupToolbar(title: String, view: View) {
        videotitle = view.findViewById(R.id.video_title)
        backImage = view.findViewById(R.id.img_back)
        // Throws if the layout lacks img_back or video_title.
        backImage!!.setOnClickListener { backImageClk() }
        videotitle!!.text = title
    }

    private fun checkAndDisplayProgressAd(){
        return
    }

    private fun startPreviewScreen(vidPath: String) {
        // Throws if videoQuizData or its noWaterMarkVideoExist flag is null. When there is no
        // no-watermark video, or the reward came from the preview screen, the preview's
        // rewarded-ad flag is cleared before navigating.
        if (!videoQuizData?.noWaterMarkVideoExist!! || isRewardFromPreview){
            PreviewVideoFragment.isRewardedAdShow = false
        }

        // An empty draftVideoId means no draft. A non-empty id has its draft deleted once a render
        // reaches this point.
        if (draftVideoId.isNotEmpty()){
            mViewModel?.deleteVideoFromDraft(draftVideoId)
        }


        var path = vidPath
        Log.d("status", "startAEPreview: render" + vidPath + " ,draftVideoId :" + draftVideoId)
        // The player is released before leaving if it is still playing. When audioPath is set, the
        // path handed to the preview is the one returned by replaceAudio, and a null result
        // throws. Otherwise vidPath is passed on unchanged.
        aePreview!!.run {
            if (isPlaying) release()
            if (!audioPath.isNullOrEmpty())
                path = replaceAudio(vidPath, audioPath!!)!!
        }

        val action =
            CreateAIVideoFragmentDirections.actionCreateBgRemoveVideoFragmentToPreviewVideoFragment(
                videoQuizData!!.quizId, videoQuizData, studioDetail, isFromNotification, path, showShareApkPopup,
                isPopUpShown, audioPath, null, false, false, shouldReward, CreateVideoLensData(false, 0, 0, null)

            )
        findNavController().navigate(action)
    }



    private fun isAIVideo(): Boolean {
        return true
    }

    private fun getRemoveWatermarkRemoteConfig() {
        try {
            val gson = Gson()
            // Firebase Remote Config returns an empty string for a missing key. Gson parses empty
            // input to null, so remoteConfig ends up null in that case.
            val json = RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark")
            if (json != null) {
                val type: Type = object : TypeToken<WatermarkRC>() {}.type
                remoteConfig = gson.fromJson(json, type)
                Utils.log("remote config profile info success.")
            }
        } catch (e: JSONException) {
            Utils.log( "remote config profile info error.")

            val gson = Gson()
            val json = RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark")
            val type: Type = object : TypeToken<WatermarkRC>() {}.type
            remoteConfig = gson.fromJson(json, type)
        }
    }
}
