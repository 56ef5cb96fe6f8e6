/*
 * Wraps the video entries, each a DataX, that QuizzStatusInfo reaches through videos.
 */
package app.com.brochill.network.model.quiz_details

data class Videos(
    val data: List<DataX>
)
