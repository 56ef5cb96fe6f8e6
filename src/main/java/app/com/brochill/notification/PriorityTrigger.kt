/*
 * Two trigger kinds, DAILYQUOTES and NOTIFICATION, in declaration order.
 */
package app.com.brochill.notification

enum class PriorityTrigger {
    DAILYQUOTES,
    NOTIFICATION;


}
