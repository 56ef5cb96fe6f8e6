/*
 * Native layout names matched against a placement's three layout fields when setDynamicAdHeight
 * picks a height.
 */
package app.com.brochill.ads

object NativeAdLayoutTypes {

    const val MEDIUM_LEFT_IMAGE_1 = "medium_left_image_1"
    const val FEED_CARD_LAYOUT_1 = "feed_card_layout"
    const val FEED_CARD_SMALL = "feed_card_layout_small"
    const val NOTIFICATIONS_LAYOUT_1 = "notification_layout_1"

}
