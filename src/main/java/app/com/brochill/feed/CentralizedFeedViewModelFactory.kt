/*
 * Creates CentralizedFeedViewModel through its no-argument constructor for a ViewModelProvider;
 * requesting any class that is neither CentralizedFeedViewModel nor one of its supertypes throws
 * IllegalArgumentException.
 */
package app.com.brochill.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class CentralizedFeedViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(CentralizedFeedViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CentralizedFeedViewModel() as T
        }
        throw IllegalArgumentException("not initialized properly")
    }
}
