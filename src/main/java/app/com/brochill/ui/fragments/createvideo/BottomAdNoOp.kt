/*
 * Empty zero-argument callback; invoking it does nothing, used for the bottom ad slot.
 */
package app.com.brochill.ui.fragments.createvideo

internal object BottomAdNoOp : () -> Unit {
  override fun invoke() {
  }
}
