/*
 * Wraps one draft Data record with the status and message strings beside it.
 */
package app.com.brochill.network.model.draft

data class DraftSaveResponse(
    val data: Data,
    val message: String,
    val status: String
)
