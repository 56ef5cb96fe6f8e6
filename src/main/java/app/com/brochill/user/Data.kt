/*
 * Account deletion record with adr_id, user_id and created and updated timestamps, all as strings.
 */
package app.com.brochill.user

data class Data(
    val adr_id: String,
    val created_at: String,
    val updated_at: String,
    val user_id: String
)
