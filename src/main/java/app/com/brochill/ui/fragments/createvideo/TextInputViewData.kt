/*
 * Immutable value pairing a title with a list stored as one String.
 */
package app.com.brochill.ui.fragments.createvideo

data class TextInputViewData(val title: String="", val list: String="")
