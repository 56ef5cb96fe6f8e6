/*
 * Shows a dialog with a progress bar that advances on a timer while the real download outcome
 * arrives separately through listener. A Handler loop adds 1 to the bar every 50 ms and shows the
 * percentage. Once the bar is at 100 it checks the status that updateProgress wrote: SUCCESS or
 * FAILED shows a toast and dismisses, and any other status keeps the loop polling. Showing the
 * dialog starts the loop in onCreate, and the caller must report SUCCESS or FAILED for the dialog
 * to close.
 */
package com.image.stories.images.component

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.image.stories.R

class ImageDownload(context: Context, val imageTitle: String) : Dialog(context) {


    var progressBar: ProgressBar? = null
    var percent: TextView? = null
    var title: TextView? = null
    /**
     * Starts as STOP and changes only through listener.updateProgress.
     */
    var download: DOWNLOAD? = DOWNLOAD.STOP

    val downloadStatus: DOWNLOAD
        get() = download!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_layout)
        progressBar = findViewById(R.id.download_progress_bar2)
        percent = findViewById(R.id.percent)
        title = findViewById(R.id.title)
        imageTitle?.let {
            title?.text = it
            title?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        // Created on the thread running onCreate and bound to its looper, so every tick runs there
        // and can update the views.
        val downloadHandler = Handler()

        // Advances the progress every 50 ms until it reaches 100 and the download has finished
        lateinit var runnable: Runnable
        runnable = Runnable {
            // Starting from 0, the bar needs 100 ticks, about 5 seconds, to reach 100. A SUCCESS
            // reported earlier therefore still waits for the bar to fill.
            if (progressBar?.progress == 100) {
                if (download == DOWNLOAD.FAILED) {
                    Toast.makeText(
                        context, "Image failed to download",
                        Toast.LENGTH_SHORT
                    ).show()
                    downloadHandler.removeCallbacksAndMessages(runnable)
                    dismiss()
                    // Returning skips the repost below, which ends the loop.
                    return@Runnable
                } else if (download == DOWNLOAD.SUCCESS) {
                    Toast.makeText(
                        context, "Image saved successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                    downloadHandler.removeCallbacksAndMessages(runnable)
                    dismiss()
                    return@Runnable
                }
            }
            progressBar?.apply {
                progress += 1
            }
            percent?.apply {
                text = "${progressBar?.progress}%"
            }
            downloadHandler.postDelayed(runnable, 50)
        }
        downloadHandler.postDelayed(runnable, 50)

    }

    /**
     * The getter builds a new object on each access, but every one writes the same download field.
     */
    val listener: DialogCreateListener
        get() = object : DialogCreateListener {
            override fun updateProgress(progress: DOWNLOAD) {
                download =  progress
            }
        }

    enum class DOWNLOAD {
        DOWNLOADING, FAILED, SUCCESS, STOP
    }

    interface DialogCreateListener {
        fun updateProgress(progress: DOWNLOAD)
    }

}
