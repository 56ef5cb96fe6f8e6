/*
 * Function object that forwards each ForceToLoginScreen it is invoked with, unchanged, to the
 * wrapped success callback.
 */
package com.data.userdata.data

import com.data.userdata.data.model.ForceToLoginScreen

class ForceLoginScreenFromLocalFirst(
    private val forceLoginScreenSuccessful: (ForceToLoginScreen) -> Unit
) : (ForceToLoginScreen) -> Unit {

    override fun invoke(remoteScreens: ForceToLoginScreen) {
        forceLoginScreenSuccessful(remoteScreens)
    }
}
