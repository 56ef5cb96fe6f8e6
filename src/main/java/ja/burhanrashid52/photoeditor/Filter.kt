/*
 * Value pair of a name and a color string, compared by both fields.
 */
package ja.burhanrashid52.photoeditor

data class Filter(val name: String, val color: String) {
}
