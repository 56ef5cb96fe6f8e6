/*
 * Refreshes the video after the images change: the adapter's images are pushed into aeAsset at the
 * quiz video size, and when the lens applies a filter, each image is also re-applied by key. The
 * fragment is then detached and reattached, and the preview is rebuilt. Both videoWidth and
 * videoHeight must be set, or !! throws.
 */
package app.com.brochill.ui.fragments

class ClearImageRefreshCoroutine(private val fragment: CreateVideoFragment) {

    suspend fun invokeSuspend () {
        fragment.aeAsset?.showImages(fragment.context, fragment.imagesAdapter?.getImages(), fragment.videoQuizData!!.videoWidth!!, fragment.videoQuizData!!.videoHeight!!)
        if(fragment.lensData.applyFilter && fragment.imagesAdapter != null && fragment.imagesAdapter!!.imagesCount()>0){
            // Keys use the adapter position, so the third image gets IMAGE_KEY_PREFIX + 2.
            var index = 0
            fragment.imagesAdapter!!.getImages().forEach {
                fragment.updateAEassetImage(fragment.IMAGE_KEY_PREFIX + index, it, fragment.videoQuizData!!.videoWidth!!,
                    fragment.videoQuizData!!.videoHeight!!, uploadBlankImage = false)
                index++
            }
        }
        // State loss is allowed so this commit does not throw after state is saved.
        fragment.fragmentManager?.let { it -> it.beginTransaction().detach(fragment)
            ?.attach(fragment)?.commitAllowingStateLoss() }
        fragment.aePreview?.release()
        fragment.setupVideoAssets()
        fragment.aePreview?.startPreview()
    }
}
