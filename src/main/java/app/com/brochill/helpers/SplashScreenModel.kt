/*
 * Immutable splash settings holder; equality and copy come from its six fields.
 */
package app.com.brochill.helpers

data class SplashScreenModel(
    val display_end_date: Int,
    val display_start_date: Int,
    val should_download: Boolean,
    val splash_url: String,
    val force_launch: Boolean,
    val time : Int
)
