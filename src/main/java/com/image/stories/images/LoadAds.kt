/*
 * Defines three ad loading constants: download pop-up, interstitial and preload.
 */
package com.image.stories.images

enum class LoadAds {
    DOWNLOAD_POP_UP,
    INTERSTITIAL,
    PRE_LOAD
}
