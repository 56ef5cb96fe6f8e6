/*
 * Singleton zero-argument function object whose invoke does nothing at all.
 */
package app.com.brochill.ui.fragments.createvideo.ad

private object ShowAdNoop29 : () -> Unit {
    override fun invoke() {
    }
}
