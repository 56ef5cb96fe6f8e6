/*
 * Holds the settings for one media view in a single record: five required values (id, height,
 * width, addToType, addTo) and thirty-two optional ones that default to null, so callers pass only
 * what they set.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import android.widget.ImageView

/**
 * Only chp, cwp, vBias and hBias are var, so just those four can change after construction, and
 * the rest need copy(). Each trailing number counts from zero in declaration order, one less than
 * the property's componentN number; for example, bgColor at 30 is component31.
 */
data class MediaViewData(
    val id: Int, //0
    val height: Int,//1
    val width: Int,//2
    val addToType: DynamicViewType,//3
    val addTo:Int,//4
    val cdr1: Int? = null,//5
    val cdr2: Int? = null,//6
    var chp: Float? = null, //7
    var cwp: Float? = null, //8
    var vBias: Float? = null, //9
    var hBias: Float? = null, //10
    val constraintToId: Int? = null,//11
    val tc: Int? = null,//12
    val bc: Int? = null,//13
    val sc: Int? = null,//14
    val ec: Int? = null,//15
    val tcP: Int? = null,//16
    val bcP: Int? = null,//17
    val scP: Int? = null,//18
    val ecP: Int? = null,//19
    val lGravity: Int? = null,//20
    val ms: Int? = null,//21
    val me: Int? = null,//22
    val mt: Int? = null,//23
    val mb: Int? = null,//24
    val ps: Int? = null,//25
    val pe: Int? = null,//26
    val pt: Int? = null,//27
    val pb: Int? = null,//28
    val gravity: Int? = null,//29
    val bgColor: String? = null,//30
    val elevation: Float? = null,//31
    val bgResId: Int? = null,//32
    val weight: Int? = null,//33
    val visibility: Int? = null,//34
    val addPos: Int? = null,//35
    val scaleType: ImageView.ScaleType? = null,//36
)
