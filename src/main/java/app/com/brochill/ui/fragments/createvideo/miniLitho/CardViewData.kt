/*
 * Holds the settings for one card view as a single record: its id, height and width, the type and
 * id of what it is added to, and optional gravity, colour, elevation, radius, background, weight,
 * visibility and position values that default to null when not given.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

/**
 * Only chp, cwp, vBias and hBias are var, so they can change after construction, and changing them
 * also changes this data class's equals and hashCode results.
 */
data class CardViewData(
    val id: Int,
    val height : Int,
    val width : Int,
    val addToType : DynamicViewType,
    val addTo : Int,
    val cdr1 : Int? = null,
    val cdr2 : Int? = null,
    var chp : Float? = null,
    var cwp : Float? = null,
    var vBias : Float? = null,
    var hBias : Float? = null,
    val constraintToId : Int? = null,
    val tc : Int? = null,
    val bc : Int? = null,
    val sc : Int? = null,
    val ec : Int? = null,
    val tcP : Int? = null,
    val bcP : Int? = null,
    val scP : Int? = null,
    val ecP : Int? = null,
    val lGravity : Int? = null,
    val ms : Int? = null,
    val me : Int? = null,
    val mt : Int? = null,
    val mb : Int? = null,
    val ps : Int? = null,
    val pe : Int? = null,
    val pt : Int? = null,
    val pb : Int? = null,
    val gravity : Int? = null,
    val bgColor : String? = null,
    val elevation : Float? = null,
    val cardRadius : Float? = null,
    val bgResId : Int? = null,
    val weight: Int? = null,
    val visibility: Int? = null,
    val addPos : Int? = null
)
