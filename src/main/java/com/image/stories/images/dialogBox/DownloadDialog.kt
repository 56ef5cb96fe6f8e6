/*
 * A dialog that cannot be cancelled moves its progress bar forward by one step every 50 ms on a
 * Handler. It closes with a toast once the bar reads 100 and the shared download state is FAILED
 * or SUCCESS. Callers get a DialogCreateListener from getListener and report the outcome through
 * updateProgress. That call only writes the download field, and the progress loop reads that field
 * on each tick.
 */
package com.image.stories.images.dialogBox

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import com.image.stories.databinding.DownloadDialogImagesBinding

class DownloadDialog(private val context: Activity) : Dialog(context) {
    private var _RDbinding: DownloadDialogImagesBinding? = null
    /**
     * Starts as STOP. Only updateProgress changes it, and the runnable reads it on every tick.
     */
    var download: DOWNLOAD? = DOWNLOAD.STOP

    enum class DOWNLOAD{
        DOWNLOADING,
        FAILED,
        SUCCESS,
        STOP
    }

    interface DialogCreateListener {
        fun updateProgress(progress: DOWNLOAD)
    }

    // Binding is available once onCreate has inflated it
    val RDBinding get() = _RDbinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _RDbinding = DownloadDialogImagesBinding.inflate(layoutInflater)
        setContentView(RDBinding.root)
        // Back presses and outside taps cannot close it, so dismiss inside the loop is the normal
        // way out.
        setCancelable(false)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Advances the progress bar every 50 ms and closes once it is full and the result is known
        val downloadHandler = Handler()
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // At 100 the dialog closes only for FAILED or SUCCESS. For DOWNLOADING or STOP it
                // falls through and keeps posting ticks.
                if (RDBinding.downloadProgressBar2?.progress == 100) {

                    if(download==DOWNLOAD.FAILED){
                        Toast.makeText(context, "Image failed to download", Toast.LENGTH_SHORT).show()
                        downloadHandler.removeCallbacksAndMessages(this)
                        dismiss()
                        // Returning without a new postDelayed ends the loop.
                        return
                    }
                    if(download==DOWNLOAD.SUCCESS){
                        Toast.makeText(context, "Image saved successfully", Toast.LENGTH_SHORT).show()
                        downloadHandler.removeCallbacksAndMessages(this)
                        dismiss()
                        return
                    }
                }
                RDBinding.downloadProgressBar2.progress = RDBinding.downloadProgressBar2.progress + 1
                RDBinding.downloadPercentageTv2?.text = RDBinding.downloadProgressBar2?.progress.toString() + "%"
                downloadHandler.postDelayed(this, 50)
            }
        }
        // Dialog.onCreate runs on the first show(), so ticking starts then, 50 ms later.
        downloadHandler.postDelayed(runnable, 50)
    }

    override fun show() {
        super.show()
    }

    /**
     * Each call returns a new object, but every one of them writes this dialog's single download
     * field.
     */
    fun getListener():DialogCreateListener{
        return object : DialogCreateListener{
            override fun updateProgress(progress: DOWNLOAD) {
                download = progress
            }

        }
    }
}
