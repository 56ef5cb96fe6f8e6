/*
 * Read-only bundle of image feed settings: layout shape, language and locale choices, link text,
 * debug flag, and native ad placement and position.
 */
package com.image.stories.images.models

import com.image.stories.images.Utils.ImageAdPlacement

data class AppPrefernceForImage(
    val collectionLayout:CollectionLayout,
    val language:String,
    val selectedLanguageId:String,
    val languageName:String,
    val isOnlyEnglish:Boolean,
    val locale: String,
    val content_dynamic_link_text:String,
    val ad_attribution:Boolean,
    val DEBUG:Boolean,
    val showNativeInImageFeed: Boolean,
    val nativeAdPosInImageFeed: Int,
    val imagesAdsModel: ImageAdPlacement?,
)
