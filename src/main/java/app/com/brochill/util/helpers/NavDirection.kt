/*
 * Lists navigation targets; toString gives each name in lower case, e.g. NAV_SEARCH_HOME becomes
 * nav_search_home.
 */
package app.com.brochill.util.helpers

import java.util.Locale

enum class NavDirection {
    NAV_PROFILE,
    NAV_SEARCH,
    NAV_SEARCH_HOME,
    NAV_STORIES,
    NAV_CREATE,
    NAV_MENU,
    NAV_HOME,
    NAV_NOTIFICATION,
    NAV_REFERRAL,
    NAV_CAMERA_KIT,
    NAV_LANG_BOTTOM_SHEET,
    NAV_SHORTS,
    WEB_URL;

    override fun toString(): String {
        // Locale.ROOT keeps the result independent of the device language.
        return name.lowercase(Locale.ROOT)
    }
}
