/*
 * Hands the repository given at construction to each LanguageViewModel that ViewModelProvider asks
 * for; modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.LanguagesRepo
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel

/**
 * Builds the LanguageViewModel of its screen from the given repository.
 */
class LanguageViewFactory(private val repository: LanguagesRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LanguageViewModel(repository) as T
}
