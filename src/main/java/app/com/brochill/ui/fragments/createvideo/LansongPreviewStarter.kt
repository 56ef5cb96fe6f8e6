/*
 * Loads the optional layers and audio of an AeAssetData into the fragment's AECompositionView,
 * attaches preview, export and completion listeners, and starts a looping preview. Results flow
 * back only through the fragment's view model LiveData. A successful start requests forced
 * playback and hides the rendering dialog, a refused start goes to the fragment's out-of-memory
 * path, and an exception also hides the dialog. Export callbacks later update the percent, status
 * and render progress values.
 */
package app.com.brochill.ui.fragments.createvideo

import android.util.Log
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.util.Utils
import com.lansosdk.videoeditor.AECompositionView

class LansongPreviewStarter(
    private val fragment: CreateVideoNewFragment,
    private val aeAssetData: AeAssetData
) {

    /**
     * Each null layer is skipped, so the preview starts with whichever assets are present.
     */
    suspend fun start() {
        try {
            val aeView: AECompositionView = fragment.binding.aePreview
            aeAssetData.layerOne?.let {
                aeView.addFirstLayer(it)
            }
            aeAssetData.layerTwo?.let {
                aeView.addSecondLayer(it)
            }
            // The third layer needs both a color and a mask; if either is null, neither is added.
            aeAssetData.layerThreeColor?.let { color ->
                aeAssetData.layerThreeMask?.let { mask ->
                    aeView.addThirdLayer(color, mask)
                }
            }
            aeAssetData.layerFour?.let {
                aeView.addForthLayer(it)
            }
            aeAssetData.layerAudio?.let {
                aeView.addAeModuleAudio(it)
            }
            aeView.setPreviewLooping(true)
            aeView.setOnLanSongSDKProgressListener { time, progress ->
                onPreviewProgress(fragment, time, progress)
            }
            aeView.setOnLanSongSDKExportProgressListener { time, percent ->
                onExportProgress(
                    fragment,
                    time,
                    percent
                )
            }
            aeView.setOnLanSongSDKCompletedListener { path ->
                onRenderCompleted(fragment, path)
            }
            // The boolean from startPreview picks the branch: true posts FORCE_PLAY and closes the
            // rendering dialog, while false calls outOfmemory and leaves the dialog as it is here.
            if (aeView.startPreview()) {
                fragment.viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PLAY)
                fragment.viewModel.dialogStateLiveData.postValue(
                    DialogState(
                        LoaderType.RENDERING,
                        false
                    )
                )
            } else {
                fragment.outOfmemory()
            }
        } catch (e: Exception) {
            // Any exception while adding layers or starting the preview still closes the rendering
            // dialog, so the loader is not left on screen.
            Log.e("LansongPreviewStarter", "Preview could not be started", e)
            fragment.viewModel.dialogStateLiveData.postValue(
                DialogState(
                    LoaderType.RENDERING,
                    false
                )
            )
        }
    }

    private fun onPreviewProgress(fragment: CreateVideoNewFragment, time: Long, progress: Int) {
        // Acts only when the value differs from the bar's current progress, so repeated equal
        // callbacks do nothing. Each change to 99 or more calls shareVia: 98 to 99, then 99 to
        // 100, calls it twice.
        if (progress != fragment.binding.progressRen.progress) {
            fragment.binding.progressRen.setProgress(progress, true)
            if (progress >= 99) {
                fragment.viewModel.shareVia(Applications.NEXT, fragment.requireContext())
            }
        }
    }

    /**
     * Runs on every export callback and posts IN_PROGRESS each time; the time argument is not
     * used.
     */
    private fun onExportProgress(fragment: CreateVideoNewFragment, time: Long, percent: Int) {
        fragment.viewModel.exportPercentLiveData.postValue(percent)
        fragment.viewModel.renderingStatusLiveData.postValue(RenderingStatus.IN_PROGRESS)
    }

    private fun onRenderCompleted(fragment: CreateVideoNewFragment, outputPath: String?) {
        try {
            Utils.vlogException(outputPath)
            // A null path skips everything and leaves progress and status untouched. With a path,
            // the export intent is processed before progress is set to 100 and status to
            // COMPLETED.
            outputPath?.let {
                fragment.viewModel.processExportIntent(outputPath, fragment.requireContext())
                fragment.viewModel.renderProgressLiveData.postValue(
                    RenderProgressData(
                        false,
                        100
                    )
                )
                fragment.viewModel.renderingStatusLiveData.postValue(RenderingStatus.COMPLETED)
            }
        } catch (e: Exception) {
            // If processing throws, progress resets to 0 and the status is never set to COMPLETED.
            fragment.viewModel.renderProgressLiveData.postValue(RenderProgressData(false, 0))
        }
    }
}
