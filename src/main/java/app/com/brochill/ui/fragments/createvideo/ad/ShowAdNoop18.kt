/*
 * Singleton zero-argument function object whose invoke does nothing at all.
 */
package app.com.brochill.ui.fragments.createvideo.ad

private object ShowAdNoop18 : () -> Unit {
    override fun invoke() {
    }
}
