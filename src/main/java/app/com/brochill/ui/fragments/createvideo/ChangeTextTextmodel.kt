/*
 * Default labels for updating or replacing text. The plural forms take the field count through %d.
 */
package app.com.brochill.ui.fragments.createvideo

data class ChangeTextTextmodel(
    var updateText: String = "Update text",
    var updateTexts: String = "Update %d text fields",

    var replaceText: String = "Replace text",
    var replaceTexts: String = "Replace %d text fields",
)
