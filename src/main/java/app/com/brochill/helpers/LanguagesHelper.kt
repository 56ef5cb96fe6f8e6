package app.com.brochill.helpers

import app.com.brochill.util.Utils

/**
 * The icon of the language toggle for a locale code; the same icon the top bar shows.
 */
class LanguagesHelper {

    fun getIcon(locale: String): Int = Utils.getTopLanguageIconForLocale(locale)
}
