/*
 * Polls DownloadManager for the row whose id is the activity's downloadId, turns its byte counts
 * into a whole percentage, and posts each value to the UI thread through DownloadProgressUpdater.
 * The loop stops when the row reports success or failure, or when the query returns no row.
 */
package app.com.brochill.ui.activity

import android.app.DownloadManager

/**
 * Loops until the download reports STATUS_SUCCESSFUL or STATUS_FAILED, or its row is gone, so it must run off the UI thread.
 */
internal class DownloadPoller(
    val activity: OneShortActivity,
    val dm: DownloadManager
) : Runnable {
    override fun run() {
        var downloading = true
        while (downloading) {
            val q = DownloadManager.Query()
            q.setFilterById(activity.downloadId)
            val cursor = dm.query(q)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val bytes_downloaded = cursor.getInt(
                    cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                )
                val bytes_total = cursor.getInt(
                    cursor.getColumnIndex(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                    )
                )
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // A final SUCCESSFUL or FAILED status still falls through to one last progress
                // post below before the loop ends.
                if (status == DownloadManager.STATUS_SUCCESSFUL ||
                    status == DownloadManager.STATUS_FAILED
                ) {
                    downloading = false
                }
                // Skipping a non-positive total avoids division by zero, and 100L makes the
                // product a Long; for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                if (bytes_total > 0) {
                    val dlProgress =
                        (bytes_downloaded * 100L / bytes_total).toInt()
                    activity.runOnUiThread(DownloadProgressUpdater(this, dlProgress))
                }
            } else {
                // An empty cursor means the download row no longer exists, so polling ends.
                downloading = false
            }
            cursor.close()
        }
    }

}
