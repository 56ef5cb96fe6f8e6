/*
 * Picks the share-button layout from string preferences, checking variants one, two and three in
 * that order; the first whose value is exactly "true" wins.
 */
package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.helpers.AppPreferences

internal suspend fun checkForShareLayoutVariants(): ShareLayoutVarients = try {
    // Layout one is used both when no flag is "true" and when reading preferences throws.
    if (AppPreferences.getInstance().getString("share_buttons_variant_1") == "true") {
        ShareLayoutVarients.SHARE_LAYOUT_ONE
    } else if (AppPreferences.getInstance().getString("share_buttons_variant_2") == "true") {
        ShareLayoutVarients.SHARE_LAYOUT_TWO
    } else if (AppPreferences.getInstance().getString("share_buttons_variant_3") == "true") {
        ShareLayoutVarients.SHARE_LAYOUT_THREE
    } else {
        ShareLayoutVarients.SHARE_LAYOUT_ONE
    }
} catch (e: Exception) {
    ShareLayoutVarients.SHARE_LAYOUT_ONE
}
