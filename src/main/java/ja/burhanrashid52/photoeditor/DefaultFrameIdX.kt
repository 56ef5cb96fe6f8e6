/*
 * Pairs an id string with a lang string, and equality and hashing use both.
 */
package ja.burhanrashid52.photoeditor

data class DefaultFrameIdX(
    val id: String,
    val lang: String
)
