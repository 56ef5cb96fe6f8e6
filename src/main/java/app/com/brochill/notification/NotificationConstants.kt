/*
 * String keys and result values for the notification prompts, held as compile-time constants in
 * one object.
 */
package app.com.brochill.notification

object NotificationConstants {
    const val notificationPrompt="NOTIFICATIONPROMPT"
    const val learnMoreFragment="LEARNMORE"
    const val success="success"
    const val trigger="trigger"
    const val granted="granted"
    const val revoke="revoke"
    const val bottomSheetPrompt="bottomSheetPrompt"

}
