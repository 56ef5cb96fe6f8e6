/*
 * Requests a reconnect reload only if this tab's stored state has remoteFull exactly false; null
 * skips it.
 */
package app.com.brochill.feed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun CentralizedFeedFragment.checkRemoteFullAndLoadFeed() {
    viewModel.feedStateMap[groupLangUrl]?.let {
        if (it.remoteFull == false){
            viewModel.viewModelScope.launch {emitFeedStateOnReconnect()}
        }
    }
}
