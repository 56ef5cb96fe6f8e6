/*
 * Callback that toggles filter icon and FAB visibility for a named tab.
 */
package app.com.brochill.ui.listeners

interface SetFilterIconVisibility {
    fun setVisibility(makeVisible: Boolean, fabVisibility: Boolean, tabName:String)
}
