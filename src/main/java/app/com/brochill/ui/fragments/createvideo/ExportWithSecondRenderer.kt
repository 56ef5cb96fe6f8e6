/*
 * Loads the view model's layer assets into the shared static second renderer, registers progress
 * and completion listeners, then starts its export. Progress goes to exportPercentLiveData. On
 * completion, the output path is handed to processExportIntent before progress is set to 100 and
 * the status to COMPLETED. Nothing happens when secondRenderer is null, and setup exceptions are
 * logged and swallowed.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.util.Utils

fun exportWithSecondRenderer(fragment: CreateVideoNewFragment) {
    try {
    if (CreateVideoNewFragment.secondRenderer != null) {
        // When the layer LiveData has no value, every layer step below is skipped, but looping,
        // the listeners and the export are still set up.
        val assets: AeAssetData? =
            fragment.viewModel.lansongLayerLiveData.value
        assets?.layerOne?.let {
            CreateVideoNewFragment.secondRenderer!!.addFirstLayer(
                it
            )
        }
        assets?.layerTwo?.let {
            CreateVideoNewFragment.secondRenderer!!.addSecondLayer(
                it
            )
        }
        assets?.let {
            // The third layer needs both a color and a mask. If either is missing, the layer is
            // left out entirely.
            if (it.layerThreeColor != null && it.layerThreeMask != null) {
                CreateVideoNewFragment.secondRenderer!!.addThirdLayer(
                    it.layerThreeColor!!,
                    it.layerThreeMask!!
                )
            }
        }
        assets?.let {
            if (it.layerFour != null) {
                CreateVideoNewFragment.secondRenderer!!.addForthLayer(
                    it.layerFour!!
                )
            }
        }

        assets?.layerAudio?.let {
            CreateVideoNewFragment.secondRenderer!!.addAeModuleAudio(
                it
            )
        }

        CreateVideoNewFragment.secondRenderer!!.setPreviewLooping(true)
        CreateVideoNewFragment.secondRenderer!!.setOnLanSongSDKExportProgressListener { action, progress ->
            fragment.viewModel.exportPercentLiveData.postValue(progress)
            // Status becomes IN_PROGRESS only below 100. At 100, completion is reported through
            // the completed listener instead.
            if (progress < 100) {
                fragment.viewModel.renderingStatusLiveData.postValue(RenderingStatus.IN_PROGRESS)
            }
        }
        /*
    Receives the output path once the export has finished.
     */
        CreateVideoNewFragment.secondRenderer!!.setOnLanSongSDKCompletedListener { outputPath ->
            try {
                Utils.vlogException(outputPath)
                // A null output path leaves the progress and the status untouched.
                if (outputPath != null) {
                    // requireContext throws when the fragment is detached. That case, like a
                    // failing processExportIntent, lands in the catch below, which resets progress
                    // to 0.
                    val context = fragment.requireContext()
                    fragment.viewModel.processExportIntent(outputPath, context)
                    fragment.viewModel.renderProgressLiveData.postValue(
                        RenderProgressData(
                            false,
                            100
                        )
                    )
                    fragment.viewModel.renderingStatusLiveData.postValue(RenderingStatus.COMPLETED)
                }

            } catch (ex: Exception) {

                fragment.viewModel.renderProgressLiveData.postValue(
                    RenderProgressData(
                        false,
                        0
                    )
                )
                Utils.vlogException("Exception setOnLanSongSDKCompletedListener")
            }

        }

        // The export starts only after the layers and both listeners are registered.
        CreateVideoNewFragment.secondRenderer!!.startExport()
    }
    } catch (ex: Exception) {
        Utils.vlogException("Exception exportWithSecondRenderer 0 ")
    }

}
