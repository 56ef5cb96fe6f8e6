/*
 * Singleton String callback that ignores its message and does nothing.
 */
package app.com.brochill.ui.fragments.createvideo.ad

private object ShowAdStringNoop19 : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
