/*
 * Posted to the UI thread by DownloadPoller, it logs one percentage and writes it into the
 * download dialog's text and progress bar, but only while the dialog is showing. downloadDialog
 * must be non-null, because every access uses !!.
 */
package app.com.brochill.ui.activity

import android.widget.ProgressBar
import android.widget.TextView

import app.com.brochill.ui.dialogFragments.DownloadDialog
import app.com.brochill.util.Utils

internal class DownloadProgressUpdater(
    private val poller: DownloadPoller,
    private val dlProgress: Int
) : Runnable {
    override fun run() {
        Utils.log("percentage: $dlProgress")
        if (poller.activity.downloadDialog!!.isShowing) {
            poller.activity.downloadDialog!!.rdBinding.percent.text = "$dlProgress%"
            poller.activity.downloadDialog!!.rdBinding.progress.progress = dlProgress
        }
    }
}
