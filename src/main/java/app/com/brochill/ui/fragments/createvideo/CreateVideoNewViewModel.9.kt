package app.com.brochill.ui.fragments.createvideo

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.Choreographer
import android.view.Surface
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.create_video.models.ImageAssetsUri
import app.com.brochill.helpers.RemoteConfigSingleton
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.fragments.createvideo.ad.AdVisibilityData
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkButtonState
import app.com.brochill.ui.fragments.createvideo.rem_config.WaterMarkRemConfig
import app.com.brochill.util.AppController
import app.com.brochill.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.belrorix.camerakit.Session
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import java.io.Closeable
import java.util.Locale

class CreateVideoNewViewModel : ViewModel() {

    val closeOnDestroy: MutableList<Closeable> = mutableListOf()
    val videoData: Data = Data()
    /**
     * Read once when the view model is created, so a later locale change does not affect the
     * watermark config lookup.
     */
    private val lang: String = Locale.getDefault().language
    val choreographer: Choreographer = Choreographer.getInstance()
    lateinit var inputSurface: Surface
    private lateinit var inputSurfaceUpdateCallback: Choreographer.FrameCallback

    private val recursive = MutableLiveData<String>()
    private val imageAeAssetLiveDataAfterSnap = MutableLiveData<AEAsset>()
    private var adViewVisibilityFlow = MutableSharedFlow<AdVisibilityData>()

    private val emptyImageAdapterEH = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    private val postEventException = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    private var timeRemain = false

    private var notificationManager: NotificationManager? = null

    private var latestTopAdInVisible = false

    /**
     * The callback is removed before the surface is released so that no frame callback touches a
     * released surface. A throw from any step skips the steps after it, such as session.close().
     */
    private fun closeSnap(session: Session) = try {
        if (::inputSurfaceUpdateCallback.isInitialized) choreographer.removeFrameCallback(inputSurfaceUpdateCallback)
        if (::inputSurface.isInitialized) inputSurface.release()
        closeOnDestroy.forEach(Closeable::close)
        session.close()
        choreographer.removeFrameCallback(inputSurfaceUpdateCallback)
    } catch (e: Exception) {
        Utils.vlogException("exception in closeSnap ${e.printStackTrace()}")
    }

    fun populateImagesInAeAsset(
        list: List<String>, context: Context, aeAsset: AEAsset
    ) = try {
        // A copy of the list is passed, so later changes to the caller's list do not reach the
        // asset.
        aeAsset.showImages(context, list.toList(), videoData.videoWidth, videoData.videoHeight)
        imageAeAssetLiveDataAfterSnap.postValue(aeAsset)
    } catch (e: Exception) {
        Utils.vlogException("exception in populateImagesInAeAsset ${e.printStackTrace()}")
        // The asset is posted even on failure, so observers always receive it.
        imageAeAssetLiveDataAfterSnap.postValue(aeAsset)
    }

    fun showDownloadNotification(mLocalPath: ImageAssetsUri, type: String) {
        try {
            createNotificationChannel()
            val context: Context = AppController.getInstance()

            // A stored uri wins over the path. The same check decides whether the text says image
            // or video.
            val contentUri = mLocalPath.uri ?: Uri.parse(mLocalPath.path)
            val messageBody = if (mLocalPath.uri != null) "Image Downloaded" else "Video Downloaded"

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                val openIntent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, type)
                openIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous PendingIntent, so
                // only the newest notification opens a file.
                val resultPendingIntent = PendingIntent.getActivity(
                    AppController.getInstance().applicationContext, 0,
                    openIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
                val notificationBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.brochill_icon)
                    .setContentTitle(videoData.quizTitle).setContentText(messageBody).setAutoCancel(true)
                    .setContentIntent(resultPendingIntent).setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (ActivityCompat.checkSelfPermission(
                        AppController.getInstance(), Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Fixed id 1 means each download notification replaces the previous one.
                    notificationManager!!.notify(1, notificationBuilder.build())
                }
            } else {
                val openIntent = Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, type)
                openIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // Lets the viewer app read the content uri.
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val resultPendingIntent = PendingIntent.getActivity(
                    AppController.getInstance().applicationContext, 0,
                    openIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_CANCEL_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_CANCEL_CURRENT
                )
                val notificationBuilder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.brochill_icon)
                    .setContentTitle(videoData.quizTitle).setContentText(messageBody).setAutoCancel(true)
                    .setContentIntent(resultPendingIntent).setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationManager = context.getSystemService(NotificationManager::class.java)
                if (ActivityCompat.checkSelfPermission(
                        AppController.getInstance(), Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    notificationManager!!.notify(1, notificationBuilder.build())
                }
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in showDownloadNotification ${e.printStackTrace()}")
        }
    }

    /**
     * Channels exist only from API 26. Creating an existing id again keeps the channel and only
     * updates its name and description.
     */
    private fun createNotificationChannel() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val context: Context = AppController.getInstance()
                notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val name = "BroChill Download"
                val descriptionText = "Video download"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(channelId, name, importance)
                mChannel.description = descriptionText
                mChannel.enableLights(true)
                notificationManager!!.createNotificationChannel(mChannel)
            }
        } catch (e: Exception) {
            Utils.vlogException("exception in createNotificationChannel ${e.printStackTrace()}")
        }
    }

    fun postEvents(event: CreateVideoPostEvents) {
        // Runs off the main thread. Failures are printed by the handler instead of crashing the
        // scope.
        viewModelScope.launch(Dispatchers.IO + postEventException) {
            handlePostEvent(event, this@CreateVideoNewViewModel)
        }
    }

    suspend fun getRemoveWatermarkRemoteConfig() = withContext(Dispatchers.Default) {
        val remWaterMarkConfigItem = try {
            // A missing or malformed config, or no entry matching the device language
            // (case-insensitive), gives the default WaterMarkButtonState. An entry with no btText
            // keeps the default text.
            Gson().fromJson(
                RemoteConfigSingleton.firebaseRemoteConfig.getString("remove_watermark"),
                WaterMarkRemConfig::class.java
            )?.remove_watermark
                ?.firstOrNull { it.lang.equals(lang, true) }
                ?.let { remWaterMarkConfig ->
                    remWaterMarkConfig.btText?.let { btText ->
                        WaterMarkButtonState(remWaterMarkConfig.enable, btText)
                    } ?: WaterMarkButtonState(remWaterMarkConfig.enable)
                } ?: WaterMarkButtonState()
        } catch (e: JSONException) {
            WaterMarkButtonState()
        } catch (e: JsonParseException) {
            WaterMarkButtonState()
        }

        // The button is enabled only if the current video still has a watermark, a no-watermark
        // variant exists, and the config enables it. The text is kept either way.
        val waterMarkButtonState = if (waterMarkStatusLiveData.value != UserVideoType.VIDEO_WITHOUT_WATER_MARK
            && videosCollection.currentVideos.noWaterMark != null && remWaterMarkConfigItem.enable
        ) WaterMarkButtonState(true, remWaterMarkConfigItem.text)
        else WaterMarkButtonState(false, remWaterMarkConfigItem.text)
        watermarkStateLiveData.postValue(waterMarkButtonState)
    }

    fun processTextList(textInputData: TextInputData) {
        viewModelScope.launch(Dispatchers.IO + emptyImageAdapterEH) {
            handleTextList(textInputData, this@CreateVideoNewViewModel)
        }
    }

    /**
     * These calls are only requests. The runtime may ignore them.
     */
    fun freeMemory() = try {
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    } catch (e: Exception) {
        Utils.vlogException("exception in freeMemory ${e.printStackTrace()}")
    }

    /**
     * Suspends for as long as the collector runs, so call it from a coroutine that is cancelled
     * with its owner.
     */
    suspend fun collectAdViewFlow() {
        adViewVisibilityFlow.collect { adViewVisibilityData ->
            try {
                val topAdHeight = adViewVisibilityData.bottom
                setTopAdHeight(topAdHeight)

                // The float division by a height of 0 gives Infinity or NaN, which fails every
                // range check below instead of throwing. For example, rect 0..70 with height 200
                // gives 35%.
                val visibilityPercentage =
                    (adViewVisibilityData.rect.bottom - adViewVisibilityData.rect.top).toFloat() / adViewVisibilityData.height * 100

                // More than 35% visible starts a check; 35% exactly does not.
                val timeStartCheck =
                    (adViewVisibilityData.rect.bottom >= 0 && adViewVisibilityData.rect.top >= 0 && visibilityPercentage > 35 && visibilityPercentage <= 100)

                // At 20% or less the ad counts as hidden. The gap up to 35% stops small scrolls
                // from toggling it.
                if (adViewVisibilityData.rect.bottom >= 0 && adViewVisibilityData.rect.top >= 0 && visibilityPercentage <= 20 && visibilityPercentage >= 0) {
                    latestTopAdInVisible = true
                }

                // Replace the top ad once it becomes mostly visible again after having been almost hidden
                if (latestTopAdInVisible && timeStartCheck) {
                    latestTopAdInVisible = false
                    // A new replacement starts only while timeRemain is false, and it is set true
                    // here.
                    if (!timeRemain) {
                        timeRemain = true
                        viewModelScope.launch {
                            replaceTopAdCoroutine()
                        }
                        replaceTopAdLiveData.postValue(true)
                    }
                }
            } catch (e: Exception) {
                Utils.vlogException("exception in collectAdViewFlow ${e.printStackTrace()}")
                // After any failure the top ad height falls back to 0.
                setTopAdHeight(0)
            }
        }
    }

    fun recursiveCall(image_url: String) {
        // postValue keeps only the last value if several are posted before the main thread runs.
        recursive.postValue(image_url)
    }

    companion object {
        private const val channelId = "brochill_vid_channel"
    }
}
