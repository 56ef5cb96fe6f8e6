/*
 * Holds optional settings for a native ad layout as an immutable value; every field defaults to
 * null, so callers set only what they need by name.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

/**
 * Most Int fields have a Boolean? partner named with a trailing C; neither depends on the other,
 * so either may be null.
 */
data class FbAd(
    val adChoicesContainer: Int? = null,
    val adChoicesContainerType: DynamicViewType? = null,
    val nativeAdIcon: Int? = null,
    val nativeAdIconC: Boolean? = null,
    val nativeAdTitle: Int? = null,
    val nativeAdTitleC: Boolean? = null,
    val nativeAdMedia: Int? = null,
    val nativeAdMediaC: Boolean? = null,
    val nativeAdSocialContext: Int? = null,
    val nativeAdSocialContextC: Boolean? = null,
    val nativeAdBody: Int? = null,
    val nativeAdBodyC: Boolean? = null,
    val ctaViewType: DynamicViewType? = null,
    val sponsoredLabel: Int? = null,
    val sponsoredLabelC: Boolean? = null,
    val nativeAdCallToAction: Int? = null,
    val nativeAdCallToActionC: Boolean? = null,
    val nativeView: Int? = null
)
