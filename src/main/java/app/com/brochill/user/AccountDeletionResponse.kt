/*
 * Response body for account deletion, holding a status string and the Data record.
 */
package app.com.brochill.user

data class AccountDeletionResponse(
    val data: Data,
    val status: String
)
