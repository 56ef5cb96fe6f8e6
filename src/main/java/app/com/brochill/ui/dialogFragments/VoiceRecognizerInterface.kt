/*
 * Callback pair the voice dialog uses to report recognized text or cancellation.
 */
package app.com.brochill.ui.dialogFragments

interface VoiceRecognizerInterface {
    /**
     * Gets the first recognition match about one second after results arrive.
     */
    fun spokenText(spokenText: String)

    /**
     * Called only from the dialog's cancel listener, never after a successful result.
     */
    fun dismissThis()
}
