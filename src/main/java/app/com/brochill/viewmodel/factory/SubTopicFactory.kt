/*
 * Hands the repository given at construction to each SubTopicsViewModel that ViewModelProvider
 * asks for; modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.SubTopicsRepo
import app.com.brochill.viewmodel.viewmodel.SubTopicsViewModel

/**
 * Builds the SubTopicsViewModel of its screen from the given repository.
 */
class SubTopicFactory(private val repository: SubTopicsRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SubTopicsViewModel(repository) as T
}
