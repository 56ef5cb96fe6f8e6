package app.com.brochill.ui.fragments.createvideo.ad

// Forwards to the loaded callback, if any.
internal class AppnxtInterstitialLoadedForwardAction(
    private val loaded: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null callback makes this a no-op, so the retry can reuse it.
        loaded?.invoke()
    }
}
