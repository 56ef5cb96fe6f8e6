/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment and
 * last as long as the activity.
 */
package app.com.brochill.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
