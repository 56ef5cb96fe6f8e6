/*
 * Wraps the image entries that QuizzStatusInfo reaches through its images field.
 */
package app.com.brochill.network.model.quiz_details

data class Images(
    val data: List<ImageDataQuizz>
)
