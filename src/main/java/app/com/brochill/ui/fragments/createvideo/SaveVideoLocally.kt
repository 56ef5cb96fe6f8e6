/*
 * Saves the video at the path through QuizResultDownloadUtils, then shows a download notification
 * for it. Any exception is printed and logged instead of propagating.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context

import app.com.brochill.create_video.models.ImageAssetsUri
import app.com.brochill.util.QuizResultDownloadUtils
import app.com.brochill.util.Utils

suspend fun CreateVideoNewViewModel.saveVideoLocally(context: Context, path: String) {
    try {
        QuizResultDownloadUtils.saveVideoQuizResult(context, path)
        // This runs only if the save returns without throwing.
        showDownloadNotification(ImageAssetsUri(null, path), ShareType.VIDEO.type)
    } catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in saveVideoInLocal " + Unit + " msg :-: " + e.message)
    }
}
