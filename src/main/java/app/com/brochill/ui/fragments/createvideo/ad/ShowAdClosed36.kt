/*
 * Forwards invocation to the optional closed lambda, skipping it when null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

private class ShowAdClosed36(private val closed: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        closed?.invoke()
    }
}
