/*
 * Hands the repository given at construction to each NotificatiosViewModel that ViewModelProvider
 * asks for; modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.NotificationsRepo
import app.com.brochill.viewmodel.viewmodel.NotificatiosViewModel

/**
 * Builds the NotificatiosViewModel of its screen from the given repository.
 */
class NotificationsFactory(private val repository: NotificationsRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificatiosViewModel(repository) as T
}
