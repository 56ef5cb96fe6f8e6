/*
 * Links one ExitData payload to the lang string it is listed under.
 */
package app.com.brochill.network.model.common

data class ExitDialogX(
    val data: ExitData,
    val lang: String
)
