/*
 * Holds a visibility flag together with an Int percent value.
 */
package app.com.brochill.ui.fragments.createvideo

data class RenderProgressData(val show: Boolean, val percent: Int)
