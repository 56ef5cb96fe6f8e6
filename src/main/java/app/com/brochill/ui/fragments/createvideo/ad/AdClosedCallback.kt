/*
 * Wraps an optional closed action as a callable; nothing runs when it is null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

class AdClosedCallback(private val closed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
       closed?.invoke()
    }
}
