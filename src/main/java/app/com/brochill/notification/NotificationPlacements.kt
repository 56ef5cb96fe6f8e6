/*
 * Five named placements, from DASHBOARD to LEARNMORE, declared in this order.
 */
package app.com.brochill.notification

enum class    NotificationPlacements {
    DASHBOARD,
    SHORTS,
    BANNERS,
    REVOKE,
    LEARNMORE
}
