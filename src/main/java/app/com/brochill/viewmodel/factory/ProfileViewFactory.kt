package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.ProfileRepo
import app.com.brochill.viewmodel.viewmodel.ProfileViewModel

/**
 * Builds the ProfileViewModel of its screen from the given repository.
 */
class ProfileViewFactory(private val repository: ProfileRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileViewModel(repository) as T
}
