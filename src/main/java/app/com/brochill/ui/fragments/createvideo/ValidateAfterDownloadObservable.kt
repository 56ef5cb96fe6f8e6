/*
 * Observes a delegated map of download statuses. Each time the property is assigned, not when the
 * map is changed in place, it checks on a Default-dispatcher coroutine whether every expected
 * download has finished. If so, it posts the collected file paths to downloadAssetsStateLiveData.
 */
package app.com.brochill.ui.fragments.createvideo

import androidx.lifecycle.viewModelScope
import app.com.brochill.download.DownloadStatus
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ValidateAfterDownloadObservable(
    initialValue: MutableMap<Int, DownloadStatus>,
    private val viewModel: CreateVideoNewViewModel
) : ObservableProperty<MutableMap<Int, DownloadStatus>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: MutableMap<Int, DownloadStatus>,
        newValue: MutableMap<Int, DownloadStatus>
    ) {
        // Publish the downloaded paths once every file has finished without a failure
        viewModel.viewModelScope.launch(Dispatchers.Default + viewModel.emptyAssetEH) {
            // Neither map may contain FAILED. newValue must hold exactly filesDownloadingCount
            // entries and none may be PROGRESS, and the paths must be non-empty. With a count of
            // 3, three finished entries post, while two do not.
            if (!oldValue.values.contains(DownloadStatus.FAILED) &&
                !newValue.values.contains(DownloadStatus.FAILED) &&
                newValue.size == viewModel.filesDownloadingCount && viewModel.fileDownloadingPaths.isNotEmpty() && !newValue.values.contains(
                    DownloadStatus.PROGRESS
                )
            ) viewModel.downloadAssetsStateLiveData.postValue(viewModel.fileDownloadingPaths)
        }
    }
}
