/*
 * Worker that copies the body of an HTTP GET on the url input into the file filename under
 * dirPath, streaming it through a 1024-byte buffer over a connection wrapped for Firebase
 * Performance monitoring. It returns Result.success() once the copy finishes and Result.failure()
 * on any exception.
 */
package app.com.brochill.util.helpers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.com.brochill.util.Utils
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadFileWorkManager(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val url = inputData.getString("url")
        val dir = inputData.getString("dirPath")

        val filename = inputData.getString("filename")
        try {
            val path = dir
            val downloadUrl = URL(url)
            val connection =
                FirebasePerfUrlConnection.instrument(downloadUrl.openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            // A non-200 code is only logged; for 4xx or 5xx codes, reading inputStream below
            // throws, which the outer catch turns into failure.
            if (connection.responseCode != 200) {
                Utils.log("Server returned HTTP " + connection.responseCode + " " + connection.responseMessage)
            }
            var file = File(path, filename)
            if (!file.exists()) {
                file.createNewFile()
                Utils.log("File Created")
            }

            // FileOutputStream truncates any existing file, and the finally disconnects even when
            // the copy throws.
            try {
                FileOutputStream(file).use { fos ->
                    connection.inputStream.use { `is` ->
                        val buffer = ByteArray(1024)
                        var bytesRead = 0
                        // read returns -1 at end of stream. Only the bytesRead bytes actually read are written.
                        while (`is`.read(buffer).also { bytesRead = it } != -1) {
                            fos.write(buffer, 0, bytesRead)
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }

            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.log("Download Error Exception " + e.message)
            return Result.failure()
        }
    }
}
