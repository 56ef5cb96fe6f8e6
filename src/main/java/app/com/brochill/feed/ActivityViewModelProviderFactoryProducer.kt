/*
 * Returns the default ViewModel factory of the fragment's host activity.
 */
package app.com.brochill.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProducer(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached yet, so call this only after
        // attachment.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
