/*
 * Posts the export percentage as new render progress only while the current progress value exists
 * and is marked shown. Otherwise nothing is posted.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

internal fun CreateVideoNewViewModel.emitExportPercent(integer: Int) {
    try {
        renderProgressLiveData.value?.apply {
            if (show) renderProgressLiveData.postValue(
                RenderProgressData(
                    true,
                    integer
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in exportPercentLiveData ${Unit}")
    }
}
