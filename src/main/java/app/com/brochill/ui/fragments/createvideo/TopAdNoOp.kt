package app.com.brochill.ui.fragments.createvideo

/**
 * Callback for the top ad slot; it does nothing.
 */
internal object TopAdNoOp : () -> Unit {
  override fun invoke() {
  }
}
