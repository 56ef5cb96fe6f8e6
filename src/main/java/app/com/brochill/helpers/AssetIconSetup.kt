/*
 * Downloads an asset's icon and caches it locally with a database record. An async job on the IO
 * dispatcher checks connectivity and URL validity, opens an HTTPS connection, and decodes the
 * response into a Bitmap. It yields null on any failure. A second launched job awaits that
 * deferred, saves a non-null bitmap to internal storage and inserts an IconEntity pointing at the
 * saved file. The function returns at once; both jobs are children of the caller's scope.
 */
package app.com.brochill.helpers

import android.graphics.BitmapFactory
import android.util.Log

import app.com.brochill.database.AppDatabase
import app.com.brochill.database.model.AssetListItem
import app.com.brochill.database.model.IconEntity
import app.com.brochill.util.Utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedInputStream
import java.io.FileNotFoundException

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Cancelling the receiver scope cancels both the download and the save, since they are its child
 * coroutines.
 */
fun CoroutineScope.setAssetIconData(assetListItem: AssetListItem, assetUpdateDate: String) {
    try {
        // The result is a Bitmap, or null when offline, when the URL check fails, when decoding
        // fails or when an exception is caught.
        val deferred = async(Dispatchers.IO) {
            try {
                if (Utils.isInternetAvailable(RemoteConfigSingleton.getContext())) {
                    if (RemoteConfigSingleton.isUrlValid(assetListItem.assetUrl)) {
                        val url = RemoteConfigSingleton.getUrlObj(assetListItem.assetUrl)
                        var urlConnection: HttpsURLConnection? = null
                        try {
                            // A URL whose connection is not HTTPS fails this cast and falls to the
                            // catch below, so the job yields null.
                            urlConnection =
                                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
                            urlConnection?.connect()
                            val inputStream = urlConnection?.inputStream
                            // The whole stream is decoded before the finally block disconnects.
                            return@async BitmapFactory.decodeStream(BufferedInputStream(inputStream))
                        } catch (e: java.lang.Exception) {
                            Utils.log("EXCEPTION WHILE DOWNLOADING ICON")
                        } finally {
                            Utils.log("FINALLY WHILE DOWNLOADING ICON")
                            // This runs on success as well, after the bitmap has already been
                            // returned.
                            urlConnection?.disconnect()
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                Utils.log("EXCEPTION AT RC: $e")
                e.printStackTrace()
            }
            // Reached only when a check failed or an exception was caught.
            null
        }

        launch(Dispatchers.IO) {
            // Suspends until the download job completes; no save happens before it.
            val result = deferred.await()
            if (result != null) {
                try {
                    if (!result.equals(null)) {
                        val uri = RemoteConfigSingleton.saveToInternalStorage(result, RemoteConfigSingleton.getContext())
                        // A null uri throws here and is caught below, so no row is inserted.
                        val path = uri!!.path.toString()
                        val lastUpdated = assetUpdateDate
                        val iconUrl = assetListItem.assetUrl
                        val assetTitle = assetListItem.assetName
                        // Stores the local file path with the caller's update date, source URL and
                        // asset name.
                        val iconEntity = IconEntity(path, lastUpdated, iconUrl, assetTitle)
                        AppDatabase.getsInstance(RemoteConfigSingleton.getContext()).iconDao()
                            .insertIcon(iconEntity)
                    } else
                        Log.d("RemoteConfig", "setAssetIconData: null bitmap ")
                } catch (e: Exception) {
                    Utils.log("EXCEPTION WHILE SAVING BITMAP ASSET TO INTERNAL STORAGE.")
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
