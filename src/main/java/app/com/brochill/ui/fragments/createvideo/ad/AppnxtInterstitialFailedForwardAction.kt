package app.com.brochill.ui.fragments.createvideo.ad

// Forwards to the failed callback, if any.
internal class AppnxtInterstitialFailedForwardAction(
    private val failed: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null callback makes this a no-op, so the retry can reuse it.
        failed?.invoke()
    }
}
