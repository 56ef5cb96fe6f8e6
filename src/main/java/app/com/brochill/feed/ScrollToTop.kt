/*
 * Sends a back-to-top action, posts false for this tab's move-to-top flag, and logs the event.
 */
package app.com.brochill.feed

import app.com.brochill.feed.adapter.AdapterActions
import app.com.brochill.util.Utils

fun CentralizedFeedFragment.scrollToTop() {
    triggerAction(AdapterActions.BackToTop)
    viewModel.moveToTopLiveData.postValue(Pair(groupLangUrl, false))
    Utils.vlogException("back to top")
}
