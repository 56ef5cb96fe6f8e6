/*
 * Two values that callers choose from when building a NotificationPromptDialog.
 */
package app.com.brochill.notification

enum class NotificationPermission {
    TOOSPOPUP,
    TOSETTINGS
}
