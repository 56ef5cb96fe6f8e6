/*
 * Singleton function object that returns FirebaseRemoteConfig.getInstance() on each call, usable
 * wherever a () -> FirebaseRemoteConfig supplier is expected.
 */
package app.com.brochill.helpers

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal object FirebaseRemoteConfigInstance : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }
}
