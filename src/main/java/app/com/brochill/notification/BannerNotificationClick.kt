/*
 * Enum of two constants, CLOSE and PERMIT, carrying no further data.
 */
package app.com.brochill.notification

enum class BannerNotificationClick {
    CLOSE,
    PERMIT
}
