/*
 * Declares a single callback, setToggle, that hands an on/off state to whoever implements it.
 */
package app.com.brochill.ui.fragments.dailyQuotes

interface GetDailyQuotes {
    fun setToggle(status : Boolean)
}
