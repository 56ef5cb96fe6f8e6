/*
 * Mutable ad unit id and layout name, with layout defaulting to feed_card_layout.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class NativeAdCred(var adUnitId:String = "", var layout : String = "feed_card_layout")
