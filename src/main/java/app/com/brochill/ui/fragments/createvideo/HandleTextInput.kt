/*
 * Passes the text input unchanged to processTextInputData and suspends until it returns.
 */
package app.com.brochill.ui.fragments.createvideo

internal suspend fun CreateVideoNewViewModel.handleTextInput(data: TextInputData) {
    processTextInputData(data)
}
