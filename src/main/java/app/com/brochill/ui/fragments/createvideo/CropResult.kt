/*
 * Handles the crop screen's result by posting the returned item list to the view model's adapter
 * LiveData, so the image list refreshes.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Intent
import androidx.activity.result.ActivityResult

fun cropResult(result: ActivityResult, fragment: CreateVideoNewFragment) {
    // Only result code 2000 is handled. Any other code is ignored and nothing is posted.
    if (result.resultCode == 2000) {
        val data: Intent? = result.data
        if (data != null) {
            val updateList: CropResultList? = data.getParcelableExtra("final_list")
            if (updateList != null) {
                if (updateList.list.isNotEmpty()) {
                    fragment.viewModel.createVideoImageAdapterLiveData.postValue(
                        updateList.list.toList()
                    )
                }
                // An empty list still returns here and leaves the current list unchanged, instead
                // of falling through to the exception.
                return
            }
        }
        // Reached when code 2000 arrives with no intent or no final_list extra. The exception goes
        // up to the caller.
        throw Exception("no data from crop library")
    }
}
