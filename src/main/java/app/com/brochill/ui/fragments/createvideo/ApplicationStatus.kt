/*
 * Two-valued status: installed or not installed.
 */
package app.com.brochill.ui.fragments.createvideo

enum class ApplicationStatus {
    INSTALLED,
    NOT_INSTALLED
}
