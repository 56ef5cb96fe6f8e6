package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.SearchRepo
import app.com.brochill.viewmodel.viewmodel.SearchViewModel

/**
 * Builds the SearchViewModel of its screen from the given repository.
 */
class SearchViewFactory(private val repository: SearchRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(repository) as T
}
