/*
 * String callback that accepts any result and does nothing with it.
 */
package app.com.brochill.ui.fragments

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(result: String) {}
}
