/*
 * Immutable record pairing a placement with its ad list, a count, a replace time and two flags;
 * only no_reload_after_shown has a default.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class IndividualAdPlacement (

    val placements: CentralizedAd.AdsPlacements,
    val ads: List<Int>,
    val count: Int,
    val replace_time: Long,
    val no_reload_after_shown: Boolean = false,
    val dont_show_fallback: Boolean?

)
