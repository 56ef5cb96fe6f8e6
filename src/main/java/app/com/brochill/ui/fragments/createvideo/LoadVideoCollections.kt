/*
 * Calls getRemoveWatermarkRemoteConfig when a collection is given, or else sets videos as random
 * or no-repeat. Either way, a null watermark on the model's own videosCollection posts the
 * no-video signal.
 */
package app.com.brochill.ui.fragments.createvideo

internal suspend fun CreateVideoNewViewModel.loadVideoCollections(videoCollections: VideosCollection?) {
    if (videoCollections != null) {
        getRemoveWatermarkRemoteConfig()
    } else {
        setVideos(if (videoData.repeatResult) ChangeVideoType.RANDOM else ChangeVideoType.DONT_REPEAT)
    }
    if (videosCollection.currentVideos.waterMark == null) {
        noVideoLiveData.postValue(true)
    }
}
