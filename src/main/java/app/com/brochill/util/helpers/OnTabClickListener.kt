/*
 * Declares a single no-argument callback to run when a tab is clicked.
 */
package app.com.brochill.util.helpers

interface OnTabClickListener {
    fun onTabClick()
}
