/*
 * Callbacks from RecentSearchAdapter rows: delete an entry at its index, or pick it.
 */
package app.com.brochill.ui.fragments.search

interface RecentClickListener {
    fun deleteRecentSearch(item:Any,index:Int)
    fun clickedRecentSearch(item:Any)
}
