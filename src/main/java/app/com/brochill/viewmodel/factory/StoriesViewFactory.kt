package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.StoriesRepo
import app.com.brochill.viewmodel.viewmodel.StoriesViewModel

/**
 * Builds the StoriesViewModel of its screen from the given repository.
 */
class StoriesViewFactory(private val repository: StoriesRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StoriesViewModel(repository) as T
}
