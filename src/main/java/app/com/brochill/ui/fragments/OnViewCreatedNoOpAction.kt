/*
 * Parameterless callback that does nothing when it is invoked.
 */
package app.com.brochill.ui.fragments

@Suppress("ktlint:standard:class-signature")
object OnViewCreatedNoOpAction : () -> Unit {
    override fun invoke() {}
}
