/*
 * Counts from 0 to 100 percent in steps spread over a given duration, reporting each step to a
 * callback. A final call with true marks completion. State lives in the companion object, so every
 * instance shares it. Cancellation is rethrown. Any other exception reports 100 with true.
 */
package app.com.brochill.ui.fragments.createvideo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class CustomTimer {
    companion object {
        var timerStarted: Boolean = false
        var timerCompleted = false
        var currentPercent = 0
        var delayForEachPercent = 0L
    }

    suspend fun startTimer(ms : Long, progress : (Int, Boolean) -> Unit){
        try {
            timerStarted = true
            currentPercent = 0
            // For example, ms = 5000 gives 50 ms per step. An ms below 100 gives zero delay per
            // step.
            delayForEachPercent = ms/100
            while (currentPercent < 100){
                delay(delayForEachPercent)
                currentPercent += 1
                progress(currentPercent,false)
            }
            timerCompleted = true
            progress(currentPercent,true)
        }catch (e : Exception){
            if (e is CancellationException) throw e
            e.printStackTrace()
            progress(100,true)
        }
    }
}
