/*
 * Creates a fresh AppRepoNew on every call, serving as a no-argument factory function.
 */
package app.com.brochill.util

import app.com.brochill.splashScreen.AppRepoNew

internal object AppRepoProvider : () -> AppRepoNew {
    override fun invoke(): AppRepoNew = AppRepoNew()
}
