/*
 * String names for ad providers. They are compared exactly against a placement's provider field
 * and its fallback field.
 */
package com.image.stories.images.Utils

object AdNetWorks {
    const val AD_MOB                        = "google_admob"
    const val AD_FAN                        = "fan"
    const val AD_APP_NEXT                   = "app_next"
    /**
     * Distinct from AD_APP_NEXT, so "app_next" and "app_nxt" never match each other.
     */
    const val APP_NXT                       = "app_nxt"
    const val TABBOOLA                      = "taboola"
    const val GOOGLE_AD_MANAGER             = "google_admanager"       // type google ad manager
}
