/*
 * A shared action that does nothing, for places that require a () -> Unit callback.
 */
package app.com.brochill.ui.fragments.createvideo

object EmptyAction: () -> Unit {
    override fun invoke() { /* Do NOTHING */ }
}
