/*
 * Maps render progress onto the part of the export bar that is left. For example, with
 * latestExportPercent 40 and render percent 50, it posts 40 + 60*50/100 = 70.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

class RenderProgressCollector(
    private val viewModel: CreateVideoNewViewModel
) {
    suspend operator fun invoke(data: RenderProgressData) {
        try {
            var percentValue = data.percent
            // A render percent of 0 posts nothing, so the bar keeps its last value.
            if(percentValue!=0) {
                val latestExportPercent = viewModel.latestExportPercent
                percentValue =
                    latestExportPercent + ((100 - latestExportPercent) * data.percent / 100)
                viewModel.processedExportPercentLiveData.postValue(percentValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in renderProgressLiveData ${Unit}")
        }
    }
}
