/*
 * Loads local images for the quiz's inputImagesCount, which may be null.
 */
package app.com.brochill.ui.fragments

suspend fun CreateAIVideoFragment.fetchInitialImages(): List<String>? {
    return fetchLocalImages(videoQuizData?.inputImagesCount)
}
