package app.com.brochill.network.interceptors

import app.com.brochill.network.api.APIClient
import app.com.brochill.networkcoremodule.RetrofitCallAPI

/**
 * The app's API client: the one RetrofitCallAPI builds, with the auth headers and token refresh
 * of its OkHttp client.
 */
object APIInterceptor {

    @JvmStatic
    fun get(): APIClient = RetrofitCallAPI.getInstanceOfAPIClient()
}
