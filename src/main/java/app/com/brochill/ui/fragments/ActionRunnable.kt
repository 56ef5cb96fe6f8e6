/*
 * Restarts the export each time the second renderer stops, unless the fragment marks the stop as
 * manual. Every restart increments the fragment's reloopTimes counter. On the twentieth restart
 * the counter goes back to zero, the crash is reported from a GlobalScope coroutine and an error
 * dialog is shown instead of exporting again.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.util.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActionRunnable(private val fragment: CreateVideoFragment)  : Runnable {
    override fun run() {
        if (!fragment.stoppedRendererManually)
        {
            fragment.reloopTimes++
            fragment.startingPointForProgress = fragment.currentExportPercent
            fragment.releaseSecondRenderer()
            // After 20 restarts of the renderer, report the crash and stop retrying
            if (fragment.reloopTimes == 20){
                fragment.reloopTimes = 0
                GlobalScope.launch {
                    ActionRenderCrashCoroutine(fragment).invokeSuspend()
                }
                fragment.showRendererCrashDialog("Renderer Error")
            }
          else{
                Utils.vlog(Thread.currentThread().stackTrace[2].lineNumber.toString())
                fragment.startExport()
            }
        }
    }


}
