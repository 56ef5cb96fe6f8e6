/*
 * Closes the quote at the pager's current item through viewModel.
 */
package app.com.brochill.ui.fragments.dailyQuotes

//CLOSE QUOTES
private fun  DailyQuotes.closeCurrentQuote(){
    viewModel?.closeQuotes(quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id)
}
