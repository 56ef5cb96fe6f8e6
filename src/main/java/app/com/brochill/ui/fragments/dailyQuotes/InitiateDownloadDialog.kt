/*
 * Shows renderingDialog and steps its percent text and progress bar from 1 to 100, one hundredth
 * of popupDelayTime apart, then dismisses it and calls dismiss(true).
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.util.Log

import kotlinx.coroutines.delay

//DOWNLOAD QUOTES

private suspend fun DailyQuotes.initiateDownloadDialog(dismiss: (Boolean) -> Unit) {
    renderingDialog.show()
    for (i in 1..100) {
        delay(popupDelayTime / 100)
        // The view updates are posted to the UI thread.
        requireActivity().runOnUiThread(java.lang.Runnable {
            Log.e("Diaofnhsinfs","UI THRE")
            renderingDialog.rdBinding.percent.text = "$i"
            renderingDialog.rdBinding.progress.progress = i
        })
        if (i == 100) {
            Log.e("Diaofnhsinfs","dismiis =  $i")
            renderingDialog.dismiss()
            dismiss(true)
        }
    }
}
