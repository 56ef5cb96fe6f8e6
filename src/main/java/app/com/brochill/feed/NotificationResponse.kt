/*
 * Enum declaring no constants, so no instance of it can exist.
 */
package app.com.brochill.feed

enum class NotificationResponse {
}
