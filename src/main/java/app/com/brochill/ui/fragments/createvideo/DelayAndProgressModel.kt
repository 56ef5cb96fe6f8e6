/*
 * Holds a pair of delay and progress percentages.
 */
package app.com.brochill.ui.fragments.createvideo

data class DelayAndProgressModel(val delayPercent: Int, val progressPercent: Int)
