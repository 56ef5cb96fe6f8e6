package app.com.brochill.ui.activity

/** Action that does nothing when invoked. */
internal object NoOpAdsAction : () -> Unit {
    /**
     * A shared singleton, so callers need no new instance.
     */
    override fun invoke() {}
}
