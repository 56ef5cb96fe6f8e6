/*
 * Zero-argument callback that forwards to dismissAfterAds, always passing true.
 */
package app.com.brochill.ui.activity

internal class DismissAfterAdsTwo(private val dismissAfterAds: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        dismissAfterAds(true)
    }
}
