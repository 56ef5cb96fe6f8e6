package app.com.brochill.ui.fragments.dailyQuotes

//ON PAGE SELECTED IN VIEW PAGER
private fun DailyQuotes.onPageSelected(position: Int) {
    // quoteId must line up with pager positions, or this index throws.
    viewModel?.viewQuotes(quoteId[position].daily_quote_id)
}
