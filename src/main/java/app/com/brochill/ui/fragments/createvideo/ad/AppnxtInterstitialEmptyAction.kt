package app.com.brochill.ui.fragments.createvideo.ad

// No-op callback used by AdsRepo.loadAppnxtInterstitialAd.
internal object AppnxtInterstitialEmptyAction : () -> Unit {
    /**
     * It holds no state, so one shared instance serves every call.
     */
    override fun invoke() = Unit
}
