/*
 * kotlinx.serialization model holding three quiz image and video strings, each defaulting to
 * empty.
 */
package app.com.brochill.database.model

import kotlinx.serialization.Serializable

@Serializable
data class Text(
    val personalized_quiz_image: String="",
    val personalized_quiz_video: String="",
    val quiz_video: String=""
)
