/*
 * Singleton holding three mutable Boolean flags, each starting false.
 */
package app.com.brochill.notification

object PriorityDashBoard {
    var dailQuotes=false
    var Notification=false
    var forceUpdate=false


}
