/*
 * One ad entry in which every field is required and non-null, and rank is the only integer.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class VeveAdData(
        val bid: String,
        val brand: String,
        val category: String,
        val currency: String,
        val impurl: String,
        val iurl: String,
        val rank: Int,
        val rurl: String
)
