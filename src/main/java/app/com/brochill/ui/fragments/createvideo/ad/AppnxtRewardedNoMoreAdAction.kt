package app.com.brochill.ui.fragments.createvideo.ad

// Forwards to the noMoreAd callback, if any.
internal class AppnxtRewardedNoMoreAdAction(
    private val noMoreAd: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A null callback makes this a no-op, so it is safe to forward.
        noMoreAd?.invoke()
    }
}
