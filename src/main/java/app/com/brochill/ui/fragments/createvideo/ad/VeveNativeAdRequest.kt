/*
 * Flat request fields: get_image and show_adult_brand are Ints, and sub_id is nullable but has no
 * default, so it must be passed.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class VeveNativeAdRequest(
    val customer_key: String,
    val tag_id:String,
    val appId:String,
    val ad_count:Int,
    val get_image:Int,
    val image_size:String,
    val image_shape:String,
    val category:String?=null,
    val show_adult_brand:Int,
    val sub_id:String?,
)
