/*
 * Holds a saved draft's ids for video, draft, user and language, plus creation and update
 * timestamps.
 */
package app.com.brochill.network.model.draft

data class Data(
    val created_at: String,
    val draft_video_id: String,
    val language_id: String,
    val updated_at: String,
    val user_id: String,
    val video_id: String
)
