/*
 * Single-method interface with trigger, which takes no arguments and returns nothing.
 */
package app.com.brochill.notification

interface TriggerPriority {
    fun trigger()
}
