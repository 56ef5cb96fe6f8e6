package app.com.brochill.ui.fragments.dailyQuotes

import androidx.constraintlayout.widget.ConstraintLayout

import app.com.brochill.R
import app.com.brochill.ui.fragments.createvideo.Applications

//SHARING QUOTES
private fun DailyQuotes.shareCurrentQuote() {
    if (getCurrentView() != null) {
        // The bitmap is built before sharing DOWNLOAD's postData, which is sent only when the
        // image could be written; nothing happens while currentView is null.
        if (createBitMap(Applications.DOWNLOAD, getCurrentView()!!.findViewById<ConstraintLayout>(R.id.constraintLayout13)) != null)
            sharePost(
                Applications.DOWNLOAD.postData,
                quoteId[binding!!.quotesRecycler.currentItem].daily_quote_id,
            )
    }
}
