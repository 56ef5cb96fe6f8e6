package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.SigninRepo
import app.com.brochill.viewmodel.viewmodel.SigninViewModel

/**
 * Builds the SigninViewModel of its screen from the given repository.
 */
class SigninViewFactory(private val repository: SigninRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SigninViewModel(repository) as T
}
