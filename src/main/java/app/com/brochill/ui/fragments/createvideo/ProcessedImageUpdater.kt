/*
 * Decides how the image at the snap position feeds the AE asset. An empty slot fills the asset
 * directly, and a new image is filtered first. An image that was already filtered is swapped for
 * its filtered result before the asset is filled. Any exception is printed and logged rather than
 * thrown.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

class ProcessedImageUpdater(private val applyFilterData: ApplyFilterData,
                            private val fragment: CreateVideoNewFragment
) {

    suspend fun processFilteredImage() {
        try {
            if (applyFilterData.uriList[applyFilterData.snapPosition] == null) {
                fragment.viewModel.populateImagesInAeAsset(
                    applyFilterData.uriList,
                    fragment.requireContext(),
                    applyFilterData.aeAsset
                )
            } else {
                // A URI that differs from the latest filtered one needs the filter applied to the
                // camera preview output.
                if (applyFilterData.uriList[applyFilterData.snapPosition] != fragment.viewModel.latestFilteredUri) {
                    fragment.viewModel.applyFilter(
                        fragment.binding.camerakitOutputPreview,
                        applyFilterData,
                        fragment.requireContext()
                    )
                } else {
                    // The slot is replaced only when a filtered result exists and is not blank;
                    // otherwise the original URI stays.
                    if (fragment.viewModel.latestFilterAppliedUri != null) {
                        if (fragment.viewModel.latestFilterAppliedUri!!.isNotBlank()) {
                            applyFilterData.uriList[applyFilterData.snapPosition] =
                                fragment.viewModel.latestFilterAppliedUri!!
                        }
                    }
                    fragment.viewModel.populateImagesInAeAsset(
                        applyFilterData.uriList,
                        fragment.requireContext(),
                        applyFilterData.aeAsset
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in processedImageListLiveData ${Unit} :-: msg ${e.message}")
        }
    }
}
