/*
 * Callable wrapper that passes every ForceToLoginScreen it receives directly to the success
 * callback given at construction.
 */
package com.data.userdata.data

import com.data.userdata.data.model.ForceToLoginScreen

class ForceLoginScreenFromLocalSecond(
    private val forceLoginScreenSuccessful: (ForceToLoginScreen) -> Unit
) : (ForceToLoginScreen) -> Unit {
    override fun invoke(remoteScreens: ForceToLoginScreen) {
        forceLoginScreenSuccessful(remoteScreens)
    }
}
