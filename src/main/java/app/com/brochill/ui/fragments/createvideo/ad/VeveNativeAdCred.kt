/*
 * Holds settings for a native ad block: two required, mutable keys, then nullable options that
 * each carry a default value.
 */
package app.com.brochill.ui.fragments.createvideo.ad

/**
 * A default applies only when an argument is omitted; passing null explicitly stores null, so
 * readers must still handle null.
 */
data class VeveNativeAdCred (
    var cust_key: String,
    var tag_id: String,
    val adCount: Int?=4,
    val sendImages: Boolean?=true,
    val imageSize: VeveImageSize?= VeveImageSize.X60,
    val imageShape: VeveImageShape?=VeveImageShape.ROUNDED_CORNER,
    val subId: String?=null,
    val category: VeveAdCategory?=null,
    val showAdultBrands: Boolean?=false,
    val adTitle: String?="Sponsored links",
    val logoTransparency: Int?=100,
    val showBrandTitle: Boolean?=true,
    val brandTitleColor: String?="#000000",
    val brandTitleSize: Int?=16,
    val brandTitleTransparency: Int?=100,
    val brandTitleMaxLine: Int?=1,
    val brandTitleEllipsizeEnd: Boolean?=true,
    val adBackgroundColor: String?="#ffffff",
    val countInRow: Int?=4
)
