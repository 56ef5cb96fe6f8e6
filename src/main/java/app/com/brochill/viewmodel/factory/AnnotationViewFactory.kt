/*
 * Hands the repository given at construction to each AnnotationsViewModel that ViewModelProvider
 * asks for; modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.AnnotationsRepo
import app.com.brochill.viewmodel.viewmodel.AnnotationsViewModel

/**
 * Builds the AnnotationsViewModel of its screen from the given repository.
 */
class AnnotationViewFactory(private val repository: AnnotationsRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AnnotationsViewModel(repository) as T
}
