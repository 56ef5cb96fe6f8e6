/*
 * A trigger callback that accepts any string, including null, and ignores it.
 */
package app.com.brochill.feed

internal object NoOpTriggerAction : (String?) -> Unit {
    override fun invoke(it: String?) {
        // No operation
    }
}
