/*
 * Wraps a list of Android version strings in a single-field data class.
 */
package app.com.brochill.util.modals

data class CrashList(
    val android_version: List<String>,
)
