/*
 * Three outcomes of loading a video quiz: a success carrying its response, a failure, or no load
 * yet.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.network.model.video_quiz.VideoQuizResponse

sealed class PlayVideoResponse {
    data class Success(val videoQuizResponse: VideoQuizResponse) : PlayVideoResponse()
    object Failed : PlayVideoResponse()
    object NotInitialized : PlayVideoResponse()
}
