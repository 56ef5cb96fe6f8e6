/*
 * Keeps one watchdog job for rendering. Each STARTED or IN_PROGRESS status replaces the job with a
 * timer that posts CRASHED, COMPLETED only stops it, and CRASHED raises the crash flag.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal fun CreateVideoNewViewModel.handleRenderingStatus(status: RenderingStatus?) {
    try {
        when (status) {
            RenderingStatus.STARTED -> {
                // Cancelling the earlier timer first means only one timer runs at a time, so a
                // stale timer cannot post CRASHED while rendering still reports in.
                rendererStatusJob?.let {
                    if (it.isActive) {
                        it.cancel("")
                    }
                }
                // Reports a crash when no newer status arrives before the delay ends
                rendererStatusJob = viewModelScope.launch(Dispatchers.Default) {
                    delay(1500)
                    if (isActive) renderingStatusLiveData.postValue(RenderingStatus.CRASHED)
                }
            }
            RenderingStatus.IN_PROGRESS -> {
                rendererStatusJob?.let {
                    if (it.isActive) {
                        it.cancel("")
                    }
                }
                rendererStatusJob = viewModelScope.launch(Dispatchers.Default) {
                    // Progress gets a 2000 ms window, longer than the 1500 ms window after start,
                    // before CRASHED is posted.
                    delay(2000)
                    if (isActive) renderingStatusLiveData.postValue(RenderingStatus.CRASHED)
                }
            }
            // Completion only stops the timer and posts nothing.
            RenderingStatus.COMPLETED -> {
                rendererStatusJob?.let {
                    if (it.isActive) {
                        it.cancel("")
                    }
                }
            }
            // Null and any other status reach the empty branch and are ignored.
            RenderingStatus.CRASHED -> crashLiveData.postValue(true)
            else -> {}
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Utils.vlogException("exception in renderingStatusLiveData ${Unit}")
    }
}
