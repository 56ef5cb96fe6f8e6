/*
 * String constants for the daily quotes feature, used as keys and tags; each is a const val, so
 * its value is inlined into every caller.
 */
package app.com.brochill.ui.fragments.dailyQuotes.constants

/**
 * Being an object, its constants are read as QuotesConstants.name with no instance to create.
 */
object QuotesConstants {
    const val quotesList = "quotesList"
    const val localQuotes = "local"
    const val daily_quotes = "daily-quotes"
    const val daily_quotes_position = "daily-quotes"
    const val session = "session"
    const val dynamicLinkAndNotification = "dynamicLinkAndNotification"
    const val dynamicLinkForLayout = "dynamicLinkForLayout"
    const val closeForever = "closeForever"
    const val closeForever_timer = "closeForever_timer"
    const val shutDownQuotes = "shutDownQuotes"
    const val nextDay = "api"
    /**
     * Key for the daily quotes config, followed by the names of its enabled, days, interval and
     * new_interval entries.
     */
    const val daily_quotes_config = "daily_quotes_config"
    const val toggleEnabled = "enabled"
    const val days = "days"
    const val interval = "interval"
    const val new_interval = "new_interval"
    const val localBitMap = "bitmap"
    const val quotesFragment = "quotesFragment"
    const val navDrawer = "navDrawer"
}
