/*
 * Hands the repository given at construction to each CollectionsViewModel that ViewModelProvider
 * asks for; modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.QuizCollectionsRepo
import app.com.brochill.viewmodel.viewmodel.CollectionsViewModel

/**
 * Builds the CollectionsViewModel of its screen from the given repository.
 */
class CollectionsViewFactory(private val repository: QuizCollectionsRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectionsViewModel(repository) as T
}
