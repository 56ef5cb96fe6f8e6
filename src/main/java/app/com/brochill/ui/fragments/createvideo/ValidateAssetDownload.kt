/*
 * Starts a download into mFolder and marks the key returned by downloadFile as PROGRESS. A null
 * argument throws NullPointerException.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.download.DownloadStatus
import app.com.brochill.download.FileDownloadData

internal fun CreateVideoNewViewModel.validateAssetDownload(fileDownloadData: FileDownloadData?) {
    validateAfterDownload[downloadFile(fileDownloadData!!, mFolder)] = DownloadStatus.PROGRESS
}
