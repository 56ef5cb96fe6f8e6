/*
 * Sends the chosen status for the current quote in the background, switches Dashboard navigation,
 * and removes the quotes fragment.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import app.com.brochill.ui.activity.Dashboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun DailyQuotes.onStatusSelected(status: String) {
    // The removal below does not wait for this IO call to finish.
    GlobalScope.launch(Dispatchers.IO + handler) {
        viewModel?.closeQuotesStatus(
            quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id,
            status
        )
    }
    (requireActivity() as Dashboard).disableNav(0)
    (requireActivity() as Dashboard).enable(8)
    val fragmentManager = requireActivity().supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    // The removal is committed only when a fragment tagged quotesFragment exists.
    fragmentManager.findFragmentByTag("quotesFragment").let {
        if (it != null) {
            transaction.remove(it)
            transaction.commit()
        }
    }
}
