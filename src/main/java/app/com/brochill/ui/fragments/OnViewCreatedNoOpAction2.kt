/*
 * Parameterless callback; invoking it performs no work whatsoever.
 */
package app.com.brochill.ui.fragments

@Suppress("ktlint:standard:class-signature")
object OnViewCreatedNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
