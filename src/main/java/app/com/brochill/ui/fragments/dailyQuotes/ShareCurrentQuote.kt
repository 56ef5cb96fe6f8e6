package app.com.brochill.ui.fragments.dailyQuotes

import androidx.constraintlayout.widget.ConstraintLayout

import app.com.brochill.R
import app.com.brochill.ui.fragments.createvideo.Applications

//SHARING QUOTES
private fun DailyQuotes.shareCurrentQuote() {
    if (getCurrentView() != null) {
        // The bitmap is built before sharing DOWNLOAD's postData; nothing happens while
        // currentView is null.
        createBitMap(Applications.DOWNLOAD, getCurrentView()!!.findViewById<ConstraintLayout>(R.id.constraintLayout13))
        sharePost(
            Applications.DOWNLOAD.postData,
            quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id,
        )
    }
}
