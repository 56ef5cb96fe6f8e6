/*
 * Downloads one asset's icon and records it locally in two steps that run as child coroutines of
 * the caller's scope. An async job on the IO dispatcher fetches the image over HTTPS and decodes
 * it into a bitmap, yielding null when offline, when the URL fails validation or when the download
 * throws. A separate launched job awaits that bitmap, writes it to internal storage and then
 * inserts an IconEntity row. Both steps use RemoteConfigSingleton.context for connectivity,
 * storage and database access.
 */
package app.com.brochill.helpers

import android.graphics.Bitmap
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
 * async and launch return at once, so this try only covers starting the coroutines. Failures
 * inside them are handled by their own try blocks or go to the receiver scope, and cancelling that
 * scope cancels both jobs.
 */
internal fun CoroutineScope.setAssetIconData(assetListItem: AssetListItem, assetUpdateDate: String) {
    try // Fetching Bitmap Of The Image
    {
        // The deferred result stays null unless every check passes and decoding succeeds.
        val deferred = async(Dispatchers.IO) {
            var bmp: Bitmap? = null
            try {
                // If Internet Connection Is Available
                if (Utils.isInternetAvailable(RemoteConfigSingleton.context)) {
                    // Initializing A Https URL Connection
                    var connection: HttpsURLConnection? = null
                    // If the url Is Correct And valid
                    if (RemoteConfigSingleton.isUrlValid(assetListItem.assetUrl)) {
                        // getting URL Object
                        val url = RemoteConfigSingleton.getUrlObj(assetListItem.assetUrl)
                        // Any exception while connecting or decoding is logged here and leaves bmp
                        // null. The finally block disconnects on both success and failure.
                        try {
                            // Opening a connection instrumented by Firebase Performance
                            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection?
                            // Connecting To The URL
                            connection?.connect()
                            val inputStream =
                                connection?.inputStream
                            // BitmapFactory.decodeStream returns null for data it cannot decode,
                            // which also leaves bmp null.
                            bmp = BitmapFactory.decodeStream(BufferedInputStream(inputStream))
                        } catch (e: Exception) {
                            Utils.log("EXCEPTION WHILE DOWNLOADING ICON")
                        } finally {
                            Utils.log("FINALLY WHILE DOWNLOADING ICON")
                            connection?.disconnect()
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                Utils.log("EXCEPTION AT RC: $e")
                e.printStackTrace()
            }
            // This last expression is the value the deferred completes with.
            bmp
        }

        //Saving To Internal Storage
        launch(Dispatchers.IO) {
            // Awaiting for The bitmap object
            val bmp = deferred.await()
            try {
                // If Bitmap Object Not Null Then Saving That The Object To Internal Storage And Adding Bitmap Object Parameters Into Database.
                if (bmp != null) {
                    if (!bmp.equals(null)) {
                        // The !! turns a null result from saveToInternalStorage into a
                        // NullPointerException, which the catch below absorbs. No row is inserted
                        // in that case.
                        val iconImage = RemoteConfigSingleton.saveToInternalStorage(bmp, RemoteConfigSingleton.context)!!
                        val fullPathOfImageFile = iconImage.path
                        // Arguments in order are the saved file path, the caller's update date,
                        // the source URL and the asset name.
                        val iconEntity = IconEntity(fullPathOfImageFile.toString(), assetUpdateDate, assetListItem.assetUrl, assetListItem.assetName)
                        // The insert runs only after the file is written, so each row added here
                        // refers to a saved image.
                        AppDatabase.getsInstance(RemoteConfigSingleton.context).iconDao().insertIcon(iconEntity)
                    } else {
                        Log.d("RemoteConfig", "setAssetIconData: null bitmap ")
                    }
                }
            } catch (e: Exception) {
                // Storage and database failures are logged and swallowed, so the asset simply ends
                // up with no icon row.
                Utils.log("EXCEPTION WHILE SAVING BITMAP ASSET TO INTERNAL STORAGE.")
            }
        }
    } catch (e: Exception) {
        // Reached only if starting a coroutine throws, not for failures inside them.
        e.printStackTrace()
    }
}
