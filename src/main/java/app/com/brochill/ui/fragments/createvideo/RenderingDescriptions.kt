/*
 * Holds the nullable title and message text that RenderingDialog displays.
 */
package app.com.brochill.ui.fragments.createvideo

data class RenderingDescriptions(
    val title : String?,
    val descriptions : String?,
)
