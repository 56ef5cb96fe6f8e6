/*
 * Drives a timed rendering progress dialog across the view model's popup delay, then exports and
 * announces the image. Each of 100 steps sleeps one hundredth of the delay and posts a UI update.
 * The last step posts the share event, exports, toasts, notifies and dismisses the dialog.
 */
package app.com.brochill.ui.fragments.createvideo

import android.view.View
import android.widget.Toast
import app.com.brochill.R
import app.com.brochill.create_video.models.ImageAssetsUri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun CreateVideoNewFragment.runProgressLoop(uri: Ref.ObjectRef<ImageAssetsUri>) {
    for (i in 1..100) {
        // A popupDelayTime of 3000 ms gives 30 ms per step, about 3 s in all.
        delay(viewModel.popupDelayTime / 100)
        requireActivity().runOnUiThread(Runnable {
            // The first step shows 5 instead of 1. When the dialog is not yet showing, that step
            // only opens it and sets no progress.
            val progressValue: Int = if (i == 1) 5 else i
            if (renderingDialog.isShowing) {
                renderingDialog.rdBinding.progress.progress = progressValue
                renderingDialog.rdBinding.percent.text = "$progressValue %"
            } else {
                renderingDialog.show()
            }
        })
        // The completion work runs on the loop's coroutine, not inside the posted runnable, and
        // happens once, after the step-100 update is posted.
        if (i == 100) {
            viewModel.postEvents(CreateVideoPostEvents.SHARES)
            viewModel.processExportIntentImages(uri.element, requireContext())
            Toast.makeText(context, "Image downloaded successfully", Toast.LENGTH_SHORT).show()
            viewModel.showDownloadNotification(uri.element, ShareType.Image.type)
            renderingDialog.dismiss()
        }
    }
}
