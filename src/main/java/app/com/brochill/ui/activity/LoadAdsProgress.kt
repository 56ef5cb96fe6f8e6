package app.com.brochill.ui.activity

import app.com.brochill.ui.fragments.createvideo.RenderingDialog
import kotlinx.coroutines.delay

/**
 * Steps the rendering dialog's progress from 1 to 100 over the dashboard's popup delay,
 * then dismisses the dialog and reports completion through [dismissAfterAds].
 */
internal suspend fun loadAdsProgress(
    dashboard: Dashboard,
    renderingDialog: RenderingDialog,
    dismissAfterAds: (Boolean) -> Unit
) {
    for (i in 1..100) {
        // Each of the 100 steps waits a hundredth of popupDelayTime, so a delay of 3000 gives 30
        // per step.
        delay(dashboard.popupDelayTime / 100)
        dashboard.runOnUiThread {
            renderingDialog.rdBinding.percent.text = i.toString()
            renderingDialog.rdBinding.progress.progress = i
        }

        // Dismissal and the callback happen only after the final step, and the callback always
        // receives true.
        if (i == 100) {
            renderingDialog.dismiss()
            dismissAfterAds(true)
        }
    }
}
