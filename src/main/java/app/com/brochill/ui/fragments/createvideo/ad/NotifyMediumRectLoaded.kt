/*
 * Runs the optional loaded callback; a null callback does nothing.
 */
package app.com.brochill.ui.fragments.createvideo.ad

fun notifyMediumRectLoaded(
    loaded: (() -> Unit)?
) {
    loaded?.invoke()
}
