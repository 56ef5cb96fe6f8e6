/*
 * Fetches local image paths, passing videoQuizData's inputImagesCount, which is null without quiz
 * data.
 */
package app.com.brochill.ui.fragments

class ClearImageFetchCoroutine(private val fragment: CreateVideoFragment) {

     suspend fun invokeSuspend(): List<String>? {
         return fragment.fetchLocalImages(fragment.videoQuizData?.inputImagesCount)
    }
}
