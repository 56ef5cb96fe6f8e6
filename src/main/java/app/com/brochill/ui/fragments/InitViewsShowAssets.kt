/*
 * Shows the adapter's images in the asset, detaches and re-attaches the fragment, then rebuilds
 * and restarts the preview.
 */
package app.com.brochill.ui.fragments

fun CreateAIVideoFragment.showAssetsAndPreview() {
    aeAsset?.showImages(
        context,
        imagesAdapter?.images,
        videoQuizData!!.videoWidth!!,
        videoQuizData!!.videoHeight!!
    )
    fragmentManager?.beginTransaction()?.detach(this)?.attach(this)?.commit()

    aePreview?.release()
    setupVideoAssets()
    aePreview?.startPreview()

}
