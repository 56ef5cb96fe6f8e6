/*
 * Holds a single boolean, shareDialogClsBt, as a value-equality data holder.
 */
package app.com.brochill.network.model

data class CloseDialog(
        val shareDialogClsBt: Boolean
)
