/*
 * Hands the repository given at construction to each CustomAdsViewModel that ViewModelProvider
 * asks for; modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.CustomAdRepo
import app.com.brochill.viewmodel.viewmodel.CustomAdsViewModel

/**
 * Builds the CustomAdsViewModel of its screen from the given repository.
 */
class CustomAdsFactory(private val repository: CustomAdRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CustomAdsViewModel(repository) as T
}
