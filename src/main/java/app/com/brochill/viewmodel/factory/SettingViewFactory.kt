package app.com.brochill.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.SettingRepo
import app.com.brochill.viewmodel.viewmodel.SettingViewModel

/**
 * Builds the SettingViewModel of its screen from the given repository.
 */
class SettingViewFactory(private val repository: SettingRepo) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingViewModel(repository) as T
}
