/*
 * Function object returning the FirebaseRemoteConfig singleton, usable wherever a provider lambda
 * is expected.
 */
package app.com.brochill.helpers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object FirebaseRemoteConfigProvider: () -> FirebaseRemoteConfig{
    override fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
