/*
 * Holds two values, an untyped one and a string, compared by value.
 */
package app.com.brochill.onesignal

data class OneSignaNoti(
    val a: Any,
    val i: String
)
