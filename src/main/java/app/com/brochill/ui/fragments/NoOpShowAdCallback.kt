/*
 * Supplies a zero-argument callback that does nothing when it is invoked.
 */
package app.com.brochill.ui.fragments

internal object NoOpShowAdCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
