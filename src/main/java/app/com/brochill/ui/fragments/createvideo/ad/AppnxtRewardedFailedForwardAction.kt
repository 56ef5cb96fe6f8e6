package app.com.brochill.ui.fragments.createvideo.ad

// Forwards to the failed callback, if any.
internal class AppnxtRewardedFailedForwardAction(
    private val failed: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null callback makes this a no-op, so it is safe to forward.
        failed?.invoke()
    }
}
