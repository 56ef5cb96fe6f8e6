/*
 * Turns a picker activity result into the selected URIs and passes them to the view model, or
 * throws when nothing usable came back.
 */
package app.com.brochill.ui.fragments.createvideo

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.zhihu.matisse.Matisse

class MatisseResultHandler(
    private val result: ActivityResult,
    private val fragment: CreateVideoNewFragment,
) {

    fun handle() {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val clipData = Matisse.obtainResult(result.data)
            if (clipData.isNotEmpty()) {
                fragment.viewModel.processMatisseData(clipData)
                return
            }
        }
        // Reached on a non-OK result code, missing data or an empty selection; the exception goes
        // to the caller.
        throw Exception("no data from matisse")
    }

}
