/*
 * Names four rendering stages, ending in completion or a crash.
 */
package app.com.brochill.ui.fragments.createvideo

enum class RenderingStatus{
    STARTED,
    IN_PROGRESS,
    COMPLETED,
    CRASHED
}
