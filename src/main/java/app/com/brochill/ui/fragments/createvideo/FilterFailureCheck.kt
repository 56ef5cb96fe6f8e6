/*
 * Timeout guard for the filter. After waiting the lens failure_time, it checks the view model's
 * completion flag. If the filter has not completed, it falls back to the unfiltered images and
 * closes the session.
 */
package app.com.brochill.ui.fragments.createvideo

import android.content.Context

import com.snap.camerakit.Session

import kotlinx.coroutines.delay

class FilterFailureCheck(
    private val data: ApplyFilterData,
    private val viewModel: CreateVideoNewViewModel,
    private val context: Context,
    private val session: Session
) {
    suspend operator fun invoke() {
        delay((data.lensData.failure_time.toLong()))
        if (!viewModel.filterCompletedWithoutFailing) {
            viewModel.populateImagesInAeAsset(data.uriList, context, aeAsset = data.aeAsset)
            viewModel.closeSnap(session)
        }
    }
}
