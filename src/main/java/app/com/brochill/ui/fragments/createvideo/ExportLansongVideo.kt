/*
 * Pauses the preview, starts the export and, for share targets other than NEXT, runs a delay
 * timer. The timer's ticks are combined with the export progress for the popup. The timer and the
 * export finish independently, and timerCompleted together with the fragment's waitingForDelay
 * flag let the timer trigger completedExport when the export finished first. Exceptions are logged
 * and swallowed.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

suspend fun exportLansongVideo(fragment: CreateVideoNewFragment) {

    try {
        fragment.viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
        fragment.binding.aePreview.startExport()
        fragment.viewModel.renderingStatusLiveData.postValue(RenderingStatus.STARTED)
        if (fragment.viewModel.latestShatreIntent.app != Applications.NEXT) {
            fragment.viewModel.renderProgressLiveData.postValue(RenderProgressData(true, 0))
            // A delay of 2000 or less skips the timer and is marked complete at 100 percent at
            // once.
            if (fragment.viewModel.popupDelayTime > 2000) {

                fragment.viewModel.timer.startTimer(fragment.viewModel.popupDelayTime) { prog, isCompleted ->
                    fragment.viewModel.timerPercent = prog
                    // Defaults to 0 before any export progress exists. For example, a tick at 40
                    // before any export update posts (40, 0).
                    val exportPercent = fragment.viewModel.processedExportPercentLiveData.value ?: 0

                    fragment.viewModel.exportPercentWithDelayLiveData.postValue(
                        DelayAndProgressModel(prog, exportPercent)
                    )
                    if (isCompleted) {
                        fragment.viewModel.timerCompleted = true
                        // Reposting the current value notifies observers again now that
                        // timerCompleted is true.
                        fragment.viewModel.renderProgressLiveData.postValue(fragment.viewModel.renderProgressLiveData.value)
                        if(fragment.waitingForDelay){
                            // The !! requires the processed export data to be set whenever the
                            // fragment is waiting for the delay.
                            fragment.completedExport(fragment.viewModel.processedExportdataLiveData.value!!)
                        }
                    }
                }

            } else {
                fragment.viewModel.timerCompleted = true
                fragment.viewModel.timerPercent = 100
            }
        }
    } catch (ex: Exception) {
        Utils.vlogException("Exception in exportLansongVideo ${ex.printStackTrace()} :-: msg ${ex.message}")
    }


}
