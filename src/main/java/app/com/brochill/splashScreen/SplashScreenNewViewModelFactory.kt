package app.com.brochill.splashScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the splash screen's SplashScreenNewViewModel from the app's AppRepoNew.
 */
class SplashScreenNewViewModelFactory(private val repo: AppRepoNew) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SplashScreenNewViewModel(repo) as T
}
