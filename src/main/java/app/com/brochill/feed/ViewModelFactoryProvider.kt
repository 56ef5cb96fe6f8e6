/*
 * Builds a new CentralizedFeedViewModelFactory on each call instead of reusing one instance.
 */
package app.com.brochill.feed

import androidx.lifecycle.ViewModelProvider

internal object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CentralizedFeedViewModelFactory()
    }
}
