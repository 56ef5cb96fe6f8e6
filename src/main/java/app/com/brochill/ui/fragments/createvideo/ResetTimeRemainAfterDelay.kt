/*
 * Waits for the ad's time, or 2000 ms when that is unset, then clears timeRemain.
 */
package app.com.brochill.ui.fragments.createvideo

import kotlinx.coroutines.delay

internal suspend fun CreateVideoNewViewModel.resetTimeRemainAfterDelay() {
        delay(scrollToTopAd.time ?: 2000)
        timeRemain = false
    }
