/*
 * A single shared (String) -> Unit callback that ignores its argument and does nothing.
 */
package app.com.brochill.ui.activity

internal object OneShortActivityOnCreateLambda : (String) -> Unit {
    operator override fun invoke(it: String) {
    }
}
