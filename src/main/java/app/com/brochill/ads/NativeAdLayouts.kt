/*
 * Maps native ad designs to Android layout resource ids, grouped under AdMob and FAN. Because the
 * holder is an object, @JvmField turns each id into a static field that Java code reads without a
 * getter.
 */
package app.com.brochill.ads

import app.com.brochill.R

object NativeAdLayouts {

    //ad mob
    @JvmField val AD_MOB_MEDIUM_LEFT_IMAGE_1 = R.layout.ad_unified_new
    @JvmField val AD_MOB_MEDIUM_LEFT_IMAGE_new = R.layout.ad_unified_ml_cen
    @JvmField val AD_MOB_FEED_CARD_LAYOUT_1 = R.layout.ad_unified
    @JvmField val AD_MOB_FEED_CARD_LAYOUT_new = R.layout.ad_unified_cen
    @JvmField val AD_MOB_NOTIFICATIONS_LAYOUT_1 = R.layout.item_native_admob_notifications
    @JvmField val AD_MOB_NOTIFICATIONS_LAYOUT_new = R.layout.item_native_admob_cen

    //fan
    @JvmField val FAN_MEDIUM_LEFT_IMAGE_1 = R.layout.item_fan_native_medium
    @JvmField val FAN_FEED_CARD_LAYOUT_1 = R.layout.item_native_ad_layout_fan_one
    @JvmField val FAN_NOTIFICATIONS_LAYOUT_1 = R.layout.item_fan_native_notification

}
