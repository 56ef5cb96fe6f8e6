/*
 * Bundles layout settings as plain values: six required fields give the id, height, width,
 * orientation and the type and id of what it is added to, while every other field defaults to null
 * so callers set only what they need.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

/**
 * chp, cwp, vBias and hBias are var, so they can change after construction; since this is a data
 * class, such a change also changes equals and hashCode.
 */
data class LinearLayoutData(
    val id: Int,
    val height: Int,
    val width: Int,
    val addToType: DynamicViewType,
    val addTo: Int,
    val orientation: Int,
    val cdr1: Int? = null,
    var chp: Float? = null,
    var cwp: Float? = null,
    var vBias:Float? = null,
    var hBias:Float? = null,

    val cdr2: Int? = null,
    val constraintToId: Int? = null,
    val tc: Int? = null,
    val bc: Int? = null,
    val sc: Int? = null,
    val ec: Int? = null,

    val tcP: Int? = null,
    val bcP: Int? = null,
    val scP: Int? = null,
    val ecP: Int? = null,
    val lGravity: Int? = null,
    val ms: Int? = null,
    val me: Int? = null,
    val mt: Int? = null,
    val mb: Int? = null,

    val ps: Int? = null,
    val pe: Int? = null,
    val pt: Int? = null,
    val pb: Int? = null,
    val gravity: Int? = null,
    val bgColor: String? = null,

    val elevation: Float? = null,
    val bgResId: Int? = null,
    val gradientDrawable: Boolean? = null,
    val gradientColors: List<String>? = null,
    val weight: Int? = null,
    val gradientOrientation: Int? = null,
    val gradientType: Int? = null,
    val gradientShape: Int? = null,
    val gradientCornerRadius: Float? = null,
    val visibility:Int? = null,
    val addPos:Int? = null,
    val weightSum:Float? = null
)
