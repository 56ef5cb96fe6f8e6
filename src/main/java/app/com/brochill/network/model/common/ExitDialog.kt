/*
 * Pairs an enabled flag with a list of per-language exit prompt entries.
 */
package app.com.brochill.network.model.common

data class ExitDialog(
    val enabled: Boolean,
    val exit_dialog: List<ExitDialogX>
)
