/*
 * Parameterless callback whose invocation has no effect at all.
 */
package app.com.brochill.ui.fragments

@Suppress("ktlint:standard:class-signature")
object OnCreateViewNoOpAction : () -> Unit {
    override fun invoke() {}
}
