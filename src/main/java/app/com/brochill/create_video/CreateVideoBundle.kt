/*
 * Holds a quiz id and an isFromNotification value, both mutable non-null strings.
 */
package app.com.brochill.create_video

data class CreateVideoBundle( var mQuizId: String,  var isFromNotification: String)
