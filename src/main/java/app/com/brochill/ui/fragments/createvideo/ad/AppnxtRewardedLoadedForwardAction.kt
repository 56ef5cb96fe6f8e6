package app.com.brochill.ui.fragments.createvideo.ad

// Forwards to the loaded callback, if any.
internal class AppnxtRewardedLoadedForwardAction(
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null callback makes this a no-op, so it is safe to forward.
        loaded?.invoke()
    }
}
