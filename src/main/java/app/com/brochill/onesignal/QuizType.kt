/*
 * Pairs a quiz id with a type string, compared by value.
 */
package app.com.brochill.onesignal

data class QuizType(val quiz_id: String, val type: String)
