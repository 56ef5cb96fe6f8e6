/*
 * Stores one view's constraint settings: only currentId is required, and every other field
 * defaults to null, so unset values stay absent.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

/**
 * As a data class, equals and copy cover all sixteen properties; the last six are var.
 */
data class ConstraintSetData(
    val currentId: Int,
    val constraintToId : Int? = null,
    val tc : Int? = null ,
    val bc : Int? = null ,
    val sc : Int? = null,
    val ec :  Int? = null,
    val tcP : Int? = null ,
    val bcP : Int? = null ,
    val scP : Int? = null,
    val ecP :  Int? = null,
    var cdr1 : Int? = null,
    var cdr2 : Int? = null,
    var chp : Float? = null,
    var cwp : Float? = null,
    var vBias : Float? = null,
    var hBias : Float? = null
)
