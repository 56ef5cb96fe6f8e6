/*
 * Wraps a list of DefaultFrameIdX entries, and equality compares the whole list.
 */
package ja.burhanrashid52.photoeditor

data class DefaultFrameId(
    val default_frame_id: List<DefaultFrameIdX>
)
