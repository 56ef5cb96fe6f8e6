/*
 * Resolves a Typeface for fontId in a coroutine on the main thread and passes the outcome to the
 * font callback, whose first argument is true on failure and false when a typeface comes with it.
 * The lookup tries three sources in order: an app asset named fontId, a file named fontId in
 * filesDir, and an OkHttp download from the URL passed as assetFileName. A download is written to
 * a side file and renamed onto that filesDir path, so later calls find it at the second step.
 * Asset and file results reach the callback on the main thread, while download results arrive on
 * an OkHttp worker thread.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.content.Context
import android.graphics.Typeface
import app.com.brochill.util.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object GetFonts {
    // Tries the bundled asset first, then a previously downloaded file, and finally downloads the font.
    fun downloadFont(
        context: Context?,
        assetFileName: String,
        fontId: String,
        font: (Boolean, Typeface?) -> Unit
    ): Job {
        // Each call builds its own MainScope, so the returned Job is the caller's only handle on
        // this work.
        return MainScope().launch {

            Utils.nlog("font init")
            // One path serves as both the cached copy checked below and the download target, so a
            // finished download is reused on the next call for the same fontId.
            val file = File(context?.filesDir, fontId)
            try {
                val myTypeface =
                    Typeface.createFromAsset(context?.assets, fontId)
                font(false, myTypeface)
                Utils.nlog("font  got from local asset " + fontId)

            } catch (e: Exception) {
                try {
                    if (file.exists()) {
                        val myTypeface =
                            Typeface.createFromFile(file)
                          font(false, myTypeface)
                        Utils.nlog("font  got from device file explore  "+file.path)

                    } else {
                        Utils.nlog("Font downloading....")

                        // The assetFileName parameter is used here as the download URL;
                        // Request.Builder.url throws IllegalArgumentException for a malformed one,
                        // which the RuntimeException handler below turns into a failure report.
                        val request = Request.Builder()
                            .url(assetFileName)
                            .build()
                        val client = OkHttpClient()
                        client.newCall(request)
                            .enqueue(object: Callback {
                                // Runs on an OkHttp thread when the request cannot complete; any
                                // file at the target path is removed before failure is reported.
                                override fun onFailure(call: Call, e: IOException) {
                                    file.delete()
                                    font(true, null)
                                    Utils.nlog("Failed to downloadFont")

                                }

                                override fun onResponse(call: Call, response: Response) {
                                    // Non-2xx responses take the else branch, which closes the
                                    // response itself because no stream is consumed there.
                                    if (response.isSuccessful && response.body != null) {
                                        val inputStream = response.body?.byteStream()
                                        inputStream?.let { inputStream ->
                                            // Written beside the font and moved into place, so a copy already
                                            // mapped by another card's Typeface is never truncated under it.
                                            val part = File(file.path + "." + Thread.currentThread().id)
                                            val output = FileOutputStream(part)
                                            try {
                                                inputStream.use { input ->
                                                    output.use { out ->
                                                        input.copyTo(out)
                                                    }
                                                }
                                                part.renameTo(file)
                                                Utils.nlog("Downaloed successFully "+ file.path)
                                                // The typeface is built from the renamed path, which
                                                // is the same one the cached-file branch reads on
                                                // later calls.
                                                val myTypeface = Typeface.createFromFile(file)
                                                font(false, myTypeface)
                                            }catch (ex: Exception) {
                                                // Removes the unfinished copy; the font file itself
                                                // only ever holds a whole download.
                                                part.delete()

                                                font(true, null)
                                                Utils.nlog("Failed to downloadFont")


                                            }finally {
                                                Utils.nlog("Closed")

                                                // Runs even when copying throws; closing a
                                                // FileOutputStream that use has already closed has
                                                // no further effect.
                                                output.close()
                                            }

                                        }

                                    } else {
                                        response.close()
                                        font(true, null)
                                        Utils.nlog("Failed to downloadFont")
                                    }
                                }

                            })
                    }
                } catch (re:RuntimeException) {
                    file.delete()
                    font(true,null)
                    Utils.nlog("Error in downloading fint....")
                }

            }
        }
    }
}
